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
  public final Object target;
  public final int index;

  public WeekNavigationClickListener(int index, Object obj) {
    this.index = index;
    this.target = obj;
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
    TextView textView = (TextView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.weekTV);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "weekTV");
    // Visibility 8 is View.GONE, so a visible week label means the week view is showing and the
    // click switches to past requests.
    if (textView.getVisibility() != 8) {
      NorsalinCoverFragment2 norsalinCoverFragment2 = (NorsalinCoverFragment2) this.target;
      // Start and end get separate Calendar instances so that shifting one date does not move the
      // other.
      Calendar instance = Calendar.getInstance();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
      norsalinCoverFragment2.startDate = instance;
      NorsalinCoverFragment2 norsalinCoverFragment22 = (NorsalinCoverFragment2) this.target;
      Calendar instance2 = Calendar.getInstance();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance2, "Calendar.getInstance()");
      norsalinCoverFragment22.endDate = instance2;
      ((NorsalinCoverFragment2) this.target).startDate.add(2, -3);
      ((NorsalinCoverFragment2) this.target).updateDateLabels(); ((NorsalinCoverFragment2) this.target).loadRequests();
      TextView textView2 = (TextView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.weekTV);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "weekTV");
      // GONE removes the week label and arrows from the layout while past requests are shown.
      textView2.setVisibility(8);
      ImageView imageView = (ImageView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.nextWeekBtn);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "nextWeekBtn");
      imageView.setVisibility(8);
      ImageView imageView2 = (ImageView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.prevWeekBtn);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView2, "prevWeekBtn");
      imageView2.setVisibility(8);
      TextView textView3 = (TextView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.pastReqTV);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView3, "pastReqTV");
      textView3.setText(((NorsalinCoverFragment2) this.target).getString(R.string.R_1000000002652));
      return;
    }
    NorsalinCoverFragment2 norsalinCoverFragment23 = (NorsalinCoverFragment2) this.target;
    Calendar instance3 = Calendar.getInstance();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance3, "Calendar.getInstance()");
    norsalinCoverFragment23.startDate = instance3;
    NorsalinCoverFragment2 norsalinCoverFragment24 = (NorsalinCoverFragment2) this.target;
    Calendar instance4 = Calendar.getInstance();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance4, "Calendar.getInstance()");
    norsalinCoverFragment24.endDate = instance4;
    ((NorsalinCoverFragment2) this.target).startDate
        .setTime(DateUtils.startOfWeekFor(((NorsalinCoverFragment2) this.target).startDate.getTime(),
            CalendarSettings.firstDayOfWeek()));
    ((NorsalinCoverFragment2) this.target).endDate.add(1, 1);
    ((NorsalinCoverFragment2) this.target).updateDateLabels(); ((NorsalinCoverFragment2) this.target).loadRequests();
    TextView textView4 = (TextView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.weekTV);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView4, "weekTV");
    // Visibility 4 is View.INVISIBLE; this also makes the check above false, so the next click
    // switches back to past requests.
    textView4.setVisibility(4);
    ImageView imageView3 = (ImageView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.nextWeekBtn);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView3, "nextWeekBtn");
    imageView3.setVisibility(4);
    ImageView imageView4 = (ImageView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.prevWeekBtn);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView4, "prevWeekBtn");
    imageView4.setVisibility(4);
    TextView textView5 = (TextView) ((NorsalinCoverFragment2) this.target).requireView().findViewById(ViewIds.pastReqTV);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView5, "pastReqTV");
    textView5.setText(((NorsalinCoverFragment2) this.target).getString(R.string.R_1000000002651));
  }
}
