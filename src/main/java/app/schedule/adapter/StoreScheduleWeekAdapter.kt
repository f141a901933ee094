/*
 * Renders one RecyclerView row per ESSStoreScheduleWeekModel, showing the associate's display name
 * and seven day columns filled from the model's day slots 0 to 6. onCreateViewHolder inflates the
 * week row layout, and onBindViewHolder passes the item, its position, the shared context and the
 * optional DateSelectionListener to StoreWeekViewHolder.bindWeek. bindWeek clears and rebuilds
 * every day column on each bind. Clickable shift cells report (row position, day, item index)
 * through the listener, so the receiver can find the item in the same list.
 */
package app.schedule.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.util.DimensionUtils
import app.ui.ids.ViewIds
import app.schedule.calendar.DateSelectionListener
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleWeekModel
import com.valmeza.android.rws.ess.schedule.model.StoreWeekDayItem
import com.reflexisinc.reflexisess43.R

/**
 * viewItems is read by index at bind time and its size is the item count, so any change to it
 * needs a matching adapter notify call.
 */
class StoreScheduleWeekAdapter(
    private val viewItems: List<ESSStoreScheduleWeekModel>,
    private val context: Context,
    private val listener: DateSelectionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val weekHolder = holder as StoreWeekViewHolder
        // An exception while binding one row is logged instead of rethrown, so the row can be left
        // partly filled but the list keeps scrolling.
        try {
            weekHolder.bindWeek(viewItems[position], position, context, listener)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflating with the parent but attachToRoot false gives the row RecyclerView layout
        // params and leaves attaching to RecyclerView.
        return StoreWeekViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_schedule_week_view, parent, false))
    }

    override fun getItemCount(): Int {
        return viewItems.size
    }

    /**
     * No views are cached in the holder, so every bind looks its views up again with findViewById.
     */
    class StoreWeekViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindWeek(viewModel: ESSStoreScheduleWeekModel, position: Int, context: Context, listener: DateSelectionListener?) {
            if (position % 2 == 0) {
                itemView.findViewById<View>(ViewIds.vTypeColor).setBackgroundColor(ContextCompat.getColor(context, R.color.form_grey))
            } else {
                itemView.findViewById<View>(ViewIds.vTypeColor).setBackgroundColor(ContextCompat.getColor(context, R.color.form_grey))
            }

            // A null associate passes null here, and TextView shows that as empty text.
            itemView.findViewById<TextView>(ViewIds.tvAssociateName).setText(viewModel.associate?.displayName)

            // Slot keys 0 to 6 map one to one onto llDay0 to llDay6, and a slot with no entry
            // comes back null and gets placeholder views.
            val day0 = viewModel.scheduleWeekMap[0]
            addDayItems(position, 0, day0, itemView.findViewById(ViewIds.llDay0), context, listener)

            val day1 = viewModel.scheduleWeekMap[1]
            addDayItems(position, 1, day1, itemView.findViewById(ViewIds.llDay1), context, listener)

            val day2 = viewModel.scheduleWeekMap[2]
            addDayItems(position, 2, day2, itemView.findViewById(ViewIds.llDay2), context, listener)

            val day3 = viewModel.scheduleWeekMap[3]
            addDayItems(position, 3, day3, itemView.findViewById(ViewIds.llDay3), context, listener)

            val day4 = viewModel.scheduleWeekMap[4]
            addDayItems(position, 4, day4, itemView.findViewById(ViewIds.llDay4), context, listener)

            val day5 = viewModel.scheduleWeekMap[5]
            addDayItems(position, 5, day5, itemView.findViewById(ViewIds.llDay5), context, listener)

            val day6 = viewModel.scheduleWeekMap[6]
            addDayItems(position, 6, day6, itemView.findViewById(ViewIds.llDay6), context, listener)
        }

        private fun addDayItems(position: Int, day: Int, items: List<StoreWeekDayItem>?, layout: LinearLayout, context: Context, listener: DateSelectionListener?) {
            // Recycled rows still hold the previous row's children, so without this clear each
            // rebind would stack new cells under the old ones.
            layout.removeAllViews()
            if (items != null) {
                for (index in items.indices) {
                    val item = items[index]
                    // A divider goes before every item except the first, so a day with 3 items
                    // gets 2 dividers. The divider is added even when the item's viewType matches
                    // no branch below.
                    if (index > 0) {
                        val divider = View(context)
                        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_grey))
                        // The divider is full width and 1 dp tall, converted to pixels by
                        // DimensionUtils.dpToPx.
                        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(1))
                        divider.layoutParams = params
                        layout.addView(divider)
                    }
                    // viewType 0 shows the start label in black and the end label in grey. Both
                    // carry a ripple background and are the only clickable cells.
                    if (item.viewType == 0) {
                        val time = TextView(context)
                        time.setTextColor(ContextCompat.getColor(context, R.color.black))
                        val offDay = TextView(context)
                        offDay.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                        time.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        offDay.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        // getDimension already returns pixels, so the size is set in PX units to
                        // avoid scaling it a second time.
                        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.body_text_size_s))
                        offDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.body_text_size_s))
                        time.text = item.startTimeLabel
                        offDay.text = item.endTimeLabel
                        time.background = ContextCompat.getDrawable(context, R.drawable.ripple_effect)
                        offDay.background = ContextCompat.getDrawable(context, R.drawable.ripple_effect)
                        // The lambdas capture position, day and index as they were at bind time. A
                        // rebind replaces them because the views are rebuilt.
                        time.setOnClickListener { notifyItemClick(listener, position, day, index) }
                        offDay.setOnClickListener { notifyItemClick(listener, position, day, index) }
                        layout.addView(time)
                        layout.addView(offDay)
                    } else if (item.viewType == 3) {
                        val time = TextView(context)
                        time.text = context.resources.getString(R.string.R_1000000002125)
                        time.setTextColor(ContextCompat.getColor(context, R.color.red))
                        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.body_text_size_s))
                        time.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        layout.addView(time)
                    } else if (item.viewType == 2) {
                        val offDay = TextView(context)
                        offDay.setTextColor(ContextCompat.getColor(context, R.color.red))
                        val time = TextView(context)
                        time.setTextColor(ContextCompat.getColor(context, R.color.red))
                        time.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        offDay.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.body_text_size_s))
                        offDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.body_text_size_s))
                        time.text = item.startTimeLabel
                        offDay.text = item.endTimeLabel
                        layout.addView(time)
                        layout.addView(offDay)
                    } else if (item.viewType == 6) {
                        val offDay = TextView(context)
                        offDay.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                        offDay.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        offDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.body_text_size_s))
                        offDay.text = item.startTimeLabel
                        layout.addView(offDay)
                    } else if (item.viewType == 7) {
                        val offDay = TextView(context)
                        offDay.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                        offDay.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        offDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.body_text_size_s))
                        offDay.text = item.startTimeLabel
                        layout.addView(offDay)
                    }
                }
            } else {
                // A day with no item list gets two empty TextViews.
                val time = TextView(context)
                val offDay = TextView(context)
                layout.addView(time)
                layout.addView(offDay)
            }
        }

        /**
         * A null listener makes a click do nothing.
         */
        private fun notifyItemClick(listener: DateSelectionListener?, position: Int, day: Int, index: Int) {
            listener?.onSelectionChanged(position, day, index)
        }

    }

    companion object {
        /**
         * The simple class name wrapped in dollar signs, for example "$StoreScheduleWeekAdapter$".
         */
        private val TAG = "\$" + StoreScheduleWeekAdapter::class.java.simpleName + "\$"
    }
}
