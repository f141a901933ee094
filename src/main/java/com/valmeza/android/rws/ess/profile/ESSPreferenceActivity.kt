/*
 * onCreate shows the meal waiver text, fills both date fields with today, and hooks one click
 * listener to the date fields and the save and cancel buttons. Each date picker is seeded from its
 * field's text and reads and writes dates in the same slashDayMonthYear pattern, so a field's text
 * always parses on the next opening. The effective picker is private and reached through the
 * companion, while the until picker is public. savePreferences shows a TimedDialog with the two
 * dates, and its right button is wired to FinishDialogListener.
 */
package com.valmeza.android.rws.ess.profile

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.dialog.TimedDialog
import app.ess.base.BaseActivity
import app.ess.contact.BackClickListener2
import app.ess.contact.EffectiveDatePickedListener
import app.ess.contact.EffectiveDateStringListener
import app.ess.contact.FinishDialogListener
import app.ess.contact.PreferenceClickListener
import app.ess.contact.PreferenceDialogListener
import app.ess.contact.UntilDatePickedListener
import app.ess.contact.UntilDateStringListener
import app.log.AppLogger
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.reflexisinc.reflexisess43.R
import java.util.Date

/**
 * The associate's preferences: the meal waiver (extra MEAL_WAIVER, the text the profile shows)
 * with the dates it is effective from and until. The pickers keep until on or after effective.
 */
class ESSPreferenceActivity : BaseActivity() {

    /**
     * One instance serves both date fields and both buttons.
     */
    private val clickListener = PreferenceClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preference)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(BackClickListener2(this))
        findViewById<TextView>(ViewIds.associateMealWaiverTv).text = intent.getStringExtra("MEAL_WAIVER") ?: ""
        // Today is formatted with the pattern both pickers read, so the first opening of either
        // picker starts at today.
        val today = DateUtils.formatDate(Date(), DatePatterns.ACCESSOR.slashDayMonthYear)
        findViewById<EditText>(ViewIds.effectiveDateEt).setText(today)
        // Both dates start equal, which already meets the rule that until is on or after
        // effective.
        findViewById<EditText>(ViewIds.untilDateEt).setText(today)
        findViewById<EditText>(ViewIds.effectiveDateEt).setOnClickListener(clickListener)
        findViewById<EditText>(ViewIds.untilDateEt).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.tvPreferenceSave).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.tvPreferenceCancel).setOnClickListener(clickListener)
    }

    private fun showEffectiveDatePicker() {
        try {
            val dialog = DatePickerDialog(this)
            dialog.dialogTitle = getString(R.string.R_1000000002118)
            // Input and output use the same pattern, so a picked date is written back in the form
            // the next setDate reads.
            dialog.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            dialog.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            dialog.setDate(findViewById<EditText>(ViewIds.effectiveDateEt).text.toString())
            dialog.setOkText(getString(R.string.R_1000000002151))
            dialog.setOkListener(EffectiveDatePickedListener(this))
            dialog.setDateSelectListener(EffectiveDateStringListener(this, dialog))
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Cancelling the until picker goes back to the effective date picker.
     */
    fun showUntilDatePicker() {
        try {
            val dialog = DatePickerDialog(this)
            dialog.dialogTitle = getString(R.string.R_1000000002119)
            dialog.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            dialog.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            dialog.setDate(findViewById<EditText>(ViewIds.untilDateEt).text.toString())
            dialog.setOkText(getString(R.string.R_1000000002070))
            // Only the until picker sets a cancel text.
            dialog.setCancelText(getString(R.string.R_1000000002591))
            dialog.setOkListener(UntilDatePickedListener(this))
            dialog.setDateSelectListener(UntilDateStringListener(this))
            dialog.setDismissListener(PreferenceDialogListener(this))
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * The app has no server call for preferences: saving confirms the chosen dates and closes the
     * screen.
     */
    private fun savePreferences() {
        val dialog = TimedDialog(this)
        dialog.type = 0
        dialog.title = getString(R.string.R_1000000002071)
        // The message is the two field texts joined by " - ", in the order effective, then until.
        dialog.message = findViewById<EditText>(ViewIds.effectiveDateEt).text.toString() + " - " +
                findViewById<EditText>(ViewIds.untilDateEt).text.toString()
        dialog.setRightText(getString(R.string.R_1000000002070))
        dialog.setRightListener(FinishDialogListener(this))
        dialog.show()
    }

    companion object {
        @JvmField
        val TAG: String = StringUtils.buildTag(ESSPreferenceActivity::class.java, StringUtils.newBuilder("$"), "$")

        /**
         * These let outside code open the private save and the effective picker.
         */
        fun savePreferences(activity: ESSPreferenceActivity) = activity.savePreferences()

        fun showEffectiveDatePicker(activity: ESSPreferenceActivity) = activity.showEffectiveDatePicker()
    }
}
