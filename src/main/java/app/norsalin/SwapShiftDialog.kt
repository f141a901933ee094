/*
 * Shows a popup that lists shifts for a swap request. refresh() inflates the selection layout,
 * sets the title, button labels and error text, and enqueues getAdvancedTradeDetails, whose result
 * goes to ShiftListCallback together with the handler. The nested ShiftListAdapter binds one
 * ESSShiftDetailData per row: date, time range, task list, unit label and a reset collapsed state.
 * It holds at most one selection as a (position, view) pair. Before any row is bound, it reads the
 * associate's home unit and the cached unit data from GlobalPreferences.
 */
package app.norsalin

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.ui.common.ResultCallback
import app.popup.note.BasePopupDialog
import app.network.ApiClient
import app.ess.api.EssApiService
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSShiftDetails
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler

/**
 * requestData supplies genShiftId, requestorId, unitId and shiftSeqNo to the request, and position
 * is passed as its last argument.
 */
class SwapShiftDialog(
    val requestData: ESSNorsalinShiftRequestData,
    val position: Int,
    val handler: ServiceCallHandler,
    val parentContext: Context,
    val callback: ResultCallback<ESSOtherResponseData>
) : BasePopupDialog(parentContext) {

    /**
     * Each call inflates and adds a new content view and enqueues another request, so calling
     * refresh() again repeats both.
     */
    override fun refresh() {
        super.refresh()

        val view = LayoutInflater.from(context).inflate(
            R.layout.norsalin_swap_shift_selection_dialog, null, false
        )
        addContent(view)
        dialogTitle = context.getString(R.string.R_1000000002590)
        isCornerVisible = false
        positiveText = context.getString(R.string.R_1000000002151)
        negativeText = context.getString(R.string.R_1000000002095)

        // The list gets a vertical LinearLayoutManager here; the adapter is not set in this
        // method.
        val shiftsRV = findViewById<RecyclerView>(ViewIds.shiftsRV)
        shiftsRV.layoutManager = LinearLayoutManager(context)

        // The error text is filled in up front; the adapter separately receives an errorTV.
        val errorTV = findViewById<TextView>(ViewIds.errorTV)
        errorTV.text = context.getString(R.string.R_1000000002636)

        // Fetch shift details via Retrofit
        ApiClient.createService(EssApiService::class.java)
            .getAdvancedTradeDetails(
                requestData.genShiftId, requestData.requestorId,
                requestData.unitId, requestData.shiftSeqNo, position
            )
            .enqueue(ShiftListCallback(this, handler))

        // Only the negative button is wired here, to DismissClickListener4.
        val negativeButton = findViewById<TextView>(ViewIds.tvButtonNegative)
        negativeButton.setOnClickListener(DismissClickListener4(this))
    }

    /**
     * selectable controls whether the first bound row is auto-selected in onBindViewHolder.
     */
    class ShiftListAdapter(
        val shifts: List<ESSShiftDetailData>,
        val errorTV: TextView,
        val mainLayout: ViewGroup,
        val selectable: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * first is the adapter position and second a View from that row; selectedShift resolves
         * the shift as shifts[first].
         */
        var selection: Pair<Int, View>? = null
        val homeUnitId: String
        val cacheData: ESSNorsalinCacheData

        /**
         * Returns the currently selected shift data.
         */
        val selectedShift: ESSShiftDetailData?
            get() = selection?.let { shifts[it.first] }

        /**
         * Both lookups run once per adapter, so later changes to the stored objects are not seen
         * by existing adapters.
         */
        init {
            val details: ESSAssociateBasicDetails? =
                GlobalPreferences.getInstance().getObject<ESSAssociateBasicDetails>(
                    object : TypeToken<ESSAssociateBasicDetails>() {}.type, "ASSOCIATE_BASIC_DETAIL"
                )
            // homeUnitId is compared with each shift's unitId to decide whether the unit label is
            // shown.
            homeUnitId = details?.homeUnitId ?: ""
            // A missing cache falls back to a new ESSNorsalinCacheData, so cacheData is never
            // null.
            cacheData = GlobalPreferences.getInstance().getObject<ESSNorsalinCacheData>(
                object : TypeToken<ESSNorsalinCacheData>() {}.type, "NORSALIN_CACHE"
            ) ?: ESSNorsalinCacheData()
        }

        override fun getItemCount(): Int = shifts.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView

            // Set date and time
            val shiftDateTV = view.findViewById<TextView>(ViewIds.shiftDateTV)
            // startDateSkey is parsed with the "yyyyMMdd" pattern and reformatted to the slash
            // day-month-year pattern.
            shiftDateTV.text = DateUtils.formatDate(
                shifts[position].startDateSkey, "yyyyMMdd",
                DatePatterns.ACCESSOR.slashDayMonthYear
            )
            // This always shows the time pattern applied to 0, whatever the shift.
            view.findViewById<TextView>(ViewIds.dummyTimeView).text =
                TimeFormatter.format(0, DatePatterns.ACCESSOR.timeOnly)

            val shiftTimingTV = view.findViewById<TextView>(ViewIds.shiftTimingTV)
            // The end is startTime plus duration, so startTime 540 and duration 480 pass 1020 to
            // the formatter for the second half of "start - end".
            shiftTimingTV.text = StringBuilder()
                .append(TimeFormatter.format(shifts[position].startTime, DatePatterns.ACCESSOR.timeOnly))
                .append(" - ")
                .append(TimeFormatter.format(
                    shifts[position].startTime + shifts[position].duration,
                    DatePatterns.ACCESSOR.timeOnly
                ))
                .toString()

            // Task list view
            val shiftDetailsViewContainer = view.findViewById<LinearLayout>(ViewIds.shiftDetailsViewContainer)
            // Recycled rows keep the task view of an earlier bind (kept in the container's tag), so
            // it is removed before this shift's task view is added; the row's own views stay.
            (shiftDetailsViewContainer.tag as? View)?.let { shiftDetailsViewContainer.removeView(it) }
            // also() stores the new task view in the tag before addView runs, so the next bind of
            // this row removes exactly this view.
            shiftDetailsViewContainer.addView(
                ESSShiftDetails.getTaskListView(
                    view.context, shifts[position].wtasks, emptyList(),
                    shifts[position].startTime, shifts[position].duration,
                    R.layout.shift_details_task_item_view_swap_list, true, ""
                ).also { shiftDetailsViewContainer.tag = it }
            )

            // Unit details if not home unit
            if (shifts[position].unitId != homeUnitId) {
                // The label is the unit id, plus a space and unitName when the cache has that
                // unit. For example, "U7" with cached name "North" gives "U7 North", and "U7"
                // alone when there is no entry.
                val unitDetailsTV = view.findViewById<TextView>(ViewIds.unitDetailsTV)
                unitDetailsTV.text = StringBuilder()
                    .append(shifts[position].unitId)
                    .append(if (cacheData.unitDataMap.containsKey(shifts[position].unitId))
                        " ${cacheData.unitDataMap[shifts[position].unitId]!!.first.unitName}" else "")
                    .toString()
            } else {
                // Shifts in the associate's home unit show no unit label.
                view.findViewById<TextView>(ViewIds.unitDetailsTV).visibility = View.GONE
            }

            // Collapse by default
            view.findViewById<LinearLayout>(ViewIds.expandableLL).visibility = View.GONE
            // Expansion, indicator rotation, check mark and background are reset on every bind, so
            // a recycled row does not show another shift's state.
            view.findViewById<ImageView>(ViewIds.expandIndicator).rotation = 0f
            view.findViewById<ImageView>(ViewIds.checkMark).visibility = View.INVISIBLE
            view.findViewById<LinearLayout>(ViewIds.taskLL).background = null

            // A new listener is attached on every bind, carrying this row's position.
            view.setOnClickListener(CheckMarkClickListener(this, view, position))

            // If not selectable, set first as selected
            if (!selectable && selection == null) {
                // When rows are not selectable, the first row bound while selection is null
                // becomes the selection. Its check mark stays invisible.
                selection = Pair(position, view.findViewById<ImageView>(ViewIds.checkMark))
                view.findViewById<ImageView>(ViewIds.checkMark).visibility = View.INVISIBLE
            }
        }

        /**
         * The item is inflated against the parent without attaching it; RecyclerView attaches it
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.norsalin_swap_shift_selection_dialog_item, parent, false
            )
            return ShiftViewHolder(view, mainLayout, selectable)
        }

        class ShiftViewHolder(
            view: View,
            val mainLayout: ViewGroup,
            selectable: Boolean
        ) : RecyclerView.ViewHolder(view) {
            /**
             * The expand listener is attached once per holder, when the holder is created, and is
             * not reattached on bind.
             */
            init {
                view.findViewById<ImageView>(ViewIds.expandIndicator).setOnClickListener(
                    ExpandToggleListener(this, view)
                )
            }
        }
    }
}
