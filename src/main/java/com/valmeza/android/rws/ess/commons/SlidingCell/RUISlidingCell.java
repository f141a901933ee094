/*
 * A swipe-to-reveal row: dragging the main content left uncovers action views hidden past the
 * right edge. Releasing the drag either snaps the row open, snaps it closed, or fires the last
 * action. The SwipeView reports drag positions through SwipeView.SlideListener. onSlideMove turns
 * each position and the resting offset into layout margins and widths, and snaps are animated with
 * TransitionManager. The static openCell lets a slide on another row close the row left open.
 */
package com.valmeza.android.rws.ess.commons.SlidingCell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.transition.TransitionManager;

import app.log.AppLogger;
import app.ui.slide2.SlideDelayTask;
import app.ui.slide2.SlideResetTask;
import app.ui.slide2.SwipeView;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RUISlidingCell extends RelativeLayout implements SwipeView.SlideListener {
	
	public static final String TAG = StringUtils.buildTag(RUISlidingCell.class, StringUtils.newBuilder("$"), "$");
	
	public interface OnSlideListener {
		
	}
	
	/**
	 * Resting shift of the main view in pixels: 0 when closed and totalSlideWidth when snapped
	 * open. The drag distance is measured as offset minus the reported position.
	 */
	public int offset;
	public List<View> visibleViews;
	/**
	 * slideViews, slideEnabled and slideWidths stay aligned by index over every action view;
	 * visibleViews and visibleWidths hold only the enabled ones, in the same order.
	 */
	public List<View> slideViews;
	public List<Boolean> slideEnabled;
	public List<Integer> slideWidths;
	public List<Integer> visibleWidths;
	public int totalSlideWidth = 0;
	public View mainView;
	/**
	 * True while a drag past three quarters of the width has stretched the last action across the
	 * row.
	 */
	public boolean revealed;
	public SwipeView slider;
	
	// the cell that is currently slid open
	@SuppressLint("StaticFieldLeak")
	public static RUISlidingCell openCell;
	
	/**
	 * openCell is cleared in finally, so a collapse that throws still leaves no cell recorded as
	 * open.
	 */
	public static void closeOpenCell() {
		try {
			if (openCell != null) {
				openCell.collapse();
			}
		} catch (Exception e) {
			AppLogger.error(TAG, e);
		} finally {
			openCell = null;
		}
	}
	
	public RUISlidingCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initLists();
	}
	
	public RUISlidingCell(Context context) {
		super(context);
		this.initLists();
	}
	
	public void setSlideListener(OnSlideListener listener) {
	}
	
	public void setSlideEnabled(int position, boolean enabled) {
		// Acts only on a real change, so a width is never counted twice. Example: widths 100 and
		// 80, both enabled, give 180; disabling position 0 leaves 80 and only the second view
		// visible.
		if (this.slideEnabled.get(position).booleanValue() != enabled) {
			this.slideEnabled.set(position, enabled);
			if (enabled) {
				this.totalSlideWidth = totalSlideWidth + this.slideWidths.get(position).intValue();
			} else {
				this.totalSlideWidth = totalSlideWidth - this.slideWidths.get(position).intValue();
			}
			this.visibleViews = new ArrayList<>();
			this.visibleWidths = new ArrayList<>();
			for (int i = 0; i < this.slideViews.size(); i++) {
				if (((Boolean) this.slideEnabled.get(i)).booleanValue()) {
					this.visibleViews.add(this.slideViews.get(i));
					this.visibleWidths.add(this.slideWidths.get(i));
				}
			}
		}
	}
	
	public void collapse() {
		TransitionManager.beginDelayedTransition(this);
		// With offset 0, onSlideMove(0) takes its resting branch and parks every action off-screen
		// again.
		this.offset = 0;
		onSlideMove(0);
	}
	
	public final void initLists() {
		this.slideViews = new ArrayList<>();
		this.visibleViews = new ArrayList<>();
		this.slideEnabled = new ArrayList<>();
		this.slideWidths = new ArrayList<>();
		this.visibleWidths = new ArrayList<>();
	}
	
	@Override
	public int getOffset() {
		return this.offset;
	}
	
	@Override
	public void onSlideCancel() {
		// Closes whatever other cell is open; if this cell is the open one, it is left as it is.
		if (openCell != this) {
			closeOpenCell();
		}
	}
	
	@Override
	public void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
		try {
			super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
			// The second and fourth arguments are the new and old heights. When they differ, the
			// slider and every action view get the new height.
			if (paramInt2 != paramInt4) {
				this.slider.getLayoutParams().height = paramInt2;
				// Posted with zero delay, so SlideDelayTask runs on a later turn of this thread's
				// message loop, after onSizeChanged returns.
				new Handler().postDelayed(new SlideDelayTask(this), 0L);
				Iterator<View> localIterator = this.slideViews.iterator();
				while (localIterator.hasNext()) {
					View localView = localIterator.next();
					localView.getLayoutParams().height = paramInt2;
				}
			}
		} catch (Exception e) {
			AppLogger.error(TAG, e);
		}
	}
	
	@Override
	public void onViewAdded(View paramView) {
		super.onViewAdded(paramView);
		// The first child added becomes mainView, and the SwipeView slider is created for it.
		// Adding the slider calls back into this method, which the last branch handles by making
		// it fill the parent.
		if (this.mainView == null) {
			this.mainView = paramView;
			this.slider = new SwipeView(getContext());
			this.slider.setMainView(this.mainView);
			this.slider.setOnSlideListener(this);
			addView(this.slider);
		} else if (!paramView.getClass().getSimpleName().equals(SwipeView.class.getSimpleName())) {
			this.visibleViews.add(paramView);
			this.slideViews.add(paramView);
			this.slideEnabled.add(Boolean.valueOf(true));
			this.visibleWidths.add(Integer.valueOf(paramView.getLayoutParams().width));
			this.slideWidths.add(Integer.valueOf(paramView.getLayoutParams().width));
			this.totalSlideWidth = (this.totalSlideWidth + ((Integer) this.visibleWidths.get(this.visibleWidths.size() - 1)).intValue());
			RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) paramView.getLayoutParams();
			// A left margin equal to the row width, plus a matching negative right margin, parks
			// the action just past the right edge.
			localLayoutParams.setMargins(getWidth(), 0, -getWidth(), 0);
			paramView.setLayoutParams(localLayoutParams);
			paramView.setVisibility(View.GONE);
		} else {
			paramView.getLayoutParams().height = -1;
			paramView.getLayoutParams().width = -1;
		}
	}
	
	@Override
	public void onSlideRelease(int paramInt) {
		// The drag distance, offset minus the release position, must exceed a quarter of the width
		// (integer division). Example: width 400, closed, release at -120 gives 120 > 100 and
		// opens; release at -80 snaps back to 0.
		if (-(paramInt - this.offset) > getWidth() / 4) {
			if (!this.revealed) {
				TransitionManager.beginDelayedTransition(this);
				this.offset = this.totalSlideWidth;
				openCell = this;
				onSlideMove(0);
			} else {
				((View) this.visibleViews.get(-1 + this.visibleViews.size())).performClick();
				openCell = this;
				new Handler().postDelayed(new SlideResetTask(this), 500L);
			}
		} else {
			TransitionManager.beginDelayedTransition(this);
			this.offset = 0;
			onSlideMove(0);
		}
	}
	
	@Override
	public void onSlideChanged() {
		closeOpenCell();
	}
	
	@Override
	public void onSlideMove(int paramInt) {
		if (this.visibleViews.size() > 0) {
			if (paramInt < this.offset) {
				// past three quarters of the width the last action takes the whole cell
				if ((paramInt == 0) || (-(paramInt - this.offset) < getWidth() * 0.75D)) {
					if (this.revealed) {
						TransitionManager.beginDelayedTransition(this);
						this.revealed = false;
					}
					RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams) this.mainView.getLayoutParams();
					// Shifts the main view left by the drag distance, with an equal negative right
					// margin so its width is kept.
					localLayoutParams2.setMargins(paramInt - this.offset, 0, this.offset - paramInt, 0);
					this.mainView.setLayoutParams(localLayoutParams2);
					for (int i = 0; i < this.visibleViews.size(); i++) {
						View localView2 = (View) this.visibleViews.get(i);
						localView2.setVisibility(View.VISIBLE);
						RelativeLayout.LayoutParams localLayoutParams3 = (RelativeLayout.LayoutParams) localView2.getLayoutParams();
						// Each action's left edge moves by the drag scaled by (1 - i/n), which
						// spreads the actions out. Example: width 400, drag 120, two actions gives
						// lefts of 280 and 340.
						localLayoutParams3.setMargins(getWidth() + (int) ((paramInt - this.offset) * (1.0F - (float) i / this.visibleViews.size())), 0, -getWidth(), 0);
						// Width is one more than the larger of drag/n and the recorded width; with
						// drag 120, n 2 and recorded width 100, it is 101.
						localLayoutParams3.width = (1 + (-(paramInt - this.offset) / this.visibleViews.size() > ((Integer) this.visibleWidths.get(i)).intValue() ? -(paramInt - this.offset) / this.visibleViews.size() : ((Integer) this.visibleWidths.get(i)).intValue()));
						localView2.setLayoutParams(localLayoutParams3);
					}
					return;
				}
				// Runs once per reveal. The main view moves a full width left and the actions drop
				// their margins. The last action takes the whole width, while the others keep
				// their recorded width plus one.
				if (!this.revealed) {
					this.revealed = true;
					TransitionManager.beginDelayedTransition(this);
					RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams) this.mainView.getLayoutParams();
					localLayoutParams1.setMargins(-getWidth(), 0, getWidth(), 0);
					this.mainView.setLayoutParams(localLayoutParams1);
					for (int j = 0; j < this.visibleViews.size(); j++) {
						View localView1 = (View) this.visibleViews.get(j);
						localView1.setVisibility(View.VISIBLE);
						RelativeLayout.LayoutParams localLayoutParams4 = (RelativeLayout.LayoutParams) localView1.getLayoutParams();
						localLayoutParams4.setMargins(0, 0, 0, 0);
						if (j != this.visibleViews.size() - 1) {
							localLayoutParams4.width = (1 + ((Integer) this.visibleWidths.get(j)).intValue());
						} else {
							localLayoutParams4.width = getWidth();
						}
						localView1.setLayoutParams(localLayoutParams4);
					}
				}
			} else {
				// Position at or right of offset: the main view returns to zero margins. Every
				// action, disabled ones included, goes back past the right edge at its recorded
				// width.
				this.revealed = false;
				RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) this.mainView.getLayoutParams();
				localLayoutParams.setMargins(0, 0, 0, 0);
				this.mainView.setLayoutParams(localLayoutParams);
				for (int k = 0; k < this.slideViews.size(); k++) {
					View localView3 = this.slideViews.get(k);
					localView3.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams localLayoutParams5 = (RelativeLayout.LayoutParams) localView3.getLayoutParams();
					localLayoutParams5.setMargins(getWidth(), 0, -getWidth(), 0);
					localLayoutParams5.width = ((Integer) this.slideWidths.get(k)).intValue();
					localView3.setLayoutParams(localLayoutParams5);
				}
			}
		}
	}
}
