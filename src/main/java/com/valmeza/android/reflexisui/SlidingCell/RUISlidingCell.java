/*
 * Lays out a row whose first child is the main content and whose later children are action views
 * parked past its right edge, revealed as the user drags left. Adding the first child creates a
 * ClockActions slider, adds it as another child and registers this cell as its SwipeCallback, so
 * drag events come back here. onSlideProgress repositions the main view and the actions through
 * margins and widths, and onSlideEnd snaps the cell open, snaps it shut, or clicks the last
 * action. The static current field holds the cell left open or acting, so a swipe starting
 * elsewhere closes it first.
 */
package com.valmeza.android.reflexisui.SlidingCell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.transition.TransitionManager;

import app.dialog.widget.ui.slide.ClockActions;
import app.dialog.widget.ui.slide.MonthDayViewHolder;
import app.dialog.widget.ui.slide.ShowablePopup;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RUISlidingCell extends RelativeLayout implements ClockActions.SwipeCallback {

    public View mainView;
    /**
     * slidingViews, expanded and baseWidths are parallel and hold every action in add order;
     * visibleViews and widths are parallel and hold only the expanded ones, so index i in widths
     * always belongs to visibleViews.get(i).
     */
    public List<View> slidingViews;
    public List<View> visibleViews;
    public List<Boolean> expanded;
    public List<Integer> baseWidths;
    public List<Integer> widths;
    /**
     * offset is the x position the cell rests at: 0 when closed, openOffset when snapped open.
     * openOffset is the sum of the base widths of the expanded actions.
     */
    public int offset, openOffset = 0;
    public ClockActions slider;
    public boolean opened;

    /**
     * Shared by every instance; closeCurrent resets it and clears it.
     */
    public @SuppressLint("StaticFieldLeak") static RUISlidingCell current;

    public RUISlidingCell(Context context) {
        super(context);
        initLists();
    }

    public RUISlidingCell(Context context, AttributeSet attrs) { super(context, attrs); initLists(); }


    /**
     * Both constructors call this before any child arrives, because onViewAdded appends to these
     * lists.
     */
    public final void initLists() {
        slidingViews = new ArrayList<>();
        visibleViews = new ArrayList<>();
        expanded = new ArrayList<>();
        baseWidths = new ArrayList<>();
        widths = new ArrayList<>();
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
            // On a height change the slider and every action get the new height so they fill the
            // row, and the ShowablePopup runnable is queued behind the current message. Before any
            // child is added slider is null; the exception is printed and swallowed.
            if (h != oldh) {
                slider.getLayoutParams().height = h;
                new Handler().postDelayed(new ShowablePopup(this), 0);

                for (View v : slidingViews) {
                    v.getLayoutParams().height = h;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        // first child becomes the main view
        if (mainView == null) {
            mainView = child;
            slider = new ClockActions(getContext());
            slider.setMainView(mainView);
            slider.setOnSlideListener(this);
            // addView re-enters onViewAdded with the slider; mainView is already set and the class
            // names match, so it takes the last branch and is sized to fill the cell.
            addView(slider);
        } else if (!child.getClass().getSimpleName().equals(ClockActions.class.getSimpleName())) {
            visibleViews.add(child);
            slidingViews.add(child);
            expanded.add(true);
            widths.add(child.getLayoutParams().width);
            baseWidths.add(child.getLayoutParams().width);

            // For example, actions 120 and 80 wide give an openOffset of 200.
            openOffset += widths.get(widths.size() - 1);

        
            RelativeLayout.LayoutParams ep = (RelativeLayout.LayoutParams) child.getLayoutParams();
            // Parks the action one cell width to the right and hides it until a drag lays it out.
            ep.setMargins(getWidth(), 0, -getWidth(), 0);
            child.setLayoutParams(ep);
            child.setVisibility(GONE);

        } else {
            child.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            child.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    public void setSlideListener(OnSlideListener l) {
    }


    public interface OnSlideListener {
  
        
    }

    @Override
    public void onSlideStart() {
        closeCurrent();
    }

    @Override
    public void onSlideEnd(int xFinal) {

        

        
        // Opens when the drag ends more than a quarter width left of the rest position. For
        // example, width 400, offset 0, xFinal -150: 150 > 100, so it opens. If the drag already
        // passed the full-reveal point, the last visible action is clicked instead and
        // MonthDayViewHolder runs 500 ms later.
        if (-(xFinal - offset) > getWidth() / 4) {
            if (!opened) {
                TransitionManager.beginDelayedTransition(RUISlidingCell.this, null);

                offset = openOffset;

                current = RUISlidingCell.this;

                // With offset now openOffset, progress 0 lies left of it, so the proportional
                // branch lays out the resting open state.
                onSlideProgress(0);
            } else {
                visibleViews.get(visibleViews.size() - 1).performClick();

                current = RUISlidingCell.this;
                new Handler().postDelayed(new MonthDayViewHolder(this), 500);
            }
        } else {
            TransitionManager.beginDelayedTransition(RUISlidingCell.this, null);

            offset = 0;

            onSlideProgress(0);
        }
    }


    @Override
    public void onSlideProgress(int xCurrent) {
      
        if (visibleViews.size() <= 0) return;

    
        // There are three regimes: a drag left of rest but under 75% of the width spreads the
        // actions proportionally; a longer drag reveals everything; a drag at or right of rest
        // resets to closed.
        if (xCurrent < offset) {
            // xCurrent 0 is the settle call from onSlideEnd and resetOffset, so it always lays out
            // proportionally. For example, width 400, offset 0, xCurrent -320: 320 is not under
            // 300, so full reveal follows.
            if (xCurrent == 0 || -(xCurrent - offset) < getWidth() * 0.75) {
                if (opened) {
                    TransitionManager.beginDelayedTransition(RUISlidingCell.this, null);
                    opened = false;
                }
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
                // Shifts the main view left by the drag distance d = offset - xCurrent and mirrors
                // the right margin so its width stays the same.
                p.setMargins(xCurrent - offset, 0, offset - xCurrent,0);
                mainView.setLayoutParams(p);

                for (int i = 0; i < visibleViews.size(); i++) {
                    View av = visibleViews.get(i);
                    av.setVisibility(View.VISIBLE);

                    p = (RelativeLayout.LayoutParams) av.getLayoutParams();
                    // Action i moves in from the right edge by d*(1 - i/n), so later actions trail
                    // behind. For example, width 400, n 2, d 200: action 0 sits at 200 and action
                    // 1 at 300.
                    p.setMargins(getWidth() + (int) ((xCurrent - offset) * (1 - ((float) i / (float) visibleViews.size()))), 0, -getWidth(), 0);
                    // The width is the larger of d/n and the action's base width, plus 1. For
                    // example, d 200, n 2, base 80 gives 101.
                    p.width = ((-(xCurrent - offset) / visibleViews.size()) > widths.get(i) ? ((-(xCurrent - offset) / visibleViews.size())) : widths.get(i)) + 1;
                    av.setLayoutParams(p);


                }
            } else {
                // The opened flag makes this layout run once per crossing. The main view slides a
                // full width away, earlier actions keep their width plus 1, and the last action
                // fills the cell.
                if (!opened) {
                    opened = true;
                    TransitionManager.beginDelayedTransition(this, null);

                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
                    p.setMargins(-getWidth(), 0, getWidth(), 0);
                    mainView.setLayoutParams(p);
                    for (int i = 0; i < visibleViews.size(); i++) {
                        View av = visibleViews.get(i);
                        av.setVisibility(View.VISIBLE);

                        p = (RelativeLayout.LayoutParams) av.getLayoutParams();
                        p.setMargins(0, 0, 0, 0);
                        if (i != visibleViews.size() - 1) {
                            p.width = widths.get(i) + 1;
                        } else {
                            p.width = getWidth();
                        }

                        av.setLayoutParams(p);
                    }
                }
            }
        } else {
            opened = false;
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mainView.getLayoutParams();

            p.setMargins(0, 0, 0, 0);
            mainView.setLayoutParams(p);


            // Goes through slidingViews, not visibleViews, so collapsed actions are also restored
            // to base width and parked off the right edge.
            for (int i = 0; i < slidingViews.size(); i++) {
                View av = slidingViews.get(i);
                av.setVisibility(View.VISIBLE);

                p = (RelativeLayout.LayoutParams) av.getLayoutParams();
                p.setMargins(getWidth(), 0, -getWidth(), 0);
                p.width = baseWidths.get(i);
                av.setLayoutParams(p);
            }
        }
    }

    @Override
    public void onSlideCancel() {
        // Closes another cell's open state but leaves this cell alone when it is the current one.
        if (current != this)
            closeCurrent();
    }


    public static void closeCurrent() {
        try {
            if (current != null) {
                current.resetOffset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, so a failing reset still never leaves a stale reference.
            current = null;
        }
    }

    public void resetOffset() {
        TransitionManager.beginDelayedTransition(RUISlidingCell.this, null);
        offset = 0;

        onSlideProgress(0);
    }

    public void setItemOpen(int n, boolean open) {
        // Does nothing when the state is unchanged, which keeps openOffset from counting a width
        // twice. For example, with bases 120 and 80, collapsing item 0 lowers openOffset from 200
        // to 80. The layout is not redrawn here; the next onSlideProgress applies it.
        if (expanded.get(n) != open) {
            expanded.set(n, open);
            if (open) {
                openOffset += baseWidths.get(n);
            } else {
                openOffset -= baseWidths.get(n);
            }
            visibleViews = new ArrayList<>();
            widths = new ArrayList<>();

            for (int i = 0; i < slidingViews.size(); i++) {
                if (expanded.get(i)) {
                    visibleViews.add(slidingViews.get(i));
                    widths.add(baseWidths.get(i));
                }

            }
        }
    }

    static {
        StringUtils.buildTag(RUISlidingCell.class, StringUtils.newBuilder("$"), ("$"));
    }
}
