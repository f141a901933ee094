/*
 * Validates form input for request screens and marks each failure by setting error text on the
 * given field or TextInputLayout and enabling its hint. Most checks return true when they find a
 * problem and false when the input passes, but validateEmailLayout returns true for a valid
 * address. The text checks trim the input first and, on failure, hide the soft keyboard through
 * hideKeyboard, which uses the Context given at construction. Time checks compare parsed minute
 * values, and date checks compare either parsed yyyyMMdd dates or raw strings.
 */
package app.ess.request.ui

import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.calendar.ui.DatePatterns
import app.util.StringUtils
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class ActivityHelper(private val context: Context) {

    companion object {
        init {
            StringUtils.buildTag(ActivityHelper::class.java, StringUtils.newBuilder("\$"), "\$")
        }
    }

    fun validateTimeRangeField(time1: String, time2: String, textInputLayout: RfxEditText, message: String): Boolean {
        val startTime = TimeFormatter.parseMinutes(time1, DatePatterns.ACCESSOR.timeOnly)
        var endTime = TimeFormatter.parseMinutes(time2, DatePatterns.ACCESSOR.timeOnly)
        // An end time of midnight counts as the end of the day
        if (endTime == 0) {
            // For example, start 1320 with end 0: end becomes 1440, which is after 1320, so the
            // range passes.
            endTime = 1440
        }
        // An end equal to the start also fails, so a zero-length range is rejected; the passing
        // path leaves any earlier error on the field in place.
        if (endTime < startTime || startTime == endTime) {
            textInputLayout.error = message
            textInputLayout.setHintEnabled(true)
            return true
        }
        return false
    }

    fun validateTimeOrderLayout(time1: String, time2: String, textInputLayout: TextInputLayout, message: String): Boolean {
        val startTime = TimeFormatter.parseMinutes(time1, DatePatterns.ACCESSOR.timeOnly)
        var endTime = TimeFormatter.parseMinutes(time2, DatePatterns.ACCESSOR.timeOnly)
        // An end time of midnight counts as the end of the day
        if (endTime == 0) {
            endTime = 1440
        }
        // Unlike validateTimeRangeField, equal start and end times pass here; only a strictly
        // earlier end sets the error.
        return if (endTime < startTime) {
            textInputLayout.error = message
            textInputLayout.setHintEnabled(true)
            true
        } else {
            false
        }
    }

    fun validateNotBlankButtonLayout(editText: EditText, textInputLayout: TextInputLayout, message: String): Boolean {
        // Trimming every char up to a space removes spaces and control characters, so
        // whitespace-only text counts as blank.
        val value = editText.text.toString().trim { it <= ' ' }
        return if (value.isEmpty()) {
            textInputLayout.error = message
            textInputLayout.setHintEnabled(true)
            hideKeyboard(editText)
            true
        } else {
            textInputLayout.isErrorEnabled = false
            false
        }
    }


    @Suppress("SimplifyStringIsEmptyInspection")
    fun validateNotBlankField(editText: RfxEditText, message: String): Boolean {
        val value = editText.text.toString().trim { it <= ' ' }
        return if (value.isEmpty()) {
            editText.error = message
            editText.setHintEnabled(true)
            hideKeyboard(editText)
            true
        } else {
            // Turning the error off on success removes a message left by an earlier failed check.
            editText.setErrorEnabled(false)
            false
        }
    }

    fun validateEmailLayout(editText: EditText, textInputLayout: TextInputLayout, message: String): Boolean {
        val emailValue = editText.text.toString().trim { it <= ' ' }
        // Empty text fails as well, because the Android email pattern is tested only after the
        // isNotEmpty guard; the true return here means the address is valid.
        if (emailValue.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
            textInputLayout.isErrorEnabled = false
            return true
        }
        textInputLayout.error = message
        textInputLayout.setHintEnabled(true)
        hideKeyboard(editText)
        return false
    }

    fun validateDueDateLayout(dateStr: String, dueDateStra: String, textInputLayout: TextInputLayout, message: String): Boolean {
        // Plain String comparison, with no date parsing; only equal strings clear the error and
        // return false.
        return when {
            dateStr > dueDateStra -> {
                textInputLayout.error = message
                textInputLayout.setHintEnabled(true)
                true
            }
            dateStr == dueDateStra -> {
                textInputLayout.isErrorEnabled = false
                false
            }
            else -> {
                textInputLayout.error = message
                textInputLayout.setHintEnabled(true)
                true
            }
        }
    }

    /**
     * Function to validate the start date with due to
     */
    fun validateDueDateField(dateStr: String, dueDateStra: String, rfxEditText: RfxEditText, message: String): Boolean {
        val date1 = DateUtils.parseDate(dateStr, "yyyyMMdd")
        val date2 = DateUtils.parseDate(dueDateStra, "yyyyMMdd")

        // Same-day dates pass; only a due date strictly before the start date sets the error.
        if (date2.before(date1)) {
            rfxEditText.error = message
            rfxEditText.setHintEnabled(true)
            return true
        }
        rfxEditText.setErrorEnabled(false)
        // Return false if validation passes
        return false
    }

    /**
     * Function to validate the start Date with due to
     */
    fun validateDateRangeLayout(dateStr: String, dueDateStra: String, textInputLayout: TextInputLayout, message: String): Boolean {
        val date1 = DateUtils.parseDate(dateStr, "yyyyMMdd")
        val date2 = DateUtils.parseDate(dueDateStra, "yyyyMMdd")
        if (date2.before(date1)) {
            textInputLayout.error = message
            textInputLayout.setHintEnabled(true)
            return true
        }
        textInputLayout.isErrorEnabled = false
        return false
    }


    ///////////////////////////////////////////////////////////////////////////
    // Miscellaneous
    ///////////////////////////////////////////////////////////////////////////

    fun hideKeyboard(view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_IMPLICIT_ONLY hides the keyboard only if the user did not open it explicitly; the
        // view's window token selects which window it is hidden from.
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY or InputMethodManager.HIDE_NOT_ALWAYS)
    }

}
