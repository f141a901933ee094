package app.ui.common

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View

object BackgroundColorAnimator {

    fun animate(
        view: View,
        duration: Long = 400L,
        repeatCount: Int = 2
    ) {
        // Animates backgroundColor from white, -0x1, to opaque pink 0xFFFF8787 and back; reverse()
        // makes it start at the pink instead.
        ObjectAnimator.ofObject(
            view,
            "backgroundColor",
            ArgbEvaluator(),
            -0x1,
            0xFFFF8787.toInt()
        ).apply {
            this.duration = duration
            this.repeatCount = repeatCount
        }.reverse()
    }
}
