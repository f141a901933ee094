/*
 * Touch layer for a sliding cell that turns gestures into SlideListener calls. Down records x and
 * time; moves past 10 pixels start a drag reported through onDrag and onDragUpdate; up or cancel
 * hands the shift to onSettle. A lift under 250 ms without dragging counts as a tap: onTap runs
 * and a synthetic down/up pair goes to mainView. listener must be set before touches arrive, and
 * mainView before any tap.
 */
package app.ui.slide;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

public class SlidingTouchView extends View {
    public SlideListener listener;
    public View mainView;
    public int downX;
    public long downTime;
    public boolean dragging;

    public interface SlideListener {
        void onTap();

        void onSettle(int pixels);

        void onDragUpdate();

        void onDrag(int pixels);

        int getOffset();
    }

    public SlidingTouchView(Context context) {
        super(context);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        // Actions 0, 2, 1 and 3 are MotionEvent down, move, up and cancel; returning true on down
        // keeps the rest of the gesture coming here.
        if (event.getAction() == 0) {
            this.downX = (int) event.getX();
            this.downTime = Calendar.getInstance().getTimeInMillis();
            this.dragging = false;
            return true;
        } else if (event.getAction() == 2) {
            // Once dragging is set the 10-pixel threshold no longer applies; the shift is signed,
            // negative for leftward movement.
            if (Math.abs(this.downX - event.getX()) > 10.0f || this.dragging) {
                this.listener.onDrag(((int) event.getX()) - this.downX);
                this.dragging = true;
                this.listener.onDragUpdate();
            }
        } else if (event.getAction() == 1) {
            if (Calendar.getInstance().getTimeInMillis() - this.downTime >= 250 || this.dragging) {
                this.listener.onSettle(((int) event.getX()) - this.downX);
            } else {
                // A short touch without dragging is forwarded to the main view as a tap.
                int offset = this.listener.getOffset();
                this.listener.onTap();
                // x is the lift point plus the offset read before onTap; the down and up events
                // are stamped downTime+100 and downTime+200.
                this.mainView.dispatchTouchEvent(MotionEvent.obtain(this.downTime, this.downTime + 100, 0, event.getX() + offset, event.getY(), 0));
                this.mainView.dispatchTouchEvent(MotionEvent.obtain(this.downTime + 100, this.downTime + 200, 1, event.getX() + offset, event.getY(), 0));
                performClick();
            }
        } else if (event.getAction() == 3) {
            this.listener.onSettle(((int) event.getX()) - this.downX);
        }
        // Move, up and cancel fall through to the base View handling after the listener calls.
        return super.onTouchEvent(event);
    }

    @Override // android.view.View
    public boolean performClick() {
        return super.performClick();
    }

    public void setMainView(View view) {
        this.mainView = view;
    }

    public void setOnSlideListener(SlideListener listener) {
        this.listener = listener;
    }
}
