package com.syvenia.cube3dphotowallpaper.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * One line of text; its box is measured from the text, its font and its size.
 */
public class TextSticker extends Sticker {

    private final Context context;
    final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    /** In millimetres on the screen, on which the photo is shown at the screen's width. */
    private float maxTextSize = 7;

    public TextSticker(Context context) {
        this.context = context;
        paint.setColor(Color.WHITE);
        // A dark edge keeps the letters readable on light and dark photos alike.
        paint.setShadowLayer(3, 1, 1, Color.BLACK);
        resizeText();
    }

    public TextSticker(Context context, String text) {
        this(context);
        setText(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setMaxTextSize(float size) {
        maxTextSize = size;
    }

    public void resizeText() {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, maxTextSize,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public int getWidth() {
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getHeight() {
        return (int) Math.ceil(paint.descent() - paint.ascent());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(text, 0, -paint.ascent(), paint);
    }
}
