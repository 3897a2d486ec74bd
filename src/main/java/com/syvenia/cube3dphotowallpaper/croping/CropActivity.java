package com.syvenia.cube3dphotowallpaper.croping;

import android.os.Bundle;

import com.syvenia.cube3dphotowallpaper.activity.TopParentActivity;

/**
 * The crop screen: hosts CropMainFragment, which hands the crop back with result 4.
 */
public class CropActivity extends TopParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, CropMainFragment.getInstance()).commit();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
