/*
 * Renders a store's weekly schedule as a RecyclerView list with one row per associate week model.
 * Each row shows the associate's display name and seven fixed day columns, each filled from the
 * model's scheduleWeekMap entry for that day offset. DayViewHolder builds all views at bind time:
 * it rebuilds each column's children from scratch, tints the column that falls on the current
 * date, and turns each schedule entry into text views according to its viewType. Taps on regular
 * shift entries reach the DateSelectionListener as row position, day offset and entry index.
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
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.util.DimensionUtils
import app.timecard.ui.DateUtils
import app.schedule.calendar.DateSelectionListener
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleWeekModel
import com.valmeza.android.rws.ess.schedule.model.StoreWeekDayItem
import com.reflexisinc.reflexisess43.R
import java.util.Date

/**
 * weekStartDate is day offset 0 for every row, so column d always shows weekStartDate plus d days.
 * dayWidth is a pixel width applied to each of the seven columns. dayListener may be null, in
 * which case taps do nothing.
 */
internal class StoreScheduleAdapter2(
    private val weekStartDate: Date,
    private val viewItems: List<ESSStoreScheduleWeekModel>,
    private val context: Context,
    private val dayListener: DateSelectionListener?,
    private val dayWidth: Float
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holder keeps weekStartDate and dayWidth so populateDay can size and date each column
     * without going back to the adapter.
     */
    class DayViewHolder(
        itemView: View,
        private val weekStartDate: Date,
        private val dayWidth: Float
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Fills one row; position is the adapter position that clicks later report. Each day
         * offset 0 to 6 is paired with its own column view, and a null schedule entry for a day
         * falls through to the placeholder branch in populateDay.
         */
        fun bind(
            model: ESSStoreScheduleWeekModel,
            position: Int,
            context: Context,
            dayListener: DateSelectionListener?
        ) {
            val associateName = itemView.findViewById<TextView>(ViewIds.tvAssociateName)
            associateName.text = model.associate?.displayName

            populateDay(
                position,
                0,
                model.scheduleWeekMap[0],
                itemView.findViewById(ViewIds.llDay0),
                context, dayListener
            )
            populateDay(
                position,
                1,
                model.scheduleWeekMap[1],
                itemView.findViewById(ViewIds.llDay1),
                context, dayListener
            )
            populateDay(
                position,
                2,
                model.scheduleWeekMap[2],
                itemView.findViewById(ViewIds.llDay2),
                context, dayListener
            )
            populateDay(
                position,
                3,
                model.scheduleWeekMap[3],
                itemView.findViewById(ViewIds.llDay3),
                context, dayListener
            )
            populateDay(
                position,
                4,
                model.scheduleWeekMap[4],
                itemView.findViewById(ViewIds.llDay4),
                context, dayListener
            )
            populateDay(
                position,
                5,
                model.scheduleWeekMap[5],
                itemView.findViewById(ViewIds.llDay5),
                context, dayListener
            )
            populateDay(
                position,
                6,
                model.scheduleWeekMap[6],
                itemView.findViewById(ViewIds.llDay6),
                context, dayListener
            )
        }

        /**
         * Looks up a theme attribute, following references when resolveRefs is true, and returns
         * the raw data field. For a color attribute that field is the packed ARGB value.
         */
        fun resolveAttributeData(
            context: Context,
            @AttrRes resId: Int,
            outValue: TypedValue, resolveRefs: Boolean
        ): Int {
            context.theme.resolveAttribute(resId, outValue, resolveRefs)
            return outValue.data
        }

        /**
         * Rebuilds one day column. An empty but non-null list leaves the column with no children,
         * while a null list gets two blank text views.
         */
        fun populateDay(
            position: Int,
            day: Int,
            weekDays: List<StoreWeekDayItem>?,
            linearLayout: LinearLayout,
            context: Context,
            dayListener: DateSelectionListener?
        ) {
            // Recycled holders still hold the children from their previous binding, so these are
            // dropped first; otherwise entries would pile up on every rebind.
            linearLayout.removeAllViews()
            val lp = linearLayout.layoutParams
            // The float width is truncated, so 120.7 becomes 120 px. Reassigning layoutParams
            // makes the view request a new layout with the changed width.
            lp.width = dayWidth.toInt()
            linearLayout.layoutParams = lp
            // With a week start on the 1st of a month, for example, day 3 is the 4th.
            val today = DateUtils.addDaysToDate(weekStartDate, day)
            // Comparing yyyyMMdd strings matches on the calendar day and ignores the time of day.
            // Because weekStartDate is shared by all rows, the same column is tinted in every row.
            if (DateUtils.formatDate(today, "yyyyMMdd") == DateUtils.formatDate(Date(), "yyyyMMdd")) {
                val value = TypedValue()
                val color = resolveAttributeData(
                    context,
                    com.google.android.material.R.attr.colorSecondaryVariant,
                    value,
                    true
                )
                linearLayout.setBackgroundColor(color)
                // Alpha is on the 0 to 255 scale of the ColorDrawable set by the previous line, so
                // 15 is about 5.9%.
                linearLayout.background.alpha = 15 // 6% opacity
            }
            if (weekDays != null) {
                // Counts every entry, including ones whose viewType draws nothing, so the reported
                // index is the entry's position in weekDays.
                var index1 = 0
                for (item in weekDays) {
                    // Copied into a val so each click lambda captures this iteration's value;
                    // capturing the var would report its final value for every entry.
                    val index = index1

                    // A grey divider one dp tall goes before every entry except the first,
                    // including entries that end up drawing nothing.
                    if (index > 0) {
                        val divider = View(context)
                        divider.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.divider_grey)
                        )
                        divider.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DimensionUtils.dpToPx(1)
                        )
                        linearLayout.addView(divider)
                    }
                    // the item's type code decides which views are shown for the entry
                    if (item.viewType == 0) {
                        // Regular entry: start label in black and end label in grey, both with a
                        // ripple background and both reporting the same click.
                        val tvLeft = TextView(context)
                        tvLeft.setTextColor(ContextCompat.getColor(context, R.color.black))
                        val tvRight = TextView(context)
                        tvRight.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                        tvLeft.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        tvRight.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        // getDimension already returns pixels, so the size is set in PX units to
                        // avoid scaling it a second time.
                        tvLeft.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        tvRight.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        tvLeft.text = item.startTimeLabel
                        tvRight.text = item.endTimeLabel
                        tvLeft.background = ContextCompat.getDrawable(context, R.drawable.ripple_effect)
                        tvRight.background = ContextCompat.getDrawable(context, R.drawable.ripple_effect)
                        tvLeft.setOnClickListener {
                            dispatchDayClick(dayListener, position, day, index)
                        }
                        tvRight.setOnClickListener {
                            dispatchDayClick(dayListener, position, day, index)
                        }
                        linearLayout.addView(tvLeft)
                        linearLayout.addView(tvRight)
                    } else if (item.viewType == 3) {
                        // A single red label taken from a string resource with no item data, and
                        // no click handling.
                        val tvLeft = TextView(context)
                        tvLeft.text = context.resources.getString(R.string.R_1000000002125)
                        tvLeft.setTextColor(ContextCompat.getColor(context, R.color.red))
                        tvLeft.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        tvLeft.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        linearLayout.addView(tvLeft)
                    } else if (item.viewType == 2) {
                        // Same start and end layout as type 0, but both labels are red and neither
                        // is clickable.
                        val tvLeft = TextView(context)
                        tvLeft.setTextColor(ContextCompat.getColor(context, R.color.red))
                        val tvRight = TextView(context)
                        tvRight.setTextColor(ContextCompat.getColor(context, R.color.red))
                        tvLeft.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        tvRight.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        tvLeft.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        tvRight.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        tvLeft.text = item.startTimeLabel
                        tvRight.text = item.endTimeLabel
                        linearLayout.addView(tvLeft)
                        linearLayout.addView(tvRight)
                    } else if (item.viewType == 6) {
                        // Types 6 and 7 render the same way: one grey start label, not clickable.
                        val tvLeft = TextView(context)
                        tvLeft.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                        tvLeft.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        tvLeft.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        tvLeft.text = item.startTimeLabel
                        linearLayout.addView(tvLeft)
                    } else if (item.viewType == 7) {
                        val tvLeft = TextView(context)
                        tvLeft.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                        tvLeft.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        tvLeft.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        tvLeft.text = item.startTimeLabel
                        linearLayout.addView(tvLeft)
                    }
                    index1 += 1
                }
            } else {
                // Placeholder for a day with no list: two empty text views.
                linearLayout.addView(TextView(context))
                linearLayout.addView(TextView(context))
            }

        }


        /**
         * viewId carries the entry index from populateDay, so a tap on the second entry of day
         * offset 2 in row 5 calls onSelectionChanged(5, 2, 1). Nothing happens when no listener
         * was given.
         */
        fun dispatchDayClick(dateSelectionListener: DateSelectionListener?, position: Int, day: Int, viewId: Int) {
            if (dateSelectionListener != null) {
                dateSelectionListener.onSelectionChanged(position, day, viewId);
            }
        }
    }

    /**
     * One row per associate week model.
     */
    override fun getItemCount(): Int {
        return viewItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DayViewHolder.
        val dayViewHolder = holder as DayViewHolder
        // Any exception while binding is logged under TAG and swallowed, so a row may be left
        // partly filled instead of crashing the list.
        try {
            dayViewHolder.bind(viewItems[position], position, context, dayListener)
        } catch (ex: Exception) {
            AppLogger.error(
                TAG,
                ex
            )
        }
    }

    /**
     * viewType is ignored and every row uses the same layout. The layout is inflated without
     * attaching, since RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DayViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_store_schedule_3_day_schedule_view, parent, false),
            weekStartDate,
            dayWidth
        )
    }

    companion object {
        /**
         * Gives the simple class name wrapped in dollar signs, $StoreScheduleAdapter2$.
         */
        val TAG = "$" + StoreScheduleAdapter2::class.java.simpleName + "$"
    }

}
