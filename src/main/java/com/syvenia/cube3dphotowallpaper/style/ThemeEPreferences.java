/*
 * A lazily created, process-wide wrapper around one SharedPreferences file named by PREF_NAME.
 * Only the context from the first getInstance call is used to open the file; later calls return
 * the same object whatever is passed in. Each put method opens an editor, writes one key, commits
 * synchronously on the calling thread and returns 0 whether or not the commit succeeded. Each get
 * method returns its default when the key is absent.
 */
package com.syvenia.cube3dphotowallpaper.style;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ThemeEPreferences {
    private static ThemeEPreferences pref = null;
    /**
     * Changing this name opens a different file, and values saved under the old name are no longer
     * read.
     */
    public final static String PREF_NAME = "escrow_pref";
    /**
     * Same value as Context.MODE_PRIVATE. The SuppressLint on the constructors silences the lint
     * warning about passing a plain int where a mode flag is expected.
     */
    public final static int MODE_PRIVATE = 0;
    private SharedPreferences m_csPref;

    public static ThemeEPreferences getInstance(Context ctx) {
        if (pref == null)
            pref = new ThemeEPreferences(ctx, PREF_NAME, MODE_PRIVATE);
        return pref;
    }

    /**
     * Java picks this overload for Activity arguments. It shares the pref field with the Context
     * overload, so whichever runs first opens the file.
     */
    public static ThemeEPreferences getInstance(Activity act) {
        if (pref == null)
            pref = new ThemeEPreferences(act, PREF_NAME, MODE_PRIVATE);
        return pref;
    }

    @SuppressLint("WrongConstant")
    private ThemeEPreferences(Activity act, String nameOfPref, int mode) {
        m_csPref = act.getSharedPreferences(nameOfPref, mode);
    }

    @SuppressLint("WrongConstant")
    private ThemeEPreferences(Context ctx, String nameOfPref, int mode) {
        m_csPref = ctx.getSharedPreferences(nameOfPref, mode);
    }

    public void clear() {
        // Removes every key in the file, including the language and the style colour, and commits
        // synchronously.
        m_csPref.edit().clear().commit();
    }

    public boolean getBoolean(String keyName, boolean defaultValue) {
        return m_csPref.getBoolean(keyName, defaultValue);
    }

    /**
     * The Float default is unboxed, so passing null fails with NullPointerException.
     */
    public float getFloat(String keyName, Float defaultValue) {
        return m_csPref.getFloat(keyName, defaultValue);
    }

    public int getInt(String keyName, int defaultValue) {
        return m_csPref.getInt(keyName, defaultValue);
    }

    public long getLong(String keyName, long defaultValue) {
        return m_csPref.getLong(keyName, defaultValue);
    }

    public String getString(String keyName, String defaultValue) {
        return m_csPref.getString(keyName, defaultValue);
    }

    /**
     * Always returns 0; the boolean result of commit is discarded.
     */
    public int putBoolean(String keyName, boolean value) {
        SharedPreferences.Editor prefsPrivateEditor = m_csPref.edit();
        prefsPrivateEditor.putBoolean(keyName, value);
        prefsPrivateEditor.commit();
        return 0;
    }

    public int putFloat(String keyName, Float value) {
        SharedPreferences.Editor prefsPrivateEditor = m_csPref.edit();
        prefsPrivateEditor.putFloat(keyName, value);
        prefsPrivateEditor.commit();
        return 0;
    }

    public int putInt(String keyName, int value) {
        SharedPreferences.Editor prefsPrivateEditor = m_csPref.edit();
        prefsPrivateEditor.putInt(keyName, value);
        prefsPrivateEditor.commit();
        return 0;
    }

    public int putLong(String keyName, long value) {
        SharedPreferences.Editor prefsPrivateEditor = m_csPref.edit();
        prefsPrivateEditor.putLong(keyName, value);
        prefsPrivateEditor.commit();
        return 0;
    }

    public int putString(String keyName, String value) {
        SharedPreferences.Editor prefsPrivateEditor = m_csPref.edit();
        prefsPrivateEditor.putString(keyName, value);
        prefsPrivateEditor.commit();
        return 0;
    }
}
