/*
 * Shows one week of cover requests and lets the user move between weeks. The week is held in the
 * weekStart and weekEnd calendars, which shiftWeek, onViewCreated and onError set.
 * saveSelectedDate stores the start in GlobalPreferences, and loadRequests sends the range to the
 * request search service, whose reply goes to NorsalinResponseCallback. shiftList and reqMap back
 * the list and the additional-work button, and onActivityResult updates them when a request screen
 * returns. Swipe refresh, the arrow buttons and the date picker all lead back to loadRequests.
 */
package app.norsalin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.GlobalPreferences
import app.ess.api.EssApiService
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.network.ApiClient
import app.config.CalendarSettings
import app.timecard.ui.DateUtils
import app.calendar.ui.DatePatterns
import app.calendar.ui.ResultCallback
import com.valmeza.android.rws.ess.model.ESSNorsalinRequestsFilterData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.model.ESSUICData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.schedule.model.ESSStoreIDNameData
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.norsalin_cover_fragment.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import unnamed.StepClickListener

@SuppressLint("SetTextI18n")
class NorsalinCoverFragment : ProgressFragment(), Reloadable {
    /**
     * Tracks the shown week as weekStart..weekEnd, seven days inclusive, persisted under
     * NORSALIN_DATE.
     */
    var weekOffset = 0
    /**
     * Shifts in the shown week, read by updateAdditionalWorkButton and edited by onActivityResult;
     * because it is lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shiftList: MutableList<ESSShiftDetailData>
    /**
     * Requests keyed by unitId, genShiftId and shiftSeqNo joined as one string, the same key
     * onActivityResult builds to add or drop an entry.
     */
    lateinit var reqMap: MutableMap<String, ESSNorsalinShiftRequestData>

    var reqsByDate: Map<String, List<ESSNorsalinShiftRequestData>>? = null
    var weekStart = Calendar.getInstance()
    var weekEnd = Calendar.getInstance()
    /**
     * Host activity cast to ResultCallback in onAttach; it stays null if the cast fails, and
     * onActivityResult then drops 1010 results.
     */
    private var listener: ResultCallback? = null

    /** Store Name **/
    var storeNames: Map<String, List<ESSStoreIDNameData>> = mutableMapOf()

    companion object {
        // Wraps the simple class name in dollar signs for log lines.
        private val logTag = "\$" + NorsalinCoverFragment::class.java.simpleName + "\$"
    }

    /**
     * Offers additional work only for days in the shown week that come after today and have no
     * shift yet. For example, if three days of the week lie after today and shiftList holds a
     * shift on one of them, the other two dates go to AdditionalWorkClickListener.
     */
    fun updateAdditionalWorkButton() {
        val additionalWorkDatesList = ArrayList<String>()
        // yyyyMMdd strings compared as integers sort in the same order as the dates they encode,
        // so > means strictly later than today and leaves today out.
        val currentDate = DateUtils.getFormatterFromPattern("yyyyMMdd").format(Calendar.getInstance().time).toInt()

        DateUtils.getAllDaysBetween(weekStart.time, weekEnd.time, "yyyyMMdd").forEach { date ->
            if(date.toInt() > currentDate) additionalWorkDatesList.add(date)
        }

        // A shift removes a date only when its startDateSkey equals the generated yyyyMMdd string
        // exactly.
        shiftList.forEach { shift ->
            if(additionalWorkDatesList.contains(shift.startDateSkey)) {
                additionalWorkDatesList.remove(shift.startDateSkey)
            }
        }

        // The UIC flag hides the button even when open days remain; the else branch also hides
        // pastReqTV.
        if (additionalWorkDatesList.isNotEmpty() && !ESSUICData.get().hideAdditionalWorkRequests.HIDE_ADDITIONAL_WORK_TAB) {
            additionalWorkBtn.visibility = View.VISIBLE
            additionalWorkBtn.setOnClickListener(AdditionalWorkClickListener(this, additionalWorkDatesList))
        } else {
            additionalWorkBtn.visibility = View.GONE
            pastReqTV.visibility = View.GONE
        }
    }

    fun updateWeekLabel() {
        val inputFormat = SimpleDateFormat(DatePatterns.dayMonthYearComma, Locale.getDefault())
        // Aligns the start to the configured first day of the week before formatting it in the
        // default locale.
        weekTV.text = "${getString(R.string.R_1000000002102)} ${inputFormat.format(DateUtils.startOfWeekFor(weekStart.time, CalendarSettings.firstDayOfWeek()))}"
    }

