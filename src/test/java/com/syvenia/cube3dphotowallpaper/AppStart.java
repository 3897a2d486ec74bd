/*
 * The launcher class is found by name from the manifest's launch intent and built as a real
 * activity. The main looper is then run three seconds ahead so the splash's delayed start fires.
 * Robolectric only records started activities, so the recorded intent is built into a second
 * activity by hand. NATIVE graphics mode makes the saved images real pixels.
 */
package com.syvenia.cube3dphotowallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syvenia.cube3dphotowallpaper.activity.CubeWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, with Robolectric as the host: not a test (the README's start command runs it).
 * Opens the launcher activity, lets the splash's 3 seconds pass, opens the screen it started and
 * saves it to target/start-screen.png; then draws one frame of the live wallpaper, from what is
 * stored, to target/wallpaper-frame.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and becoming visible.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs every task posted to the main looper that falls due within the next 3 seconds.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Lets work posted during setup finish before the view tree is drawn.
        ShadowLooper.idleMainLooper();
        View root = screen.getWindow().getDecorView();
        // createBitmap throws for a zero size, so this relies on setup having laid out the decor
        // view.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        save(shot, "target/start-screen.png");

        CubeWallpaperService.CubeEngine engine = (CubeWallpaperService.CubeEngine)
                Robolectric.setupService(CubeWallpaperService.class).onCreateEngine();
        // Loads the stored settings and draws once through the engine's surface holder. The saved
        // frame comes from the drawCube call below, which turns the cube a further step. With the
        // default cube value of 8, the cube's half edge on this 480x800 canvas is 480 × 1.5 / 8 =
        // 90 px.
        engine.onVisibilityChanged(true);
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        engine.drawCube(new Canvas(frame));
        save(frame, "target/wallpaper-frame.png");
        System.out.println("started " + screen.getClass().getSimpleName()
                + "; wrote target/start-screen.png and target/wallpaper-frame.png");
    }

    private static void save(Bitmap bitmap, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
