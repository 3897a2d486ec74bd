// Stand-in for SimpleCropView's CropImageView (the library is not served here): a small working
// replacement that shows a bitmap fitted inside the view with a square crop frame the user drags.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Extends View, so it lacks the ImageView methods that the library's CropImageView inherits by
 * extending ImageView.
 */
public class CropImageView extends View {

    public enum CropMode {
        SQUARE
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private Bitmap bitmap;
    /** The frame in the bitmap's own pixels. */
    private final RectF frame = new RectF();
    private float scale, offsetX, offsetY, lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    /**
     * Ignores the mode, so the frame stays the centred square from setImageBitmap; in the library,
     * setCropMode changes the frame's shape.
     */
    public void setCropMode(CropMode mode) {
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** Shows the bitmap with the largest centred square as its frame. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            float side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            float left = (bitmap.getWidth() - side) / 2, top = (bitmap.getHeight() - side) / 2;
            frame.set(left, top, left + side, top + side);
        }
        invalidate();
    }

    /** The pixels of the original bitmap under the frame. */
    public Bitmap getCroppedBitmap() {
        return Bitmap.createBitmap(bitmap, Math.round(frame.left), Math.round(frame.top),
                Math.round(frame.width()), Math.round(frame.height()));
    }

    /** Decodes the Uri through the ContentResolver and shows it; the callback comes on the main thread. */
    public void startLoad(Uri source, final LoadCallback callback) {
        // Opens and decodes on the calling thread before posting the callback, whereas the library
        // loads on a background thread.
        try {
            InputStream in = getContext().getContentResolver().openInputStream(source);
            final Bitmap loaded = BitmapFactory.decodeStream(in);
            in.close();
            if (loaded == null) {
                throw new IllegalArgumentException("not an image: " + source);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    setImageBitmap(loaded);
                    callback.onSuccess();
                }
            });
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        }
    }

    /** Crops, then writes the crop as PNG to saveUri; the callbacks come on the main thread. */
    public void startCrop(final Uri saveUri, final CropCallback cropCallback, final SaveCallback saveCallback) {
        // Crops and writes the file on the calling thread, whereas the library does this work in
        // the background.
        try {
            final Bitmap cropped = getCroppedBitmap();
            OutputStream out = getContext().getContentResolver().openOutputStream(saveUri);
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    cropCallback.onSuccess(cropped);
                    saveCallback.onSuccess(saveUri);
                }
            });
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    cropCallback.onError(e);
                    saveCallback.onError(e);
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        RectF shown = new RectF(offsetX + frame.left * scale, offsetY + frame.top * scale,
                offsetX + frame.right * scale, offsetY + frame.bottom * scale);
        canvas.drawRect(offsetX, offsetY, getWidth() - offsetX, shown.top, shadePaint);
        canvas.drawRect(offsetX, shown.bottom, getWidth() - offsetX, getHeight() - offsetY, shadePaint);
        canvas.drawRect(offsetX, shown.top, shown.left, shown.bottom, shadePaint);
        canvas.drawRect(shown.right, shown.top, getWidth() - offsetX, shown.bottom, shadePaint);
        canvas.drawRect(shown, framePaint);
    }

    /** Dragging moves the frame, kept inside the bitmap. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || scale == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = (event.getX() - lastX) / scale, dy = (event.getY() - lastY) / scale;
            dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
            dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
