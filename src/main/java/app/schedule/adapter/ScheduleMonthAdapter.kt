/*
 * Feeds a RecyclerView month schedule from a list of ESSScheduleDetailDayViewModel items. Each
 * item's viewType is returned by getItemViewType. onCreateViewHolder maps that type to one of five
 * holder classes and layouts, and onBindViewHolder casts the holder back and calls that class's
 * bind method. Shift rows build their body from ESSShiftDetails views, taking unit info from a
 * cached map in GlobalPreferences or, on a miss, from an asynchronous EssApiService call that
 * fills a placeholder view later. The adapter's expand and notes flags are forwarded to the binds
 * that use them, and the optional ExpandListener goes to each expand button's click listener.
 */
package app.schedule.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import app.cache.GlobalPreferences
import app.ess.api.EssApiService
import app.log.AppLogger
import app.ui.common.ResourceControl
import app.util.DimensionUtils
import app.util.collections.CollectionUtils2
import ess.commons.callback.ServiceCallHandler
import com.valmeza.android.rws.ess.model.ESSShiftDetails
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.valmeza.android.rws.ess.model.ESSUnitData
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleDetailDayViewModel
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.reflexisinc.reflexisess43.R

/**
 * viewItems is only read by position here and never changed. expandable decides whether rows show
 * an expand button. showNotes, canAddNotes, canEditNotes and noteAuthFunction are only forwarded
 * to ESSShiftDetails.getNotesView.
 */
