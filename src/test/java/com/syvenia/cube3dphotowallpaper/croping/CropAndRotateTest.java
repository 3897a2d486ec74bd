/*
 * Robolectric tests of cropping and rotating, both of which work on the shared static
 * Utils.tempBitmap. Before each test a 300x200 gradient photo goes into tempBitmap and isEdited is
 * cleared. Each screen must then leave its result in tempBitmap, set isEdited and finish with its
 * own result code, 4 for crop and 9 for rotate.
 */
package com.syvenia.cube3dphotowallpaper.croping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.activity.RotateImageActivity;
import com.syvenia.cube3dphotowallpaper.utility.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropAndRotateTest {

    private Bitmap photo;

    /** 300x200: every pixel tells where it was, red by x and green by y. */
    @Before
    public void photo() {
        photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                // Each channel is scaled to 0-255 across its range, so a pixel's colour shows
                // roughly where it came from: x=150 gives red 150*255/299=127 and x=299 gives 255.
                photo.setPixel(x, y, Color.rgb(x * 255 / 299, y * 255 / 199, 0));
            }
        }
        Utils.tempBitmap = photo;
        Utils.isEdited = false;
    }

    @Test
    public void doneHandsBackASquareCutFromThePhoto() {
        Activity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        // Runs whatever setup posted to the main looper before Done is clicked.
        ShadowLooper.idleMainLooper();
        crop.findViewById(R.id.tvDoneCrop).performClick();

        assertEquals(4, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        assertTrue(Utils.isEdited);
        Bitmap square = Utils.tempBitmap;
        // The largest centred square in 300x200 is 200 wide and starts at x=(300-200)/2=50, so its
        // corners are photo pixels (50,0) and (249,199).
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        assertEquals(photo.getPixel(50, 0), square.getPixel(0, 0));
        assertEquals(photo.getPixel(249, 199), square.getPixel(199, 199));
    }

    @Test
    public void rightTurnsFlipMirrorsAndSaveAnswersNine() {
        Activity rotate = Robolectric.buildActivity(RotateImageActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        rotate.findViewById(R.id.ivRigth).performClick();
        // A right turn swaps the sides, so 300x200 becomes 200x300.
        assertEquals(200, Utils.tempBitmap.getWidth());
        assertEquals(300, Utils.tempBitmap.getHeight());
        // Turned right, the photo's top left corner is now the top right one.
        assertEquals(photo.getPixel(0, 0), Utils.tempBitmap.getPixel(199, 0));

        rotate.findViewById(R.id.ivFlipHorizontal).performClick();
        // Mirroring then brings that corner from x=199 back to x=0, so the turn and the flip
        // together map (0,0) to (0,0).
        assertEquals(photo.getPixel(0, 0), Utils.tempBitmap.getPixel(0, 0));

        rotate.findViewById(R.id.tvSave).performClick();
        assertEquals(9, shadowOf(rotate).getResultCode());
        assertTrue(Utils.isEdited);
        assertTrue(rotate.isFinishing());
    }
}
