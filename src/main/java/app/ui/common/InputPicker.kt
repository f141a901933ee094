/*
 * Abstract base that shows a picker view for one of two text fields, a required "from" field and
 * an optional "to" field. Selecting a field loads its text into the picker through the subclass's
 * applyValue. The selected field gets the theme's secondary colour as its tint and the other field
 * is tinted grey. setPickerVisible shows or hides the picker and the optional left and right
 * buttons with an animated layout change. Hiding also resets both tints. The buttons are wired at
 * construction to ClearTextClickListener with indices 0 and 1.
 */
package app.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.transition.TransitionManager
import app.log.AppLogger
import com.reflexisinc.reflexisess43.R
import unnamed.ClearTextClickListener

abstract class InputPicker(
    private val picker: View,
    mainLayout: ViewGroup,
    val fromDurationField: EditText,
    val toDurationField: EditText?,
    leftButton: View?,
    rightButton: View?) {
    private val mainLayout: ViewGroup
    /**
     * Starts as the from field and is only changed by select, so it is never null.
     */
    var selectedField: EditText
        private set
    private val leftButton: View?
    private val rightButton: View?
    var value = ""
    abstract fun applyValue(input: String)
    /**
     * Any write-back that targets selectedField, such as TimeChangeListener, needs selectedField
     * assigned before applyValue runs. Exceptions are logged and swallowed, so a failure partway
     * can leave the tints half updated.
     */
    fun select(field: EditText) {
        try {
            selectedField = field
            setPickerVisible(true)
            // The field's text is read after it is selected, so the picker starts from the field's
            // current value.
            value = selectedField.getText().toString()
            applyValue(value)
            val regularColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    picker.getContext(),
                    R.color.form_grey
                )
            )
            val context: Context = picker.getContext()
            val activeColor = ColorStateList.valueOf(
                ThemeManager.getThemeAttrColor(
                    context,
                    com.google.android.material.R.attr.colorSecondary
                )
            )
            // Both fields are reset to grey first and the chosen field is tinted last, so it ends
            // up active even when it is one of the two.
            ViewCompat.setBackgroundTintList(fromDurationField, regularColor)
            if (toDurationField != null) {
                ViewCompat.setBackgroundTintList(toDurationField, regularColor)
            }
            ViewCompat.setBackgroundTintList(field, activeColor)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Does nothing when there is no to field.
     */
    fun selectToDuration() {
        if (toDurationField != null) {
            select(toDurationField)
        }
    }

    /**
     * The optional buttons follow the picker's visibility in both directions.
     */
    fun setPickerVisible(visible: Boolean) {
        if (visible) {
            // A null transition makes TransitionManager use its default transition for changes
            // inside mainLayout.
            TransitionManager.beginDelayedTransition(mainLayout, null)
            picker.visibility = View.VISIBLE
            if (leftButton != null) {
                leftButton!!.visibility = View.VISIBLE
            }
            if (rightButton != null) {
                rightButton!!.visibility = View.VISIBLE
            }
        } else {
            // Hiding clears the active tint from both fields, so no field looks selected while the
            // picker is gone.
            val regularColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    picker.getContext(),
                    R.color.form_grey
                )
            )
            ViewCompat.setBackgroundTintList(fromDurationField, regularColor)
            if (toDurationField != null) {
                ViewCompat.setBackgroundTintList(toDurationField, regularColor)
            }
            TransitionManager.beginDelayedTransition(mainLayout, null)
            picker.visibility = View.GONE
            if (leftButton != null) {
                leftButton!!.visibility = View.GONE
            }
            if (rightButton != null) {
                rightButton!!.visibility = View.GONE
            }
        }
    }

    companion object {
        private val TAG = "\$" + InputPicker::class.java.simpleName + "\$"
    }

    init {
        this.mainLayout = mainLayout
        selectedField = fromDurationField
        this.leftButton = leftButton
        this.rightButton = rightButton
        // Index 0 goes to the left button and 1 to the right. Both listeners get this picker.
        this.leftButton?.setOnClickListener(ClearTextClickListener(0, this))
        this.rightButton?.setOnClickListener(ClearTextClickListener(1, this))
    }
}
