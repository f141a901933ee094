/*
 * Draws the wheel as a plain View, keeping its whole state in a value and a pixel offset. onDraw
 * places each row at centre + row × itemHeight + offset, and dragging, flinging and snapping only
 * ever move offset. scrollWheelBy is the one place where moved offset becomes value steps, one per
 * itemHeight, and startSnap with computeScroll then slides the leftover offset back to zero.
 * valueAt and setValueInternal hold the range rules, wrapping only when canWrap allows it. Size
 * settings call requestLayout because onMeasure sizes the view from the text size, the row count
 * and the widest text.
 */
package com.valmeza.android.reflexisui.datePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import app.datepicker.NumberFormatter;

/**
 * A vertical wheel of the whole numbers minValue..maxValue. The middle row, between the two
 * dividers, shows the value; the rows above and below show its neighbours. A value may be shown
 * through displayedValues (index value - minValue) or a formatter. The wheel is turned by dragging,
 * flinging or tapping a row above or below the middle one; each step it passes reports
 * (old, new) to the OnValueChangeListener. Setting the value from code reports nothing.
 */
public class CustomNumberPicker extends View {

    public interface OnValueChangeListener {
        void onValueChange(CustomNumberPicker picker, int oldVal, int newVal);
    }

    public interface Formatter {
        String format(int value);
    }

    /** Text alignments for setTextAlign and setSelectedTextAlign. */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    /**
     * Marker that valueAt returns for a row past a non-wrapping end; onDraw skips such rows, and
     * the stepping code stops on it.
     */
    private static final int NONE = Integer.MIN_VALUE;
    /**
     * Length in milliseconds of the slide that brings the wheel back to rest.
     */
    private static final int SNAP_DURATION = 300;

    private int minValue = 1;
    private int maxValue = 100;
    private int value = 1;
    private String[] displayedValues;
    private Formatter formatter;
    private boolean wrapSelectorWheel = true;
    /**
     * Number of rows in view; itemHeight is the inner height divided by this count.
     */
    private int wheelItemCount = 3;
    private boolean fadingEdgeEnabled = true;

    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF000000;
    private float textSize;
    private float selectedTextSize;
    private int textAlign = CENTER;
    private int selectedTextAlign = CENTER;
    private int dividerColor = 0xFFDDDDDD;
    private final float dividerThickness;

    private OnValueChangeListener onValueChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    /** Displacement of the wheel in px; positive moves the rows down (smaller values come up). */
    private float offset;
    /**
     * Height of one row in px, set in onSizeChanged and again in every onDraw. It is zero before
     * layout, and scrollWheelBy checks for that so its loops cannot spin.
     */
    private float itemHeight;
    /**
     * Last Scroller y seen by computeScroll. Each run starts at 0, so only the differences between
     * positions are added to offset.
     */
    private int lastScrollerY;
    /**
     * true while the Scroller runs a snap, which moves offset to zero without changing value;
     * false while it runs a fling.
     */
    private boolean snapping;
    private boolean dragging;
    private float downY;
    private float lastY;

    public CustomNumberPicker(Context context) {
        this(context, null);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The defaults are 16sp for rows, 18sp for the middle row and a 1dp divider, converted to px
     * for this display. Fling speed is capped at a quarter of the system maximum. setClickable
     * lets the view take the taps that end in performClick.
     */
    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        dividerThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        scroller = new Scroller(context, null, true);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 4;
        setClickable(true);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }

    public int getValue() {
        return value;
    }

