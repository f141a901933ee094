package app.ui.slide2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.valmeza.android.rws.ess.commons.SlidingCell.ESSSlidingSuportViewPager;

import java.util.Calendar;

/**
 * Touch overlay that turns horizontal drags into slide callbacks and passes short taps through to
 * the main view. A listener must be set before any move, up or cancel event arrives, and a main
 * view before any tap.
 */
public class SwipeView extends View {
    public int downX;
    public long downTime;
    public boolean moved;

    public SlideListener slideListener;

    public View mainView;

    public SwipeView(Context context) {
        super(context);
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on DOWN is what makes MOVE and UP events arrive here at all.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downTime = Calendar.getInstance().getTimeInMillis();
            moved = false;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //Disable Viewpager while sliding
            ESSSlidingSuportViewPager.Companion.setEnabled(false);

            //Start sliding if moved above threshold or has started sliding
            if (Math.abs(downX - event.getX()) > 10 || moved) {
                // Once past the 10 px threshold, moved stays true, so sliding continues even if
                // the finger returns within 10 px of the start.
                slideListener.onSlideMove((int) event.getX() - downX);
                moved = true;

                slideListener.onSlideChanged();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //Sliding ended, enable Viewpager again
            ESSSlidingSuportViewPager.Companion.setEnabled(true);

            //Pass click on to main view if the touch lasted < 250 ms and no movement was detected between start and end.
            if (Calendar.getInstance().getTimeInMillis() - downTime < 250 && !moved) {
                // Read the offset before cancelling, since cancelling the slide may reset it.
                int offset = slideListener.getOffset();
                slideListener.onSlideCancel();

                // Taps are replayed on the main view shifted by the current offset, e.g. x 50 with
                // offset 120 arrives at x 170. The synthetic times are spaced 100 ms apart from
                // the original down time.
                MotionEvent event1 = MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_DOWN, event.getX() + offset, event.getY(), 0);
                mainView.dispatchTouchEvent(event1);
                MotionEvent event2 = MotionEvent.obtain(downTime + 100, downTime + 200, MotionEvent.ACTION_UP, event.getX() + offset, event.getY(), 0);
                mainView.dispatchTouchEvent(event2);
                performClick();
            } else {
                // A drag, or a touch held for 250 ms or longer, is reported as a release with the
                // total horizontal delta.
                slideListener.onSlideRelease((int) event.getX() - downX);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            ESSSlidingSuportViewPager.Companion.setEnabled(true);
            slideListener.onSlideRelease((int) event.getX() - downX);
        }

        // Only DOWN forces true; every other event's return value comes from View.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOnSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public interface SlideListener {
        /**
         * Called when slide was canceled
         */
        void onSlideCancel();

        /**
         * @param delta Movement delta to start position
         */
        void onSlideMove(int delta);

        /**
         * @param totalDelta Movement delta to start position
         */
        void onSlideRelease(int totalDelta);

        void onSlideChanged();

        /**
         * @return The total current offset
         */
        int getOffset();
    }
}
