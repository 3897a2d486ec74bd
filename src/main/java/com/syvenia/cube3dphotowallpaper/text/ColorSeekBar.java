/*
 * The bar runs between insets of half the view height and shows a gradient through eight fixed
 * colours, with a ring marking the current progress. Every touch event (down, move and up alike)
 * turns the finger's x into a clamped value from 0 to 100, reports it to the listener together
 * with colorAt's colour, and redraws. colorAt uses the same evenly spaced stops as the gradient,
 * so the reported colour follows what the bar shows under the finger.
 */
package com.syvenia.cube3dphotowallpaper.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar of colours; touching it reports the colour under the finger.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        /**
         * @param progress 0 to 100 along the bar
         * @param fromUser 1 when the user moved it
         */
        void onColorChangeListener(int progress, int fromUser, int progressColor);
    }

    /**
     * Eight stops make seven equal segments, each about 14.3 progress wide.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};

    private final Paint barPaint = new Paint();
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener listener;
    private float barHeight;
    private int progress;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBarHeight(10);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(3);
        thumbPaint.setColor(Color.WHITE);
    }

    /** In dp. */
    public void setBarHeight(int height) {
        barHeight = height * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The colour at progress 0..100, as the bar draws it. */
    int colorAt(int progress) {
        // Worked example: progress 50 gives position 3.5, so index 3 and f 0.5, halfway from green
        // to cyan, which is rgb(0, 255, 128).
        float position = progress / 100f * (COLORS.length - 1);
        // At progress 100 the position is 7, and index 7 would make index + 1 run past the array.
        // Clamping to 6 with f = 1 gives white.
        int index = Math.min((int) position, COLORS.length - 2);
        float f = position - index;
        int from = COLORS[index], to = COLORS[index + 1];
        return Color.rgb(Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }

    /**
     * The inset equals half the height, which is the largest the thumb radius can be, so the thumb
     * stays inside the view at 0 and at 100.
     */
    private float barLeft() {
        return getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = barLeft(), right = getWidth() - barLeft(), centre = getHeight() / 2f;
        // The shader is rebuilt on every draw, so the gradient follows the current width.
        barPaint.setShader(new LinearGradient(left, 0, right, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, centre - barHeight / 2, right, centre + barHeight / 2, barPaint);
        float thumbX = left + (right - left) * progress / 100f;
        canvas.drawCircle(thumbX, centre, Math.min(centre, barHeight), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - 2 * barLeft();
        // Example: a 300x40 view has an inset of 20 and a track 260 wide. A touch at x = 150 gives
        // 130 / 260 = 0.5, so progress 50; anything left of x = 20 clamps to 0.
        progress = Math.round(Math.max(0, Math.min(1, (event.getX() - barLeft()) / width)) * 100);
        if (listener != null) {
            listener.onColorChangeListener(progress, 1, colorAt(progress));
        }
        invalidate();
        // Claiming every event keeps the moves and the up of a gesture coming to this view after
        // its down.
        return true;
    }
}
