/*
 * A singleton that stores a language code and a style colour int in ThemeEPreferences. Init must
 * run before getInstance, which otherwise throws IllegalStateException. Each Init call replaces
 * the manager object, but the preferences object is created only the first time.
 */
package com.syvenia.cube3dphotowallpaper.style;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import java.util.Locale;

public class ConfigurationManager {
    static private ConfigurationManager configurationManager = null;
    private static ThemeEPreferences preferences;

    public static ConfigurationManager getInstance() {
        if (configurationManager == null) {
            throw new IllegalStateException(String.format("%s is not initialized, call Init(..) method first.", ConfigurationManager.class.getSimpleName()));
        }
        return configurationManager;
    }

    public static void Init(Context context) {
        configurationManager = new ConfigurationManager();
        preferences = ThemeEPreferences.getInstance(context);
    }

    public void setLanguage(String languageToLoad) {
        preferences.putString(Key.PREF_KEY_LANGUAGE, languageToLoad);
    }

    public String getLanguage() {
        Locale locale = Locale.getDefault();
        Configuration config = new Configuration();
        config.locale = locale;
        // When nothing is stored, the default is the device language code, for example "en". For
        // "zh", the full locale string such as "zh_CN" is used instead, so Chinese variants stay
        // distinct.
        String language = config.locale.getLanguage();

        if (language.equals("zh"))
            return preferences.getString(Key.PREF_KEY_LANGUAGE, locale.toString());

        return preferences.getString(Key.PREF_KEY_LANGUAGE, language);
    }

    public void setStyleColor(int codeStyle) {
        preferences.putInt(Key.PREF_KEY_SYTLE, codeStyle);
    }

    public int getStyleColor() {
        // Returns Color.BLACK until setStyleColor has saved a value.
        return preferences.getInt(Key.PREF_KEY_SYTLE, Color.BLACK);
    }
}
