/*
 * Robolectric tests of the start path: the splash screen asks for both storage permissions and
 * opens the menu after three seconds unless Utils.SplashScreen is already set, and each menu
 * button starts its own screen. The static helper started empties the shadow's queue of started
 * intents, so each call sees only the intents started since the previous call. The tests rely on
 * that to check that a start happens at a given moment and not again later.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

    @Test
    public void splashAsksForStorageAndOpensTheMenuAfterThreeSeconds() {
        // Sets the static flag first because it outlives a test; set to true, the splash goes
        // straight on, as the second test checks.
        Utils.SplashScreen = false;
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());

        ShadowActivity.PermissionsRequest request = splash.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Idling 2900 ms and then 100 more pins the delay: no menu at 2.9 s, but one by 3.0 s.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(started(splash, MainManuActivity.class));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(started(splash, MainManuActivity.class));
    }

    /** Whether any activity started since the last call is of that class. */
    static boolean started(ShadowActivity activity, Class<?> screen) {
        boolean found = false;
        // Reads until the queue is empty rather than stopping at the first match, so the next call
        // starts from a clear queue.
        for (Intent i = activity.getNextStartedActivity(); i != null; i = activity.getNextStartedActivity()) {
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
        }
        return found;
    }

    @Test
    public void aSecondSplashGoesStraightOnOnce() {
        Utils.SplashScreen = true;
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        // With the flag set, the menu starts during setup, and idling three more seconds must not
        // start it a second time.
        assertTrue(started(splash, MainManuActivity.class));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(started(splash, MainManuActivity.class));
    }

    @Test
    public void eachMenuButtonOpensItsScreenAndBackLeaves() {
        Activity menu = Robolectric.buildActivity(MainManuActivity.class).setup().get();
        int[] buttons = {R.id.btnCubeImages, R.id.btnCubeControl, R.id.btnThemes, R.id.btnSetWallpaper};
        Class<?>[] screens = {CubeImageActivity.class, CubeControlActivity.class, ThemeActivity.class,
                SetWallpaperActivity.class};
        // buttons and screens are parallel arrays; each click must put its own screen next in the
        // queue.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // Back must finish the menu without starting anything, the splash included.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
