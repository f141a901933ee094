/*
 * A chip view that inflates its layout into itself and applies chip text, text color, background
 * color and close icon from XML attributes through the same property setters that later code uses.
 * Each setter stores the value and pushes it into the matching child view, which it finds through
 * an id-keyed cache. Taps on the text and on the close icon go to two optional callbacks, which
 * are read on each click.
 */
package com.valmeza.android.reflexisui.chip

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.valmeza.android.reflexisui.R

import java.util.HashMap

class RfxChipView : RelativeLayout {
    /**
     * These stay 0 unless the four-argument constructor sets them, and initView passes them to
     * obtainStyledAttributes as the style defaults.
     */
    private var defStyleAttr: Int = 0
    private var defStyleRes: Int = 0

    var onChipClick: ((view: View?, text: String?) -> Unit)? = null
    var onCloseIconClick: ((view: View?) -> Unit)? = null

    /**
     * The initial values of these properties are plain field values, and the setters run only on
     * later assignment, so until then the children show what the inflated layout sets.
     */
    @DrawableRes
    var closeIcon: Int = R.drawable.dialog_error
        set(value) {
            field = value
            findCachedView<ImageView>(R.id.ivCloseIcon)?.setImageResource(value)
        }

    var text: String = ""
        set(value) {
            field = value
            findCachedView<TextView>(R.id.tvChipText)?.text = value
        }

    @ColorRes
    var textColor: Int = R.color.black
        set(value) {
            field = value
            findCachedView<TextView>(R.id.tvChipText)
                    ?.setTextColor(ContextCompat.getColor(context, value))
        }

    @ColorRes
    var chipBackgroundColor: Int = R.color.divider_grey
        set(value) {
            field = value
            // The multiply filter makes a white background take exactly the given color, while
            // darker areas stay darker; nothing happens if the container has no background.
            findCachedView<LinearLayout>(R.id.llChip)
                    ?.background
                    ?.setColorFilter(PorterDuffColorFilter(
                            ContextCompat.getColor(context, value), PorterDuff.Mode.MULTIPLY))

        }

    constructor(context: Context?) : super(context) {
        initView(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    @RequiresApi(21)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        // These are stored before initView because initView reads them when it resolves
        // attributes.
        this.defStyleAttr = defStyleAttr
        this.defStyleRes = defStyleRes
        initView(context, attrs)
    }


    private fun initView(context: Context?, attrs: AttributeSet?) {
        // Inflation comes first because the setters called below look up these children, and
        // before inflation they would find nothing.
        LayoutInflater.from(context).inflate(R.layout.rui_chip_view, this)

        attrs?.let { attributeSet ->
            context?.let {
                val typedArray = it.theme.obtainStyledAttributes(attributeSet,
                        R.styleable.rfxChipStyleable, defStyleAttr, defStyleRes)

                try {
                    typedArray.run {
                        if (hasValue(R.styleable.rfxChipStyleable_chipText)) {
                            text = getString(R.styleable.rfxChipStyleable_chipText) ?: ""
                        }

                        if (hasValue(R.styleable.rfxChipStyleable_chipTextColor)) {
                            // getResourceId returns the color resource id, which is what the
                            // setter expects; the current value is the fallback.
                            textColor = getResourceId(R.styleable.rfxChipStyleable_chipTextColor, textColor)
                        }

                        if (hasValue(R.styleable.rfxChipStyleable_chipBackColor)) {
                            chipBackgroundColor = getResourceId(R.styleable.rfxChipStyleable_chipBackColor, chipBackgroundColor)
                        }

                        if (hasValue(R.styleable.rfxChipStyleable_chipCloseIcon)) {
                            closeIcon = getResourceId(R.styleable.rfxChipStyleable_chipCloseIcon, closeIcon)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.message.toString())
                } finally {
                    // The array is recycled in finally, so it is returned even when reading an
                    // attribute throws.
                    typedArray.recycle()
                }
            }
        }

        findCachedView<ImageView>(R.id.ivCloseIcon)
                ?.setOnClickListener { onCloseIconClick?.invoke(it) }

        // The non-null assertion makes construction throw if the layout has no tvChipText. The
        // callback gets the text property, not the TextView's displayed text.
        findCachedView<TextView>(R.id.tvChipText)!!
                .setOnClickListener { onChipClick?.invoke(it, text) }


    }

    // Child views are looked up once and kept by id
    private var viewCache: HashMap<Int, View?>? = null
    fun <T: View?> findCachedView(viewId: Int): T? {
        if(viewCache==null) viewCache = HashMap()
        // A null result is not kept as found, so a later call with the same id searches the view
        // tree again.
        if(viewCache!![viewId] == null) viewCache!![viewId] = findViewById<View>(viewId)
        // T is erased at run time, so a child of a different type is not caught here and fails
        // where the result is used.
        return viewCache!![viewId] as? T
    }

    companion object {
        @JvmField
        val TAG = "$" + RfxChipView::class.java.simpleName + "$"
    }
}
