/*
 * Every way out of the screen sets a result for its caller: Done reports RESULT_OK only when the
 * JPEG write succeeds, while Back, the toolbar arrow and an unreadable photo all leave
 * RESULT_CANCELED. Utils.tempBitmap is the single working copy. Each tool screen is started for a
 * result, and on any return the view simply shows whatever Utils.tempBitmap holds at that moment.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.croping.CropActivity;
import com.syvenia.cube3dphotowallpaper.text.TextEditActivity;
import com.syvenia.cube3dphotowallpaper.utility.Utils;

import java.io.FileOutputStream;

/**
 * Shows the photo at "imagePath" and opens the crop, rotate and text screens on it; they hand the
 * image back in Utils.tempBitmap. Done writes it over "imagePath".
 */
public class ImageEditActivity extends TopParentActivity implements View.OnClickListener {

	/**
	 * onActivityResult below does not look at these request codes; every return is handled the
	 * same way.
	 */
	public static final int CROP_REQUEST = 4;
	public static final int ROTATE_REQUEST = 9;
	public static final int TEXT_REQUEST = 113;

	ImageView ivEditImage;
	/**
	 * This is both the file that is read and the file that Done overwrites, so the caller's file
	 * is replaced in place.
	 */
	String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_edit);
		imagePath = getIntent().getStringExtra("imagePath");
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		// The screen closes without calling setResult, so the caller receives RESULT_CANCELED.
		if (bitmap == null) {
			finish();
			return;
		}
		// Fitted to the screen width, the square the text screen lays the photo on.
		float scale = (float) getResources().getDisplayMetrics().widthPixels
				/ Math.max(bitmap.getWidth(), bitmap.getHeight());
		// For example, a 4000x3000 photo on a 1080-pixel-wide screen gives a scale of 0.27 and a
		// 1080x810 image. The Math.max(1, …) stops a very thin side from rounding to 0: at that
		// scale a 4000x1 strip would give 0.27, which rounds to 0, and createScaledBitmap rejects
		// a zero size.
		Utils.tempBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
		// Cleared at the start so that a flag left over from an earlier edit is not taken as a
		// change to this photo.
		Utils.isEdited = false;
		ivEditImage = findViewById(R.id.ivEditImage);
		// The view holds the shared bitmap itself, so a tool that replaces Utils.tempBitmap needs
		// the view to be set again, which onActivityResult does.
		ivEditImage.setImageBitmap(Utils.tempBitmap);

		Toolbar toolbar = findViewById(R.id.toolbar_image_edit);
		toolbar.setTitle(R.string.edit_image);
		toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The arrow goes through onBackPressed, so it cancels in the same way as the Back
				// key.
				onBackPressed();
			}
		});
		findViewById(R.id.tvDoneImageEdit).setOnClickListener(this);
		findViewById(R.id.btnCrop).setOnClickListener(this);
		findViewById(R.id.btnRotate).setOnClickListener(this);
		findViewById(R.id.btnText).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnCrop:
				startActivityForResult(new Intent(this, CropActivity.class), CROP_REQUEST);
				break;
			case R.id.btnRotate:
				startActivityForResult(new Intent(this, RotateImageActivity.class), ROTATE_REQUEST);
				break;
			case R.id.btnText:
				startActivityForResult(new Intent(this, TextEditActivity.class), TEXT_REQUEST);
				break;
			case R.id.tvDoneImageEdit:
				// try-with-resources closes the stream even if compress throws. If it fails, no
				// result is set, but the screen still closes.
				try (FileOutputStream out = new FileOutputStream(imagePath)) {
					Utils.tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					setResult(RESULT_OK);
				} catch (Exception e) {
					e.printStackTrace();
				}
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A tool that was cancelled leaves Utils.tempBitmap as it was, so showing it again changes
		// nothing.
		ivEditImage.setImageBitmap(Utils.tempBitmap);
	}

	/**
	 * Leaves the face as it was.
	 */
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}
}
