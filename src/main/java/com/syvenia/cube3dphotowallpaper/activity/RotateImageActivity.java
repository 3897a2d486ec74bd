/*
 * Lets the user turn the shared bitmap in Utils.tempBitmap by quarter turns and mirror it
 * sideways, with a preview in a DemoView. Each transform button builds a new bitmap, stores it
 * back in that static field and then refreshes the view, so edits build up in Utils and not in the
 * activity. Saving sets Utils.isEdited, puts the view's result bitmap into Utils.tempBitmap,
 * returns result code 9 and closes.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.utility.Utils;
import com.syvenia.cube3dphotowallpaper.widgets.DemoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class RotateImageActivity extends TopParentActivity implements View.OnClickListener {
	
	private DemoView ivImage;
	private Button tvSave;	
	private Toolbar toolbar;

	@Override
	public View onCreateView(View parent, String name,
			Context context, AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}
	
	@Override
	public View onCreateView(String name, Context context,
			AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rotate_image);
		// bindView must run before init and addListner, because both of them use the fields it
		// fills.
		bindView();
		init();
		addListner();
		 // Requests a banner for adViewN. The initialization callback is empty, so the load does
		 // not wait for it.
		 loadAd();
	}

	private void loadAd() {
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		AdView mAdView;
		mAdView = findViewById(R.id.adViewN);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}


	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void init() {
		// The preview starts from whatever bitmap Utils.tempBitmap holds when the screen opens.
		ivImage.setBitmap(Utils.tempBitmap);
		toolbar.setTitle(R.string.rotation);
		toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
	}
	
	
	private void bindView() {
		ivImage = findViewById(R.id.ivRotate);
			tvSave = findViewById(R.id.tvSave);
			toolbar = findViewById(R.id.toolbar_rotate);
		// The three transform buttons get their listener here rather than in addListner. All of
		// them go to onClick below.
		findViewById(R.id.ivLeft).setOnClickListener(this);
		findViewById(R.id.ivRigth).setOnClickListener(this);
		findViewById(R.id.ivFlipHorizontal).setOnClickListener(this);
	}
	
	private void addListner() {
		tvSave.setOnClickListener(this);
		toolbar.setNavigationOnClickListener(new BackClickListener());
	}
	
	@Override
	public void onClick(View v) {
		// Each transform replaces Utils.tempBitmap before the view is refreshed, so clicks
		// compose: left and then right gives back the starting orientation.
		switch (v.getId()) {
		case R.id.ivFlipHorizontal:
			Utils.tempBitmap= flip(Utils.tempBitmap, Direction.HORIZONTAL);
			ivImage.setBitmap(Utils.tempBitmap);
			break;
		case R.id.ivLeft:
			Utils.tempBitmap = RotateBitmap(Utils.tempBitmap, -90);
			ivImage.setBitmap(Utils.tempBitmap);
			break;
		case R.id.ivRigth:
			Utils.tempBitmap = RotateBitmap(Utils.tempBitmap, 90);
			ivImage.setBitmap(Utils.tempBitmap);
			break;
		case R.id.tvSave:
			Utils.isEdited = true;
			// Save keeps the bitmap returned by ivImage.getResultBitmap, not the bitmap that was
			// last assigned in this switch.
			Utils.tempBitmap = ivImage.getResultBitmap(ivImage);
			// The result intent has no extras. The caller sees code 9 and reads the image from
			// Utils.tempBitmap.
			setResult(9, (new Intent()));
			finish();
			break;
		}
	}
	/**
	 * Pivots at the source centre using integer division, so a 401x300 image pivots at (200,150).
	 * createBitmap sizes the output to the turned bounds, so a 400x300 image turned 90 degrees
	 * comes back 300x400.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle, source.getWidth() / 2, source.getHeight() / 2);
		return Bitmap.createBitmap(Utils.tempBitmap, 0, 0, source
				.getWidth(), source.getHeight(), matrix, true);	
	}
	/**
	 * Mirrors with a negative scale on one axis, and createBitmap shifts the result back into view
	 * at the same size. A null type falls into the else branch and returns src itself.
	 */
	public static Bitmap flip(Bitmap src, Direction type) {
		// create new matrix object
		Matrix matrix = new Matrix();
		if (type == Direction.VERTICAL) {
			// if vertical mirror, then flip it in y axis
			matrix.preScale(1.0f, -1.0f);
		} else if (type == Direction.HORIZONTAL) {
			// if horizontal mirror, then flip it in x axis
			matrix.preScale(-1.0f, 1.0f);
		} else {
			// if it's neither vertical nor horizontal mirror, just return it
			return src;
		}
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
				matrix, true);
	}
	/**
	 * The buttons on this screen only ever pass HORIZONTAL.
	 */
	public enum Direction {
		VERTICAL, HORIZONTAL
	}

	/**
	 * The toolbar arrow closes without a result code and without setting Utils.isEdited, though
	 * Utils.tempBitmap keeps any transforms already made.
	 */
	class BackClickListener implements	View.OnClickListener {

		@Override
		public void onClick(View v) {
				finish();
		}
	}
	/**
	 * Only finishes, so TopParentActivity's override, which starts the menu, is skipped here.
	 */
	@Override 
	public void onBackPressed() {
		finish();
	}
}
