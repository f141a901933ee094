/*
 * Turns a pixel offset, changed by drags, flings and animations, into rows drawn around a fixed
 * middle band. Every scrolling path depends on itemHeight, which is set in onSizeChanged, and
 * stops early while it is 0. Texts are cached in itemTexts by unwrapped position. The cache is
 * cleared whenever the wheel settles or is resized. restItem remembers where the last rest was, so
 * finishScrolling can tell a wrap on a cyclic wheel from an ordinary move. Subclasses map dates to
 * positions and hear about selections through the two callbacks.
 */
package app.datepicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import java.util.Date;
import java.util.List;

import app.dialog.ColorRes;
import app.dialog.DimenRes2;

/**
 * A vertical wheel of adapter items; the item in the middle band is the selected one. Dragging
 * moves scrollOffset; on release a fling or a short scroll (FlingRunnable) brings the nearest item
 * into the band, and selectItem animates there (AnimatorUpdateHandler, ScrollEndListener). When the
 * wheel comes to rest, currentItem holds the selected item, scrollOffset is 0 and onWheelStopped
 * tells the subclass. A cyclic wheel runs on past its last item to the first one.
 */
public abstract class WheelView extends View {

    /**
     * On a cyclic wheel, updateItemCache wraps positions into 0..count-1 before calling getItem.
     * onMeasure asks for at most the first 100 positions.
     */
    public interface Adapter {
        int getItemsCount();

        Object getItem(int position);
    }

    /** An adapter over a list; on a cyclic wheel positions past either end wrap around. */
    public static class ListAdapter implements Adapter {
        public final List<?> items;

        public ListAdapter(List<?> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            int count = items.size();
            // The double modulo keeps negative positions in range. With 12 items, -1 gives (-1 %
            // 12 + 12) % 12 = 11, and 13 gives 1. An empty list throws ArithmeticException here,
            // so the wheel checks getItemsCount first.
            return items.get((position % count + count) % count);
        }
    }

    /**
     * Both durations are in milliseconds: SNAP_DURATION for the settle after a slow release or a
     * cancel, SELECT_DURATION for the animation in selectItem.
     */
    private static final int SNAP_DURATION = 250;
    private static final int SELECT_DURATION = 300;

    public Adapter adapter;
    /** The item in the band when scrollOffset is 0. */
    protected int currentItem;
    /** Displacement in px; negative brings later items into the band. */
    protected int scrollOffset;
    /**
     * Row height in px. It is 0 until onSizeChanged runs, and every method that divides by it
     * checks for that first.
     */
    protected int itemHeight;
    protected boolean isDragging;
    protected boolean cyclic;
    protected boolean curved = true;
    protected int visibleItemCount = 5;
    protected final Scroller scroller;
    /**
     * The fling runnable is posted on this main-looper handler, and onDetachedFromWindow removes
     * it.
     */
    protected final Handler scrollHandler = new Handler(Looper.getMainLooper());