    fun saveSelectedDate() {
        // onViewCreated and onError read this saved value back to restore the week.
        GlobalPreferences.getInstance().putString("NORSALIN_DATE", DateUtils.formatDate(weekStart.time, "yyyyMMdd"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A request-code 8080 result that carries a request updates local state without reloading
        // from the server.
        if (requestCode == 8080 && data != null && data.hasExtra("requestData")) {
            val dataExtras = data.extras!!.getSerializable("requestData") as ESSNorsalinShiftRequestData
            if (resultCode == 1000) {
                // Result code 1000 adds or replaces the request under its joined key; any other
                // result code removes it.
                reqMap[dataExtras.unitId+dataExtras.genShiftId+dataExtras.shiftSeqNo] = dataExtras
            } else {
                reqMap.remove(dataExtras.unitId+dataExtras.genShiftId+dataExtras.shiftSeqNo)

                if (dataExtras.requestType == "EW") {
                    var shiftDetails: ESSShiftDetailData? = null
                    // forEach keeps overwriting, so if several shifts share the date, the last one
                    // is removed; with no match, nothing is removed.
                    shiftList.forEach { shift -> if(dataExtras.shiftDateSkey == shift.startDateSkey) shiftDetails = shift }
                    shiftList.remove(shiftDetails)
                }
            }

            coverRV.adapter?.notifyDataSetChanged()
            // Recomputed after the list changes because removing an EW shift can free its date for
            // additional work.
            updateAdditionalWorkButton()
        }

        // Checked apart from requestCode, so any 1010 result is passed to the activity, with empty
        // strings for missing extras.
        if(resultCode == 1010) {
            data?.apply {
                listener?.onResult(getBooleanExtra("IS_FROM_HOME", false), getStringExtra("REQUEST_TYPE") ?: "", getStringExtra("SHIFT_DATE") ?: "")
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Throws if the activity does not implement ResultCallback; caught and logged,
            // leaving listener null.
            this.listener = activity!! as ResultCallback
        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.norsalin_cover_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Restores the week saved by saveSelectedDate; if any step here throws, the exception
            // is logged and the remaining steps are skipped.
            val coverDate = DateUtils.parseDate(
                GlobalPreferences.getInstance().getString("NORSALIN_DATE", ""), "yyyyMMdd")
            weekStart.time = DateUtils.startOfWeek(coverDate)
            weekEnd.time = DateUtils.endOfWeek(coverDate)
            essTimeCardCalendarView.visibility = View.GONE
            setupWeekNavigation()
            coverRV.layoutManager = LinearLayoutManager(context)
            hrsAvailableInfoBar.visibility = View.GONE
            // shiftWeek(0) keeps the same week but aligns weekStart to the configured first day,
            // saves it, rebuilds weekEnd and loads.
            shiftWeek(0)
            swipeLayout.setOnRefreshListener(CoverRefreshListener(this))
            loadRequests()
        } catch (ex: Exception) {
            AppLogger.error(logTag, ex)
        }
    }

    override fun onError() {
        // Rebuilds the range from the saved date and reloads; unlike shiftWeek, it neither aligns
        // to CalendarSettings nor saves.
        val coverDate = DateUtils.parseDate(
            GlobalPreferences.getInstance().getString("NORSALIN_DATE", ""), "yyyyMMdd")
        weekStart.time = DateUtils.startOfWeek(coverDate)
        weekEnd.time = DateUtils.endOfWeek(coverDate)
        updateWeekLabel()
        loadRequests()
    }

    fun loadRequests() {
        coverRV.visibility = View.GONE
        noDataTV.visibility = View.GONE
        loadingIndicator.visibility = View.VISIBLE
        // Both bounds are yyyyMMdd strings taken from weekStart and weekEnd, covering seven days
        // when shiftWeek set them.
        val startDateStr = DateUtils.formatDate(weekStart.time, "yyyyMMdd")
        val endDateStr = DateUtils.formatDate(weekEnd.time, "yyyyMMdd")
        val service = ApiClient.createService(EssApiService::class.java)
        val filterData = ESSNorsalinRequestsFilterData(ESSNorsalinRequestsFilterData.NorsalinFilter(
                "B", 0, 0, 0, 0, null,null, startDateStr, endDateStr,
                null, emptyList(), null, null, true, false), ESSNorsalinRequestsFilterData.ScheduleFilter(false, true))
        // enqueue runs the call asynchronously; the reply goes to NorsalinResponseCallback, which
        // receives this fragment for both of its parameters.
        service.searchNorsalinRequests(filterData).enqueue(NorsalinResponseCallback(this, this))
    }

    private fun setupWeekNavigation() {
        updateWeekLabel()

        prevWeekBtn.setOnClickListener(StepClickListener(0, this))
        nextWeekBtn.setOnClickListener(StepClickListener(1, this))

        // Tapping the week label opens a date picker through DatePickerClickListener.
        weekTV.setOnClickListener(DatePickerClickListener(this))
    }

    fun shiftWeek(weeks: Int) {
        // Moves by whole weeks; for example, weeks = -1 steps back seven days, and the next line
        // then snaps a mid-week start to the configured first day.
        weekStart.add(Calendar.DAY_OF_MONTH, weeks * 7) // week offset
        weekStart.time = DateUtils.startOfWeekFor(weekStart.time, CalendarSettings.firstDayOfWeek())
        // Saved before loading so that onError and a later onViewCreated restore this week.
        saveSelectedDate()
        // weekEnd becomes a separate copy, so adding six days leaves weekStart unchanged and the
        // start plus 6 gives a seven-day range that includes both ends.
        weekEnd = weekStart.clone() as Calendar
        weekEnd.add(Calendar.DAY_OF_MONTH, 6)

        updateWeekLabel()
        loadRequests()
    }

    override fun onRefresh() {}

    override fun onReset() {}
}
