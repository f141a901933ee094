/*
 * Freezes a timed dialog when run: it sets the paused flag, cancels the progress animation and the
 * countdown, shows the paused label, and swaps in a constant animation.
 */
package app.dialog;

public class PauseRunnable implements Runnable {
    public final TimedDialog dialog;
    public final int progressValue;

    public PauseRunnable(TimedDialog dialog, int progressValue) {
        this.dialog = dialog;
        this.progressValue = progressValue;
    }

    @Override
    public void run() {

        // Percent per second times whole seconds left, e.g. 20 × 3 = 60; equal start and end
        // values keep the bar fixed there.
        float start_value = (int) (progressValue * dialog.getSecondsLeft());
        float end_value = (int) (progressValue * dialog.getSecondsLeft());

        dialog.setPaused(true);
        dialog.getProgressAnimation().cancel();
        dialog.getTimer().cancel();
        dialog.getPauseText().setText(dialog.getContext().getResources().getString(StringIds.rflx_paused));

        dialog.setProgressAnimation(
                dialog.new ProgressAnimation(dialog.getProgressBar(), start_value, end_value));
        dialog.getProgressAnimation().setDuration(dialog.getTimeoutSeconds() * 1000 * 1000);
        dialog.getProgressBar().startAnimation(dialog.getProgressAnimation());
    }
}
