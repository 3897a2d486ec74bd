/*
 * Static copy of TopParentActivity's theme-name pair. setTheme stores a name under "myTheme" in
 * the private "Application" preferences and getTheme maps it back to a style resource, so both
 * classes read and write the same value.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvenia.cube3dphotowallpaper.R;

public class util {

        /**
         * A missing key gives the string "null", which like any unknown name maps to
         * R.style.gabli. For example, "kesri" gives R.style.kesri.
         */
        public static int getTheme(Context context){
            SharedPreferences shar = context.getSharedPreferences("Application", Context.MODE_PRIVATE);
            String themeName = shar.getString("myTheme", "null");
            if (themeName.equals("gabli"))
                return R.style.gabli;
            else if (themeName.equals("popti"))
                return R.style.popti;
            else if (themeName.equals("blue"))
                return R.style.blue;
            else if (themeName.equals("kesri"))
                return R.style.kesri;
            else if (themeName.equals("black"))
                return R.style.black;
            else if (themeName.equals("pilo"))
                return R.style.pilo;
            else
                return R.style.gabli;
        }

        /**
         * apply writes to disk in the background, but the next getTheme in this process sees the
         * value at once.
         */
        public static void setTheme(Context context, String thm){
            SharedPreferences shar = context.getSharedPreferences("Application", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shar.edit();
            editor.putString("myTheme", thm);
            editor.apply();
        }


}
