/*
 * Robolectric tests of the text screen, opened each time on a 320x320 blue photo passed through
 * Utils.tempBitmap after the app folder is created. addText types into the text field and presses
 * done, then returns the sticker the sticker view is handling; the tests add, re-edit, restyle,
 * save and delete text through that path. Saving must write AppConst.Files.APP_CUBE_FILE and
 * answer result 113, and a failed write must leave the screen open. One test checks that the
 * store-path preferences are written to the preferences file named by KEY_STOREPATH.
 */
package com.syvenia.cube3dphotowallpaper.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.activity.Utility;
import com.syvenia.cube3dphotowallpaper.utility.AppConst;
import com.syvenia.cube3dphotowallpaper.utility.EPreferences;
import com.syvenia.cube3dphotowallpaper.utility.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditTest {

    private Bitmap photo;
    private TextEditActivity screen;

    @Before
    public void openOnABluePhoto() {
        Utility.createApplicationFolder();
        photo = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Utils.tempBitmap = photo;
        screen = Robolectric.buildActivity(TextEditActivity.class).setup().get();
        // Runs the work posted during setup before any test clicks.
        ShadowLooper.idleMainLooper();
    }

    private TextSticker addText(String text) {
        ((EditText) screen.findViewById(R.id.edtText)).setText(text);
        screen.findViewById(R.id.ivTextDone).performClick();
        // The same done button both adds new text and applies an edit, and either way the result
        // is read from the handling sticker.
        return (TextSticker) screen.stickerView.getHandlingSticker();
    }

    @Test
    public void editFontAndColorWaitForTheFirstText() {
        for (int button : new int[]{R.id.llEditText, R.id.llFontText, R.id.llColorText}) {
            screen.findViewById(button).performClick();
        }
        // While no text exists, all three buttons must refuse with a toast each, and none of them
        // may create a sticker.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.please_first_add_text_on_image), ShadowToast.getTextOfLatestToast());
        assertNull(screen.stickerView.getHandlingSticker());
    }

    @Test
    public void textIsAddedEditedAndGivenAFontAndAColour() {
        TextSticker sticker = addText("Hello");
        assertEquals("Hello", sticker.getText());

        screen.findViewById(R.id.llEditText).performClick();
        assertEquals("Hello", ((EditText) screen.findViewById(R.id.edtText)).getText().toString());
        // Editing must change the text of the same sticker rather than add a second one.
        assertSame(sticker, addText("World"));
        assertEquals("World", sticker.getText());

        screen.findViewById(R.id.llFontText).performClick();
        ListView fonts = screen.findViewById(R.id.lvTextFont);
        // Twelve fonts are offered; picking row 3 must give the sticker the typeface at index 3 of
        // themetext.
        assertEquals(12, fonts.getAdapter().getCount());
        fonts.performItemClick(null, 3, 3);
        assertSame(screen.themetext.get(3), sticker.paint.getTypeface());

        screen.findViewById(R.id.llColorText).performClick();
        ColorSeekBar bar = screen.findViewById(R.id.csbColorSlider);
        // Idles the main looper before the bar's size is read to place the touch.
        ShadowLooper.idleMainLooper();
        float x = bar.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // A touch at half the width must give colorAt(50), and that colour must differ from the
        // default sticker colour, which proves the touch changed it.
        assertEquals(bar.colorAt(50), sticker.paint.getColor());
        assertTrue(sticker.paint.getColor() != screen.getResources().getColor(R.color.text_color_sticker));
    }

    @Test
    public void saveWritesThePhotoWithItsText() {
        TextSticker sticker = addText("Hello");
        RectF bound = sticker.getBound();
        screen.findViewById(R.id.tvsave_toolbar_image_edit).performClick();

        // Saving must answer 113 and replace tempBitmap with a different bitmap.
        assertEquals(113, shadowOf(screen).getResultCode());
        assertNotSame(photo, Utils.tempBitmap);
        Bitmap saved = BitmapFactory.decodeFile(AppConst.Files.APP_CUBE_FILE);
        assertEquals(320, saved.getWidth());
        // Red above 128 cannot come from the blue photo, so such pixels inside the sticker's box
        // are drawn text; more than 50 of them are required.
        int changed = 0;
        // Inside the box, clear of where its frame would be.
        for (int x = (int) bound.left + 3; x < bound.right - 3; x++) {
            for (int y = (int) bound.top + 3; y < bound.bottom - 3; y++) {
                if (Color.red(saved.getPixel(x, y)) > 128) {
                    changed++;
                }
            }
        }
        assertTrue("pixels of text: " + changed, changed > 50);
    }

    @Test
    public void aSaveThatCannotWriteStaysOpenWithNoResult() {
        // A directory of the same name put in place of the file makes writing the image fail; the
        // finally block removes it so that later tests can write.
        File cubeFile = new File(AppConst.Files.APP_CUBE_FILE);
        cubeFile.delete();
        assertTrue(cubeFile.mkdir());
        try {
            addText("Hello");
            screen.findViewById(R.id.tvsave_toolbar_image_edit).performClick();
            assertFalse(screen.isFinishing());
            assertNotEquals(113, shadowOf(screen).getResultCode());
            assertEquals(screen.getString(R.string.image_not_saved), ShadowToast.getTextOfLatestToast());
        } finally {
            cubeFile.delete();
        }
    }

    @Test
    public void theStorePathPreferencesKeepTheirOwnFile() {
        EPreferences.getInstance(screen);
        // getInstance runs first; the value set through getInstance1 must then land under
        // KEY_GALLERY in the preferences file named KEY_STOREPATH.
        EPreferences.getInstance1(screen).setPreferencesStr(EPreferences.KEY_GALLERY, "/photos");
        assertEquals("/photos", screen.getSharedPreferences(EPreferences.KEY_STOREPATH, 0)
                .getString(EPreferences.KEY_GALLERY, null));
    }

    @Test
    public void deleteClearsEveryText() {
        addText("Hello");
        screen.findViewById(R.id.llDeleteText).performClick();
        // Delete must clear the static handlingSticker, finish the screen and start another; the
        // test builds a TextEditActivity from that intent, and the new screen still refuses to
        // edit, so no text survived.
        assertNull(StickerView.handlingSticker);
        assertTrue(screen.isFinishing());
        TextEditActivity again = Robolectric.buildActivity(TextEditActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.llEditText).performClick();
        assertEquals(again.getString(R.string.please_first_add_text_on_image), ShadowToast.getTextOfLatestToast());
    }
}
