/*
 * Tests run in Robolectric with native graphics. The control screen must write the size and speed
 * to the default preferences as soon as a radio button is clicked, and a new instance must check
 * the stored values again. Its preview image must carry the theme colour. Choosing a theme goes
 * through a confirmation dialog: the negative button stores nothing, while the positive button
 * stores a name and a colour, finishes the screen and starts it again. Screens built afterwards
 * must then report that colour.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.style.ThemeColorUtils;
import com.syvenia.cube3dphotowallpaper.style.ThemeEPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CubeControlAndThemeTest {

    /**
     * The application context, so the preferences read here are the same ones the activities
     * write.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The theme colour lives in a process-wide singleton; each test starts with none stored. */
    @Before
    public void noStoredStyle() {
        ThemeEPreferences.getInstance(app).clear();
    }

    @Test
    public void sizeAndSpeedAreSavedAtOnceAndShownAgain() {
        CubeControlActivity control = Robolectric.buildActivity(CubeControlActivity.class).setup().get();
        // With nothing stored, medium is the size checked.
        assertTrue(((RadioButton) control.findViewById(R.id.rbtncubesizemedium)).isChecked());
        control.findViewById(R.id.rbtncubesizelarge).performClick();
        control.findViewById(R.id.rbtnxspeedlow).performClick();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);
        // The large size stores 6. In the wallpaper that makes the half edge min side × 1.5 / 6,
        // for example 120 px on a 480-wide canvas, against 90 px for its default of 8.
        assertEquals(6, pref.getInt("cube", 0));
        // The default of 0 makes the assert fail if the key was never written.
        assertEquals(1, pref.getInt("xsize", 0));

        // A fresh instance has only the preferences to go on; the Y speed was never touched, so it
        // must still show normal.
        CubeControlActivity again = Robolectric.buildActivity(CubeControlActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rbtncubesizelarge)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rbtnxspeedlow)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rbtnyspeednormal)).isChecked());
    }

    @Test
    public void thePreviewCubeWearsTheThemeColour() {
        CubeControlActivity control = Robolectric.buildActivity(CubeControlActivity.class).setup().get();
        // Draws the drawable at its intrinsic size and samples the centre pixel; #607D8B is
        // expected because @Before leaves no style stored.
        Drawable cube = ((ImageView) control.findViewById(R.id.imageView1)).getDrawable();
        Bitmap shown = Bitmap.createBitmap(cube.getIntrinsicWidth(), cube.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        cube.setBounds(0, 0, shown.getWidth(), shown.getHeight());
        cube.draw(new Canvas(shown));
        assertEquals(Color.parseColor("#607D8B"), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /**
     * Exactly one of the six check marks is VISIBLE; the others must be INVISIBLE, not GONE.
     */
    private static void assertOnlyChecked(ThemeActivity screen, int checked) {
        int[] marks = {R.id.theam1, R.id.theam2, R.id.theam3, R.id.theam4, R.id.theam5, R.id.theam6};
        for (int mark : marks) {
            assertEquals(mark == checked ? View.VISIBLE : View.INVISIBLE, screen.findViewById(mark).getVisibility());
        }
    }

    /**
     * Clicks a swatch, presses one button of the dialog it opens, then runs the main looper so any
     * work the button posted has finished.
     */
    private static void answer(ThemeActivity screen, int swatch, int button) {
        screen.findViewById(swatch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aConfirmedSwatchBecomesTheThemeOfEveryScreen() {
        ThemeActivity screen = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        assertOnlyChecked(screen, R.id.theam1);
        answer(screen, R.id.rltheam3, AlertDialog.BUTTON_NEGATIVE);
        // The default "null" string can only come back if cancelling stored no theme name.
        assertEquals("null", app.getSharedPreferences("Application", Context.MODE_PRIVATE).getString("myTheme", "null"));

        answer(screen, R.id.rltheam2, AlertDialog.BUTTON_POSITIVE);
        // Confirming writes a name to the "Application" preferences and the colour to
        // ThemeEPreferences under "pref_key_style".
        assertEquals("popti", app.getSharedPreferences("Application", Context.MODE_PRIVATE).getString("myTheme", ""));
        assertEquals(Color.parseColor("#4CAF50"), ThemeEPreferences.getInstance(app).getInt("pref_key_style", 0));
        // Confirming finishes this screen. Robolectric does not launch the next activity, so the
        // recorded intent is built by hand and must come up with swatch 2 checked.
        assertTrue(screen.isFinishing());
        Intent reopened = shadowOf(screen).getNextStartedActivity();
        ThemeActivity again = Robolectric.buildActivity(ThemeActivity.class, reopened).setup().get();
        assertOnlyChecked(again, R.id.theam2);
        assertEquals(Color.parseColor("#4CAF50"), ThemeColorUtils.getColorPrimary(again));
        // A different screen built afterwards must also read the new colour as its primary colour.
        MainManuActivity menu = Robolectric.buildActivity(MainManuActivity.class).setup().get();
        assertEquals(Color.parseColor("#4CAF50"), ThemeColorUtils.getColorPrimary(menu));
    }
}
