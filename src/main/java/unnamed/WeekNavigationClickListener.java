/*
 * Handles two controls on a cover fragment. Index 0 switches between a single-week view and a
 * three-month range view, index 1 opens a start date picker, and any other index throws a
 * NullPointerException. The week label's visibility serves as the mode flag: while it is not gone,
 * a click moves to the range view, otherwise to the week view. Each switch resets the fragment's
 * startDate and endDate to now, adjusts them, refreshes the labels and reloads the requests, then
 * sets the week controls and the past-requests label.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ids.ViewIds;
import app.norsalin.NorsalinCoverFragment2;
import app.timecard.ui.DateUtils;
import app.config.CalendarSettings;

import com.reflexisinc.reflexisess43.R;

import java.util.Calendar;

/**
 * Index 0 switches the norsalin cover fragment between week view and past requests, index 1
 * forwards to its action handler; any other index throws.
 */
public final class WeekNavigationClickListener implements View.OnClickListener {
  /**
   * Cast to the cover fragment on every click.
   */
  public final Object target;
  public final int index;

  public WeekNavigationClickListener(int index, Object target) {
    this.index = index;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int index = this.index;
    if (index != 0) {
      if (index == 1) {
        ((NorsalinCoverFragment2) this.target).showStartDatePicker();
        return;
      }
      throw null;
    }
    TextView weekText = (TextView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.weekTV);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(weekText, "weekTV");
    // 8 is View.GONE. Any other visibility, visible or invisible, counts as week mode, and the
    // click moves to the range view.
    if (weekText.getVisibility() != 8) {
      NorsalinCoverFragment2 fragment = (NorsalinCoverFragment2) this.target;
      // Fresh Calendar instances replace both dates, so earlier week navigation does not carry
      // over.
      Calendar startCalendar = Calendar.getInstance();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(startCalendar, "Calendar.getInstance()");
      fragment.startDate = startCalendar;
      fragment = (NorsalinCoverFragment2) this.target;
      Calendar endCalendar = Calendar.getInstance();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(endCalendar, "Calendar.getInstance()");
      fragment.endDate = endCalendar;
      ((NorsalinCoverFragment2) this.target).startDate.add(2, -3);
      ((NorsalinCoverFragment2) this.target).updateDateLabels(); ((NorsalinCoverFragment2) this.target).loadRequests();
      weekText = (TextView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.weekTV);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(weekText, "weekTV");
      // Setting the week label to GONE is what sends the next click to the other branch.
      weekText.setVisibility(8);
      ImageView nextWeekButton = (ImageView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.nextWeekBtn);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nextWeekButton, "nextWeekBtn");
      nextWeekButton.setVisibility(8);
      ImageView prevWeekButton = (ImageView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.prevWeekBtn);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prevWeekButton, "prevWeekBtn");
      prevWeekButton.setVisibility(8);
      TextView pastRequestsText = (TextView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.pastReqTV);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pastRequestsText, "pastReqTV");
      // The past-requests label gets the text for the range mode.
      pastRequestsText.setText(((NorsalinCoverFragment2) this.target).getString(R.string.R_1000000002652));
      return;
    }
    NorsalinCoverFragment2 fragment = (NorsalinCoverFragment2) this.target;
    Calendar startCalendar = Calendar.getInstance();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(startCalendar, "Calendar.getInstance()");
    fragment.startDate = startCalendar;
    fragment = (NorsalinCoverFragment2) this.target;
    Calendar endCalendar = Calendar.getInstance();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(endCalendar, "Calendar.getInstance()");
    fragment.endDate = endCalendar;
    ((NorsalinCoverFragment2) this.target).startDate
        .setTime(DateUtils.startOfWeekFor(((NorsalinCoverFragment2) this.target).startDate.getTime(),
            CalendarSettings.firstDayOfWeek()));
    ((NorsalinCoverFragment2) this.target).endDate.add(1, 1);
    ((NorsalinCoverFragment2) this.target).updateDateLabels(); ((NorsalinCoverFragment2) this.target).loadRequests();
    weekText = (TextView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.weekTV);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(weekText, "weekTV");
    // Visibility 4 is View.INVISIBLE, so the week controls keep their layout space but are not
    // drawn. Because this is not GONE, the next click takes the range branch.
    weekText.setVisibility(4);
    ImageView nextWeekButton = (ImageView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.nextWeekBtn);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nextWeekButton, "nextWeekBtn");
    nextWeekButton.setVisibility(4);
    ImageView prevWeekButton = (ImageView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.prevWeekBtn);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prevWeekButton, "prevWeekBtn");
    prevWeekButton.setVisibility(4);
    TextView pastRequestsText = (TextView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.pastReqTV);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pastRequestsText, "pastReqTV");
    // The past-requests label gets the text for the week mode.
    pastRequestsText.setText(((NorsalinCoverFragment2) this.target).getString(R.string.R_1000000002651));
  }
}
