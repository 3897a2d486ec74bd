/*
 * Opens the system live wallpaper picker from an activity with no layout. On API 16 and newer it
 * points the picker at this app's CubeWallpaperService and also starts MainManuActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. Older systems get the general live wallpaper chooser instead.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.syvenia.cube3dphotowallpaper.R;

public class SetWallpaperActivity extends Activity {

    /**
     * Request code passed to the picker. No onActivityResult in this class reads it.
     */
    private static final int ACTIVITY_REQUEST_LIVE_WALLPAPER = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        try {
            // JELLY_BEAN is API 16, the level that added ACTION_CHANGE_LIVE_WALLPAPER and its
            // component extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(getApplicationContext().getPackageName(),
                                CubeWallpaperService.class.getCanonicalName()));
                Intent i = new Intent(this, MainManuActivity.class);
                // CLEAR_TOP brings an existing menu instance forward and closes the activities
                // stacked above it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            } else {
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            }
            // When no app handles the action, a toast says so and this empty screen closes.
            startActivityForResult(intent, ACTIVITY_REQUEST_LIVE_WALLPAPER);
        } catch (Exception e) {
            Toast.makeText(this, R.string.no_live_wallpaper_picker, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
