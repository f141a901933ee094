/*
 * Drives a WheelView's scroll from a ValueAnimator: each frame casts the animated value to
 * Integer, stores it in scrollOffset and invalidates the view so it redraws, so the animator must
 * produce ints.
 */
package app.datepicker;

import android.animation.ValueAnimator;

public class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final WheelView view;

    public AnimatorUpdateHandler(WheelView view) {
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.scrollOffset = (Integer)animation.getAnimatedValue();
        this.view.invalidate();
    }
}
