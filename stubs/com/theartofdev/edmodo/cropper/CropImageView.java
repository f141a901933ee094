// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper), which no
// registry reachable here serves. Written from the app's callers: the enums its options use, and a
// view that shows an image with a crop window the user moves and resizes, and crops the image to
// that window (rectangle or oval), resized as asked.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the image and the crop window itself as a single View, where the library's CropImageView
 * is a FrameLayout holding an image view and a separate overlay view.
 */
public class CropImageView extends View {

    /** When the lines that split the crop window in thirds are drawn. */
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }

    /** How the cropped image is brought to the requested output size. */
    public enum RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    private static final float MIN_WINDOW = 48f;

    private Bitmap bitmap;
    private CropImageOptions options = new CropImageOptions();
    /** Where the image is drawn, in view pixels. */
    private final RectF imageRect = new RectF();
    /** The crop window, in view pixels, inside imageRect. */
    private final RectF window = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private boolean touching;
    private int dragCorner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0xAAFFFFFF);
        guidePaint.setStrokeWidth(1f);
        dimPaint.setColor(0xAA000000);
    }

    public void setOptions(CropImageOptions options) {
        this.options = options;
        resetWindow();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** Turns the image by degrees (a multiple of 90) and starts a new crop window. */
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The crop window goes back to its starting place after a turn, where the library keeps it
        // over the same part of the image.
        resetWindow();
    }

    /** The crop window in image pixels. */
    public Rect getCropRect() {
        if (bitmap == null || imageRect.isEmpty()) return new Rect();
        float scale = bitmap.getWidth() / imageRect.width();
        Rect rect = new Rect(
                Math.round((window.left - imageRect.left) * scale),
                Math.round((window.top - imageRect.top) * scale),
                Math.round((window.right - imageRect.left) * scale),
                Math.round((window.bottom - imageRect.top) * scale));
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return rect;
    }

    /** Sets the crop window from a rectangle in image pixels. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || imageRect.isEmpty()) return;
        float scale = imageRect.width() / bitmap.getWidth();
        window.set(imageRect.left + rect.left * scale, imageRect.top + rect.top * scale,
                imageRect.left + rect.right * scale, imageRect.top + rect.bottom * scale);
        invalidate();
    }

    /**
     * The image cut to the crop window (an oval shape leaves the corners transparent), then brought
     * to the requested size by the options.
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight, RequestSizeOptions sizeOptions) {
        if (bitmap == null) return null;
        Rect rect = getCropRect();
        if (rect.isEmpty()) rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        cropped = resize(cropped, reqWidth, reqHeight, sizeOptions);
        // An oval shape cuts the result to an oval here; the library's getCroppedImage returns the
        // rectangle and leaves the oval to CropImage.toOvalBitmap.
        if (options.cropShape == CropShape.OVAL) {
            cropped = toOval(cropped);
        }
        return cropped;
    }

    public Bitmap getCroppedImage() {
        // Takes the output size from the options here, where the library's no-argument
        // getCroppedImage asks for no resizing at all.
        return getCroppedImage(options.outputRequestWidth, options.outputRequestHeight, options.outputRequestSizeOptions);
    }

    static Bitmap resize(Bitmap source, int reqWidth, int reqHeight, RequestSizeOptions sizeOptions) {
        if (sizeOptions == null || sizeOptions == RequestSizeOptions.NONE || reqWidth <= 0 || reqHeight <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (sizeOptions == RequestSizeOptions.RESIZE_EXACT) {
            return Bitmap.createScaledBitmap(source, reqWidth, reqHeight, true);
        }
        float scale = Math.min(reqWidth / (float) width, reqHeight / (float) height);
        // SAMPLING scales down to fit inside the request, like RESIZE_INSIDE; the library only
        // samples the image while decoding it from a URI, so its result can stay larger than
        // asked.
        if (sizeOptions == RequestSizeOptions.SAMPLING || sizeOptions == RequestSizeOptions.RESIZE_INSIDE) {
            if (scale >= 1f) return source;
        }
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
    }

    static Bitmap toOval(Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, source.getWidth(), source.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetWindow();
    }

    private void resetWindow() {
        imageRect.setEmpty();
        window.setEmpty();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            invalidate();
            return;
        }
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float drawnWidth = bitmap.getWidth() * scale;
        float drawnHeight = bitmap.getHeight() * scale;
        float left = (getWidth() - drawnWidth) / 2f;
        float top = (getHeight() - drawnHeight) / 2f;
        imageRect.set(left, top, left + drawnWidth, top + drawnHeight);

        float padX = drawnWidth * options.initialCropWindowPaddingRatio;
        float padY = drawnHeight * options.initialCropWindowPaddingRatio;
        RectF room = new RectF(imageRect.left + padX, imageRect.top + padY, imageRect.right - padX, imageRect.bottom - padY);
        if (options.fixAspectRatio) {
            float ratio = options.aspectRatioX / (float) options.aspectRatioY;
            float width = room.width();
            float height = width / ratio;
            if (height > room.height()) {
                height = room.height();
                width = height * ratio;
            }
            window.set(room.centerX() - width / 2f, room.centerY() - height / 2f,
                    room.centerX() + width / 2f, room.centerY() + height / 2f);
        } else {
            window.set(room);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) return;
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Dim the image outside the crop window.
        canvas.save();
        Path hole = new Path();
        if (options.cropShape == CropShape.OVAL) {
            hole.addOval(window, Path.Direction.CW);
        } else {
            hole.addRect(window, Path.Direction.CW);
        }
        Path outside = new Path();
        outside.addRect(imageRect, Path.Direction.CW);
        outside.op(hole, Path.Op.DIFFERENCE);
        canvas.drawPath(outside, dimPaint);
        canvas.restore();
        if (options.cropShape == CropShape.OVAL) {
            canvas.drawOval(window, borderPaint);
        } else {
            canvas.drawRect(window, borderPaint);
        }
        if (options.guidelines == Guidelines.ON || (options.guidelines == Guidelines.ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3f;
                float y = window.top + window.height() * i / 3f;
                canvas.drawLine(x, window.top, x, window.bottom, guidePaint);
                canvas.drawLine(window.left, y, window.right, y, guidePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (window.isEmpty()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // A touch anywhere but a corner moves the window here, even outside it, and edges
                // never resize it; the library also resizes from an edge and ignores a touch well
                // outside the window.
                dragCorner = cornerAt(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) {
                    resizeFrom(dragCorner, x, y);
                } else {
                    moveBy(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                dragCorner = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y) {
        float reach = MIN_WINDOW;
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) <= reach && Math.abs(corners[i][1] - y) <= reach) return i;
        }
        return -1;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(imageRect.left - window.left, Math.min(dx, imageRect.right - window.right));
        dy = Math.max(imageRect.top - window.top, Math.min(dy, imageRect.bottom - window.bottom));
        window.offset(dx, dy);
    }

    private void resizeFrom(int corner, float x, float y) {
        // The corner opposite the one dragged stays put.
        float fixedX = (corner == 0 || corner == 3) ? window.right : window.left;
        float fixedY = (corner == 0 || corner == 1) ? window.bottom : window.top;
        x = Math.max(imageRect.left, Math.min(x, imageRect.right));
        y = Math.max(imageRect.top, Math.min(y, imageRect.bottom));
        float width = Math.max(MIN_WINDOW, Math.abs(x - fixedX));
        float height = Math.max(MIN_WINDOW, Math.abs(y - fixedY));
        if (options.fixAspectRatio) {
            float ratio = options.aspectRatioX / (float) options.aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = x < fixedX ? fixedX - width : fixedX;
        float top = y < fixedY ? fixedY - height : fixedY;
        RectF next = new RectF(left, top, left + width, top + height);
        if (imageRect.contains(next)) {
            window.set(next);
        }
    }
}
