/*
 * Wraps one SharedPreferences file. The typed getters return the stored value or the caller's
 * default, and each setter writes a single key and commits it synchronously. Two process-wide
 * instances are created lazily for two fixed file names, and callers may also construct instances
 * for any other file.
 */
package com.syvenia.cube3dphotowallpaper.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class EPreferences {
	/**
	 * These two strings are preference file names passed to getSharedPreferences. The other KEY_
	 * constants are keys inside a file.
	 */
	public static final String KEY_PREF_SORAGEIMG = "sotrage_imgpath";
	public static final String KEY_STOREPATH = "store_path";
	public static final String KEY_GALLERY = "gallery_path";
	private SharedPreferences m_csPref;
	static EPreferences pref;
	static EPreferences pref1;

	public static final String KEY_SCREEN_WIDTH = "screen_width";
	public static final String KEY_SCREEN_HEIGHT = "screen_height";

	public static final String KEY_GALLERY_BUTTON = "gallery_button";
	public static final String KEY_EDIT_BUTTON = "edit_button";

	public static final String KEY_BLUR = "blur_pref";
	public static final String KEY_DRAW = "draw_pref";

	/**
	 * getInstance gives the "sotrage_imgpath" file and getInstance1 the "store_path" file, each
	 * kept in a static field of its own.
	 */
	public static EPreferences getInstance(Context context) {

		// The instance is built on the first call from that call's context; later calls ignore
		// their context argument and return the same object.
		if (pref == null) {
			pref = new EPreferences(context, KEY_PREF_SORAGEIMG,
					Context.MODE_PRIVATE);
		}

		return pref;
	}

	public static EPreferences getInstance1(Context context) {

		if (pref1 == null) {
			pref1 = new EPreferences(context, KEY_STOREPATH,
					Context.MODE_PRIVATE);
		}

		return pref1;
	}

	/**
	 * Activity is a Context, so this overload behaves exactly like the one below; passing an
	 * Activity simply selects it.
	 */
	public EPreferences(Activity activiy, String preferenceName, int mode) {
		super();
		m_csPref = activiy.getSharedPreferences(preferenceName, mode);
	}

	public EPreferences(Context context, String preferenceName, int mode) {
		super();
		m_csPref = context.getSharedPreferences(preferenceName, mode);
	}

	public void clear() {
		// commit writes to disk on the calling thread before it returns.
		m_csPref.edit().clear().commit();
	}

	public boolean getPreferencesBoolean(String key, boolean def) {
		return m_csPref.getBoolean(key, def);
	}

	public int getPreferencesInt(String key, int def) {
		return m_csPref.getInt(key, def);
	}

	public long getPreferencesLong(String key, long def) {
		return m_csPref.getLong(key, def);
	}

	/**
	 * As with every getter here, a key stored under a different type throws ClassCastException
	 * instead of returning def.
	 */
	public String getPreferencesStr(String key, String def) {
		return m_csPref.getString(key, def);
	}

	public int setPreferencesBoolean(String key, boolean value) {

		SharedPreferences.Editor editor = m_csPref.edit();
		editor.putBoolean(key, value);
		editor.commit();
		// 0 is returned whatever commit reports.
		return 0;
	}

	public int setPreferencesInt(String key, int value) {

		SharedPreferences.Editor editor = m_csPref.edit();
		editor.putInt(key, value);
		editor.commit();
		return 0;
	}

	public int setPreferencesLong(String key, long value) {

		SharedPreferences.Editor editor = m_csPref.edit();
		editor.putLong(key, value);
		editor.commit();
		return 0;
	}

	public int setPreferencesStr(String key, String value) {

		SharedPreferences.Editor editor = m_csPref.edit();
		editor.putString(key, value);
		editor.commit();
		return 0;
	}

	public void remove(String key) {
		m_csPref.edit().remove(key).commit();
	}

	public List<String> getPreferencesArrayList(String key) {

		ArrayList<String> array = new ArrayList<String>();
		return array;
	}

	public int setPreferencesArrayList(String key, ArrayList<String> array) {

		return 0;
	}
}
