/*
 * Robolectric tests of the live wallpaper engine and of the screen that picks it, with native
 * graphics so that bitmaps hold real pixels. engine() builds a fresh engine and makes it read the
 * shared preferences, so each test commits its settings before calling it. count() draws one
 * 300x300 frame and counts pixels by colour to measure what the cube shows. The last test checks
 * that the wallpaper screen starts both the live wallpaper picker and the menu.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    private final SharedPreferences pref =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Calls loadSettings after creation so that preferences committed just before this call are
     * read.
     */
    private CubeWallpaperService.CubeEngine engine() {
        CubeWallpaperService.CubeEngine engine = (CubeWallpaperService.CubeEngine)
                Robolectric.setupService(CubeWallpaperService.class).onCreateEngine();
        engine.loadSettings();
        return engine;
    }

    /** Counts the pixels of one frame for which the colour test holds. */
    private static int count(CubeWallpaperService.CubeEngine engine, int wanted) {
        Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        engine.drawCube(new Canvas(frame));
        int n = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                int p = frame.getPixel(x, y);
                // A pixel counts as covered when it is anything but opaque black (0xFF000000).
                boolean covered = p != Color.BLACK;
                boolean red = Color.red(p) > 200 && Color.blue(p) < 60;
                boolean blue = Color.blue(p) > 200 && Color.red(p) < 60;
                // wanted picks the test: Color.RED or Color.BLUE select the strong-channel checks,
                // and any other value, such as the 0 used below, counts every covered pixel.
                if (wanted == Color.RED ? red : wanted == Color.BLUE ? blue : covered) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void theStoredFacesShowOnTheCube() {
        SharedPreferences.Editor editor = pref.edit();
        // Faces img1 to img6 alternate, even numbers red and odd numbers blue, giving three of
        // each; each colour must then fill more than 1000 of the 90000 pixels.
        for (int i = 1; i <= 6; i++) {
            Bitmap face = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            face.eraseColor(i % 2 == 0 ? Color.RED : Color.BLUE);
            editor.putString("img" + i, Utility.encodeTobase64(face));
        }
        editor.commit();
        CubeWallpaperService.CubeEngine engine = engine();
        assertTrue(count(engine, Color.RED) > 1000);
        assertTrue(count(engine, Color.BLUE) > 1000);
    }

    @Test
    public void aLargerStoredValueDrawsASmallerCube() {
        // The same frame size must be covered more than twice as much at cube 6 as at cube 13; on
        // failure the message shows both counts.
        pref.edit().putInt("cube", 6).commit();
        int large = count(engine(), 0);
        pref.edit().putInt("cube", 13).commit();
        int small = count(engine(), 0);
        assertTrue(large + " vs " + small, large > 2 * small);
    }

    @Test
    public void lowSpeedTurnsHalfAsFar() {
        // With xsize 1 and ysize 2, one frame must turn angleY by twice what it turns angleX,
        // within 0.001; a 10x10 canvas is enough because only the angles are read.
        pref.edit().putInt("xsize", 1).putInt("ysize", 2).commit();
        CubeWallpaperService.CubeEngine engine = engine();
        float x = engine.angleX, y = engine.angleY;
        engine.drawCube(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(2 * (engine.angleX - x), engine.angleY - y, 0.001);
    }

    @Test
    public void setWallpaperOpensTheMenuAndThePickerWithThisService() {
        ShadowActivity screen = shadowOf(Robolectric.buildActivity(SetWallpaperActivity.class).setup().get());
        // The first started intent must be the picker, carrying this service as its component
        // extra; the menu is then looked for among the rest by draining the queue.
        Intent picker = screen.getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName service = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(CubeWallpaperService.class.getName(), service.getClassName());
        assertTrue(StartAndMenuTest.started(screen, MainManuActivity.class));
    }
}
