package com.syvenia.cube3dphotowallpaper.text;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Something StickerView draws and hits: a box at a position in the view.
 */
public abstract class Sticker {

    /** Top left corner in the view. */
    float x, y;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws at (0, 0); StickerView moves the canvas to the position first. */
    public abstract void draw(Canvas canvas);

    public RectF getBound() {
        return new RectF(x, y, x + getWidth(), y + getHeight());
    }
}
