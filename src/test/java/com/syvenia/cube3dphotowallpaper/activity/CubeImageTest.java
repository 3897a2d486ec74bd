/*
 * Picking a photo for a face starts ACTION_PICK and then ImageEditActivity, and the editor's
 * result code decides whether the face is stored as base64 under "img2" and flagged "defalt_img2".
 * The other tests cover a face choice that survives the screen being recreated, a content Uri that
 * has no path, filling blank faces from the chosen ones, and Done with only some faces chosen.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.utility.AppConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CubeImageTest {

    /**
     * The default preferences, the same store the live wallpaper reads its faces from.
     */
    private final SharedPreferences pref =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Picks a green PNG for face 2 from the gallery and ends the editor with Done or Back. */
    private CubeImageActivity pickFaceTwo(boolean done) throws Exception {
        // Writes a real PNG so that the picked Uri points at data the editor can decode.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CubeImageActivity cube = Robolectric.buildActivity(CubeImageActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(cube);
        cube.findViewById(R.id.photo_image2).performClick();
        // Item 0 of the face dialog is expected to lead to the gallery pick checked on the next
        // line.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A file: Uri, for which Utility.getPath returns the path directly.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        Intent edit = shadow.getNextStartedActivityForResult().intent;
        // Built from the intent the screen sent, so the editor opens the picked file; Done writes
        // a scaled JPEG back over it.
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, edit).setup().get();
        if (done) {
            editor.findViewById(R.id.tvDoneImageEdit).performClick();
        } else {
            editor.onBackPressed();
        }
        assertTrue(editor.isFinishing());
        // The editor's real result code is fed back with the original intent: RESULT_OK after Done
        // and RESULT_CANCELED after Back.
        shadow.receiveResult(edit, shadowOf(editor).getResultCode(), null);
        return cube;
    }

    @Test
    public void aPickedPhotoPassesThroughTheEditorOntoItsFace() throws Exception {
        CubeImageActivity cube = pickFaceTwo(true);
        assertTrue(pref.getBoolean("defalt_img2", false));
        assertFalse(pref.getBoolean("defalt_img1", false));
        Bitmap stored = Utility.decodeBase64(pref.getString("img2", ""));
        // The JPEG round trip shifts colours slightly, which is why isGreen allows some room.
        assertTrue(isGreen(stored));
        Bitmap shown = ((BitmapDrawable) ((ImageView) cube.findViewById(R.id.photo_image2)).getDrawable()).getBitmap();
        // Only the widths are compared: the face view must show an image the same width as the
        // stored one.
        assertEquals(stored.getWidth(), shown.getWidth());
    }

    @Test
    public void aFaceChosenBeforeTheScreenIsRecreatedTakesTheEditedPhoto() throws Exception {
        ActivityController<CubeImageActivity> controller =
                Robolectric.buildActivity(CubeImageActivity.class).setup();
        // Face 2 is chosen and then the activity is destroyed and rebuilt, so the result below
        // must still go to face 2.
        controller.get().findViewById(R.id.photo_image2).performClick();
        controller.recreate();
        // Creates the folder so that the stream below can open the file.
        Utility.createApplicationFolder();
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(AppConst.Files.APP_CUBE_FILE)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Calls onActivityResult directly with request code 1003 and no data intent; the photo
        // must be taken from the file written just above.
        controller.get().onActivityResult(1003, Activity.RESULT_OK, null);
        assertTrue(pref.getBoolean("defalt_img2", false));
        assertTrue(isGreen(Utility.decodeBase64(pref.getString("img2", ""))));
    }

    @Test
    public void aProviderThatAnswersNoCursorGivesNoPath() {
        // A content Uri that no provider answers goes to FontUtils.getRealPathFromURI, which must
        // then give null rather than throw.
        assertNull(Utility.getPath(RuntimeEnvironment.getApplication(), Uri.parse("content://nowhere/images/1")));
    }

    private static boolean isGreen(Bitmap image) {
        // Samples the centre pixel, with margins of 15 on the colour channels to allow for JPEG
        // loss.
        int p = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        return Color.green(p) > 240 && Color.red(p) < 16 && Color.blue(p) < 16;
    }

    @Test
    public void aCancelledEditorLeavesTheFaceAsItWas() throws Exception {
        pickFaceTwo(false);
        assertFalse(pref.getBoolean("defalt_img2", false));
        // isGreen reads a pixel, so this also needs "img2" to hold a decodable image that is not
        // green.
        assertFalse(isGreen(Utility.decodeBase64(pref.getString("img2", ""))));
    }

    /**
     * The activity is built first and the flags are written afterwards, then counting runs before
     * filling. The stored strings are plain text, not images, so filling has to copy them as text.
     */
    private CubeImageActivity chosen(Integer... faces) {
        CubeImageActivity cube = Robolectric.buildActivity(CubeImageActivity.class).setup().get();
        SharedPreferences.Editor editor = pref.edit();
        for (int face : faces) {
            editor.putBoolean("defalt_img" + face, true).putString("img" + face, "face" + face);
        }
        editor.commit();
        cube.countChosenImages();
        cube.fillBlankImages();
        return cube;
    }

    @Test
    public void facesOneAndTwoRepeatInOrder() {
        chosen(1, 2);
        for (int face = 3; face <= 6; face++) {
            // Worked through: faces 3, 4, 5 and 6 get face1, face2, face1 and face2.
            assertEquals("face" + (face % 2 == 1 ? 1 : 2), pref.getString("img" + face, ""));
            assertTrue(pref.getBoolean("defalt_img" + face, false));
        }
    }

    @Test
    public void facesOneAndThreeFillTheRestFromThoseTwo() {
        chosen(1, 3);
        List<String> allowed = Arrays.asList("face1", "face3");
        for (int face : new int[]{2, 4, 5, 6}) {
            // Only checks that each blank face comes from one of the two chosen faces, not in
            // which order.
            assertTrue(allowed.contains(pref.getString("img" + face, "")));
        }
    }

    @Test
    public void doneWithSomeFacesOffersToRepeatThemAndYesFillsAllSix() {
        // AsyncTasks run at once on the calling thread, so the work started by Yes finishes within
        // the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CubeImageActivity cube = Robolectric.buildActivity(CubeImageActivity.class).setup().get();
        // Face 1 is flagged only after setup, directly in the preferences.
        pref.edit().putBoolean("defalt_img1", true).commit();
        cube.findViewById(R.id.tvdone_cube_image).performClick();
        // With faces missing, Done asks a question instead of closing.
        assertFalse(cube.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        for (int face = 1; face <= 6; face++) {
            assertTrue(pref.getBoolean("defalt_img" + face, false));
        }
        assertTrue(cube.isFinishing());
        assertTrue(StartAndMenuTest.started(shadowOf(cube), CubeImageActivity.class));
    }
}
