/*
 * Fills one upcoming-shift row with several parts: the date with an optional today or tomorrow
 * prefix, start and end times, the department and unit name, a coloured request-type bar and a tap
 * handler. All of this happens in bind. It reads the shift record and three objects cached in
 * GlobalPreferences: the associate details, the staff-group-to-department map and the department
 * map. A duration of 9999 marks a row without times. Such a row hides the shift symbol, shows a
 * fixed string instead of the start time, leaves out the department and clears the click listener.
 */
package app.ess.clock

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import app.ui.ids.ViewIds
import app.ess.base.ProgressFragment
import app.calendar.ui.DatePatterns
import app.util.StringUtils
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSShiftBasicDetail
import com.reflexisinc.reflexisess43.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * ViewHolder for upcoming Shifts
 */

class UpcomingShiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var selected = false

    fun bind(context: Context, detailsDao: ESSShiftBasicDetail, fragment: ProgressFragment) {
        // Hides the loading placeholder so the bound content shows.
        itemView.findViewById<RelativeLayout>(ViewIds.loadingPH).visibility = View.GONE

        // adding whether the shift is today or tomorrow
        val currentDateCalendar = Calendar.getInstance()
        // Today becomes year, month and day digits parsed as one int, so it can be compared
        // directly with startDate, which is held in the same form.
        val currentDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(currentDateCalendar.time)
        val currentDateValue = Integer.parseInt(currentDate)
        var ofTheDay = ""
        if (currentDateValue == detailsDao.startDate) {
            ofTheDay = StringUtils.newBuilder("").append(itemView.context.getString(R.string.R_1000000002073)).append(", ").toString()
        } else {
            // Adding one day through Calendar rolls over month and year ends. Adding 1 to the int
            // would give a value that is not a real date at the end of a month.
            currentDateCalendar.add(Calendar.DATE, 1)
            val nextDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(currentDateCalendar.time)
            val nextDateValue = Integer.parseInt(nextDate)
            if (nextDateValue == detailsDao.startDate) {
                ofTheDay = StringUtils.newBuilder("").append(itemView.context.getString(R.string.R_1000000002074)).append(", ").toString()
            }
        }

        // startDate is reformatted from yyyyMMdd into the slash day-month-year pattern and placed
        // after any today or tomorrow prefix.
        val details = DateUtils.formatDate(detailsDao.startDate.toString(),
                "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)
        itemView.findViewById<TextView>(ViewIds.dateTV).text = StringUtils.newBuilder(ofTheDay)
                .append(details).toString()
        if (detailsDao.duration != 9999) {
            itemView.findViewById<RelativeLayout>(ViewIds.shiftSymbol).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.startTimeTV).text = TimeFormatter.format(detailsDao.startTime,
                    DatePatterns.ACCESSOR.timeOnly)
            // The end time is startTime plus duration, passed through the same formatter. Both
            // values must use the unit TimeFormatter.format expects.
            itemView.findViewById<TextView>(ViewIds.endTimeTV).text = TimeFormatter.format(detailsDao.startTime + detailsDao.duration,
                    DatePatterns.ACCESSOR.timeOnly)
        } else {
            // With duration 9999 the start-time field holds a fixed string, and the end-time field
            // is not set here.
            itemView.findViewById<TextView>(ViewIds.startTimeTV).text = context.getText(R.string.R_1000000002311)
            itemView.findViewById<RelativeLayout>(ViewIds.shiftSymbol).visibility = View.GONE
        }

        val details1 = GlobalPreferences.getInstance().getObject(AssociateDetailsTypeToken4().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
        val staffGroupDeptMap = GlobalPreferences.getInstance().getObject(NestedStringMapTypeToken().type, "STAFF_GRP_TO_DEPT_ID_MAP") as Map<String, Map<String, String>>?
        val deptMap = GlobalPreferences.getInstance().getObject(DepartmentMapTypeToken().type, "DEPARTMENT_MAP") as Map<String, ESSDepartment>?
        val store = try {
            // homeUnitId picks an inner map from the staff-group map. The shift's staffGroupId
            // gives a department id there, and that id picks the department whose name comes
            // before the unit. Any missing object or key throws at a !!, is caught and leaves the
            // prefix empty.
            if (detailsDao.duration < 9999) {
                StringBuilder().append(deptMap!![staffGroupDeptMap!![details1!!.homeUnitId]!![detailsDao.staffGroupId!!]]!!.deptName).append(", ").toString()
            } else {
                ""
            }
        } catch (e: Exception) {
            AppLogger.warn("", e.message)
            ""
        }

        // The result is "deptName, unitName", or just unitName when the department lookup gave
        // nothing.
        itemView.findViewById<TextView>(ViewIds.storeTV).text = StringUtils.newBuilder(store).append(detailsDao.unitName).toString()

        // Only when shiftTradingStatus is not "N": SW uses the swap colour, AD uses the advertised
        // colour and any other type uses white. SRC_IN tints the bar's background drawable with
        // that colour.
        if (detailsDao.shiftTradingStatus != "N") {
            itemView.findViewById<View>(ViewIds.reqTypeBar).background.setColorFilter(ContextCompat.getColor(context,
                    when (detailsDao.essRequestType) {
                        "SW" -> R.color.swap_shift
                        "AD" -> R.color.advertised_shift
                        else -> R.color.white
                    }), PorterDuff.Mode.SRC_IN)
        }

        // Because holders are recycled, a row with duration 9999 has any listener that was set
        // on an earlier bind cleared.
        if (detailsDao.duration != 9999)
            // The listener gets this holder, the shift, the context and the fragment.
            itemView.setOnClickListener(TradeShiftClickListener(this, detailsDao, context, fragment))
        else
            itemView.setOnClickListener(null)

    }
}
