/*
 * Builds and runs an alert dialog with an icon, title, message, up to three buttons and an
 * optional countdown. Callers set fields through the chainable setters before the dialog is shown,
 * because onCreate reads them once to fill the layout. When timed, onCreate starts a
 * ProgressAnimation that drains the bar from 100 to 0 and a DialogCountdownTimer that updates the
 * seconds label and fires the right listener at zero; tapping the progress area posts a
 * PauseRunnable that stops both. Button clicks go through small listener classes that fetch the
 * current DialogClickListener from this dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

public class TimedDialog extends Dialog {

    public TextView pauseText;
    public String title;
    public String message;
    /**
     * Selects the icon in onCreate: 0 success, 1 error, 2 alert, 3 hides it; any other value
     * leaves the layout's image untouched.
     */
    public int type = 0;
    public TextView timerText;
    public CountDownTimer timer;
    /**
     * Must be nonzero when timed, since onCreate divides 100 by it; 5 gives 20 percent per second.
     */
    public int timeoutSeconds = 5;
    public boolean paused;
    public ProgressBar progressBar;
    public ProgressAnimation progressAnimation;
    public boolean timed = false;
    public String leftText;
    public String rightText;
    public String midText;
    /**
     * Whole seconds left, written by the countdown on each tick and read when pausing.
     */
    public long secondsLeft;
    public DialogClickListener leftListener;
    public DialogClickListener rightListener;
    public DialogClickListener midListener;

    /**
     * Defaults the right button to the ok string with a dismissing listener, so a dialog built
     * with no buttons still shows one that closes it.
     */
    public TimedDialog(@NonNull Context context) {
        super(context);
        this.rightText = context.getString(StringIds.ok);
        this.rightListener = new DismissClickListener(this);
    }

    /**
     * Inflates the layout, sizes it to the screen, fills the views from the fields, starts the
     * timer if timed and wires the click listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.rui_dialog_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int display_width = metrics.widthPixels;
        int progressPercentage = 0;
        paused = false;
        // Width is capped at 500 dp; narrower screens get the full width minus 24 dp. At 1,080 px
        // and 480 dpi the cap is 1,500 px, so the width becomes 1,080 - 72 = 1,008.
        RelativeLayout dialog_root = findViewById(ViewIds.rootRL);
        // densityDpi / 160f keeps the fraction, so 240 dpi scales by 1.5 and 120 dpi by 0.75.
        if (display_width < 500 * (metrics.densityDpi / 160f)) {
            dialog_root.getLayoutParams().width = (int) (display_width - 24 * (metrics.densityDpi / 160f));
        } else {
            dialog_root.getLayoutParams().width = (int) (500 * (metrics.densityDpi / 160f));
        }
        ImageView typeImage = findViewById(ViewIds.dialogTypeIV);
        RelativeLayout progressContainer = findViewById(ViewIds.progressBarRL);
        progressBar = findViewById(ViewIds.alertProgressbar);
        timerText = findViewById(ViewIds.alertTimerTV);
        // Set Dialog Type icon
        if (type == 0) {
            typeImage.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.ic_dialoguesuccess));
        } else if (type == 1) {
            typeImage.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.ic_dialogueerror));
        } else if (type == 2) {
            typeImage.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.ic_dialoguealert));
        } else if (type == 3) {
            typeImage.setVisibility(View.GONE);
        }
        TextView titleText = findViewById(ViewIds.titleTV);
        TextView messageText = findViewById(ViewIds.messageTV);
        Button buttonLeft = (AppCompatButton) findViewById(ViewIds.buttonLeft);
        Button buttonRight = (AppCompatButton) findViewById(ViewIds.buttonRight);
        Button buttonMid = (AppCompatButton) findViewById(ViewIds.buttonMid);
        pauseText = findViewById(ViewIds.pauseTV);


        //TITLE
        if (title != null) {
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }
        //MESSAGE
        messageText.setText(message);
        // BUTTON text
        if (leftText != null) {
            buttonLeft.setText(leftText);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            buttonLeft.setVisibility(View.INVISIBLE);
        }
        if (rightText != null) {
            buttonRight.setText(rightText);
        } else {
            buttonRight.setVisibility(View.INVISIBLE);
        }
        if (midText != null) {
            buttonMid.setText(midText);
        } else {
            buttonMid.setVisibility(View.INVISIBLE);
        }
        //Handle timed dialogs
        if (timed) {
            // Bar and label start full; integer division gives the per-second step, e.g. 100 / 3 =
            // 33.
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setProgress(100);
            progressPercentage = 100 / timeoutSeconds;
            timerText.setText(String.valueOf(timeoutSeconds));
            // The bar animates from 100 to 0 over the timeout while the timer ticks every 1,000
            // ms; both are cancelled together on pause.
            progressAnimation = new ProgressAnimation(progressBar, 100, 0);
            progressAnimation.setDuration(timeoutSeconds * 1000);
            progressBar.startAnimation(progressAnimation);
            timer = new DialogCountdownTimer(this, timeoutSeconds * 1000, 1000);
            timer.start();
        } else {
            progressContainer.setVisibility(View.GONE);
        }

        buttonLeft.setOnClickListener(new LeftButtonClickListener((this)));
        buttonRight.setOnClickListener(new RightButtonClickListener((this)));
        buttonMid.setOnClickListener(new MidButtonClickListener((this)));
        typeImage.setOnClickListener(new IconClickListener((this)));
        // progressPercentage stays 0 for untimed dialogs, but the container is GONE there, so it
        // takes no taps.
        progressContainer.setOnClickListener(new ProgressClickListener((this), progressPercentage));
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void postPause(int progressPercent) {
        postPauseAnimation(progressPercent);
    }

    /**
     * Posts the pause on the main looper after 200 ms, so it touches views on the UI thread even
     * when called from elsewhere.
     */
    public final void postPauseAnimation(int progressPercent) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new PauseRunnable(this,progressPercent), 200);
    }

    /**
     * Resolves the string resource at once through the dialog's context; it takes effect only if
     * called before onCreate runs.
     */
    public TimedDialog setMessageText(int messageText) {
        message = getContext().getString(messageText);
        return this;
    }

    public TimedDialog setTitleText(int titleText) {
        title = getContext().getString(titleText);
        return this;
    }

    /**
     * Sets both the left label and the listener that LeftButtonClickListener will call.
     */
    public TimedDialog setLeftButton(int buttonText, DialogClickListener listener) {
        leftText = getContext().getString(buttonText);
        leftListener = listener;
        return this;
    }

    public TimedDialog setRightButton(int buttonText, DialogClickListener listener) {
        rightText = getContext().getString(buttonText);
        rightListener = listener;
        return this;
    }

    public TimedDialog setType(int type) {
        this.type = type;
        return this;
    }

    public TimedDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * A String argument picks this overload over setTitle(CharSequence), so Dialog's own title is
     * left alone here.
     */
    public TimedDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A title set through Dialog.setTitle is the one shown in the dialog's own title view.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.title = title == null ? null : title.toString();
    }

    public TimedDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public TimedDialog setRightText(String rightText, DialogClickListener listener) {
        this.rightText = rightText;
        this.rightListener = listener;
        return this;
    }

    public TimedDialog setRightListener(DialogClickListener listener) {
        this.rightListener = listener;
        return this;
    }

    public DialogClickListener getRightListener() {
        return this.rightListener;
    }

    public DialogClickListener getLeftListener() {
        return this.leftListener;
    }

    public DialogClickListener getMidListener() {
        return this.midListener;
    }

    public TextView getTimerText() {
        return this.timerText;
    }

    public long getSecondsLeft() {
        return this.secondsLeft;
    }

    public long setSecondsLeft(long secondsLeft) {
        this.secondsLeft = secondsLeft;
        return secondsLeft;
    }

    /**
     * Callback for the dialog's buttons and icon; DialogCountdownTimer calls it with a null view
     * when time runs out.
     */
    public interface DialogClickListener {
        void onClick(Dialog dialog, View view);
    }
    public ProgressAnimation getProgressAnimation() {
        return progressAnimation;
    }

    public void setProgressAnimation(ProgressAnimation progressAnimation) {
        this.progressAnimation = progressAnimation;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public TextView getPauseText() {
        return pauseText;
    }

    public CountDownTimer getTimer() {
        return timer;
    }

    /**
     * Non-static inner class, so a TimedDialog instance must create it, as PauseRunnable does with
     * dialog.new.
     */
    public class ProgressAnimation extends Animation {

        public ProgressBar progressBar;
        public float from;
        public float to;

        public ProgressAnimation(ProgressBar progressBar, float from, float to) {
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        /**
         * Linear interpolation between from and to, truncated to int; going from 100 to 0, an
         * interpolated time of 0.25 sets 75.
         */
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }
    }
}
