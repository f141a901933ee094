/*
 * Wraps an inflated text field layout as one compound view made of an inner EditText, a
 * TextInputLayout for the hint and error, and a mandatory marker. XML attributes are read once in
 * the three-argument constructor, which both shorter constructors reach, and are applied through
 * the same setters that callers use. The setters and the constructor share the mandatory flag and
 * the hint. A mandatory field with a non-empty hint stores a single space for empty text, and the
 * text getter turns that space back into an empty string. Each accessor looks the inner views up
 * by id on every call.
 */
package com.valmeza.android.rws.ess.commons.EditText

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import app.ui.ids.ViewIds
import ui.common.edittext.ClickDelegateListener
import ui.common.edittext.HintClearFocusListener
import app.util.StringUtils
import com.google.android.material.textfield.TextInputLayout
import com.reflexisinc.reflexisess43.R

class RfxEditText : LinearLayout {
    /**
     * Read by the hint setter, by setMandatory and by the constructor's space check. It starts
     * false, so a hint set before setMandatory(true) skips the hint-enable step.
     */
    private var mandatory: Boolean = false
    /**
     * Only mirrors the last setErrorEnabled value; isErrorEnabled returns this flag, not the
     * layout's own state.
     */
    private var errorEnabled: Boolean = false
    var mainView: View? = null

    /**
     * Runs after the super call in the three-argument constructor and before its body, so the
     * inner views exist when attributes are applied. With attachToRoot true the layout is added
     * under this LinearLayout and inflate returns this view itself.
     */
    init {
        mainView = LayoutInflater.from(context).inflate(R.layout.rfx_edit_text_view, this, true)
        // Listen to focus changes of the inner text field.
        val editText = findViewById<View>(ViewIds.editText) as EditText
        editText.onFocusChangeListener = HintClearFocusListener(this)

    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RfxEditText)

            // Attribute indices in use are 0 text, 1 hint, 2 error, 3 hint enabled (default true)
            // and 4 mandatory (default false).
            if (a.hasValue(1)) {
                hint = a.getString(1)
            }
            if (a.hasValue(2)) {
                error = a.getString(2)
            }
            // Mandatory is applied after the hint because the hint setter's mandatory check still
            // saw false. setMandatory repeats that check, and the hint-enabled attribute then
            // overrides whatever that check set.
            setMandatory(a.getBoolean(4, false))
            setHintEnabled(a.getBoolean(3, true))
            if (a.hasValue(0)) {
                setText(a.getString(0))
            }

            // A mandatory field with a hint never keeps an empty text: a single space stands for it.
            if ((hint != null && hint!!.isNotEmpty()) && mandatory) {
                val textView = findViewById<EditText>(ViewIds.editText)
                // A text attribute of exactly " " is set again, and any other non-empty value is
                // left as it is.
                if (textView?.text.toString().isNotEmpty()) {
                    // The text is already setup
                    if (textView?.text.toString() == " ") {
                        // Reset when the initial value set is a " "
                        setText(" ")
                    }
                } else {
                    setText(" ")
                }

            }

            // Returns the TypedArray for reuse, so it must not be read after this.
            a.recycle()
        }
    }

    companion object {
        init {
            StringUtils.buildTag(RfxEditText::class.java, StringUtils.newBuilder("$"), "$")
        }
    }

    /**
     * Example: inner text " " gives "", while "  " (two spaces) or "abc" come back unchanged, so
     * only the exact single-space placeholder is hidden.
     */
    val text: String get() {
        var text = ""
        if (findViewById<EditText>(ViewIds.editText)?.text.toString() == " ") {
            // Empty space is used
            text = ""
        } else {
            text = findViewById<EditText>(ViewIds.editText)?.text.toString()
        }
        return text
    }

    fun setText(value: String?) {
        findViewById<EditText>(ViewIds.editText)?.setText(value)
    }

    fun setText(spanned: Spanned?) {
        (findViewById<View>(ViewIds.editText) as EditText).setText(spanned)
    }

    /**
     * The backing field keeps the last value even when the layout is not found. The hint-enable
     * step runs only for a mandatory field with empty text, so a space placeholder counts as
     * non-empty and leaves hint display as it was.
     */
    var hint: String? = null
        set(value) {
            field = value
            findViewById<TextInputLayout>(ViewIds.textInputLayout)?.hint = value

            if ((hint != null && hint!!.isNotEmpty()) && this.mandatory) {
                val textView = findViewById<EditText>(ViewIds.editText)
                if (textView?.text.toString().isEmpty()) {
                    setHintEnabled(true)
                }
            }

        }

    /**
     * Setting null clears the error text that the layout shows.
     */
    var error: String? = null
        set(value) {
            field = value
            findViewById<TextInputLayout>(ViewIds.textInputLayout)?.error = value
        }

    fun setErrorEnabled(enabled: Boolean) {
        errorEnabled = enabled
        findViewById<TextInputLayout>(ViewIds.textInputLayout)?.isErrorEnabled = errorEnabled
    }

    fun setRawInputType(inputType: Int) {
        findViewById<EditText>(ViewIds.editText)?.setRawInputType(inputType)
    }

    /**
     * INVISIBLE rather than GONE keeps the marker's space, so the row does not shift when the flag
     * changes. The follow-up check matches the hint setter's, but it enables hint display directly
     * on the layout.
     */
    fun setMandatory(mandatory: Boolean) {
        this.mandatory = mandatory
        if (this.mandatory) {
            (findViewById<View>(ViewIds.llMandatory) as LinearLayout).visibility = VISIBLE
        } else {
            (findViewById<View>(ViewIds.llMandatory) as LinearLayout).visibility = INVISIBLE
        }
        if ((hint != null && hint!!.isNotEmpty()) && this.mandatory) {
            val textView = findViewById<EditText>(ViewIds.editText)
            if (textView?.text.toString().isEmpty()) {
                findViewById<TextInputLayout>(ViewIds.textInputLayout)?.isHintEnabled = true
            }

        }
    }

    /**
     * Mirrors focusability onto the inner field and always makes that field non-clickable,
     * whatever the argument.
     */
    override fun setFocusable(focusable: Boolean) {
        super.setFocusable(focusable)
        findViewById<EditText>(ViewIds.editText)?.isFocusable = focusable
        findViewById<EditText>(ViewIds.editText)?.isClickable = false
    }

    /**
     * The listener goes on this container, and the inner field gets it wrapped in a
     * ClickDelegateListener together with this view.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        findViewById<EditText>(ViewIds.editText)?.setOnClickListener(
            ClickDelegateListener(
                this, onClickListener
            )
        )
    }

    fun isErrorEnabled(): Boolean {
        return errorEnabled
    }

    fun isMandatory(): Boolean {
        return mandatory
    }

    /**
     * Not stored and has no getter, and later hint or mandatory calls may turn hint display back
     * on.
     */
    fun setHintEnabled(enabled: Boolean) {
        findViewById<TextInputLayout>(ViewIds.textInputLayout)?.isHintEnabled = enabled
    }
}
