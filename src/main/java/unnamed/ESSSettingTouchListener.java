/*
 * Counts rapid taps on two views of ESSSettingActivity and opens a SettingDialog on the tenth tap
 * of a run. Only touch-up events count; id 0 uses a 3000 ms window with the session tap count, and
 * id 1 uses a 4000 ms window with the logs tap count. Both ids read and write the same last-touch
 * time on the activity, so a run started on one view moves the window start for the other.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import app.ess.ui.SettingDialog;
import com.valmeza.android.rws.ess.setting.ESSSettingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ESSSettingTouchListener implements View.OnTouchListener {
    public final int id;
    public final Object target;

    public ESSSettingTouchListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.id) {
            case 0:
                Intrinsics.checkNotNullExpressionValue(motionEvent, "motionEvent");
                // Action 1 is MotionEvent.ACTION_UP, so each finished tap counts once and down or
                // move events are ignored.
                if (motionEvent.getAction() == 1) {
                    long currentTime = System.currentTimeMillis();
                    // The stored time changes only when a run starts, so the window is measured
                    // from the run's first tap: all ten taps must land within 3000 ms of it. A
                    // stored time of 0 also starts a new run.
                    if (ESSSettingActivity.getLastTouchTime((ESSSettingActivity) this.target) == 0 || currentTime - ESSSettingActivity.getLastTouchTime((ESSSettingActivity) this.target) > 3000) {
                        ESSSettingActivity.setLastTouchTime((ESSSettingActivity) this.target, currentTime);
                        ESSSettingActivity.setSessionTapCount((ESSSettingActivity) this.target, 1);
                    } else {
                        ESSSettingActivity.setSessionTapCount((ESSSettingActivity) this.target, ESSSettingActivity.getSessionTapCount((ESSSettingActivity) this.target) + 1);
                    }
                    // An equality test, so the dialog opens once, on exactly the tenth tap;
                    // further taps in the same run do not open it again.
                    if (ESSSettingActivity.getSessionTapCount((ESSSettingActivity) this.target) == 10) {
                        new SettingDialog((ESSSettingActivity) this.target, "jsessionid", 2).show();
                    }
                }
                // Returning true consumes every event, so the view's own touch handling does not
                // run.
                return true;
            case 1:
                Intrinsics.checkNotNullExpressionValue(motionEvent, "motionEvent");
                if (motionEvent.getAction() == 1) {
                    long currentTime2 = System.currentTimeMillis();
                    if (ESSSettingActivity.getLastTouchTime((ESSSettingActivity) this.target) == 0 || currentTime2 - ESSSettingActivity.getLastTouchTime((ESSSettingActivity) this.target) > 4000) {
                        ESSSettingActivity.setLastTouchTime((ESSSettingActivity) this.target, currentTime2);
                        ESSSettingActivity.setLogsTapCount((ESSSettingActivity) this.target, 1);
                    } else {
                        ESSSettingActivity.setLogsTapCount((ESSSettingActivity) this.target, ESSSettingActivity.getLogsTapCount((ESSSettingActivity) this.target) + 1);
                    }
                    if (ESSSettingActivity.getLogsTapCount((ESSSettingActivity) this.target) == 10) {
                        new SettingDialog((ESSSettingActivity) this.target, "Logs", 1).show();
                    }
                }
                return true;
            default:
                throw null;
        }
    }
}
