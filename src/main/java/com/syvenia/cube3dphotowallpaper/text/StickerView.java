/*
 * Stickers are drawn in the order they were added, each with the canvas shifted to its x and y,
 * then the frame is drawn. Touches are ignored until setLocked(false). A down picks the sticker
 * under the finger that was added last, which is the one drawn on top. Each move shifts the
 * handled sticker by the distance since the previous event, kept inside the view when
 * setConstrained(true) was called. handlingSticker is static, so one handled sticker is shared by
 * every instance and is readable from other classes.
 */
package com.syvenia.cube3dphotowallpaper.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the stickers over the photo. A touch on a sticker makes it the handled one, which a drag
 * moves and a thin frame marks; a touch on empty space passes through to the views below.
 */
public class StickerView extends View {

    /**
     * Set by addSticker and by a down on a sticker, and cleared by each new view's constructor.
     */
    public static Sticker handlingSticker;

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint();
    /**
     * Starts locked, so by default every touch goes to the views below.
     */
    private boolean locked = true;
    private boolean constrained;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The handled sticker of an earlier screen is not one of these.
        handlingSticker = null;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.LTGRAY);
    }

    public void addSticker(Sticker sticker) {
        // Centres the sticker using the view's size at the time of the call; for example, a
        // 200-wide sticker in a 600-wide view gets x = 200.
        sticker.x = (getWidth() - sticker.getWidth()) / 2f;
        sticker.y = (getHeight() - sticker.getHeight()) / 2f;
        stickers.add(sticker);
        // The new sticker becomes the handled one, so the next drag moves it.
        handlingSticker = sticker;
        invalidate();
    }

    public Sticker getHandlingSticker() {
        return handlingSticker;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.translate(sticker.x, sticker.y);
            sticker.draw(canvas);
            canvas.restore();
        }
        // The contains check keeps a handled sticker that belongs to another view from being
        // framed here.
        if (handlingSticker != null && stickers.contains(handlingSticker)) {
            canvas.drawRect(handlingSticker.getBound(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Sticker hit = null;
            // The loop does not stop at the first match, so where stickers overlap the one added
            // last, which is drawn on top, wins.
            for (Sticker sticker : stickers) {
                if (sticker.getBound().contains(event.getX(), event.getY())) {
                    hit = sticker;
                }
            }
            if (hit == null) {
                // Refusing the down means the rest of the gesture goes to the views below.
                return false;
            }
            handlingSticker = hit;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && handlingSticker != null) {
            handlingSticker.x += event.getX() - lastX;
            handlingSticker.y += event.getY() - lastY;
            if (constrained) {
                RectF bound = handlingSticker.getBound();
                // Example: in a view 500 wide, a sticker 120 wide keeps x between 0 and 380. A
                // sticker wider than the view gets a negative upper limit, so max pins it at 0.
                handlingSticker.x = Math.max(0, Math.min(handlingSticker.x, getWidth() - bound.width()));
                handlingSticker.y = Math.max(0, Math.min(handlingSticker.y, getHeight() - bound.height()));
            }
        }
        // Recorded on every event, including the down, so the first move measures its distance
        // from the touch point.
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }
}
