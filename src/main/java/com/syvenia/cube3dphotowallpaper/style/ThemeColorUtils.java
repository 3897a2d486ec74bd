/*
 * Static helpers that read colours from a context's current theme. Each getColor method resolves
 * one attribute with reference resolution turned on and returns TypedValue.data. If anything
 * inside the try throws, it prints the stack trace and returns the grey Color.rgb(155, 155, 155).
 * The result of resolveAttribute is not checked, so an attribute the theme lacks returns the fresh
 * TypedValue's data, 0, rather than the grey. getTintDrawable and getDrawable resolve colorPrimary
 * with no try block, so their exceptions reach the caller.
 */
package com.syvenia.cube3dphotowallpaper.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.graphics.drawable.DrawableCompat;

import com.syvenia.cube3dphotowallpaper.R;

public class ThemeColorUtils {

    /**
     * Private constructor; the class has only static members and is never instantiated.
     */
    private ThemeColorUtils() {
    }

    /**
     * Example: a null ctx throws NullPointerException inside the try, so the method returns
     * Color.rgb(155, 155, 155), which is 0xFF9B9B9B (opaque, with each channel at 155).
     */
    public static int getColorAccent(Context ctx) {
        try {
            TypedValue typedValue = new TypedValue();
            ctx.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            return typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Color.rgb(155, 155, 155);
    }

    public static int getColorButtonNormal(Context ctx) {
        try {
            TypedValue typedValue = new TypedValue();
            ctx.getTheme().resolveAttribute(R.attr.colorButtonNormal, typedValue, true);
            return typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Color.rgb(155, 155, 155);
    }

    public static int getColorControlActivated(Context ctx) {
        try {
            TypedValue typedValue = new TypedValue();
            ctx.getTheme().resolveAttribute(R.attr.colorControlActivated, typedValue, true);
            return typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Color.rgb(155, 155, 155);
    }

    public static int getColorControlHighlight(Context ctx) {
        try {
            TypedValue typedValue = new TypedValue();
            ctx.getTheme().resolveAttribute(R.attr.colorControlHighlight, typedValue, true);
            return typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Color.rgb(155, 155, 155);
    }

    public static int getColorControlNormal(Context ctx) {
        try {
            TypedValue typedValue = new TypedValue();
            ctx.getTheme().resolveAttribute(R.attr.colorControlNormal, typedValue, true);
            return typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Color.rgb(155, 155, 155);
    }

    public static int getColorPrimary(Context ctx) {
        try {
            TypedValue typedValue = new TypedValue();
            ctx.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            return typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Color.rgb(155, 155, 155);
    }

    public static int getColorPrimaryDark(Context ctx) {
        try {
            TypedValue typedValue = new TypedValue();
            ctx.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            return typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Color.rgb(155, 155, 155);
    }

    public static int getColorSwitchThumbNormal(Context ctx) {
        try {
            TypedValue typedValue = new TypedValue();
            ctx.getTheme().resolveAttribute(R.attr.colorSwitchThumbNormal, typedValue, true);
            return typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Color.rgb(155, 155, 155);
    }


    /**
     * Returns the colorPrimary int, like getColorPrimary but without the catch, so a null context
     * throws instead of giving grey.
     */
    public static int getTintDrawable(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    /**
     * DrawableCompat.wrap can return a different object from its argument. Reassigning the
     * parameter does not affect the caller, so callers must use the returned drawable. The tint
     * with SRC_IN and the colour filter both apply the same primary colour.
     */
    public static Drawable getDrawable(Context context, Drawable drawable) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
