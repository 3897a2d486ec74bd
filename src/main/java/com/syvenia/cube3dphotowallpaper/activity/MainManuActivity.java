/*
 * Four buttons each start one screen on top of the menu without finishing it, so Back from any of
 * them returns here. From the menu itself, Back closes the whole task instead of going back to the
 * splash.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.syvenia.cube3dphotowallpaper.R;

/**
 * The main menu, opened by the splash and by every screen that goes back.
 */
public class MainManuActivity extends TopParentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_manu);
		Toolbar toolbar = findViewById(R.id.toolbar_main_manu);
		toolbar.setTitle(R.string.app_name);
		findViewById(R.id.btnCubeImages).setOnClickListener(this);
		findViewById(R.id.btnCubeControl).setOnClickListener(this);
		findViewById(R.id.btnThemes).setOnClickListener(this);
		findViewById(R.id.btnSetWallpaper).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the four ids set up in onCreate reach this switch, and each opens its screen with a
		// plain Intent that carries no extras.
		switch (v.getId()) {
			case R.id.btnCubeImages:
				startActivity(new Intent(this, CubeImageActivity.class));
				break;
			case R.id.btnCubeControl:
				startActivity(new Intent(this, CubeControlActivity.class));
				break;
			case R.id.btnThemes:
				startActivity(new Intent(this, ThemeActivity.class));
				break;
			case R.id.btnSetWallpaper:
				startActivity(new Intent(this, SetWallpaperActivity.class));
				break;
		}
	}

	/**
	 * Leaves the app, the splash under the menu included.
	 */
	@Override
	public void onBackPressed() {
		// finishAffinity finishes this activity and every activity below it in the task that
		// shares its affinity.
		ActivityCompat.finishAffinity(this);
	}
}
