/*
 * Builds store schedule rows, one per ESSStoreScheduleWeekModel, each with an associate name and
 * seven day columns. onCreateViewHolder inflates a row and gives its holder the column width.
 * onBindViewHolder calls bindWeek, which fills each column from scheduleWeekMap keys 0 through 6
 * by creating TextViews in code. Because RecyclerView reuses rows, each column is cleared before
 * it is refilled. An exception during binding is logged, and the row stays as far as it got.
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
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleWeekModel
import com.valmeza.android.rws.ess.schedule.model.StoreWeekDayItem
import com.reflexisinc.reflexisess43.R

/**
 * itemWidth is the width in pixels applied to every day column of every row.
 */
class StoreScheduleAdapter(
    private val viewItems: List<ESSStoreScheduleWeekModel>,
    private val context: Context,
    private val itemWidth: Float
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = viewItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder returns a StoreScheduleWeekViewHolder for
        // every viewType.
        val weekViewHolder = holder as StoreScheduleWeekViewHolder
        try {
            weekViewHolder.bindWeek(viewItems[position], position, context)
        } catch (e: Exception) {
            // A failure partway through bindWeek leaves the earlier columns filled and the later
            // ones with whatever the reused row last held.
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.item_store_schedule_3_day_associate_view,
                parent,
                false
            )
        return StoreScheduleWeekViewHolder(view, itemWidth)
    }

    /**
     * Holds the column width so that each bind can reset the day columns to it.
     */
    class StoreScheduleWeekViewHolder(itemView: View, private val width: Float) : RecyclerView.ViewHolder(itemView) {
        /**
         * Fills llDay0 to llDay6 from scheduleWeekMap keys 0 to 6 in order. A key with no entry
         * gives null, and addDayItems handles null on its own.
         */
        fun bindWeek(
            viewModel: ESSStoreScheduleWeekModel,
            position: Int,
            context: Context
        ) {
            if (position % 2 == 0) {
                itemView.findViewById<View>(ViewIds.vTypeColor)
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.form_grey))
            } else {
                itemView.findViewById<View>(ViewIds.vTypeColor)
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.form_grey))
            }
            // A null associate leaves the name TextView empty.
            itemView.findViewById<TextView>(ViewIds.tvAssociateName).text = viewModel.associate?.displayName
            //Slot 0
            addDayItems(
                viewModel.scheduleWeekMap[0],
                itemView.findViewById(ViewIds.llDay0)!!,
                context
            )

            //Slot 1
            addDayItems(
                viewModel.scheduleWeekMap[1],
                itemView.findViewById(ViewIds.llDay1)!!,
                context
            )
            //Slot 2
            addDayItems(
                viewModel.scheduleWeekMap[2],
                itemView.findViewById(ViewIds.llDay2)!!,
                context
            )
            //Slot 3
            addDayItems(
                viewModel.scheduleWeekMap[3],
                itemView.findViewById(ViewIds.llDay3)!!,
                context
            )
            //Slot 4
            addDayItems(
                viewModel.scheduleWeekMap[4],
                itemView.findViewById(ViewIds.llDay4)!!,
                context
            )
            //Slot 5
            addDayItems(
                viewModel.scheduleWeekMap[5],
                itemView.findViewById(ViewIds.llDay5)!!,
                context
            )
            //Slot 6
            addDayItems(
                viewModel.scheduleWeekMap[6],
                itemView.findViewById(ViewIds.llDay6)!!,
                context
            )
        }

        /**
         * Rebuilds one day column from scratch. It puts a divider between items and adds one or
         * two TextViews per item, chosen by viewType.
         */
        private fun addDayItems(scheduleDayItems: List<StoreWeekDayItem>?, llDay: LinearLayout, context: Context) {
            // Clearing first is required because the row may be a reused one that still holds
            // views from another associate's week.
            llDay.removeAllViews()
            // The params are assigned back so that the new width takes effect. width.toInt()
            // truncates, so 120.7 becomes 120.
            val layoutParams = llDay.layoutParams
            layoutParams.width = width.toInt()
            llDay.layoutParams = layoutParams
            if(scheduleDayItems != null) {
                // counter makes a divider go before every item except the first. Three items give
                // two dividers.
                var counter = 0
                for (item in scheduleDayItems) {
                    if (counter > 0) {
                        val v = View(context)
                        v.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_grey))
                        // Each divider spans the column width and is DimensionUtils.dpToPx(1)
                        // pixels tall.
                        v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(1))
                        llDay.addView(v)
                    }

                    // viewType 0 shows the start time in black over the end time in grey, each
                    // with a ripple background.
                    if (item.viewType == 0) {
                        val start = TextView(context)
                        start.setTextColor(ContextCompat.getColor(context, R.color.black))
                        val end = TextView(context)
                        end.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                        start.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        end.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        // getDimension already returns pixels for the device density, so the size
                        // is set in COMPLEX_UNIT_PX to avoid scaling it twice.
                        start.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        end.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        start.setText(item.startTimeLabel)
                        end.setText(item.endTimeLabel)
                        start.background = ContextCompat.getDrawable(context, R.drawable.ripple_effect)
                        end.background = ContextCompat.getDrawable(context, R.drawable.ripple_effect)
                        llDay.addView(start)
                        llDay.addView(end)
                    } else if (item.viewType == 3) {

                        // viewType 3 shows a single red TextView holding the fixed string resource
                        // instead of times.
                        val tvOffDay = TextView(context)
                        tvOffDay.setText(context.getResources().getString(R.string.R_1000000002125))
                        tvOffDay.setTextColor(ContextCompat.getColor(context, R.color.red))
                        tvOffDay.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        tvOffDay.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                        llDay.addView(tvOffDay)
                    } else if (item.viewType == 2) {

                        // viewType 2 shows start and end times like viewType 0, but both are red
                        // and have no ripple background.
                        val start = TextView(context)
                        start.setTextColor(ContextCompat.getColor(context, R.color.red))
                        val end = TextView(context)
                        end.setTextColor(ContextCompat.getColor(context, R.color.red))
                        start.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        end.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        start.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        end.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        start.setText(item.startTimeLabel)
                        end.setText(item.endTimeLabel)
                        llDay.addView(start)
                        llDay.addView(end)
                    } else if (item.viewType == 6) {
                        // viewType 6 shows only startTimeLabel in grey as a single line.
                        val tvWTHeader = TextView(context)
                        tvWTHeader.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                        tvWTHeader.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        tvWTHeader.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        tvWTHeader.text = item.startTimeLabel
                        llDay.addView(tvWTHeader)
                    } else if (item.viewType == 7) {
                        // viewType 7 is drawn the same way as viewType 6.
                        val tvWTHeader = TextView(context)
                        tvWTHeader.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                        tvWTHeader.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        tvWTHeader.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.body_text_size_s)
                        )
                        tvWTHeader.text = item.startTimeLabel
                        llDay.addView(tvWTHeader)
                    }
                    // Any other viewType adds no view but still counts. For types [0, 5, 0], the 5
                    // gets a divider with nothing under it, and a second divider follows.
                    counter++
                }
            } else {
                // A null day list still gets two empty TextViews, so the column is never left
                // without children.
                llDay.addView(TextView(context))
                llDay.addView(TextView(context))
            }
        }
    }

    companion object {
        private val TAG = "\$" + StoreScheduleAdapter::class.java.simpleName + "\$"
    }

}
