/*
 * Drives a TimedDialog's countdown: each tick stores and shows the whole seconds left, and at
 * expiry the right listener fires unless the dialog was paused.
 */
package app.dialog;

import android.os.CountDownTimer;

public class DialogCountdownTimer extends CountDownTimer {
    public final TimedDialog dialog;

    public DialogCountdownTimer(TimedDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,300 ms left shows 4.
        dialog.setSecondsLeft(millisUntilFinished / 1000);
        dialog.getTimerText().setText(String.valueOf(dialog.getSecondsLeft()));
    }

    @Override
    public void onFinish() {
        if (!dialog.isPaused()) {
            dialog.getRightListener().onClick(dialog, null);
        }
    }
}
