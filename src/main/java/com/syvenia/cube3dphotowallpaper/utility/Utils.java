package com.syvenia.cube3dphotowallpaper.utility;

import android.content.Context;
import android.graphics.Bitmap;

import com.syvenia.cube3dphotowallpaper.R;

/**
 * State shared by the screens for the life of the process.
 */
public class Utils {

	/** Set once the first splash has run. */
	public static boolean SplashScreen = false;

	/** The image being edited, handed between the editor screens. */
	public static Bitmap tempBitmap;

	/** Set by the crop and rotate screens when they hand back a changed image. */
	public static boolean isEdited = false;

	public static int getDailogTheme(Context context) {
		return R.style.DialogTheme;
	}
}
