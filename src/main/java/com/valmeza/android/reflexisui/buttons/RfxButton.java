/*
 * Draws a two-part button entirely in onDraw: a rounded background in the right colour across the
 * view, a square left block in the left colour with a four-point path at its right edge, optional
 * icons at each end, and a text label. init reads the rfxButtonStyleable attributes once and
 * builds the Paint objects that onDraw and the setters share. Touch handling only flips the
 * pressed flag and the text colour. Each setter stores a value and invalidates so the next draw
 * picks it up. Icon bitmaps are rebuilt from their drawable resources on every draw and sized from
 * the left-square bounds computed earlier in the same pass.
 */
package com.valmeza.android.reflexisui.buttons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.reflexisinc.reflexisess43.R;

public class RfxButton extends View {

    public Paint rightPaint;
    public ColorFilter pressedColorFilter;
    public Paint pressedPaint;
    public Paint leftPaint;
    public Paint rightIconPaint;
    public Paint textPaint;
    public Path path;
    public Rect bounds;
    public boolean pressed, shadowEnabled;
    /**
     * textColor and pressedStateColor hold colour resource ids, resolved with ContextCompat each
     * time they are used; leftColor and rightColor hold resolved ARGB ints. leftDrawable and
     * rightDrawable are drawable resource ids, where 0 means no icon.
     */
    public int defStyleAttr = 0, drawablePadding, textPadding, slashAngle, textSize, textColor, leftColor, cornerRadius, rightColor, gravity, pressedStateColor, leftDrawable, rightDrawable;
    public String text;

