/*
 * Fills a read-only detail screen for one timecard warning. It uses the serialized extra, the
 * error-code descriptions cached in GlobalPreferences, and two formatted timestamps. Without the
 * extra the screen stays empty, and any other failure is logged.
 */
package com.valmeza.android.rws.ess.timecard

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.ess.base.BaseActivity
import app.log.AppLogger
import app.timecard.ui.BackClickListener3
import app.timecard.ui.DateUtils
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.timecard.model.ESSWarningsData
import ess.timecard.adapter.ErrorCodeDescMapToken

/**
 * One timecard warning (extra WARNING_OBJ): what it is, when it was raised, and its review.
 */
class ESSWarningDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.warning_details_activity)
        try {
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BackClickListener3(this))
            // A missing or null extra ends onCreate early and leaves the layout's default texts.
            val warning = intent.extras?.getSerializable("WARNING_OBJ") as ESSWarningsData? ?: return
            val errorCodes: Map<String, String>? =
                GlobalPreferences.getInstance().getObject(ErrorCodeDescMapToken().type, "TC_ERROR_CODE_DESC_MAP")
            // If the cached map is missing, or has no entry for this code, the raw error code is
            // shown.
            findViewById<TextView>(R.id.warningDescriptionTv).text = errorCodes?.get(warning.errorCode) ?: warning.errorCode
            // 0 means no time was recorded. Any other value is a long whose digits run from year
            // to second, so toString gives the 14 characters the yyyyMMddHHmmss pattern expects.
            if (warning.errorTime != 0L) {
                findViewById<TextView>(R.id.warningTimeTv).text =
                    DateUtils.formatDate(warning.errorTime.toString(), "yyyyMMddHHmmss", DatePatterns.ACCESSOR.slashDateTime)
            }
            findViewById<TextView>(R.id.warningReviewedByTv).text = warning.reviewerName
            // The review time follows the same rule: 0 leaves its field untouched.
            if (warning.reviewTime != 0L) {
                findViewById<TextView>(R.id.warningReviewedOnTv).text =
                    DateUtils.formatDate(warning.reviewTime.toString(), "yyyyMMddHHmmss", DatePatterns.ACCESSOR.slashDateTime)
            }
            findViewById<TextView>(R.id.warningReasonTv).text = warning.reviewReason
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    companion object {
        private val TAG = "\$" + ESSWarningDetailsActivity::class.java.simpleName + "\$"
    }
}
