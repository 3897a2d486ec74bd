package com.syvenia.cube3dphotowallpaper.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.syvenia.cube3dphotowallpaper.text.FontUtils;
import com.syvenia.cube3dphotowallpaper.utility.AppConst;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Face images travel through the preferences as base64 JPEG text.
 */
public class Utility {

	public static String encodeTobase64(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * Returns null for text that holds no image.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	public static void createApplicationFolder() {
		new File(AppConst.Files.APP_CUBE_FOLDER).mkdirs();
	}

	/**
	 * A file: Uri gives its own path, a content: Uri the MediaStore path.
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		return FontUtils.getRealPathFromURI(context, uri);
	}
}
