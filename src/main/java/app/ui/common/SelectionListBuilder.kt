/*
 * Builds a vertical LinearLayout of option rows with check marks, an inline list instead of a
 * RecyclerView. Each row's tap handler toggles the matching entry in selectionStates. That list is
 * the caller's own isSelected list, not a copy, so the caller reads the choices back from it.
 */
package app.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

class SelectionListBuilder(context: Context, options: List<String>, isSelected: MutableList<Boolean>) {
    var selectionStates = mutableListOf<Boolean>()
    var container: LinearLayout? = LinearLayout(context)

    init {
        container!!.orientation = LinearLayout.VERTICAL
        selectionStates = isSelected
        for ((i, option) in options.withIndex()) {
            val optionView = LayoutInflater.from(context).inflate(R.layout.selection_list_item, container, false)
            container!!.addView(optionView)
            // Dividers go only between rows: three options give three rows and two dividers, five
            // children in all.
            if(i < options.size - 1) {
                val divider = View(context)
                container!!.addView(divider)
                divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimension(R.dimen.one_dp).toInt())
                (divider.layoutParams as LinearLayout.LayoutParams).setMargins((context.resources.getDimension(R.dimen.def_margin).toInt()), 0, 0, 0)
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_grey))
            }
            val name = optionView.findViewById<TextView>(ViewIds.itemName)!!
            name.setText(option)
            val image = optionView.findViewById<ImageView>(ViewIds.checkImage)!!
            // isSelected needs an entry for every option, or indexing here throws.
            image.visibility = if(isSelected[i]) View.VISIBLE else View.GONE
            optionView.setOnClickListener(OptionClickListener(selectionStates, i, optionView))
        }
    }
}
