/*
 * Lets the user fill the six faces of a cube with gallery photos and keeps them in the default
 * shared preferences as encoded strings under keys img1 to img6. A matching defalt_imgN flag marks
 * each face the user has set. Tapping a face records its key and view. The gallery pick is then
 * re-saved to a shared file and passed to ImageEditActivity, and the edited file is encoded into
 * preferences and shown. Leaving with one to five faces set offers to repeat the chosen images
 * into the rest on a background task, after which the screen restarts itself.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.utility.AppConst;
import com.syvenia.cube3dphotowallpaper.utility.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Suppresses the warnings for the deprecated platform APIs used below, such as AsyncTask,
 * ProgressDialog, PreferenceManager and getExternalStorageDirectory.
 */
@SuppressWarnings("deprecation")
public class CubeImageActivity extends TopParentActivity
		implements View.OnClickListener {

	public static final int CAMERA_IMAGE_RESPONSE = 122;
	public static final int GALLERY_IMAGE_RESPONSE = 111;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Face numbers 1 to 6 whose flag is set, in ascending order; countChosenImages rebuilds it and
	 * fillBlankImages reads it.
	 */
	ArrayList<Integer> imagelist;
	/**
	 * Preference key of the face being replaced, img1 to img6; the result handlers route on it,
	 * and an empty string matches none of their branches, so nothing is stored.
	 */
	String imgName = "";
	int requestCode = 0;
	Toolbar toolbar;
	ImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6;
	TextView tvDone;
	SharedPreferences pref;
	/**
	 * Shared by every writer; each one takes a fresh edit before putting values and commits
	 * synchronously.
	 */
	SharedPreferences.Editor editor;
	/**
	 * View of the face being replaced, set together with imgName; it receives the edited bitmap.
	 */
	ImageView mCurrentSelctedIV;
	File mFileTemp;
	Uri selectedImageUri;

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cube_activity);

		bindView();
		// The face chosen before the screen was recreated still takes the pending result.
		if (savedInstanceState != null) {
			imgName = savedInstanceState.getString("imgName", "");
			ImageView[] faces = {ivImg1, ivImg2, ivImg3, ivImg4, ivImg5, ivImg6};
			for (int i = 0; i < faces.length; i++) {
				if (imgName.equals("img" + (i + 1))) {
					mCurrentSelctedIV = faces[i];
				}
			}
		}
		// bindView must run before init and addListner, which use the bound views; the saved-face
		// lookup above needs them too.
		init();
		addListner();
		loadAd();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("imgName", imgName);
	}

	private void loadAd() {
		// The ad request below is sent straight away rather than from this callback, which does
		// nothing.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		AdView mAdView = findViewById(R.id.adViewN);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	private void init() {
		// The camera permission is checked and requested at startup only on API levels above
		// LOLLIPOP.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			if (!checkPermissionForCamera()) {
				requestPermissionForCamera();
			}
		}
		toolbar.setTitle(R.string.cube_images);
		toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);

		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// isupdate defaults to true and is cleared only by updateCubeImage. So until some face has
		// been picked, every opening rewrites all six keys with the splash logo and clears every
		// flag, leaving the views as the layout defines them.
		if (pref.getBoolean("isupdate", true)) {

			editor = pref.edit();
			String encodedImg1 = Utility
					.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.splash_screen_logo));
			editor.putString("img1", encodedImg1);

			String encodedImg2 = Utility
					.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.splash_screen_logo));
			editor.putString("img2", encodedImg2);

			String encodedImg3 = Utility
					.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.splash_screen_logo));
			editor.putString("img3", encodedImg3);

			String encodedImg4 = Utility
					.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.splash_screen_logo));
			editor.putString("img4", encodedImg4);

			String encodedImg5 = Utility
					.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.splash_screen_logo));
			editor.putString("img5", encodedImg5);

			String encodedImg6 = Utility
					.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.splash_screen_logo));
			editor.putString("img6", encodedImg6);

			editor.putBoolean("defalt_img1", false);
			editor.putBoolean("defalt_img2", false);
			editor.putBoolean("defalt_img3", false);
			editor.putBoolean("defalt_img4", false);
			editor.putBoolean("defalt_img5", false);
			editor.putBoolean("defalt_img6", false);
			editor.commit();
		} else {
			editor = pref.edit();
			editor.putBoolean("isupdate", false);
			editor.commit();
			// Only flagged faces get their stored image; unflagged faces keep the layout image.
			if (pref.getBoolean("defalt_img1", false)) {
				Bitmap bitmap = Utility.decodeBase64(pref.getString("img1", ""));
				ivImg1.setImageBitmap(bitmap);
			}
			if (pref.getBoolean("defalt_img2", false)) {
				Bitmap bitmap = Utility.decodeBase64(pref.getString("img2", ""));
				ivImg2.setImageBitmap(bitmap);
			}
			if (pref.getBoolean("defalt_img3", false)) {
				Bitmap bitmap = Utility.decodeBase64(pref.getString("img3", ""));
				ivImg3.setImageBitmap(bitmap);
			}
			if (pref.getBoolean("defalt_img4", false)) {
				Bitmap bitmap = Utility.decodeBase64(pref.getString("img4", ""));
				ivImg4.setImageBitmap(bitmap);
			}
			if (pref.getBoolean("defalt_img5", false)) {
				Bitmap bitmap = Utility.decodeBase64(pref.getString("img5", ""));
				ivImg5.setImageBitmap(bitmap);
			}
			if (pref.getBoolean("defalt_img6", false)) {
				Bitmap bitmap = Utility.decodeBase64(pref.getString("img6", ""));
				ivImg6.setImageBitmap(bitmap);
			}
		}
		// The temporary photo file goes in the root of external storage when it is mounted,
		// otherwise in the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),  TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(),  TEMP_PHOTO_FILE_NAME);
		}

	}

	/**
	 * Yes starts checkUpdateAsyncTask to fill the empty faces; Cancel finishes the activity
	 * without filling anything.
	 */
	private void CubeEmptyDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, Utils.getDailogTheme(this));
		alertDialogBuilder.setTitle(R.string.cube_image);
		alertDialogBuilder.setMessage(R.string.are_you_want_to_repeat_images_in_empty_cube_boxs_);
		alertDialogBuilder.setPositiveButton(R.string.yes, new PositiveDialogClickListener());
		alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new NegativeDialogClickListener());

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	class NegativeDialogClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			finish();
		}
	}

	class PositiveDialogClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			new checkUpdateAsyncTask().execute();
		}
	}

	/**
	 * Flags the named face as chosen and clears isupdate so init stops restoring the defaults. An
	 * unknown name writes nothing, though the empty edit is still committed. The caller stores the
	 * image itself in a separate edit.
	 */
	public void updateCubeImage(String imgName) {
		editor = pref.edit();
		if (imgName.equals("img1")) {

			editor.putBoolean("defalt_img1", true);
			editor.putBoolean("isupdate", false);
		} else if (imgName.equals("img2")) {

			editor.putBoolean("defalt_img2", true);
			editor.putBoolean("isupdate", false);
		} else if (imgName.equals("img3")) {

			editor.putBoolean("defalt_img3", true);
			editor.putBoolean("isupdate", false);
		} else if (imgName.equals("img4")) {

			editor.putBoolean("defalt_img4", true);
			editor.putBoolean("isupdate", false);
		} else if (imgName.equals("img5")) {

			editor.putBoolean("defalt_img5", true);
			editor.putBoolean("isupdate", false);
		} else if (imgName.equals("img6")) {

			editor.putBoolean("defalt_img6", true);
			editor.putBoolean("isupdate", false);
		}

		editor.commit();
	}

	private void bindView() {
		toolbar = findViewById(R.id.toolbar_cube_image);
		tvDone = findViewById(R.id.tvdone_cube_image);
		ivImg1 = findViewById(R.id.photo_image1);
		ivImg2 = findViewById(R.id.photo_image2);
		ivImg3 = findViewById(R.id.photo_image3);
		ivImg4 = findViewById(R.id.photo_image4);
		ivImg5 = findViewById(R.id.photo_image5);
		ivImg6 = findViewById(R.id.photo_image6);
	}

	private void addListner() {
		ivImg1.setOnClickListener(this);
		ivImg2.setOnClickListener(this);
		ivImg3.setOnClickListener(this);
		ivImg4.setOnClickListener(this);
		ivImg5.setOnClickListener(this);
		ivImg6.setOnClickListener(this);
		toolbar.setNavigationOnClickListener(new NavigationClickListener());
		tvDone.setOnClickListener(new DoneClickListener());
	}

	class NavigationClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Same rule as Done and back: one to five chosen faces open the repeat dialog, while
			// zero or six close the screen. For example, three chosen faces give 3, which opens
			// the dialog.
			int chosenImageCount = countChosenImages();
			if (chosenImageCount > 0 && chosenImageCount < 6) {
				CubeEmptyDialog();
			} else {
				finish();
			}
		}
	}

	class DoneClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int chosenImageCount = countChosenImages();
			if (chosenImageCount > 0 && chosenImageCount < 6) {
				CubeEmptyDialog();
			} else {
				finish();
			}
		}
	}

	/**
	 * Both options are matched by their label text, so a changed label needs the comparisons below
	 * changed too. Gallery starts a pick with request code 1001, which onActivityResult handles.
	 */
	private void dialogSelectionOptions() {
		final CharSequence[] items = { "Gallery", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose Images for Cube");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("Gallery")) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					startActivityForResult(intent, 1001);
				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. The caller owns both streams, which are
	 * neither flushed nor closed here.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		final int BUFFER_SIZE = 1024;
		byte[] buffer = new byte[BUFFER_SIZE];
		int n;

		while ((n = input.read(buffer)) != -1) {
			output.write(buffer, 0, n);
		}
	}

	public void requestPermissionForCamera() {
		// When the system says a rationale should be shown, only a toast appears and no request is
		// made; otherwise the request goes out with code 3.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

			Toast.makeText(this, "Camera permission needed. Please allow in App Settings for additional functionality.",
					Toast.LENGTH_SHORT).show();
		} else {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA },
					3);
		}

	}

	public boolean checkPermissionForCamera() {
		int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		return result == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or edit is ignored.
		if (resultCode != RESULT_CANCELED) {

			switch (requestCode) {
				// Sends the shared cube file to the editor. Its result comes back as
				// GALLERY_IMAGE_RESPONSE, which is handled the same way as 1003.
				case 1002:

					Intent in = new Intent(CubeImageActivity.this, ImageEditActivity.class);
					in.putExtra("imagePath", AppConst.Files.APP_CUBE_FILE);
					startActivityForResult(in, GALLERY_IMAGE_RESPONSE);

					break;
				case GALLERY_IMAGE_RESPONSE:
					// Nothing happens if the editor left no file. Otherwise the face is flagged
					// first, then a second edit stores the encoded bitmap under imgName and the
					// view shows it. The file is then deleted so a later result cannot reuse this
					// image.
					if (new File(AppConst.Files.APP_CUBE_FILE).exists()) {
						Bitmap bitmap = BitmapFactory.decodeFile(AppConst.Files.APP_CUBE_FILE);
						updateCubeImage(imgName);
						editor = pref.edit();
						if (imgName.equals("img1")) {
							editor.putString("img1", Utility.encodeTobase64(bitmap));
						} else if (imgName.equals("img2")) {
							editor.putString("img2", Utility.encodeTobase64(bitmap));
						} else if (imgName.equals("img3")) {
							editor.putString("img3", Utility.encodeTobase64(bitmap));
						} else if (imgName.equals("img4")) {
							editor.putString("img4", Utility.encodeTobase64(bitmap));
						} else if (imgName.equals("img5")) {
							editor.putString("img5", Utility.encodeTobase64(bitmap));
						} else if (imgName.equals("img6")) {
							editor.putString("img6", Utility.encodeTobase64(bitmap));
						}
						editor.commit();
						mCurrentSelctedIV.setImageBitmap(bitmap);
						new File(AppConst.Files.APP_CUBE_FILE).delete();
					}

					break;

				case 1003:
					// Result of the editor started after a gallery pick; handled exactly like
					// GALLERY_IMAGE_RESPONSE above.
					if (new File(AppConst.Files.APP_CUBE_FILE).exists()) {
						Bitmap bitmap = BitmapFactory.decodeFile(AppConst.Files.APP_CUBE_FILE);
						updateCubeImage(imgName);
						editor = pref.edit();
						if (imgName.equals("img1")) {
							editor.putString("img1", Utility.encodeTobase64(bitmap));
						} else if (imgName.equals("img2")) {
							editor.putString("img2", Utility.encodeTobase64(bitmap));
						} else if (imgName.equals("img3")) {
							editor.putString("img3", Utility.encodeTobase64(bitmap));
						} else if (imgName.equals("img4")) {
							editor.putString("img4", Utility.encodeTobase64(bitmap));
						} else if (imgName.equals("img5")) {
							editor.putString("img5", Utility.encodeTobase64(bitmap));
						} else if (imgName.equals("img6")) {
							editor.putString("img6", Utility.encodeTobase64(bitmap));
						}
						editor.commit();
						mCurrentSelctedIV.setImageBitmap(bitmap);
						new File(AppConst.Files.APP_CUBE_FILE).delete();
					}

					break;

				// A gallery pick is re-encoded as a full-quality JPEG into the shared cube file,
				// then handed to the editor with request 1003. Any failure, such as null result
				// data, an image that does not decode or a failed write, ends in the toast.
				case 1001:
					try {

						Utility.createApplicationFolder();
						File file = new File(AppConst.Files.APP_CUBE_FILE);

						String path = Utility.getPath(CubeImageActivity.this, data.getData());

						BitmapFactory.Options options = new BitmapFactory.Options();
						// ARGB_8888 decodes at full colour depth before the bitmap is recompressed
						// at quality 100.
						options.inPreferredConfig = Bitmap.Config.ARGB_8888;
						Bitmap materialBitmap = BitmapFactory.decodeFile(path, options);

						try (FileOutputStream fos = new FileOutputStream(file)) {

							materialBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							fos.flush();

						} catch (Exception e) {
							e.printStackTrace();
							// Rethrowing after logging sends a write failure to the outer catch,
							// so the editor is not started on a partly written file.
							throw e;
						}

						Intent in1 = new Intent(CubeImageActivity.this, ImageEditActivity.class);
						in1.putExtra("imagePath", file.getPath());

						startActivityForResult(in1, 1003);

					} catch (Exception e) {
						Toast.makeText(getApplicationContext(),
								R.string.this_image_is_currented_please_select_other_,
								Toast.LENGTH_SHORT).show();

					}

					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		requestCode = 1;
		// Each face records its preference key and view before the chooser opens, because the
		// later results find the face to update only through these two fields.
		switch (v.getId()) {
			case R.id.photo_image1 :
				imgName = "img1";
				mCurrentSelctedIV = ivImg1;
				dialogSelectionOptions();
				break;
			case R.id.photo_image2 :
				imgName = "img2";
				mCurrentSelctedIV = ivImg2;
				dialogSelectionOptions();
				break;
			case R.id.photo_image3 :

				imgName = "img3";
				mCurrentSelctedIV = ivImg3;
				dialogSelectionOptions();
				break;
			case R.id.photo_image4 :

				imgName = "img4";
				mCurrentSelctedIV = ivImg4;
				dialogSelectionOptions();
				break;
			case R.id.photo_image5 :

				imgName = "img5";
				mCurrentSelctedIV = ivImg5;
				dialogSelectionOptions();
				break;
			case R.id.photo_image6 :

				imgName = "img6";
				mCurrentSelctedIV = ivImg6;
				dialogSelectionOptions();
				break;
		default :
			break;

		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onBackPressed() {
		int chosenImageCount = countChosenImages();
		if (chosenImageCount > 0 && chosenImageCount < 6) {
			CubeEmptyDialog();
		} else {
			finish();
		}
	}

	/**
	 * Rebuilds imagelist from the flags. fillBlankImages relies on this list, so this must run
	 * before it.
	 */
	public int countChosenImages() {
		// Example: flags set for faces 2 and 5 give imagelist [2, 5] and a count of 2.
		imagelist = new ArrayList<>();
		if (pref.getBoolean("defalt_img1", false)) {
			imagelist.add(1);

		}
		if (pref.getBoolean("defalt_img2", false)) {
			imagelist.add(2);

		}
		if (pref.getBoolean("defalt_img3", false)) {
			imagelist.add(3);

		}
		if (pref.getBoolean("defalt_img4", false)) {
			imagelist.add(4);

		}
		if (pref.getBoolean("defalt_img5", false)) {
			imagelist.add(5);

		}
		if (pref.getBoolean("defalt_img6", false)) {
			imagelist.add(6);

		}
		return imagelist.size();
	}

	/**
	 * Runs fillBlankImages off the main thread behind a cancelable progress dialog. On completion
	 * the activity finishes and restarts with its own intent, so the new instance's init shows
	 * every newly flagged face.
	 */
	class checkUpdateAsyncTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(CubeImageActivity.this);
			progressDialog.setCancelable(true);
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			fillBlankImages();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			finish();
			Intent intent = getIntent();

			startActivity(intent);
		}
	}

	// Fills the empty cube faces by repeating the images already chosen.
	public void fillBlankImages() {
		// Sequential means the chosen faces are exactly 1 to n, where n is the number chosen.
		// Example: {1, 2, 3} is sequential, but {1, 3} is not, because face 2 is missing for n =
		// 2.
		boolean isSequential = true;
		for (int index = 1; index <= imagelist.size(); index++) {
			if (!imagelist.contains(index)) {
				isSequential = false;
				break;
			}
		}
		editor = pref.edit();
		// The blanks after face n are filled in a fixed pattern cycling through the chosen faces.
		// n = 1 copies face 1 to all five, and n = 2 gives faces 3 to 6 the images 1, 2, 1, 2. n =
		// 3 gives faces 4 to 6 the images 1, 2, 3, n = 4 gives faces 5 and 6 the images 1, 2, and
		// n = 5 gives face 6 image 1.
		if (imagelist.size() > 0 && isSequential) {

			int blank = 6 - imagelist.size();
			if (blank == 5) {

				editor.putString("img2", getBase64Image(1));

				editor.putString("img3", getBase64Image(1));

				editor.putString("img4", getBase64Image(1));

				editor.putString("img5", getBase64Image(1));

				editor.putString("img6", getBase64Image(1));

				editor.putBoolean("defalt_img2", true);
				editor.putBoolean("defalt_img3", true);
				editor.putBoolean("defalt_img4", true);
				editor.putBoolean("defalt_img5", true);
				editor.putBoolean("defalt_img6", true);
				editor.commit();

			} else if (blank == 4) {

				editor.putString("img3", getBase64Image(1));
				editor.putString("img4", getBase64Image(2));
				editor.putString("img5", getBase64Image(1));
				editor.putString("img6", getBase64Image(2));
				editor.putBoolean("defalt_img3", true);
				editor.putBoolean("defalt_img4", true);
				editor.putBoolean("defalt_img5", true);
				editor.putBoolean("defalt_img6", true);
				editor.commit();

			} else if (blank == 3) {

				editor.putString("img4", getBase64Image(1));
				editor.putString("img5", getBase64Image(2));
				editor.putString("img6", getBase64Image(3));

				editor.putBoolean("defalt_img4", true);
				editor.putBoolean("defalt_img5", true);
				editor.putBoolean("defalt_img6", true);
				editor.commit();
			} else if (blank == 2) {
				editor.putString("img5", getBase64Image(1));

				editor.putString("img6", getBase64Image(2));

				editor.putBoolean("defalt_img5", true);
				editor.putBoolean("defalt_img6", true);
				editor.commit();

			} else if (blank == 1) {

				editor.putString("img6", getBase64Image(1));
				editor.putBoolean("defalt_img6", true);
				editor.commit();
			}
		} else {
			// Each missing face copies a chosen face picked at random, with a new pick per face,
			// so the same image can repeat. imagelist must be non-empty here because nextInt(0)
			// throws; the dialog path reaches this only after counting one to five faces.
			for (int index = 1; index <= 6; index++) {
				if (!imagelist.contains(index)) {
					String img = getBase64Image(imagelist.get(new Random().nextInt(imagelist.size())));
					editor.putString("img" + index, img);
					editor.putBoolean("defalt_img" + index, true);
					editor.commit();
				}
			}

		}
	}

	/**
	 * Maps a face number to its stored string. Numbers outside 1 to 6 and keys not yet stored both
	 * give an empty string.
	 */
	public String getBase64Image(int imageNo) {
		if (imageNo == 1) {
			return pref.getString("img1", "");
		} else if (imageNo == 2) {
			return pref.getString("img2", "");
		} else if (imageNo == 3) {
			return pref.getString("img3", "");
		} else if (imageNo == 4) {
			return pref.getString("img4", "");
		} else if (imageNo == 5) {
			return pref.getString("img5", "");
		} else if (imageNo == 6) {
			return pref.getString("img6", "");
		}
		return "";
	}

}
