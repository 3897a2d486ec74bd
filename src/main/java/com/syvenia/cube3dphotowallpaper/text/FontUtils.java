/*
 * Keeps static editing settings and font helpers that the text screens share: font display names,
 * font asset paths, colour tables, stroke widths and a shared bitmap. A static block fills
 * themetext with asset paths when the class loads, so setFont can read its first entry without any
 * setup call. TextEditActivity writes width, height and tempbitmap here, and its onActivityResult
 * reads tempbitmap back. getRealPathFromURI turns a content Uri into a file path through
 * MediaStore, and setFont walks a view tree to apply one typeface.
 */
package com.syvenia.cube3dphotowallpaper.text;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenia.cube3dphotowallpaper.R;

import java.util.ArrayList;

public class FontUtils {

    /**
     * arrayString and the list built by prepareStyle both hold twelve entries in matching order,
     * so a position in one picks the entry at the same position in the other.
     */
    public static String[] arrayString = {"MyRaid Pro", "Curlz MT", "Chiller", "Forte", "Gigi Regular", "Harrington", "Uncial Normal", "Dreams Condensed", "Amphion Outline", "FFF Tusj", "Windsong", "Pacifico"};
    public static int blemishcolor = Color.WHITE;
    public static int color = Color.GREEN;
    public static String[] cropArr = {"Custom", "Square", " 2:3 ", " 3:2 ", " 3:4 ", " 3:5 ", " 4:5 "};


    public static Integer[] mColors = {
            0, 1426102579, 1439484928, 1439445760, 1442775142,
            1436116735, 1432813567, 1426076518, 1436129638,
            1429444966, 1436090368, 1436116531, 1436090572,
            1442814208, 1427708185,
    };
    public static Integer[] mThumbResId = {
            R.drawable.textfont_btn_selector, R.drawable.textcolor_btn_selector,
            R.drawable.textadd_btn_selector, R.drawable.textedit_btn_selector,
            R.drawable.textdelete_btn_selector
    };

    public static PorterDuff.Mode mode = PorterDuff.Mode.ADD;

    public static int mpaintColor[] = {-3726043, -13909025, -13849008, -12896263, -2939724, -1};

    public static ArrayList<String> themetext;
    /**
     * Display size in pixels, zero until TextEditActivity.onCreate copies the display metrics in.
     */
    public static int width, height;

    public static int BLUR_STORKE_SIZE = 20;

    /**
     * TextEditActivity sets this when its image loads and reads it back in onActivityResult.
     */
    public static Bitmap tempbitmap;
    public static int redeyecolor = Color.WHITE;
    public static int DEFAULT_GESTURE_COLOR = Color.WHITE;
    public static int DEFAULT_GESTURE_STROKE_WIDTH = 15;

    public static int[] mstrokeWidthRedEye = {5, 15, 25, 35, 45, 55, 65};


    public static float ERASER_WIDTH = 5;
    public static float STROKE_WIDTH = 5;
    static {
        prepareStyle();
    }

    /**
     * Each call replaces the list with a new one, so calling it again still leaves twelve entries
     * and does not double them.
     */
    public static void prepareStyle() {
        themetext = new ArrayList<String>();

        themetext.add("fonts/myriad_pro.ttf");
        themetext.add("fonts/curlz.ttf");
        themetext.add("fonts/chiller.ttf");
        themetext.add("fonts/forte.ttf");
        themetext.add("fonts/gigi.ttf");
        themetext.add("fonts/harington.ttf");
        themetext.add("fonts/american_uncial_normal.ttf");
        themetext.add("fonts/americana_dreams_condensed.ttf");
        themetext.add("fonts/amphion_outline.ttf");
        themetext.add("fonts/fff_tusj.ttf");
        themetext.add("fonts/windsong.ttf");
        themetext.add("fonts/pacifico.ttf");

    }

    /**
     * Returns the MediaStore DATA column of the first row, or null when the query gives no cursor
     * or no rows.
     */
    public static String getRealPathFromURI(Context context,
                                            Uri contentUri) {

        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        // The projection asks only for the DATA column, with no selection or sort order.
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        if (cursor.moveToFirst()) {
            // Throws IllegalArgumentException if the provider's result has no DATA column.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    /**
     * Sets the first font of themetext on every TextView in the tree.
     */
    public static void setFont(ViewGroup group) {
        // Each call creates one Typeface and reuses it for every direct child; each nested group
        // gets its own Typeface from its recursive call.
        Typeface font = Typeface.createFromAsset(group.getContext().getAssets(), themetext.get(0));
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(font);
            } else if (child instanceof ViewGroup) {
                // Recursion reaches TextViews at any depth, and it skips views that are neither
                // TextView nor ViewGroup.
                setFont((ViewGroup) child);
            }
        }
    }

    public static int splashcolor = Color.BLUE;
    public static int splashstrokeWidth = 35;

}
