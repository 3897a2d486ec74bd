/*
 * Shows one bitmap fitted inside the view with its aspect ratio kept, drawn through a colour
 * matrix for contrast and brightness, with an optional frame bitmap drawn over the same rectangle
 * at adjustable alpha. setBitmap stores the picture and resets the matrix to neutral. onDraw
 * recomputes the shared dest rectangle on each pass. The getResultBitmap methods crop to dest, so
 * onDraw must have run since setBitmap, which replaces dest with an empty Rect.
 */
package com.syvenia.cube3dphotowallpaper.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DemoView extends View {

    private Bitmap frameBitmap;
    private Bitmap mbitmap;
    private float mScaleFactor;
    private float tx;
    private float ty;
    public RectF gapRect;
    public Rect dest;
    private float drawHeight;
    private float drawWidth;
    Paint paint;

    Paint paints;
    ColorMatrix cm;
    /**
     * Alpha from 0 to 255, applied only to the frame overlay.
     */
    int opacity = 170;


    public DemoView(Context context) {
        this(context, null);
    }

    public DemoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DemoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {

        paint = new Paint();
        paints = new Paint();

        gapRect = new RectF();
        tx = 0.0f;
        ty = 0.0f;


        dest = new Rect();

        mScaleFactor = 1.0f;

    }


    public void setFrameBitmap(Bitmap bitmap) {

        this.frameBitmap = bitmap;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (mbitmap != null) {

            canvas.save();

            // tx, ty and mScaleFactor are set only in init, to 0, 0 and 1, so this transform
            // scales about the canvas centre by a factor of 1.
            canvas.translate(tx, ty);
            canvas.scale(mScaleFactor, mScaleFactor, canvas.getWidth() / 2, canvas.getHeight() / 2);

            // Fit the bitmap inside the view, keeping its aspect ratio and centering it
            float dAspect = (1.0f * mbitmap.getWidth()) / (1.0f * mbitmap.getHeight());
            // Fit to width first. For example, a 400x200 bitmap in a 1080x1920 view gives aspect
            // 2, fitHeight 540, top gap 690 and dest (0, 690, 1080, 1230).
            float fitHeight = getWidth() / dAspect;
            drawWidth = getWidth();
            gapRect.top = (getHeight() - fitHeight) / 2;
            gapRect.bottom = (getHeight() - fitHeight) / 2;

            drawHeight = fitHeight;
            // Too tall at full width, so fit to height instead. For example, 200x400 in 1080x1920
            // gives fitHeight 2160, which exceeds 1920, so drawWidth is 960 and the left gap is
            // 60.
            if (fitHeight > (1.0f * getHeight())) {
                drawHeight = getHeight();
                drawWidth = (1.0f * getHeight()) * dAspect;
                gapRect.left = (getWidth() - drawWidth) / 2;
                gapRect.right = (getWidth() - drawWidth) / 2;
                gapRect.top = 0;
                gapRect.bottom = 0;
            }

            dest.left = (int) gapRect.left;
            dest.top = (int) gapRect.top;
            dest.right = (int) (gapRect.left + drawWidth);
            dest.bottom = (int) (gapRect.top + drawHeight);

            if (cm != null) {
                // The filter is rebuilt from cm on every draw, so a new matrix takes effect on the
                // next invalidate.
                paints.setColorFilter(new ColorMatrixColorFilter(cm));
            }

            canvas.drawBitmap(mbitmap, null, dest, paints);

            if (frameBitmap != null) {
                // Only the frame paint gets the alpha, so the photo itself stays opaque.
                paint.setAlpha(opacity);
                canvas.drawBitmap(frameBitmap, null, dest, paint);
            }

            canvas.restore();

        }

    }

    public void setAlphaOverlay(int alphaValue) {
        this.opacity = alphaValue;
        invalidate();
    }

    /**
     * Returns 0 for landscape and 1 otherwise, square bitmaps included.
     */
    public int setBitmap(Bitmap mbitmap) {
        changeBitmapContrastBrightness(1, 50f);
        gapRect = new RectF();
        dest = new Rect();

        if (mbitmap.getWidth() > mbitmap.getHeight()) {
            this.mbitmap = mbitmap;
            invalidate();
            return 0;
        } else {
            this.mbitmap = mbitmap;
            invalidate();
            return 1;
        }
    }


    /**
     * Renders the whole view into an ARGB_8888 bitmap, then crops it to dest so the letterbox gaps
     * are dropped.
     */
    public Bitmap getResultBitmap() {
        Bitmap cs = null;
        int width = getWidth();
        int height = getHeight();

        cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(cs));

        cs = Bitmap.createBitmap(cs, dest.left, dest.top, dest.width(), dest.height());
        return cs;
    }

    /**
     * Same crop, but renders the given view, sized by this view's dimensions and cropped by this
     * view's dest.
     */
    public Bitmap getResultBitmap(final View bg) {
        Bitmap cs = null;
        int width = getWidth();
        int height = getHeight();

        cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bg.draw(new Canvas(cs));

        cs = Bitmap.createBitmap(cs, dest.left, dest.top, dest.width(), dest.height());
        return cs;
    }

    @Override
    public Bitmap getDrawingCache() {
        return super.getDrawingCache();
    }


    public void changeBitmapContrastBrightness(float contrast, float brightness) {

        brightness = getBrightness(brightness);

        // Scales R, G and B by contrast, adds the brightness offset to each, and leaves alpha
        // unchanged.
        cm = new ColorMatrix(new float[]
                {
                        contrast, 0, 0, 0, brightness,
                        0, contrast, 0, 0, brightness,
                        0, 0, contrast, 0, brightness,
                        0, 0, 0, 1, 0
                });
        invalidate();
    }

    // Maps a 0..100 slider value (50 = neutral) to a colour offset
    private float getBrightness(float brightness) {
        // Examples: 100 gives 127.5, 0 gives -127.5, and exactly 50 gives 0.
        if (brightness > 50 || brightness < 50) {
            brightness = brightness - 50f;
            brightness *= 255f;
            brightness /= 100;
            return brightness;
        } else {
            return 0;
        }
    }


}
