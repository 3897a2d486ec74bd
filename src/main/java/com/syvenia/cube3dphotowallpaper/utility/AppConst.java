/*
 * Groups string constants under nested classes: storage paths under the app folder, key names,
 * colour strings and background option names. None of the classes holds any mutable state.
 */
package com.syvenia.cube3dphotowallpaper.utility;

import android.os.Environment;

import java.io.File;

public interface AppConst {

	class Files
	{
		/**
		 * These paths are built once, when Files is first loaded, from the external storage
		 * directory at that moment. For example, with /storage/emulated/0 this folder is
		 * /storage/emulated/0/CubeWallpaper.
		 */
		public static final String APP_MAIN_FOLDER = Environment.getExternalStorageDirectory() + File.separator + "CubeWallpaper";

		/**
		 * Repeats the CubeWallpaper segment rather than reusing APP_MAIN_FOLDER, but gives the
		 * same prefix. So APP_BG_FILE ends in CubeWallpaper/BackGround/imgBG.jpg.
		 */
		public static final String APP_BG_FOLDER = Environment.getExternalStorageDirectory() + File.separator + "CubeWallpaper" + File.separator + "BackGround";
		public static final String APP_BG_FILE = APP_BG_FOLDER  + File.separator + "imgBG.jpg";

		
		/**
		 * Follows the same pattern for the cube image: one fixed file name, imgCUBE.jpg, inside
		 * CubeWallpaper/Cube.
		 */
		public static final String APP_CUBE_FOLDER = Environment.getExternalStorageDirectory() + File.separator + "CubeWallpaper" + File.separator + "Cube";
		public static final String APP_CUBE_FILE = APP_CUBE_FOLDER  + File.separator + "imgCUBE.jpg";
		
		public static final String APP_FOLDER_NAME = "CubeWallpaper";

	}

	class pref {

		public static final String SPLASH_SCREEN = "splash_screen";
		/**
		 * These two strings are equal to EPreferences.KEY_SCREEN_HEIGHT and KEY_SCREEN_WIDTH, so
		 * either set of constants reaches the same entry in a given preferences file.
		 */
		public static final String SCREEN_HEIGHT = "screen_height";
		public static final String SCREEN_WIDTH = "screen_width";
		public static final String BUTTON_COLOR = "button_color";
		public static final String TITLE_COLOR = "title_color";

		public static final String IMG1 = "img1";
		public static final String IMG2 = "img2";
		public static final String IMG3 = "img3";
		public static final String IMG4 = "img4";
		public static final String IMG5 = "img5";
		public static final String IMG6 = "img6";

		public static final String BLANK = "blank";

		public static final String DEFUALT_IMG1 = "defalt_img1";
		public static final String DEFUALT_IMG2 = "defalt_img2";
		public static final String DEFUALT_IMG3 = "defalt_img3";
		public static final String DEFUALT_IMG4 = "defalt_img4";
		public static final String DEFUALT_IMG5 = "defalt_img5";
		public static final String DEFUALT_IMG6 = "defalt_img6";
		public static final String IS_UPDATE = "isupdate";
	

	}

	class color {

		/**
		 * Colours are #AARRGGBB strings with alpha ff, which makes them fully opaque.
		 */
		public static final String LIGHT_ORANGE = "#ffe48a2a";
		public static final String DARK_ORANGE = "#ffff5722";
		public static final String BLUE = "#ff2196f3";
		public static final String GREEN = "#ff4caf50";
		public static final String PURPLE = "#ff9c27b0";
		public static final String GREY = "#ff607d8b";

	}

	class background {

		public static final String BG_COLOR= "color";
		public static final String BG_CUSTOM = "custom";
		public static final String BG_GALLERY = "gallery";
		public static final String BG_PATH = "path";
		public static final String BG_TYPE = "type";
		
	}

}
