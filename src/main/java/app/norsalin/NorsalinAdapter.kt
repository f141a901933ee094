/*
 * Binds each schedule shift to a norsalin_post_item row using three inputs: the shift list, a map
 * of the user's own requests keyed by unit id + genShiftId + shiftSeqNo, and an optional map of
 * requests by date. onBindViewHolder works out a request type for the shift, then sets the date,
 * unit, home icon, timing, request badge and which sliding-cell actions are enabled. Later steps
 * override earlier ones: request type first, then past dates, then blocked dates. Associate
 * details and the staff group map are read from the GlobalPreferences cache, and taps go to
 * listener objects that receive this adapter, the position and the holder.
 */
package app.norsalin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.calendar.ui.StripeDrawable
import app.ui.common.ResultCallback
import app.timecard.ui.DateUtils
import app.util.StringUtils
import app.util.time.TimeFormatter

import com.valmeza.android.rws.ess.commons.SlidingCell.RUISlidingCell
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSStaffGroupData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.reflexisinc.reflexisess43.R

import kotlinx.android.synthetic.main.norsalin_post_item.view.*

class NorsalinAdapter(val scheduleData: MutableList<ESSShiftDetailData>, val myRequests: MutableMap<String, ESSNorsalinShiftRequestData>,
                        val requestsByDate: Map<String, List<ESSNorsalinShiftRequestData>>?, val listener: ResultCallback<ESSShiftDetailData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Read once from the cache at construction, so later cache changes are not seen by this
    // adapter; null when nothing is cached.
    var associateDetails: ESSAssociateBasicDetails? = null;

    init {
        associateDetails = GlobalPreferences.getInstance().getObject(ShiftAssociateDetailsToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
    }

    // The row count comes only from scheduleData; myRequests and requestsByDate are looked up per
    // shift and never add rows.
    override fun getItemCount(): Int = scheduleData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder always creating a ShiftDetailViewHolder, since
        // there is a single view type.
        val spaceHolder: ShiftDetailViewHolder = holder as ShiftDetailViewHolder

        val associate = associateDetails
        val shiftDetail = scheduleData.get(position)

        // Key: unit id + generated shift id + shift sequence number
        val shiftRequest: ESSNorsalinShiftRequestData? =
                myRequests.get(scheduleData.get(position).unitId + scheduleData.get(position).genShiftId + scheduleData.get(position).shiftSeqNo)
        // An empty string means the user has no request on this shift; it drives both the badge
        // choice and the slide setup below.
        val requestType = shiftRequest?.requestType ?: ""
        spaceHolder.shiftDetail = shiftDetail
        spaceHolder.itemView.shiftDateTV?.text = DateUtils.formatDate(spaceHolder.shiftDetail.startDateSkey, "yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth)
        spaceHolder.itemView.shiftDayTV?.text = DateUtils.formatDate(spaceHolder.shiftDetail.startDateSkey, "yyyyMMdd", "EEE")

        spaceHolder.itemView.unitIdTV?.text = spaceHolder.shiftDetail.unitId
        // With no cached associate this compares "" to the unit id, so only a shift with an empty
        // unitId would get the home icon.
        if ((associate?.homeUnitId ?: "") == scheduleData.get(position).unitId) {
            spaceHolder.itemView.favouriteIndicator.setImageResource(R.drawable.ic_homeicon)
        } else {
            spaceHolder.itemView.favouriteIndicator.setImageResource(R.drawable.ic_non_homeicon)
        }

        // Any type other than EW, including an empty one, gets the normal layout of time range,
        // duration and staff group.
        if (scheduleData.get(position).essRequestType != "EW") {
            spaceHolder.itemView.shiftTimingTV.run {
                text = StringBuilder().run {
                    append(TimeFormatter.format(spaceHolder.shiftDetail.startTime, DatePatterns.ACCESSOR.timeOnly))
                    append(" - ")
                    append(TimeFormatter.format(spaceHolder.shiftDetail.startTime + spaceHolder.shiftDetail.duration, DatePatterns.ACCESSOR.timeOnly))
                    toString()
                }
            }

            spaceHolder.itemView.shiftDurationTV.run {
                text = StringBuilder().run {
                    // effectiveDuration is split into hours and minutes by 60, e.g. 450 gives "7h
                    // 30m", while 480 gives "8h " with no minutes part.
                    append("${spaceHolder.shiftDetail.effectiveDuration / 60}h ")
                    append(if (spaceHolder.shiftDetail.effectiveDuration % 60 != 0) "${spaceHolder.shiftDetail.effectiveDuration % 60}m" else "")
                    toString()
                }
            }

            // If the cached map is missing or has no entry for effectiveStaffGroupId, the text is
            // set to null and the field shows blank.
            spaceHolder.itemView.shiftStaffGrpTV.text = (GlobalPreferences.getInstance().getObject(ShiftGroupMapToken().type, "STAFF_GROUP_MAP") as Map<String, ESSStaffGroupData?>?)?.get(spaceHolder.shiftDetail.effectiveStaffGroupId)?.name
            // Rows are recycled, so the stripe background and hidden indicator from an earlier EW
            // binding must be cleared here.
            spaceHolder.itemView.upper.background = null
            spaceHolder.itemView.favouriteIndicator.visibility = View.VISIBLE
        } else {
            // An EW shift shows a fixed label instead of times, and its time range moves into the
            // staff group field with a "from " prefix.
            spaceHolder.itemView.shiftTimingTV.text = holder.itemView.context.getString(R.string.R_1000000002865)
            spaceHolder.itemView.shiftDurationTV.text = ""
            spaceHolder.itemView.shiftStaffGrpTV.text = StringBuilder().run {
                append("from ")
                append(TimeFormatter.format(spaceHolder.shiftDetail.startTime, DatePatterns.ACCESSOR.timeOnly))
                append(" - ")
                append(TimeFormatter.format(spaceHolder.shiftDetail.startTime + spaceHolder.shiftDetail.duration, DatePatterns.ACCESSOR.timeOnly))
                toString()
            }
            // Grey striped background with size 50 marks EW rows apart from normal shifts.
            val params = StripeDrawable.Builder()
            params.color = ContextCompat.getColor(spaceHolder.itemView.context, R.color.bg_grey)
            params.size = 50
            spaceHolder.itemView.upper.background = params.build()
            // The indicator is hidden for an EW shift; other shifts set it back to visible.
            spaceHolder.itemView.favouriteIndicator.visibility = View.GONE
        }

        // Stays null for any request type other than AD, SW or EW, including "", which hides both
        // badge views below.
        var color: Int? = null
        when (requestType) {
            "AD" -> {
                spaceHolder.itemView.requestTypeIV.setImageDrawable(ContextCompat.getDrawable(spaceHolder.itemView.context, R.drawable.ic_tags))
                spaceHolder.itemView.requestTypeTV.setText(R.string.R_1000000002612)
                color = ContextCompat.getColor(spaceHolder.itemView.context, R.color.advertised_shift)
            }
            "SW" -> {
                spaceHolder.itemView.requestTypeIV.setImageDrawable(ContextCompat.getDrawable(spaceHolder.itemView.context, R.drawable.ic_recurring))
                spaceHolder.itemView.requestTypeTV.setText(R.string.R_1000000002613)
                color = ContextCompat.getColor(spaceHolder.itemView.context, R.color.swap_shift)
            }
            "EW" -> {
                spaceHolder.itemView.requestTypeIV.setImageDrawable(ContextCompat.getDrawable(spaceHolder.itemView.context, R.drawable.ic_additionalwork))
                spaceHolder.itemView.requestTypeTV.setText(R.string.R_1000000002728)
                color = ContextCompat.getColor(spaceHolder.itemView.context, R.color.extra_work)
            }
        }

        if (color != null) {
            spaceHolder.itemView.requestTypeIV.visibility = View.VISIBLE
            spaceHolder.itemView.requestTypeTV.visibility = View.VISIBLE
            spaceHolder.itemView.requestTypeIV.setColorFilter(color)
            spaceHolder.itemView.requestTypeTV.setTextColor(color)
        } else {
            spaceHolder.itemView.requestTypeIV.visibility = View.GONE
            spaceHolder.itemView.requestTypeTV.visibility = View.GONE
        }

        // With no request, slides 0 and 1 are on and 2 is off; once a request exists this is
        // reversed and only slide 2 is on.
        if (requestType == "") {
            spaceHolder.itemView.slidingCell.setSlideEnabled(0, true)
            spaceHolder.itemView.slidingCell.setSlideEnabled(1, true)
            spaceHolder.itemView.slidingCell.setSlideEnabled(2, false)
        } else {
            spaceHolder.itemView.slidingCell.setSlideEnabled(0, false)
            spaceHolder.itemView.slidingCell.setSlideEnabled(1, false)
            spaceHolder.itemView.slidingCell.setSlideEnabled(2, true)
        }

        // Shifts today or in the past can no longer be traded
        val currentSystemDate = StringUtils.todayAsInt("yyyyMMdd")
        // Both sides are yyyyMMdd values compared as integers, so a shift starting today compares
        // equal and gets every slide disabled; toInt throws if startDateSkey is not numeric.
        if (currentSystemDate >= spaceHolder.shiftDetail.startDateSkey.toInt()) {
            spaceHolder.itemView.slidingCell.setSlideEnabled(0, false)
            spaceHolder.itemView.slidingCell.setSlideEnabled(1, false)
            spaceHolder.itemView.slidingCell.setSlideEnabled(2, false)
        }
        // Each listener captures the position at bind time together with the adapter and holder.
        spaceHolder.itemView.llGiveAway.setOnClickListener(ShiftClickListener(this, position, spaceHolder))
        spaceHolder.itemView.llwithdraw.setOnClickListener(NorsalinItemClickListener(this, position, spaceHolder))
        spaceHolder.itemView.llSwap.setOnClickListener(ShiftDetailClickListener(this@NorsalinAdapter, position, spaceHolder))
        spaceHolder.itemView.mainRL.setOnClickListener(ItemClickListener(this@NorsalinAdapter, position))
        // Reset on every bind because a recycled row may still show the message from an earlier
        // shift.
        spaceHolder.itemView.blockMsg.visibility = View.GONE
        if (requestsByDate != null) {
            val map = requestsByDate
            // Only future shifts are checked here, since today and past shifts already have all
            // slides off; the date key is matched as the raw startDateSkey string.
            if (StringUtils.todayAsInt("yyyyMMdd") < scheduleData.get(position).startDateSkey.toInt()) {
                if (map.containsKey(scheduleData.get(position).startDateSkey)) {
                    // A date that already has requests blocks slides 0 and 1 and shows the
                    // message, while slide 2 keeps the state set above.
                    spaceHolder.itemView.slidingCell.setSlideEnabled(0, false)
                    spaceHolder.itemView.slidingCell.setSlideEnabled(1, false)
                    spaceHolder.itemView.blockMsg.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // resolved against the RecyclerView.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.norsalin_post_item, null, false)
        return ShiftDetailViewHolder(v)
    }
}