    /**
     * Goes through the same wrap or clamp as a drag, but tells no listener. With 1..12 and
     * wrapping, setValue(13) shows 1; without wrapping it shows 12.
     */
    public void setValue(int value) {
        setValueInternal(value, false);
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Only raises value when it falls below the new minimum, and tells no listener. A layout is
     * requested because the width depends on textOf(minValue).
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (value < minValue) {
            value = minValue;
        }
        requestLayout();
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Mirrors setMinValue at the upper end, lowering value without notice and remeasuring for
     * textOf(maxValue).
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            value = maxValue;
        }
        requestLayout();
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /**
     * Entries are matched by value − minValue and win over the formatter. A null array or an index
     * outside it falls back to the formatter or the plain number.
     */
    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        requestLayout();
        invalidate();
    }

    /** Numbers are shown through String.format with the pattern held by the string resource. */
    public void setFormatter(@StringRes int formatterRes) {
        formatter = new NumberFormatter(this, getResources().getString(formatterRes));
        requestLayout();
        invalidate();
    }

    public Locale getLocale() {
        return getResources().getConfiguration().locale;
    }

    public boolean getWrapSelectorWheel() {
        return wrapSelectorWheel;
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
        invalidate();
    }

    public int getWheelItemCount() {
        return wheelItemCount;
    }

    /**
     * Forced to at least one row, so computing itemHeight never divides by zero.
     */
    public void setWheelItemCount(int wheelItemCount) {
        this.wheelItemCount = Math.max(1, wheelItemCount);
        requestLayout();
        invalidate();
    }

    public boolean isFadingEdgeEnabled() {
        return fadingEdgeEnabled;
    }

    public void setFadingEdgeEnabled(boolean fadingEdgeEnabled) {
        this.fadingEdgeEnabled = fadingEdgeEnabled;
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerColorResource(@ColorRes int colorRes) {
        setDividerColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    public void setSelectedTextColorResource(@ColorRes int colorRes) {
        setSelectedTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public float getSelectedTextSize() {
        return selectedTextSize;
    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
        requestLayout();
        invalidate();
    }

    /**
     * An int argument lands here and is read as a dimension resource id, not as px; pass a float
     * to give a size in px.
     */
    public void setSelectedTextSize(@DimenRes int dimenRes) {
        setSelectedTextSize(getResources().getDimension(dimenRes));
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextColorResource(@ColorRes int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        requestLayout();
        invalidate();
    }

    /**
     * As with setSelectedTextSize, an int is taken as a dimension resource id and a float as px.
     */
    public void setTextSize(@DimenRes int dimenRes) {
        setTextSize(getResources().getDimension(dimenRes));
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
        invalidate();
    }

    public void setSelectedTextAlign(int selectedTextAlign) {
        this.selectedTextAlign = selectedTextAlign;
        invalidate();
    }

    /** true lines all rows up on the left edge (inside the padding), false centres them. */
    public void setLeft(boolean left) {
        textAlign = left ? LEFT : CENTER;
        selectedTextAlign = textAlign;
        invalidate();
    }

    /** Wrapping needs at least as many values as rows, or a value would show twice. */
    private boolean canWrap() {
        // Example: 1..2 with 3 rows has two values for three rows, so the wheel stops at both ends
        // even with wrapping turned on.
        return wrapSelectorWheel && maxValue - minValue + 1 >= wheelItemCount;
    }

    /** The value delta steps away from current, or NONE past an end of a wheel that does not wrap. */
    private int valueAt(int current, int delta) {
        // Out-of-range targets wrap through a modulo made non-negative. In 1..12, 12 + 2 = 14
        // gives 1 + (13 % 12) = 2, and 1 − 1 = 0 gives 1 + ((−1 % 12 + 12) % 12) = 12.
        int target = current + delta;
        if (target >= minValue && target <= maxValue) {
            return target;
        }
        if (!canWrap()) {
            return NONE;
        }
        int count = maxValue - minValue + 1;
        return minValue + ((target - minValue) % count + count) % count;
    }

    private void setValueInternal(int newValue, boolean notify) {
        // Wraps or clamps first, then reports only when asked to and only on a real change, so
        // setting the current value again reports nothing.
        int count = maxValue - minValue + 1;
        if (canWrap()) {
            newValue = minValue + ((newValue - minValue) % count + count) % count;
        } else {
            newValue = Math.min(Math.max(newValue, minValue), maxValue);
        }
        int old = value;
        value = newValue;
        invalidate();
        if (notify && old != newValue && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, old, newValue);
        }
    }

    /** Steps the wheel by one value, as a tap on the row above or below does, and slides it into place. */
    private void changeValueByOne(boolean increment) {
        // Stops a running fling or snap so that its remaining movement does not add to this step.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        int next = valueAt(value, increment ? 1 : -1);
        if (next == NONE) {
            return;
        }
        setValueInternal(next, true);
        // The new value is drawn one row away from the middle, where it sat before the tap, and
        // startSnap slides it into the middle. For an increment, the value from below the middle
        // stays one itemHeight lower until the slide lifts it.
        offset = increment ? itemHeight : -itemHeight;
        startSnap();
    }

    /**
     * Adds a drag or fling delta to offset, then trades each half row of offset for one value
     * step, reporting (old, new) each time. With itemHeight 60, offset 35 is past 30, so value
     * drops by one and offset becomes −25; the rows stay where they were on screen. A large delta
     * passes several steps in one call.
     */
    private void scrollWheelBy(float dy) {
        offset += dy;
        // Rows have moved down by more than half a row, so the value above takes the middle.
        while (itemHeight > 0 && offset > itemHeight / 2f) {
            int previous = valueAt(value, -1);
            if (previous == NONE) {
                break;
            }
            offset -= itemHeight;
            setValueInternal(previous, true);
        }
        // Rows have moved up by more than half a row, so the value below takes the middle.
        while (itemHeight > 0 && offset < -itemHeight / 2f) {
            int next = valueAt(value, 1);
            if (next == NONE) {
                break;
            }
            offset += itemHeight;
            setValueInternal(next, true);
        }
        // At a non-wrapping end the wheel cannot be pulled past the first or last value, so any
        // offset toward the empty side is dropped.
        if (!canWrap()) {
            if (value == minValue && offset > 0 || value == maxValue && offset < 0) {
                offset = 0;
            }
        }
        invalidate();
    }

    /**
     * Slides offset to zero over SNAP_DURATION. The Scroller runs from 0 to −offset and
     * computeScroll adds its steps: offset 40 gives a run from 0 to −40. Rounding leftovers are
     * cleared when the snap ends.
     */
    private void startSnap() {
        snapping = true;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, -Math.round(offset), SNAP_DURATION);
        postInvalidateOnAnimation();
    }

    /**
     * Runs on each redraw that postInvalidateOnAnimation asks for. During a fling the Scroller's
     * movement goes through scrollWheelBy, so values change and are reported along the way; when
     * the fling ends, a snap centres the last value. The end of a snap sets offset to exactly
     * zero.
     */
    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        scroller.computeScrollOffset();
        int currY = scroller.getCurrY();
        if (snapping) {
            // the value is already the one the wheel settles on; only the rows slide into place
            offset += currY - lastScrollerY;
            invalidate();
        } else {
            scrollWheelBy(currY - lastScrollerY);
        }
        lastScrollerY = currY;
        if (!snapping && offset == 0 && !canWrap() && (value == minValue || value == maxValue)) {
            // a fling that reached an end of the wheel stops there
            scroller.forceFinished(true);
        }
        if (scroller.isFinished()) {
            if (snapping) {
                snapping = false;
                offset = 0;
                invalidate();
            } else {
                startSnap();
            }
            return;
        }
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a fling or snap where it is, leaving offset as it stands until the
                // finger lifts.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    snapping = false;
                }
                downY = event.getY();
                lastY = downY;
                dragging = false;
                // Keeps scrolling parents from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement within touchSlop still counts as a tap. Because lastY is still downY,
                // the first drag step includes the slop distance, so the rows catch up with the
                // finger.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollWheelBy(event.getY() - lastY);
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is in px per second, capped at maxFlingVelocity; a slower release
                    // only snaps to the nearest row.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        snapping = false;
                        lastScrollerY = 0;
                        // The bounds of ±1,000,000 px leave the ends to scrollWheelBy and to the
                        // stop in computeScroll.
                        scroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
                        postInvalidateOnAnimation();
                    } else {
                        startSnap();
                    }
                } else {
                    // A tap on a row above the middle steps value down by one, and a tap below
                    // steps it up, matching the rows drawn there. A tap on the middle row only
                    // finishes a partial scroll.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    if (event.getY() < centerY - itemHeight / 2f) {
                        changeValueByOne(false);
                    } else if (event.getY() > centerY + itemHeight / 2f) {
                        changeValueByOne(true);
                    } else if (offset != 0) {
                        startSnap();
                    }
                    // performClick lets click listeners and accessibility services see the tap.
                    performClick();
                }
                // The tracker is released on every up or cancel and obtained again on the next
                // event.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never flings; any partial row is slid back into place.
                if (offset != 0) {
                    startSnap();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Example with minValue 1: value 3 shows displayedValues[2] when it exists, otherwise the
     * formatter's text, otherwise "3".
     */
    private String textOf(int shownValue) {
        int index = shownValue - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        if (formatter != null) {
            return formatter.format(shownValue);
        }
        return String.valueOf(shownValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures at the larger of the two text sizes so the middle row always fits. Width is the
        // widest text among displayedValues and the two end values, plus padding and one text size
        // of margin. Height gives each row twice that text size, so 3 rows at 54 px need 324 px
        // plus padding. resolveSize then honours an exact or at-most size from the parent.
        paint.setTextSize(Math.max(textSize, selectedTextSize));
        float widest = 0;
        if (displayedValues != null) {
            for (String text : displayedValues) {
                if (text != null) {
                    widest = Math.max(widest, paint.measureText(text));
                }
            }
        }
        widest = Math.max(widest, paint.measureText(textOf(minValue)));
        widest = Math.max(widest, paint.measureText(textOf(maxValue)));
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight()
                + (int) Math.max(textSize, selectedTextSize);
        int height = (int) Math.ceil(wheelItemCount * Math.max(textSize, selectedTextSize) * 2)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: 324 px tall with no padding and 3 rows gives 108 px per row.
        itemHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) wheelItemCount;
    }

    /**
     * Sets the paint's alignment together with the anchor it needs: the padding edges for left and
     * right, and the middle of the inner width for centre.
     */
    private float textX(int align) {
        paint.setTextAlign(align == LEFT ? Paint.Align.LEFT : align == RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER);
        if (align == LEFT) {
            return getPaddingLeft();
        }
        if (align == RIGHT) {
            return getWidth() - getPaddingRight();
        }
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also recomputed here, because setWheelItemCount may not change the view's size, and then
        // onSizeChanged does not run.
        itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) wheelItemCount;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Draws one row more than half the count on each side: 3 rows draw steps −2..2, so a row
        // sliding in from an edge is drawn before it is fully in view.
        int rows = wheelItemCount / 2 + 1;
        for (int i = -rows; i <= rows; i++) {
            int shownValue = valueAt(value, i);
            if (shownValue == NONE) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            float distance = Math.abs(y - centerY);
            // The row within half a row of the centre uses the selected size, colour and
            // alignment; during a scroll this can switch from one row to the next.
            boolean selected = distance < itemHeight / 2f;
            paint.setTextSize(selected ? selectedTextSize : textSize);
            // setColor also sets alpha, so each row starts from its full colour instead of the
            // previous row's fade.
            paint.setColor(selected ? selectedTextColor : textColor);
            if (fadingEdgeEnabled && !selected) {
                // The fade falls linearly to zero at rows + 0.5 rows from the centre. With
                // itemHeight 100 and 3 rows (rows = 2), a row 100 px away gets 1 − 100/250 = 0.6
                // of textColor's alpha, 153 of 255.
                float fade = 1f - Math.min(1f, distance / (itemHeight * (rows + 0.5f)));
                paint.setAlpha((int) (Color.alpha(textColor) * fade));
            }
            float x = textX(selected ? selectedTextAlign : textAlign);
            // The baseline moves by half of descent + ascent (ascent is negative), so the text's
            // vertical middle sits on y.
            canvas.drawText(textOf(shownValue), x, y - (paint.descent() + paint.ascent()) / 2f, paint);
        }
        // setColor resets the alpha left by the last faded row. The two dividers are bars of
        // dividerThickness lying just outside the middle row's top and bottom edges, within the
        // horizontal padding.
        paint.setColor(dividerColor);
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawRect(getPaddingLeft(), top - dividerThickness, getWidth() - getPaddingRight(), top, paint);
        canvas.drawRect(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom + dividerThickness, paint);
    }
}
