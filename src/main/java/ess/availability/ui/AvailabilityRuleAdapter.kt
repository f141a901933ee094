/*
 * Lists availability rules as cards that show a time range and the weekdays each rule covers.
 * getItemCount decides whether the list is empty and records that in noRulesShown.
 * onBindViewHolder then reads the flag to fill either a rule card or a single no-window row. When
 * showArrows is set, each rule row gets an arrow and a click listener built from this adapter and
 * the row position.
 */
package ess.availability.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.time.TimeFormatter
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.ui.common.ResultCallback
import app.calendar.ui.DatePatterns
import com.valmeza.android.rws.ess.model.ESSAvailabilityRuleData
import com.reflexisinc.reflexisess43.R
import java.util.ArrayList
import java.util.Date

class AvailabilityRuleAdapter(ruleList: List<ESSAvailabilityRuleData>, callback: ResultCallback<Int>, private var showArrows: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private var ruleList: List<ESSAvailabilityRuleData> = ArrayList<ESSAvailabilityRuleData>(0)

    /**
     * Replaced by the constructor's callback in init.
     */
    var callback: ResultCallback<Int> = IntResultListener()
    private var noRulesShown = false
    /**
     * Joins the short names of the days a rule covers, taken from the current week. A day is
     * listed only if the rule applies to it and its parent rotation does not mark it as
     * non-working. For example, Mon and Wed applicable with Wed non-working gives just Mon.
     * Returns an empty string when no day qualifies.
     */
    fun buildDayList(rule: ESSAvailabilityRuleData): String {
        val fullWeek = DateUtils.getAllDaysBetween(
            DateUtils.startOfWeek(Date()),
            DateUtils.endOfWeek(Date()),
            "EEE"
        )
        var days = ""
        // Indexes 0 to 6 line up the rule's day flags with the week's day names, so both flag
        // arrays and the day list need at least seven entries.
        for (i in 0..6) {
            if (rule.applicableDays[i] && !rule.parentRotation.isNonWorkingDay[i]) {
                if (days.length > 0) {
                    days += ", "
                }
                days += fullWeek[i]
            }
        }
        return days
    }

    // An empty list still shows one row, which holds the "no window" message.
    override fun getItemCount(): Int {
        return if (ruleList.isEmpty()) {
            noRulesShown = true
            1
        } else {
            noRulesShown = false
            ruleList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Relies on getItemCount having run first to set the flag for the current list.
        if (!noRulesShown) {
            (holder.itemView.findViewById<View>(ViewIds.tvNoWindow) as TextView).setVisibility(View.GONE)
            (holder.itemView.findViewById<View>(ViewIds.timeRangeTV) as TextView).setText(
                "${TimeFormatter.format(ruleList[position].startTime, DatePatterns.ACCESSOR.timeOnly)}" +
                    " - " +
                    "${TimeFormatter.format(ruleList[position].endTime, DatePatterns.ACCESSOR.timeOnly)}"
            )
            (holder.itemView.findViewById<View>(ViewIds.dayListTV) as TextView)
                .setText(if (buildDayList(ruleList[position]).length == 0) holder.itemView.getContext()
                    .getString(R.string.R_1000000002796) else buildDayList(ruleList[position]))
            if (showArrows) {
                holder.itemView.setOnClickListener(PositionClickListener(this, position))
                (holder.itemView.findViewById<View>(ViewIds.vArrowRight) as ImageView).setVisibility(
                    View.VISIBLE
                )
            } else {
                (holder.itemView.findViewById<View>(ViewIds.vArrowRight) as ImageView).setVisibility(View.GONE)
            }
        } else {
            (holder.itemView.findViewById<View>(ViewIds.tvNoWindow) as TextView).setVisibility(View.VISIBLE)
            (holder.itemView.findViewById<View>(ViewIds.vArrowRight) as ImageView).setVisibility(View.GONE)
        }
    }

    /**
     * Inflates against the parent so the card gets the parent's layout params without being
     * attached yet.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RuleViewHolder(
            parent,
            LayoutInflater.from(parent.context).inflate(R.layout.availability_rule_card, parent, false)
        )
    }

    init {
        this.ruleList = ruleList
        this.callback = callback
    }
}
