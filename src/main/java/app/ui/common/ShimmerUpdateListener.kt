/*
 * Set as a ValueAnimator's update listener, it recomputes the gradient's offset on every frame.
 */
package app.ui.common

import android.animation.ValueAnimator
import com.valmeza.android.rws.ess.util.RUILoadingBox

/**
 * Moves the box's gradient with the animated screen x, so the shimmer sweeps across the box.
 */
class ShimmerUpdateListener(private val box: RUILoadingBox) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator must produce Int values; any other type makes the cast throw.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The value is a screen position; the box's own screen x is taken off to place the
        // gradient inside the box.
        box.gradientView.translationX = ((animation.animatedValue as Int) - box.windowX).toFloat()
    }
}
