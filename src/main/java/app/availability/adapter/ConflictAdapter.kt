/*
 * Lists availability conflicts in one flat list that mixes header rows and item rows. The dayIndex
 * of each model doubles as its view type. A value of -1 creates a header whose message is chosen
 * by the model's category, and any other value creates an item row that shows a day name and a
 * start–end time range. The day names are built once, when the adapter is created, from the
 * current week, and dayIndex is used to index into them. Both holders catch and log binding errors
 * instead of throwing.
 */
package app.availability.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns

import app.log.AppLogger
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter

import app.util.StringUtils

import com.valmeza.android.rws.ess.model.ESSAvailabilityConflictModel
import com.reflexisinc.reflexisess43.R

import java.util.Date

/**
 * context inflates the rows and resolves the strings, and the order of conflictList is the display
 * order.
 */
class ConflictAdapter(
    private val context: Context,
    private val conflictList: List<ESSAvailabilityConflictModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are short weekday names from the start to the end of the week containing the moment of
     * construction, so index 0 is the first day of the week as DateUtils defines it.
     */
    private val daysList = DateUtils.getAllDaysBetween(DateUtils.startOfWeek(Date()),DateUtils.endOfWeek(Date()),"EEE")

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bind(position:Int){
            try {
               // The value passed in is the header model's category, not the adapter position;
               // categories 0 to 6 each pick their own message, and any other value reuses the
               // message for category 6.
               when(position){
                   0 ->{ itemView.findViewById<TextView>(ViewIds.tvConflictMessage).text = context.getString(R.string.R_1000000003228)}
                   1 ->{ itemView.findViewById<TextView>(ViewIds.tvConflictMessage).text = context.getString(R.string.R_1000000003229)}
                   2 ->{ itemView.findViewById<TextView>(ViewIds.tvConflictMessage).text = context.getString(R.string.R_1000000003230)}
                   3 ->{ itemView.findViewById<TextView>(ViewIds.tvConflictMessage).text = context.getString(R.string.R_1000000003231)}
                   4 ->{ itemView.findViewById<TextView>(ViewIds.tvConflictMessage).text = context.getString(R.string.R_1000000003232)}
                   5 ->{ itemView.findViewById<TextView>(ViewIds.tvConflictMessage).text = context.getString(R.string.R_1000000003233)}
                   6 ->{ itemView.findViewById<TextView>(ViewIds.tvConflictMessage).text = context.getString(R.string.R_1000000003234)}
                   else ->{ itemView.findViewById<TextView>(ViewIds.tvConflictMessage).text = context.getString(R.string.R_1000000003234)}
               }
            }catch (e : java.lang.Exception){
                AppLogger.error(getLogTag(),e)
            }
        }
    }

    inner class ConflictItemViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bind(conflictModel : ESSAvailabilityConflictModel){
            try {
              // A dayIndex outside the range of daysList throws here; the exception is caught
              // below and the row keeps whatever text it had before.
              val dayName = daysList[conflictModel.dayIndex]
              // The start and end times are each formatted with the time-only pattern and then
              // joined with " - ".
              val timings =TimeFormatter.format(
                  conflictModel.predefinedAvailRangeTime.startTime,
                  DatePatterns.ACCESSOR.timeOnly
              ) +" - "+ TimeFormatter.format(
                  conflictModel.predefinedAvailRangeTime.endTime,
                  DatePatterns.ACCESSOR.timeOnly
              )

                itemView.findViewById<TextView>(ViewIds.tvPredefinedAvailabilityDay).text = "$dayName :"
                itemView.findViewById<TextView>(ViewIds.tvPredefinedAvailabilityTiming).text = timings

            }catch (e : java.lang.Exception){
                AppLogger.error(getLogTag(),e)
            }
        }
    }

    override fun getItemCount(): Int {
        return conflictList.size
    }

    // The day index doubles as the view type; -1 marks the header row
    override fun getItemViewType(position: Int): Int {
        return conflictList[position].dayIndex
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            // The check uses dayIndex instead of the holder type; both casts hold only because
            // getItemViewType returns that same dayIndex and onCreateViewHolder picks the holder
            // class from it.
            if (conflictList[position].dayIndex==-1){
                (holder as HeaderViewHolder).bind(conflictList[position].category)
            } else {(holder as ConflictItemViewHolder).bind(conflictList[position])}

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // Every value other than -1 inflates the same item layout, but each distinct dayIndex still
      // counts as its own view type, so RecyclerView keeps a separate recycling pool for each one.
      return when(viewType){
          -1 -> HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.header_availability_conflict_list,parent,false))
          else -> ConflictItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_availability_conflict,parent,false))
      }
    }

    companion object {
        private val TAG = StringUtils.buildTag(ConflictAdapter::class.java, StringUtils.newBuilder("$"), "$")

        /**
         * Gives the inner holders a single way to get the tag for their error logs.
         */
        private fun getLogTag(): String = TAG
    }
}