class ScheduleMonthAdapter(
    private val viewItems: List<ESSScheduleDetailDayViewModel>,
    private val expandable: Boolean,
    private val context: Context,
    private val showNotes: Boolean,
    private var canAddNotes: Boolean,
    private var canEditNotes: Boolean,
    private val noteAuthFunction: String,
    private val listener: ExpandListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Wraps the simple class name in dollar signs, giving "$ScheduleMonthAdapter$". The
         * backslash stops Kotlin from reading the first dollar sign as a string template.
         */
        private val LOG_TAG: String = "\$" + ScheduleMonthAdapter::class.java.simpleName + "\$"
    }

    override fun getItemCount(): Int {
        return viewItems.size
    }

    /**
     * RecyclerView later passes this value to onCreateViewHolder, so the type a model carries
     * decides both the layout it gets and the bind branch below.
     */
    override fun getItemViewType(position: Int): Int {
        return viewItems[position].viewType
    }

    // View types: 0 shift, 1/5 no schedule, 2/6/7 time off, 3 day off, 8 additional tasks
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the class onCreateViewHolder built for the same
        // viewType. A failed cast, or a null shiftDetailData hit by !! in a bind, throws inside
        // this try and is only logged. The row then keeps whatever it last displayed.
        try {
            // A viewType outside 0, 1, 2, 3, 5, 6, 7 and 8 matches no branch here. Its fallback
            // NoDataViewHolder is created but never bound.
            if (viewItems[position].viewType == 1 || viewItems[position].viewType == 5) {
                val noDataViewHolder = holder as NoDataViewHolder
                noDataViewHolder.bindNoData(context, viewItems[position], expandable, listener)
            } else if (viewItems[position].viewType == 3) {
                val dayOffViewHolder = holder as DayOffViewHolder
                dayOffViewHolder.bindDayOff(viewItems[position], expandable, listener)
            } else if (viewItems[position].viewType == 2 || viewItems[position].viewType == 6 || viewItems[position].viewType == 7) {
                val timeOffViewHolder = holder as TimeOffViewHolder
                timeOffViewHolder.bindTimeOff(viewItems[position])
            } else if (viewItems[position].viewType == 0) {
                val shiftViewHolder = holder as ShiftViewHolder
                shiftViewHolder.bindShift(
                    viewItems[position],
                    expandable,
                    showNotes,
                    canAddNotes,
                    canEditNotes,
                    noteAuthFunction,
                    listener
                )
            } else if (viewItems[position].viewType == 8) {
                val viewHolder = holder as AdditionalTasksViewHolder
                viewHolder.bindAdditionalTasks(
                    viewItems[position],
                    expandable,
                    listener,
                    showNotes,
                    canAddNotes,
                    canEditNotes,
                    noteAuthFunction
                )
            }
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0 and 8 inflate the same item_shift_month_view, so both holder classes look up the
        // same view ids. Any unlisted type falls through to the no-data layout instead of failing.
        return when (viewType) {
            0 -> {
                ShiftViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_shift_month_view, parent, false)
                )
            }
            8 -> {
                AdditionalTasksViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_shift_month_view, parent, false)
                )
            }
            2, 6, 7 -> {
                TimeOffViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_time_off_month_view, parent, false)
                )
            }
            3 -> {
                DayOffViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_day_off_month_view, parent, false)
                )
            }
            1, 5 -> {
                NoDataViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_schedule_no_data_view, parent, false)
                )
            }
            else -> {
                NoDataViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_schedule_no_data_view, parent, false)
                )
            }
        }
    }

    /**
     * The adapter never calls onToggle itself. It only hands the listener, possibly null, to the
     * click listeners built in the holders.
     */
    interface ExpandListener {
        fun onToggle()
    }

    /**
     * Implements ServiceCallHandler so it can be passed to the unit-info request and to the notes
     * view. The progress hooks are empty, so no progress indicator is shown for those calls.
     */
    class ShiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ServiceCallHandler {

        override fun getContext(): Context = itemView.context

        override fun startProgressBar() {}

        override fun stopProgressBar() {}

        @SuppressLint("InflateParams")
        fun bindShift(
            model: ESSScheduleDetailDayViewModel,
            expandable: Boolean,
            showNotes: Boolean,
            canAddNotes: Boolean,
            canEditNotes: Boolean,
            noteAuthFunction: String,
            listener: ExpandListener?
        ) {
            val context = itemView.context

            // This is read before the container is cleared. A null shiftDetailData therefore
            // throws here, and the recycled row keeps its old children.
            val detailViewData: ESSShiftDetailData = model.shiftDetailData!!

            // RecyclerView reuses holders, so clearing first keeps views from a previous bind from
            // piling up under the new ones. Children are then added in order: released/transfer
            // list, unit info, task list, then notes.
            itemView.findViewById<LinearLayout>(R.id.shiftMainLL).removeAllViews()

            // If nothing is cached under "NORSALIN_CACHE", an empty instance is used, so the
            // lookup below always misses and falls through to the network call.
            var cacheData: ESSNorsalinCacheData? =
                GlobalPreferences.getInstance().getObject(
                    NorsalinCacheDataType().type, "NORSALIN_CACHE"
                ) as ESSNorsalinCacheData?
            if (cacheData == null) {
                cacheData = ESSNorsalinCacheData()
            }

            val dateValue = model.shiftStartDateHeader
            val timeValue = model.shiftTimeLabel

            itemView.findViewById<TextView>(R.id.tvScheduleDate).text = dateValue
            itemView.findViewById<TextView>(R.id.tvScheduleTime).text = timeValue

            // When not expandable, the button is set to GONE so it takes no space. When
            // expandable, the listener is wrapped as-is, even if it is null.
            if (expandable) {
                itemView.findViewById<ImageView>(R.id.expandBtn).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.expandBtn)
                    .setOnClickListener(CancelClickListener(listener))
            } else {
                itemView.findViewById<ImageView>(R.id.expandBtn).visibility = View.GONE
            }
            // Set to VISIBLE explicitly, because the additional-tasks holder sets this same id in
            // the same layout to GONE.
            itemView.findViewById<LinearLayout>(R.id.monthLabel).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.shiftMainLL).addView(
                ESSShiftDetails.getReleasedTransferedView(
                    context,
                    model.releasedTranferStringList
                )
            )
            // The unit info is drawn from the norsalin cache only when the cache holds both this
            // unitId and an event entry keyed by this shift's startDateSkey. If either is missing,
            // the code takes the network path below.
            if (cacheData.unitDataMap.containsKey(detailViewData.unitId) && (
                    cacheData.unitDataMap[detailViewData.unitId]!!.second
                    ).containsKey(
                    detailViewData.startDateSkey
                )
            ) {
                // Each unitDataMap value is a pair. first is cast to ESSUnitData, and second is a
                // map keyed by startDateSkey whose entry for this day is passed along as the
                // events.
                itemView.findViewById<LinearLayout>(R.id.shiftMainLL).addView(
                    ESSShiftDetails.getUnitInfoView(
                        itemView.context,
                        cacheData.unitDataMap[detailViewData.unitId]!!
                            .first as ESSUnitData,
                        (cacheData.unitDataMap[detailViewData.unitId]!!.second
                            )[detailViewData.startDateSkey]
                    )
                )
            } else {

                // Built with null unit and events so the row has a slot at once.
                // UnitInfoResponseHandler receives this same view to fill when the response
                // arrives.
                val unitInfoLL =
                    ESSShiftDetails.getUnitInfoView(itemView.context, null, null)

                // Unit info is not cached yet, so it is loaded and filled in asynchronously
                val currentApiService: EssApiService =
                    ApiClient.createService(EssApiService::class.java)
                // The unitId goes through mutableListOf before it is sent. The handler gets this holder
                // twice, once as the view holder and once as the ServiceCallHandler whose progress
                // hooks do nothing.
                currentApiService.getUnitContactInfoWithEvents(
                    detailViewData.startDateSkey,
                    mutableListOf(detailViewData.unitId)
                )
                    .enqueue(
                        UnitInfoResponseHandler(
                            this,
                            detailViewData,
                            unitInfoLL,
                            this
                        )
                    )
                // Added in the same pass as the enqueue. The placeholder therefore sits between
                // the released/transfer view and the task list, whenever the response lands.
                itemView.findViewById<LinearLayout>(R.id.shiftMainLL).addView(unitInfoLL)
            }
            // The shift's wtasks go with its start time, duration and tag, while emptyList() fills
            // the second list argument.
            itemView.findViewById<LinearLayout>(R.id.shiftMainLL).addView(
                ESSShiftDetails.getTaskListView(
                    context, detailViewData.wtasks, emptyList(),
                    detailViewData.startTime, detailViewData.duration,
                    model.shiftTag
                )
            )
            // All conditions must hold for notes to appear: showNotes is true, ResourceControl
            // does not allow ALLOW_SHIFT_MARKERS_READ, and the shift marker list is empty. For
            // example, with that permission allowed, no notes view is added even when showNotes is
            // true. toMutableList hands getNotesView a new list rather than model.notes itself.
            if (showNotes) {
                if (!ResourceControl.isAllowed(
                        context.getString(
                            R.string.ALLOW_SHIFT_MARKERS_READ
                        )
                    ) && CollectionUtils2.isEmpty(model.shiftMarkerList)
                ) {
                    itemView.findViewById<LinearLayout>(R.id.shiftMainLL).addView(
                        ESSShiftDetails.getNotesView(
                            context, canAddNotes, canEditNotes, noteAuthFunction,
                            model.notes.toMutableList(), detailViewData.unitId,
                            detailViewData.genShiftId, detailViewData.shiftSeqNo,
                            detailViewData.startDate, this
                        )
                    )
                }
            }
        }
    }

    class TimeOffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindTimeOff(model: ESSScheduleDetailDayViewModel) {
            // Dynamic generation of time-off rows for the date
            itemView.findViewById<LinearLayout>(R.id.llTimeOffsDynamicList).removeAllViews()
            // Each string becomes its own TextView, so a day with two time-off entries gets two
            // rows. An empty list leaves the container empty after the clear above.
            for (timeOffValue in model.timeOffList) {
                val tvTimeOff = TextView(itemView.context)
                tvTimeOff.text = timeOffValue
                // Adds 5 dp above and below each row, converted to pixels through DimensionUtils.
                // The left and right padding stay at zero.
                tvTimeOff.setPadding(
                    0,
                    DimensionUtils.dpToPx(5),
                    0,
                    DimensionUtils.dpToPx(5)
                )
                tvTimeOff.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black
                    )
                )

                itemView.findViewById<LinearLayout>(R.id.llTimeOffsDynamicList)
                    .addView(tvTimeOff)
            }
        }
    }

    class DayOffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Fills only the header: it shows llDayOffHeader and sets the date text. When expandable,
         * the button gets an ActionClickListener wrapping the listener.
         */
        fun bindDayOff(
            model: ESSScheduleDetailDayViewModel,
            expandable: Boolean,
            listener: ExpandListener?
        ) {
            val department = model.departmentStaffGroupHeader
            itemView.findViewById<LinearLayout>(R.id.llDayOffHeader).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvDayOffDate).text =
                model.shiftStartDateHeader
            if (expandable) {
                itemView.findViewById<ImageView>(R.id.ivDayOffExpandBtn).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivDayOffExpandBtn)
                    .setOnClickListener(ActionClickListener(listener))
            } else {
                itemView.findViewById<ImageView>(R.id.ivDayOffExpandBtn).visibility = View.GONE
            }
        }

    }

    class NoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindNoData(
            context: Context,
            model: ESSScheduleDetailDayViewModel, expandable: Boolean,
            listener: ExpandListener?
        ) {
            // Type 1 gets the R_1000000002096 text in text_grey. Any other type gets
            // R_1000000003035 in darker_red, and onBindViewHolder only routes type 5 to that
            // branch.
            if (model.viewType == 1) {
                itemView.findViewById<TextView>(R.id.tvLabel).text =
                    context.resources.getString(R.string.R_1000000002096)
                itemView.findViewById<TextView>(R.id.tvLabel)
                    .setTextColor(
                        ContextCompat.getColor(
                            itemView.findViewById<TextView>(R.id.tvLabel)
                                .context, R.color.text_grey
                        )
                    )
            } else {
                itemView.findViewById<TextView>(R.id.tvLabel).text =
                    context.resources.getString(R.string.R_1000000003035)
                itemView.findViewById<TextView>(R.id.tvLabel).setTextColor(
                    ContextCompat.getColor(
                        itemView.findViewById<TextView>(R.id.tvLabel).context,
                        R.color.darker_red
                    )
                )
            }
            // The header is forced visible on every bind, so its state does not depend on what a
            // reused holder showed before.
            itemView.findViewById<LinearLayout>(R.id.llHeader).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvNotScheduleDate).text =
                model.shiftStartDateHeader
            // Same expand handling as the other holders, but the click handler wraps the listener
            // in a RetryClickListener.
            if (expandable) {
                itemView.findViewById<ImageView>(R.id.ivExpandBtn).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivExpandBtn)
                    .setOnClickListener(RetryClickListener(listener))
            } else {
                itemView.findViewById<ImageView>(R.id.ivExpandBtn).visibility = View.GONE
            }
        }
    }

    /**
     * Builds the marker-list row in the shift layout. Like the shift holder, it serves as its own
     * ServiceCallHandler for the notes view, with no-op progress hooks.
     */
    class AdditionalTasksViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ServiceCallHandler {

        override fun getContext(): Context = itemView.context

        override fun startProgressBar() {}

        override fun stopProgressBar() {}

        @SuppressLint("InflateParams")
        fun bindAdditionalTasks(
            model: ESSScheduleDetailDayViewModel,
            expandable: Boolean,
            listener: ExpandListener?,
            showNotes: Boolean,
            canAddNotes: Boolean,
            canEditNotes: Boolean,
            noteAuthFunction: String
        ) {
            val context = itemView.context

            val shiftMarkerList = model.shiftMarkerList

            itemView.findViewById<LinearLayout>(R.id.shiftMainLL).removeAllViews()

            // With no markers, the header text, time, expand button and monthLabel are left
            // untouched. Only the notes view can then be added to the cleared container.
            if (!CollectionUtils2.isEmpty(shiftMarkerList)) {
                val dateValue =
                    "ADDITIONAL TASKS"
                itemView.findViewById<TextView>(R.id.tvScheduleDate).text = dateValue
                // Set to an empty string so the time line of the shared shift layout shows nothing
                // for this row.
                itemView.findViewById<TextView>(R.id.tvScheduleTime).text = ""

                if (expandable) {
                    itemView.findViewById<ImageView>(R.id.expandBtn).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.expandBtn)
                        .setOnClickListener(ConfirmClickListener(listener))
                } else {
                    itemView.findViewById<ImageView>(R.id.expandBtn).visibility =
                        View.GONE
                }
                // Hidden here, while the shift holder shows the same id. Because of that, each
                // bind sets it explicitly.
                itemView.findViewById<LinearLayout>(R.id.monthLabel).visibility =
                    View.GONE
                itemView.findViewById<LinearLayout>(R.id.shiftMainLL).addView(
                    ESSShiftDetails.getShiftMarkerListView(
                        context,
                        shiftMarkerList
                    )
                )
            }
            // Unlike shift rows, notes here depend only on showNotes. The shift identifiers come
            // from shiftDetailData, so a model without it throws at the first !!, and
            // onBindViewHolder logs the exception.
            if (showNotes) {
                itemView.findViewById<LinearLayout>(R.id.shiftMainLL).addView(
                    ESSShiftDetails.getNotesView(
                        context, canAddNotes, canEditNotes, noteAuthFunction,
                        model.notes.toMutableList(), model.shiftDetailData!!.unitId,
                        model.shiftDetailData!!.genShiftId,
                        model.shiftDetailData!!.shiftSeqNo,
                        model.shiftDetailData!!.startDate, this
                    )
                )
            }
        }
    }
}
