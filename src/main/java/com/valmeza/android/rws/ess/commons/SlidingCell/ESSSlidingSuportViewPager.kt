/*
 * A ViewPager whose swiping can be switched off for all instances at once through one flag kept in
 * the companion. When the flag is false, both touch hooks return false without calling the pager,
 * so swipes neither start nor continue a page drag. Creating any instance sets the flag back to
 * true.
 */
package com.valmeza.android.rws.ess.commons.SlidingCell

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import app.log.AppLogger
import app.util.StringUtils

class ESSSlidingSuportViewPager : ViewPager {
    constructor(context: Context) : super(context) {
        try {
            enabled = true
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        try {
            enabled = true
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (enabled) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (enabled) {
            super.onTouchEvent(ev)
        } else false
    }

    companion object {
        private val TAG = StringUtils.buildTag(ESSSlidingSuportViewPager::class.java, StringUtils.newBuilder("$"), "$")
        /**
         * Shared by every instance and reset by the constructors, so disabling only holds when it
         * is done after the pager is created.
         */
        private var enabled = true
        fun setEnabled(valueP: Boolean) {
            enabled = valueP
        }
    }
}
