/*
 * String keys in the theme preference file. ConfigurationManager stores the language under
 * PREF_KEY_LANGUAGE and the style colour int under PREF_KEY_SYTLE.
 */
package com.syvenia.cube3dphotowallpaper.style;

public class Key {
    public static final String PREF_KEY_LANGUAGE = "pref_key_language";
    public static final String PREF_KEY_SYTLE = "pref_key_style";
    /**
     * One key per colour role, matching the attributes that ThemeColorUtils resolves. Changing any
     * string here leaves values saved under the old key unreachable.
     */
    public static final String PREF_KEY_SYTLE_COLOR_ACCENT = "pref_key_style_Accent";
    public static final String PREF_KEY_SYTLE_COLOR_BUTTON_NORMAL = "pref_key_style_ButtonNormal";
    public static final String PREF_KEY_SYTLE_COLOR_CONTROL_ACTIVATED = "pref_key_style_ColorControlActivated";
    public static final String PREF_KEY_SYTLE_COLOR_CONTROL_HIGHLIGHT = "pref_key_style_ColorControlHighlight";
    public static final String PREF_KEY_SYTLE_COLOR_CONTROL_NORMAL = "pref_key_style_ColorControlNormal";
    public static final String PREF_KEY_SYTLE_COLOR_PRIMARY = "pref_key_style_ColorPrimary";
    public static final String PREF_KEY_SYTLE_COLOR_PRIMARY_DARK = "pref_key_style_ColorPrimaryDark";
    public static final String PREF_KEY_SYTLE_COLOR_SWITCH_THUMB_NORMAL = "pref_key_style_ColorSwitchThumbNormal";
}