    private final FlingRunnable flingRunnable = new FlingRunnable(this);
    /**
     * Keys are unwrapped positions, so on a cyclic wheel -1 and count-1 are separate entries
     * holding the same text.
     */
    private final SparseArray<String> itemTexts = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int selectedTextColor;
    private final int dividerColor;
    private final float textSize;
    private final float dividerSize;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean moved;
    private boolean scrolling;
    /**
     * Holds currentItem as of the last rest or jump. finishScrolling compares the new currentItem
     * against it to detect a wrap.
     */
    private int restItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textColor = ContextCompat.getColor(context, ColorRes.text_grey);
        selectedTextColor = ContextCompat.getColor(context, ColorRes.selected_text_color);
        dividerColor = ContextCompat.getColor(context, ColorRes.divider_grey);
        textSize = getResources().getDimension(DimenRes2.WheelItemTextSize);
        dividerSize = getResources().getDimension(DimenRes2.WheelIndicatorSize);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Fling speed is capped at a quarter of the system maximum. onTouchEvent passes this cap
        // to computeCurrentVelocity.
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 4;
    }

    /** The position of the item standing for date (a year, a month, a day, an hour...). */
    public abstract int getItemIndex(Date date);

    /** The text shown for an item. */
    protected String getItemText(Object item) {
        // String.valueOf gives the text "null" for a null item instead of throwing.
        return String.valueOf(item);
    }

    /** The item passing the band while the wheel scrolls, and the one it stops on. */
    public void onItemSelected(int position, Object item) {
    }

    /** The wheel came to rest on currentItem; looped: a cyclic wheel ran on from its last item to its first. */
    protected void onWheelStopped(boolean looped) {
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItem;
    }

    /** Shows position in the band at once, telling nobody. */
    public void setSelectedItemPosition(int position) {
        // Ends any running scroller animation, so it cannot carry on from the old offset.
        scroller.forceFinished(true);
        currentItem = clampPosition(position);
        // restItem follows the jump, so the next finishScrolling does not count it as a loop.
        restItem = currentItem;
        scrollOffset = 0;
        itemTexts.clear();
        invalidate();
    }

    /** Scrolls to position and tells the subclass when it gets there. */
    public void selectItem(int position) {
        int requested = position;
        position = clampPosition(position);
        // Before layout there is no row height to animate over, so the wheel jumps and reports at
        // once.
        if (itemHeight == 0) {
            currentItem = position;
            finishScrolling();
            return;
        }
        // The target offset is minus the row distance times the height. A cyclic wheel uses the
        // unclamped request so it crosses the end the short way. With 12 items, currentItem 11 and
        // selectItem(12), the target is -(12 - 11) * h = -h, one row down. The clamped 0 would
        // mean 11 rows up.
        int target = -((cyclic ? requested : position) - currentItem) * itemHeight;
        // Already at the target: no animation runs and no callback fires.
        if (target == scrollOffset) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(scrollOffset, target);
        animator.setDuration(SELECT_DURATION);
        animator.addUpdateListener(new AnimatorUpdateHandler(this));
        animator.addListener(new ScrollEndListener(this, position));
        animator.start();
    }

    /**
     * Wraps on a cyclic wheel and pins otherwise. With 12 items, -1 becomes 11 (cyclic) or 0, and
     * 15 becomes 3 or 11. An empty or missing adapter gives 0.
     */
    private int clampPosition(int position) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return (position % count + count) % count;
        }
        return Math.max(0, Math.min(count - 1, position));
    }

    /** The wheel is at rest on currentItem: the offset goes back to 0 and the subclass is told. */
    void finishScrolling() {
        // A negative offset moves toward later items, so ending on a lower index than the last
        // rest means the wheel passed its last item. For example, restItem 10, a negative offset
        // and currentItem 1 give looped true.
        boolean looped = cyclic && scrollOffset < 0 && currentItem < restItem;
        scrollOffset = 0;
        restItem = currentItem;
        itemTexts.clear();
        invalidate();
        // With no items, nothing is reported, but the offset and cache are still reset.
        if (adapter != null && adapter.getItemsCount() > 0) {
            onItemSelected(currentItem, adapter.getItem(currentItem));
            onWheelStopped(looped);
        }
    }

    /** While the wheel moves its parent must not take the touch stream away. */
    void updateScrollState() {
        // The wheel counts as moving while a finger is down or the scroller still runs. The parent
        // is told only when this changes, so repeated calls do nothing.
        boolean nowScrolling = isDragging || !scroller.isFinished();
        if (nowScrolling != scrolling) {
            scrolling = nowScrolling;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(scrolling);
            }
        }
    }

    /** Texts of the rows on screen are kept by position; a new band position brings new rows. */
    void updateItemCache() {
        if (adapter == null || adapter.getItemsCount() == 0 || itemHeight == 0) {
            return;
        }
        // Integer division truncates toward zero. An offset of -250 with height 100 gives -2, so
        // the row at the band is currentItem + 2.
        int center = currentItem - scrollOffset / itemHeight;
        // This covers one row more on each side than onDraw draws. visibleItemCount 5 gives 4 rows
        // here against 3 there, so texts are ready before they scroll in.
        int rows = visibleItemCount / 2 + 2;
        int count = adapter.getItemsCount();
        for (int position = center - rows; position <= center + rows; position++) {
            if (!cyclic && (position < 0 || position >= count)) {
                continue;
            }
            // Only missing positions are fetched; existing entries stay until the next clear.
            if (itemTexts.get(position) == null) {
                itemTexts.put(position, getItemText(adapter.getItem(cyclic ? (position % count + count) % count : position)));
            }
        }
    }

    /** Offsets the wheel may take: a wheel that is not cyclic stops at its first and last items. */
    private int minOffset() {
        // On a wheel that is not cyclic, the lowest offset puts the last item in the band. Count
        // 12, currentItem 3 and height 100 give -800 here and 300 from maxOffset. A cyclic wheel
        // uses half the int range, leaving headroom so adding a drag step does not overflow.
        return cyclic ? Integer.MIN_VALUE / 2 : -(adapter.getItemsCount() - 1 - currentItem) * itemHeight;
    }

    private int maxOffset() {
        return cyclic ? Integer.MAX_VALUE / 2 : currentItem * itemHeight;
    }

    private int snap(int offset) {
        // Rounds to the nearest whole row, then clamps. An offset of -260 with height 100 rounds
        // to -300.
        int snapped = Math.round(offset / (float) itemHeight) * itemHeight;
        return Math.max(minOffset(), Math.min(maxOffset(), snapped));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before layout, while disabled or with no items lets the gesture go
        // elsewhere.
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0 || itemHeight == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching a moving wheel stops the scroller where it is, so the drag continues
                // from the current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                isDragging = true;
                moved = false;
                downY = event.getY();
                lastY = downY;
                updateScrollState();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop still counts as a tap. Because lastY is still
                // downY, the first counted move adds the whole distance travelled, slop included.
                if (!moved && Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    scrollOffset += (int) (event.getY() - lastY);
                    // Clamping keeps a wheel that is not cyclic from being dragged past its first
                    // or last item.
                    scrollOffset = Math.max(minOffset(), Math.min(maxOffset(), scrollOffset));
                    lastY = event.getY();
                    updateItemCache();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                if (moved) {
                    // The velocity is in px per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The fling's natural end is moved to a row boundary within the allowed
                        // offsets, so it stops with an item in the band.
                        scroller.fling(0, scrollOffset, 0, velocity, 0, 0, minOffset(), maxOffset());
                        scroller.setFinalY(snap(scroller.getFinalY()));
                    } else {
                        // A release slower than the minimum fling velocity settles to the nearest
                        // row instead.
                        scroller.startScroll(0, scrollOffset, 0, snap(scrollOffset) - scrollOffset, SNAP_DURATION);
                    }
                    // Both branches post the same runnable; onDetachedFromWindow removes it.
                    scrollHandler.post(flingRunnable);
                } else {
                    // A tap selects by its distance from the view's middle. With height 500 and
                    // rows of 100, a tap at y 380 gives round(1.3) = 1, the next item.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (rows != 0) {
                        selectItem(currentItem + rows);
                    }
                    // performClick runs for every tap, including one on the band itself, so click
                    // listeners and accessibility see it.
                    performClick();
                }
                updateScrollState();
                // The tracker is released after each gesture, and the next ACTION_DOWN obtains a
                // new one.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // A cancelled gesture has no velocity to use, so it always settles to the nearest
                // row.
                scroller.startScroll(0, scrollOffset, 0, snap(scrollOffset) - scrollOffset, SNAP_DURATION);
                scrollHandler.post(flingRunnable);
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

    @Override
    protected void onDetachedFromWindow() {
        scrollHandler.removeCallbacks(flingRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float widest = 0;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // The width comes from the widest of at most the first 100 texts, so measuring stays
        // bounded on long adapters. One text size is added as margin on each side.
        for (int position = 0; position < Math.min(count, 100); position++) {
            widest = Math.max(widest, paint.measureText(getItemText(adapter.getItem(position))));
        }
        int width = (int) Math.ceil(widest + 2 * textSize) + getPaddingLeft() + getPaddingRight();
        // Each visible row gets 2.2 text sizes of height: 5 rows at 40 px make 440 px plus
        // padding.
        int height = (int) Math.ceil(visibleItemCount * textSize * 2.2f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rows share the inner height evenly, and the remainder is left unused: 443 px / 5 gives
        // 88.
        itemHeight = (h - getPaddingTop() - getPaddingBottom()) / visibleItemCount;
        itemTexts.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0 || itemHeight == 0) {
            return;
        }
        updateItemCache();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float halfHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // The same band row as in updateItemCache, so the drawn positions are the cached ones.
        int center = currentItem - scrollOffset / itemHeight;
        int rows = visibleItemCount / 2 + 1;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int position = center - rows; position <= center + rows; position++) {
            String text = itemTexts.get(position);
            if (text == null) {
                continue;
            }
            // A row's y is its distance from currentItem in rows plus the live offset.
            float y = centerY + (position - currentItem) * itemHeight + scrollOffset;
            float distance = Math.abs(y - centerY);
            // The row within half a row of the center takes the selected colour, so the highlight
            // moves as soon as a row passes the band's midpoint.
            boolean selected = distance < itemHeight / 2f;
            float size = textSize;
            if (curved) {
                // The text shrinks from full size at the center to 60% at halfHeight or beyond.
                // Distance 0 gives 1.0, and halfHeight gives 0.6, since cos 90° is 0.
                size *= (float) (0.6 + 0.4 * Math.cos(Math.min(1f, distance / halfHeight) * Math.PI / 2));
            }
            paint.setTextSize(size);
            paint.setColor(selected ? selectedTextColor : textColor);
            // Ascent is negative, so subtracting half of descent plus ascent centers the glyphs
            // vertically on y.
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2f, paint);
        }
        paint.setColor(dividerColor);
        // Two bars of dividerSize frame the band, one just above its top edge and one just below
        // its bottom edge.
        canvas.drawRect(getPaddingLeft(), centerY - itemHeight / 2f - dividerSize, getWidth() - getPaddingRight(),
                centerY - itemHeight / 2f, paint);
        canvas.drawRect(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(),
                centerY + itemHeight / 2f + dividerSize, paint);
    }
}
