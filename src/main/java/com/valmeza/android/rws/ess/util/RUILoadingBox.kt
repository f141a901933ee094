/*
 * Shows a repeating shimmer over a loading placeholder: a gradient view, loading_grad_width wide,
 * is swept across the screen width by a 500 ms animation. Runs are aligned to the 2-second clock
 * grid by posting a LoadingBoxUpdater to a handler; attaching clears and re-arms it, detaching
 * clears it.
 */
package com.valmeza.android.rws.ess.util

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import app.ess.base.BaseActivity
import app.ui.common.LoadingBoxUpdater
import app.ui.common.ShimmerUpdateListener

import com.reflexisinc.reflexisess43.R

import java.util.Calendar

class RUILoadingBox : RelativeLayout {

    val gradientView = View(context)
    var windowX = 0
        private set
    private var screenWidth = 0
    /**
     * Handler() binds to the looper of the thread that constructs the view.
     */
    private val updateHandler = Handler()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        initLayout()
    }

    /**
     * Values run from minus the gradient width, just off the left edge, to the screen width; each
     * goes to ShimmerUpdateListener.
     */
    fun startShimmer() {
        val animX =
            ValueAnimator.ofInt(-context.resources.getDimension(R.dimen.loading_grad_width).toInt(), screenWidth)
        animX.addUpdateListener(ShimmerUpdateListener(this))
        animX.setDuration(500L)
        animX.start()
        // Schedule the next run on the next 2-second boundary of the clock.
        updateHandler.postDelayed(
            LoadingBoxUpdater(this),
            2000L - (Calendar.getInstance()
                .timeInMillis % 2000L)
        )
    }

    fun initLayout() {
        // The context must be a BaseActivity, or the cast below throws; its display width bounds
        // the sweep.
        val displayMetrics = DisplayMetrics()
        (context as BaseActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels

        gradientView.background = ContextCompat.getDrawable(context, R.drawable.lazy_load_gradient)
        addView(gradientView)
        val params = gradientView.getLayoutParams()
        params.width = context.resources.getDimension(R.dimen.loading_grad_width).toInt()


        val intArray = IntArray(2)
        for (i in 0..1) {
            intArray[i] = 0
        }
        val location = intArray
        // windowX is read once, during construction.
        getLocationOnScreen(location)
        windowX = location[0]


        // Example: at a clock time ending in 1350 ms the delay is 650 ms, landing on the next
        // multiple of 2000.
        updateHandler.postDelayed(
            LoadingBoxUpdater(this),
            2000L - (Calendar.getInstance()
                .timeInMillis % 2000L)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing every pending callback first leaves one scheduled update, including replacing
        // the one initLayout posted.
        updateHandler.removeCallbacksAndMessages(null)
        updateHandler.postDelayed(
            LoadingBoxUpdater(this),
            2000L - (Calendar.getInstance()
                .timeInMillis % 2000L)
        )
    }

    override fun onDetachedFromWindow() {
        updateHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