    public RfxButton(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Defaults are set first, so any attribute that is absent keeps them. With null attrs, from
     * the one-argument constructor, only theme defaults through defStyleAttr apply.
     */
    public final void init(Context context, AttributeSet attrs) {
        leftColor = 0;
        rightColor = 0;
        textColor = android.R.color.white;
	pressedStateColor = android.R.color.darker_gray;
        leftDrawable = 0;
    	rightDrawable = 0;
        // Only Gravity.CENTER changes the text layout in onDraw; every other value draws
        // left-aligned text.
        gravity =  Gravity.START;
        text = "";
        pressedStateColor = android.R.color.darker_gray;
        slashAngle = 12;
        cornerRadius = 5;
        drawablePadding = 12;
        textPadding = 0;
        textSize = 16;
        shadowEnabled = false;
        path = new Path();
        bounds = new Rect();

        TypedArray styled = context.getTheme().obtainStyledAttributes(attrs, R.styleable.rfxButtonStyleable, defStyleAttr, 0);
        try {
            // The text attribute is read as a string resource reference and looked up through the
            // resources.
            if (styled.hasValue(R.styleable.rfxButtonStyleable_text))
                text = getContext().getResources().getString(styled.getResourceId(R.styleable.rfxButtonStyleable_text, 0));
            if (styled.hasValue(R.styleable.rfxButtonStyleable_textColor))
                textColor = styled.getResourceId(R.styleable.rfxButtonStyleable_textColor, 0);

            textSize = styled.getDimensionPixelSize(R.styleable.rfxButtonStyleable_textSize, textSize);
	    textPadding = styled.getDimensionPixelSize(R.styleable.rfxButtonStyleable_textPadding, textPadding);

            leftDrawable = styled.getResourceId(R.styleable.rfxButtonStyleable_leftDrawable, leftDrawable);
            rightDrawable = styled.getResourceId(R.styleable.rfxButtonStyleable_rightDrawable, rightDrawable);

            // The nested try means a failure resolving the left or right colour leaves it at 0,
            // which is transparent, while the rest of init still runs.
            try {

                if (styled.hasValue(R.styleable.rfxButtonStyleable_leftColor))
                    leftColor = ContextCompat.getColor(context, styled.getResourceId(R.styleable.rfxButtonStyleable_leftColor, leftColor));
                if (styled.hasValue(R.styleable.rfxButtonStyleable_rightColor))
                    rightColor = ContextCompat.getColor(context, styled.getResourceId(R.styleable.rfxButtonStyleable_rightColor, rightColor));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (styled.hasValue(R.styleable.rfxButtonStyleable_pressedStateColor))
                pressedStateColor = styled.getResourceId(R.styleable.rfxButtonStyleable_pressedStateColor, pressedStateColor);

            drawablePadding = styled.getDimensionPixelSize(R.styleable.rfxButtonStyleable_drawablePadding, drawablePadding);
            // Read as plain ints rather than dimensions, so slashAngle and cornerRadius are raw
            // pixels, not scaled by density.
            slashAngle = styled.getInt(R.styleable.rfxButtonStyleable_slashAngle, slashAngle);
            cornerRadius = styled.getInt(R.styleable.rfxButtonStyleable_roundedCornerRadius, cornerRadius);

            shadowEnabled = styled.getBoolean(R.styleable.rfxButtonStyleable_enableShadow, shadowEnabled);


            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            textPaint.setColor(ContextCompat.getColor(getContext(), textColor));

            rightPaint = new Paint();
            rightPaint.setAntiAlias(true);
            rightPaint.setColor(rightColor);

            rightIconPaint = new Paint();
            rightIconPaint.setAntiAlias(true);
            rightIconPaint.setColor(rightColor);

            leftPaint = new Paint();
            leftPaint.setAntiAlias(true);
            leftPaint.setStyle(Paint.Style.FILL);
            leftPaint.setColor(leftColor);

            pressedPaint = new Paint();
            // With SRC_IN, every non-transparent pixel of the left icon takes the pressed colour
            // while keeping its alpha, so the pressed icon is a solid silhouette.
            pressedColorFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), pressedStateColor), android.graphics.PorterDuff.Mode.SRC_IN);
            pressedPaint.setColorFilter(pressedColorFilter);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            styled.recycle();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            super.onTouchEvent(event);

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    textPaint.setColor(Color.LTGRAY);
                    pressed = true;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    textPaint.setColor(ContextCompat.getColor(getContext(), textColor));
                    pressed = false;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    textPaint.setColor(ContextCompat.getColor(getContext(), textColor));
                    pressed = false;
                    invalidate();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            // getStrictPadding is 0, so x and y are the left and top padding, and width and height
            // are the right and bottom edge coordinates, not sizes.
            float x = 0 + getStrictPadding() + getPaddingLeft();
            float y = 0 + getStrictPadding() + getPaddingTop();
            float width = getWidth() - getPaddingRight() - getStrictPadding();
            float height = getHeight() - getPaddingBottom() - getStrictPadding();

            //Building path
            path.reset();
            // The path's x values are measured from height, so the left block is a square with
            // side equal to the content height. Its top edge spans height ± slashAngle.
            path.moveTo(height - slashAngle, y);
            path.lineTo(height + slashAngle, y);
            path.lineTo(height + cornerRadius, height);
            path.lineTo(height - slashAngle, height);
            path.close();

            if (canvas != null) {

                //Drawing right rounded background
                if (isShadowEnabled()) {
                    // A shadow layer only renders on a software layer, so the view switches to
                    // LAYER_TYPE_SOFTWARE when shadows are enabled.
                    rightPaint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.BLACK);
                    setLayerType(View.LAYER_TYPE_SOFTWARE, rightPaint);
                }
                canvas.drawRoundRect(x, y, width, height, cornerRadius, cornerRadius, rightPaint);

                // bounds must be set before drawableToBitmap runs below, because it sizes both
                // icons from this square.
                bounds.set(Math.round(x), Math.round(y), Math.round(height), Math.round(height));

                //Drawings left background
                canvas.drawRoundRect(x, y, height, height, cornerRadius, cornerRadius, leftPaint);
                canvas.drawPath(path, leftPaint);

                Bitmap leftBitmap = drawableToBitmap(leftDrawable);
                Bitmap rightBitmap = drawableToBitmap(rightDrawable);


                if (leftBitmap != null) {
                    // The icon is centred in a getHeight-sided square at the left. For example,
                    // height 60 with drawablePadding 12 gives a 48×48 bitmap drawn at 30-24 = 6 on
                    // both axes. When pressed it is drawn through the SRC_IN filter.
                    if (pressed) canvas.drawBitmap(leftBitmap, getHeight() / 2 - leftBitmap.getHeight() / 2, getHeight() / 2 - leftBitmap.getHeight() / 2, pressedPaint);
                    else canvas.drawBitmap(leftBitmap, getHeight() / 2 - leftBitmap.getHeight() / 2, getHeight() / 2 - leftBitmap.getHeight() / 2, leftPaint);
                }
		
		if (rightBitmap != null) {
                    // Centred the same way in a getHeight-sided square at the right end. For
                    // example, width 300 and height 60 give x = 300-30-24 = 246.
                    canvas.drawBitmap(rightBitmap, getWidth() - getHeight()/2 - rightBitmap.getHeight()/2, getHeight()/2 - rightBitmap.getHeight() / 2, rightIconPaint);
                }

                //Draw text
                if (gravity == Gravity.CENTER) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    // The baseline sits a third of textSize below the vertical middle. Centred
                    // text uses the midpoint between the slash and the right edge. For example,
                    // height 60, slash 12 and width 300 give x = 186.
                    canvas.drawText(text, (getHeight() + slashAngle + width) / 2f, getHeight() / 2f + textSize / 3f, textPaint);
                } else {
                    // Otherwise text starts after the square, slash and textPadding: 60+12+0 = 72
                    // in the same example.
                    canvas.drawText(text, getHeight() + slashAngle + textPadding, getHeight() / 2f + textSize / 3f, textPaint);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static float getStrictPadding() {
        float padding = 0;
        return padding;
    }


    //SETTERS and GETTERS


    public void setTextColor(@ColorRes int textColor) {
        this.textColor = textColor;

        textPaint.setColor(ContextCompat.getColor(getContext(), textColor));
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Takes a resolved colour int, unlike setTextColor. The null checks allow calls before the
     * paints exist.
     */
    public void setRightColor(@ColorInt int rightColor) {
        this.rightColor = rightColor;

        if (rightPaint != null) rightPaint.setColor(this.rightColor);
        if (rightIconPaint != null) rightIconPaint.setColor(this.rightColor);
        invalidate();
    }

    public int getRightColor() {
        return rightColor;
    }


    public void setLeftColor(@ColorInt int leftColor) {
        this.leftColor = leftColor;
        if (leftPaint != null) leftPaint.setColor(this.leftColor);
        invalidate();
    }

    public int getLeftColor() {
        return leftColor;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setText(@StringRes int text) {
        this.text = getContext().getResources().getString(text);
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setSlashAngle(int slashAngle) {
        this.slashAngle = slashAngle;
        invalidate();
    }

    public int getSlashAngle() {
        return slashAngle;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Takes a resource id and rebuilds the SRC_IN filter, so the pressed left icon uses the new
     * colour.
     */
    public void setPressedStateColor(@ColorRes int colorStyle) {
	pressedStateColor = colorStyle;
        pressedColorFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), pressedStateColor), android.graphics.PorterDuff.Mode.SRC_IN);
        pressedPaint.setColorFilter(pressedColorFilter);
        invalidate();
    }

    public int getPressedStateColor() {
        return pressedStateColor;
    }

    public void setDrawablePadding(int drawablePadding) {
        this.drawablePadding = drawablePadding;
        invalidate();
    }

    public int getDrawablePadding() {
        return drawablePadding;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
        invalidate();
    }

    public int getTextPadding() {
        return textPadding;
    }

    public void setRightDrawable(@DrawableRes int rightDrawable) {
        this.rightDrawable = rightDrawable;
        invalidate();
    }

    public int getRightDrawable() {
        return rightDrawable;
    }

    public void setLeftDrawable(@DrawableRes int leftDrawable) {
        this.leftDrawable = leftDrawable;
        invalidate();
    }

    public int getLeftDrawable() {
        return leftDrawable;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /**
     * Returns null for id 0, which onDraw takes as no icon. The bitmap side is the left square
     * minus drawablePadding. If bounds is not larger than the padding, for example before the
     * first layout, createBitmap throws and onDraw's catch skips the rest of that draw.
     */
    public final Bitmap drawableToBitmap(@DrawableRes int drawableRes) {
        Bitmap bitmap = null;
        if (drawableRes != 0) {
            Drawable drawable = getResources().getDrawable(drawableRes);
            bitmap = Bitmap.createBitmap(bounds.width() - drawablePadding, bounds.height() - drawablePadding, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.setBitmap(bitmap);
            drawable.setBounds(0, 0, bounds.width() - drawablePadding, bounds.height() - drawablePadding);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public void setEnableShadow(boolean enableShadow) {
        this.shadowEnabled = enableShadow;
        invalidate();
    }

    public boolean isShadowEnabled() {
        return  shadowEnabled;
    }

    public RfxButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * defStyleAttr is stored before init because init passes it to obtainStyledAttributes.
     */
    public RfxButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.defStyleAttr = defStyleAttr;
        init(context, attrs);
    }
}
