/*
 * Holds one shift record that Gson fills from ESS service JSON, and its companion builds the
 * Android views of a shift details screen from such data. Each builder inflates a layout, fills
 * its views from the arguments and from objects cached in GlobalPreferences, and returns the view
 * for the caller to place. The editable-notes path shares one mutable note list between the add,
 * edit and delete handlers. Each server call goes through EssApiService with a ServiceCallback and
 * shows the handler's progress bar until the reply; on success the whole list is redrawn with
 * addEditableNotesToView. Times are integer minute values passed to TimeFormatter. The task
 * timeline pairs task rows with punch records by moving an index through the punch list.
 */
package com.valmeza.android.rws.ess.model

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import app.cache.GlobalPreferences
import app.network.ApiClient
import app.dialog.TimedDialog
import app.ess.api.EssApiService
import app.popup.note.NotePopupDialog
import app.popup.note.PopupSize
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.util.StringUtils
import app.util.time.TimeFormatter
import app.ui.common.ResourceControl
import app.calendar.ui.DatePatterns
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.commons.SlidingCell.RUISlidingCell
import com.valmeza.android.rws.ess.home.ESSLocationActivity
import com.valmeza.android.rws.ess.schedule.ESSShiftMarkerDetailsActivity
import com.valmeza.android.rws.ess.schedule.model.ESSShiftMarkerData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftNoteData
import com.valmeza.android.rws.ess.schedule.model.ESSUnitContactInfoDetailData
import com.valmeza.android.rws.ess.util.RUILoadingBox
import com.reflexisinc.reflexisess43.R

import retrofit2.Call
import retrofit2.Response

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("SetTextI18n")
class ESSShiftDetails {
    @SerializedName("alertCount")
    var alertCount: Int? = null

    @SerializedName("applyBreakRules")
    var applyBreakRules: String? = null

    @SerializedName("assignedTo")
    var assignedTo: Int? = null

    @SerializedName("dedicated")
    var dedicated: Boolean? = null

    /**
     * Non-null numeric fields keep their zero default when the key is absent, because the class
     * has a no-argument constructor for Gson to call.
     */
    @SerializedName("duration")
    var duration: Int = 0

    @SerializedName("effectiveDuration")
    var effectiveDuration: Int? = null

    @SerializedName("effectiveStaffGroupId")
    var effectiveStaffGroupId: String? = null

    @SerializedName("effectiveTaskId")
    var effectiveTaskId: String? = null

    /**
     * Fields typed Any? take whatever Gson produces for the JSON value, such as a string, number
     * or map, so readers must check the runtime type.
     */
    @SerializedName("essRequestDate")
    var essRequestDate: Any? = null

    @SerializedName("essRequestType")
    var essRequestType: Any? = null

    @SerializedName("evaluatedEffectiveDuration")
    var evaluatedEffectiveDuration: Int? = null

    @SerializedName("genShiftId")
    var genShiftId: Int = 0

    @SerializedName("iterationType")
    var iterationType: Int = 0

    @SerializedName("noteCount")
    var noteCount: Int? = null

    @SerializedName("numOfResponses")
    var numOfResponses: Int? = null

    @SerializedName("preassignmentShift")
    var preassignmentShift: Boolean? = null

    @SerializedName("reasonCd")
    var reasonCd: Any? = null

    @SerializedName("requestNo")
    var requestNo: Int? = null

    @SerializedName("shiftLock")
    var shiftLock: Any? = null

    @SerializedName("shiftSeqNo")
    var shiftSeqNo: Int = 0

    @SerializedName("shiftSource")
    var shiftSource: String? = null

    @SerializedName("shiftTradingStatus")
    var shiftTradingStatus: String? = null

    /**
     * Map from string keys to integer values, deserialized straight from the JSON object.
     */
    @SerializedName("staffGroupLevelEffectiveDuration")
    var staffGroupLevelEffectiveDuration: Map<String, Int>? = null

    @SerializedName("startDate")
    var startDate: Int? = null

    @SerializedName("startDateSkey")
    var startDateSkey: Int? = null

    @SerializedName("startTime")
    var startTime: Int = 0

    @SerializedName("targetEmpReasonCd")
    var targetEmpReasonCd: Any? = null

    @SerializedName("unitSkey")
    var unitSkey: Int = 0

    @SerializedName("weekInd")
    var weekInd: Int = 0

    @SerializedName("staffGroupId")
    var staffGroupId: String = ""

    /**
     * The empty-list default lets callers iterate without a null check when the key is missing.
     */
    @SerializedName("wtasks")
    var wtasks: List<ESSWtaskData> = emptyList()

    @SerializedName("unitId")
    var unitId: String = ""

    /**
     * Companion functions take all their data as arguments, so building views needs no instance of
     * this class.
     */
    companion object {
        /**
         * @param isEditAllowed  Enable or disable edit btn
         * @param isDeleteAllowed  Enable or disable delete btn
         * @param notes Notes asociated with the shift
         */
        fun addEditableNotesToView(notesLL: LinearLayout, context: Context, isEditAllowed: Boolean, isDeleteAllowed: Boolean, notes: MutableList<ESSShiftNoteData>, unitId: String, genShiftId: Int, shiftSeqNo: Int, serviceHandler: ServiceCallHandler) {
            // Clearing first lets this run again after any edit, delete or add, since every
            // success callback redraws the whole list through this same function.
            notesLL.removeAllViews()

            if (notes.isNotEmpty()) {
                for ((i, note) in notes.withIndex()) {
                    // Inflating against notesLL without attaching gives the row LinearLayout
                    // params; addView at the end of the loop attaches it.
                    val notesView = LayoutInflater.from(context).inflate(R.layout.shift_details_notes_item, notesLL, false)
                    val notesTV = notesView.findViewById<TextView>(R.id.notesTV)!!
                    notesTV.text = note.noteText
                    // Slot 0 of the sliding cell is switched by isEditAllowed and slot 1 by
                    // isDeleteAllowed.
                    notesView.findViewById<RUISlidingCell>(R.id.editSlidingCellView)!!.setSlideEnabled(0, isEditAllowed)
                    notesView.findViewById<RUISlidingCell>(R.id.editSlidingCellView)!!.setSlideEnabled(1, isDeleteAllowed)

                    notesView.findViewById<LinearLayout>(R.id.editBtn)!!.setOnClickListener {
                        // The edit popup is prefilled with the note's current text.
                        val popup = NotePopupDialog(context)
                        popup.setDialogTitle(context.getString(R.string.R_1000000002721))
                        popup.show()
                        popup.setSize(PopupSize.FIXED)
                        popup.setPositiveText(context.getString(R.string.R_1000000002070))
                        popup.setNegativeText(context.getString(R.string.R_1000000002095))
                        popup.findViewById<EditText>(R.id.etNote)!!.setText(note.noteText)
                        popup.findViewById<TextView>(R.id.tvButtonPositive)!!.setOnClickListener {
                            serviceHandler.startProgressBar()
                            // The old text is saved because the note is changed in place before
                            // the request; the failure paths put it back so the shared list
                            // returns to its prior text.
                            val oldNote = note.noteText
                            note.noteText = popup.findViewById<EditText>(R.id.etNote)!!.text.toString()
                            // The note is sent with level id "S", as a one-element list, to the
                            // same endpoint the add flow uses.
                            note.levelId = "S"
                            ApiClient.createService<EssApiService>(EssApiService::class.java)
                                    .getShiftLevelNotes(unitId, genShiftId, mutableListOf(note)).enqueue(object : ServiceCallback<ESSResponseMetaData<ESSNotesMetaObject>>(serviceHandler) {
                                        override fun onResponseSuccess(call: Call<ESSResponseMetaData<ESSNotesMetaObject>>, response: Response<ESSResponseMetaData<ESSNotesMetaObject>>) {
                                            // A response popup, when the body supplies one, is
                                            // shown before the status is checked.
                                            response.body()?.getResponsePopup(context, R.string.R_1000000002536)?.show()
                                            // Only status code "1" counts as success; any other
                                            // code, including a null body, restores the old text
                                            // and leaves the rows as they are.
                                            if (response.body()?.statusCode == "1") {
                                                // Redrawing rebuilds every row from the shared list,
                                                // so the edited text appears with fresh handlers for
                                                // all notes.
                                                addEditableNotesToView(notesLL, context, isEditAllowed, isDeleteAllowed, notes, unitId, genShiftId, shiftSeqNo, serviceHandler)
                                            } else {
                                                note.noteText = oldNote
                                            }
                                            // The progress bar is stopped on every reply path,
                                            // matching the start before the request.
                                            serviceHandler.stopProgressBar()
                                        }

                                        override fun onResponseFailure() {
                                            note.noteText = oldNote
                                            serviceHandler.stopProgressBar()
                                        }
                                    })

                            // The popup closes right after the request is queued, so the reply is
                            // handled with no dialog open.
                            popup.dismiss()
                        }
                    }
                    notesView.findViewById<LinearLayout>(R.id.deleteBtn)!!.setOnClickListener {
                        // A TimedDialog asks for confirmation; the left button only dismisses it,
                        // and only the right button sends the delete.
                        val dialog = TimedDialog(context)
                        dialog.setTitleText(R.string.R_1000000002722)
                        dialog.type = 2
                        dialog.setMessageText(R.string.R_1000000002723)
                        dialog.setLeftButton(R.string.R_1000000002325, object : TimedDialog.DialogClickListener {
                            override fun onClick(dialog: Dialog, view: View) {
                                dialog.dismiss()
                            }
                        })
                        dialog.setRightButton(R.string.R_1000000002326, object : TimedDialog.DialogClickListener {
                            override fun onClick(dialog: Dialog, view: View) {
                                dialog.dismiss()
                                serviceHandler.startProgressBar()
                                // The delete is addressed by the note's noteId within this unit
                                // and shift.
                                ApiClient.createService<EssApiService>(EssApiService::class.java)
                                        .deleteScheduleNote(unitId, genShiftId, note.noteId).enqueue(object : ServiceCallback<ESSResponseMetaData<Any>>(serviceHandler) {
                                            override fun onResponseSuccess(call: Call<ESSResponseMetaData<Any>>, response: Response<ESSResponseMetaData<Any>>) {
                                                response.body()?.getResponsePopup(context, R.string.R_1000000002722)?.show()
                                                if (response.body()?.statusCode == "1") {
                                                    // Removal changes the caller's list, so later
                                                    // redraws and the add flow in getNotesView no longer
                                                    // see the note.
                                                    notes.remove(note)
                                                    addEditableNotesToView(notesLL, context, isEditAllowed, isDeleteAllowed, notes, unitId, genShiftId, shiftSeqNo, serviceHandler)
                                                }
                                                serviceHandler.stopProgressBar()
                                            }

                                            // A failed call leaves the list and the rows as they
                                            // were.
                                            override fun onResponseFailure() {

                                                serviceHandler.stopProgressBar()
                                            }
                                        })
                            }
                        })
                        dialog.show()
                    }
                    // Only the last row hides its divider: with three notes, indexes 0 and 1 keep
                    // it and index 2 drops it.
                    if (i >= notes.size - 1) {
                        val divider = notesView.findViewById<View>(R.id.divider)!!
                        divider.visibility = View.GONE
                    }
                    notesLL.addView(notesView)
                }
            }
        }

        /**
         * Builds plain read-only note rows in code rather than from an item layout, with a thin
         * divider between rows.
         */
        private fun addNotesToView(view: LinearLayout, context: Context, noteList: List<String>) {
            view.removeAllViews()
            if (noteList != null && noteList.isNotEmpty()) {
                for ((i, note) in noteList.withIndex()) {
                    val textView = TextView(context)
                    // The view is added before its margins are set because addView gives it
                    // default LinearLayout.LayoutParams, which the margin cast relies on.
                    view.addView(textView)
                    // Vertical padding is three quarters of the horizontal activity margin; the
                    // same margin insets the text on the left and right.
                    val padding = context.resources.getDimension(R.dimen.activity_horizontal_margin) * .75f
                    textView.setPadding(0, padding.toInt(), 0, padding.toInt())
                    (textView.layoutParams as LinearLayout.LayoutParams).setMargins(context.resources.getDimension(R.dimen.activity_horizontal_margin).toInt(), 0, context.resources.getDimension(R.dimen.activity_horizontal_margin).toInt(), 0)
                    textView.text = note
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.body_text_size))
                    textView.setTextColor(ContextCompat.getColor(context, R.color.black))

                    // A divider follows each note except the last, so n notes produce n - 1
                    // dividers.
                    if (i < noteList.size - 1) {
                        val divider = View(context)
                        view.addView(divider)
                        // The divider is one_dp high, spans the width and is inset on the left by
                        // def_margin.
                        divider.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimension(R.dimen.one_dp).toInt())
                        (divider.layoutParams as LinearLayout.LayoutParams).setMargins(context.resources.getDimension(R.dimen.def_margin).toInt(), 0, 0, 0)
                        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_grey))
                    }

                }
            }
        }


        /**
         * Lists shift markers in the shared task-list layout with the schedule bar hidden and a
         * fixed header; each marker row comes from the given item layout.
         */
        private fun getShiftMarkerListView(context: Context, taskList: List<ESSShiftMarkerData>, @LayoutRes taskLayout: Int): View {
            val view: View
            view = LayoutInflater.from(context).inflate(R.layout.shift_details_task_list_view, null, false)

            val scheduleBar = view.findViewById<View>(R.id.scheduleBar)!!
            scheduleBar.visibility = View.GONE
            val shiftTagsTV = view.findViewById<TextView>(R.id.shiftTagsTV)!!
            shiftTagsTV.text = "ADDITIONAL TASKS"

            for (marker in taskList) {
                val taskView = LayoutInflater.from(context).inflate(taskLayout, null, false)

                val markerDesc = taskView.findViewById<TextView>(R.id.markerDescTV)!!
                markerDesc.text = marker.description

                if (marker.markerId!!.contains("TODO")) {
                    taskView.findViewById<ImageView>(R.id.markerImage)!!.setImageResource(R.drawable.todo)
                } else if (marker.markerId!!.contains("ORDER_PICKUP") || marker.markerId!!.contains("DELIVERY"))
                    taskView.findViewById<ImageView>(R.id.markerImage)!!.setImageResource(R.drawable.delivery)
                else if (marker.markerId!!.contains("JOB_INTERVIEW"))
                    taskView.findViewById<ImageView>(R.id.markerImage)!!.setImageResource(R.drawable.appointments)

                val markerDescTV = taskView.findViewById<TextView>(R.id.markerIdTV)!!
                markerDescTV.text = marker.markerId

                val markerTimeTV = taskView.findViewById<TextView>(R.id.markerTimeTV)!!
                // The range is appended to the text the layout already holds and ends at
                // idealStart plus duration; idealStart 540 with duration 30 formats 540 and 570.
                markerTimeTV.text = StringBuilder(markerTimeTV.text).append(TimeFormatter.format(marker.idealStart!!, DatePatterns.ACCESSOR.timeOnly)).append(" - ").append(
                        TimeFormatter.format(marker.idealStart!! + marker.duration!!, DatePatterns.ACCESSOR.timeOnly))
                // Tapping a marker row opens the marker details screen for that marker.
                taskView.setOnClickListener { context.startActivity(ESSShiftMarkerDetailsActivity.createIntent(context, marker)) }
                val taskListLL = view.findViewById<LinearLayout>(R.id.taskLL)!!
                taskListLL.addView(taskView)

            }
            return view
        }


        /**
         * Reads a punch stamp as digits: dividing by 100 drops the last two, and the last four
         * remaining digits are taken as hours and minutes. For 9141530, adjTime is 91415, and its
         * last four digits 1415 give 14 * 60 + 15 = 855 minutes, which are then formatted as a
         * time of day.
         */
        private fun convertAdjPunchTimeToStr(adjPunchTime: Long): String {
            val punchTimeInMins: Int

            val adjTime = adjPunchTime / 100
            punchTimeInMins = ((adjTime % 10000 / 100) * 60 + ((adjTime % 10000) % 100)).toInt()

            val punchTime = TimeFormatter.format(punchTimeInMins, DatePatterns.ACCESSOR.timeOnly)
            return punchTime
        }

        /**
         * Default variant that uses the full-size task row layout, not the compact one.
         */
        fun getTaskListView(context: Context, taskList: List<ESSWtaskData>, punches: List<ESSPunchDetail>, startTime: Int, duration: Int, shiftTag: String): View {
            return getTaskListView(context, taskList, punches, startTime, duration, R.layout.shift_details_task_item_view, false, shiftTag)
        }

        /**
         * Builds the shift timeline: a header with shortened start and end times, one row per task
         * or per work block, punch times matched to rows, a closing row, and deferred meal or rest
         * rows at the bottom.
         */
        fun getTaskListView(context: Context, taskList: List<ESSWtaskData>, punches: List<ESSPunchDetail>, startTime: Int, duration: Int, @LayoutRes layout: Int, isCompactView: Boolean, shiftTag: String): View {


            val view = LayoutInflater.from(context).inflate(R.layout.shift_details_task_list_view, null, false)
            // An empty tag falls back to a fixed "Task Details" header.
            if (StringUtils.isEmpty(shiftTag))
                view.findViewById<TextView>(R.id.shiftTagsTV)!!.text = "Task Details"
            else
                view.findViewById<TextView>(R.id.shiftTagsTV)!!.text = shiftTag

            // Compact mode hides the header, schedule bar, divider and bottom spacer, leaving the
            // times and task rows.
            if (isCompactView) {
                view.findViewById<TextView>(R.id.shiftTagsTV)!!.visibility = View.GONE
                view.findViewById<View>(R.id.scheduleBar)!!.visibility = View.GONE
                view.findViewById<View>(R.id.divider)!!.visibility = View.GONE
                view.findViewById<View>(R.id.nonCompactBtmSpacer)!!.visibility = View.GONE
            }

            val startTimeTV = view.findViewById<TextView>(R.id.startTimeTV)!!
            // Through shortenTimeText, a start formatted as "09:00 am" shows as "9a".
            startTimeTV.text = shortenTimeText(TimeFormatter.format(startTime, DatePatterns.ACCESSOR.timeOnly))
            val endTimeTV = view.findViewById<TextView>(R.id.endTimeTV)!!
            endTimeTV.text = shortenTimeText(TimeFormatter.format(startTime + duration, DatePatterns.ACCESSOR.timeOnly))
            val taskLL = view.findViewById<LinearLayout>(R.id.taskLL)!!
            // Task descriptions come from a map cached under TASK_ID_VS_DESCRIPTION_MAP and keyed
            // by task id; the TypeToken carries the generic type Gson needs.
            val taskStringsMap = GlobalPreferences.getInstance().getObject<Map<Int, String>>(object : TypeToken<Map<Int, String>>() {

            }.getType(), "TASK_ID_VS_DESCRIPTION_MAP")

            // Display settings cached as UIC_DATA fall back to a default ESSUicMapDao when absent,
            // so the flags below can always be read.
            val uicMapDao = GlobalPreferences.getInstance().getObject<ESSUicMapDao>(object : TypeToken<ESSUicMapDao>() {

            }.getType(), "UIC_DATA")
                    ?: ESSUicMapDao()

            // Set when any task counts as a meal; at the end it decides whether the break icon and
            // the post-break view stay visible.
            var isMealBreak = false
            // Meal and rest rows held here are added only after all other rows, so they appear at
            // the bottom.
            val wtaskViewList: ArrayList<View> = ArrayList()
            // blockTime and block hold the start and the total length of a run of consecutive
            // non-break tasks while task details are hidden.
            var blockTime = 0
            var block = 0
            // Index of the next punch to match; it starts at 1 because the first task reads punch
            // 0 directly.
            var adjPunchIndex = 1

            for ((i, task) in taskList.withIndex()) {
                val taskView: View = LayoutInflater.from(context).inflate(layout, null, false)

                // HIDE DETAILED BREAKUP BEHAVIOUR

                if ("ml".contains(task.activityType.toLowerCase())) {
                    // These checks ask whether the lowercased activity type is a substring of the
                    // given letters, so "m", "l" and "ml" all count as meal.
                    isMealBreak = true
                }
                // With details hidden, work tasks merge into blocks, and each meal or break ends a
                // block by adding two rows: the merged block and the break itself.
                if (uicMapDao.shiftDetailsConfig.hideTaskDetails) {
                    if ("mlbr".contains(task.activityType.toLowerCase())) {
                        taskView.findViewById<TextView>(R.id.taskDesc)!!.apply {
                            text = StringBuilder(text).append(TimeFormatter.format(blockTime, DatePatterns.ACCESSOR.timeOnly)).append(" - ").append(TimeFormatter.format(blockTime + block, DatePatterns.ACCESSOR.timeOnly)).append(" (").append(context.getString(R.string.R_1000000002257)).append(")")
                        }
                        // Example: work at 480 for 120, work at 600 for 60, then a break at 660
                        // for 15 give a block row from 480 to 660 and a break row from 660 to 675;
                        // then both accumulators reset.
                        taskLL.addView(taskView)

                        // The break row uses the full or the compact item layout, chosen by
                        // isCompactView rather than by the layout argument.
                        val compactView = LayoutInflater.from(context).inflate(when (isCompactView) {
                            false -> R.layout.shift_details_task_item_view
                            true -> R.layout.shift_details_task_item_view_compact
                        }, null, false)

                        compactView.findViewById<TextView>(R.id.taskDesc)!!.apply {
                            text = StringBuilder(text).append(TimeFormatter.format(task.startTime, DatePatterns.ACCESSOR.timeOnly)).append(" - ").append(TimeFormatter.format(task.startTime + task.duration, DatePatterns.ACCESSOR.timeOnly)).append(" (").append(context.getString(R.string.R_1000000002257)).append(")")
                        }
                        taskLL.addView(compactView)

                        blockTime = 0
                        block = 0
                    } else {
                        // A block takes its start from its first task; later tasks only add their
                        // duration to its length.
                        if (block == 0) {
                            blockTime = task.startTime
                        }
                        block += task.duration
                        // The final work block has no break after it, so it is written out when
                        // the last task is reached.
                        if (i == taskList.size - 1) {
                            taskView.findViewById<TextView>(R.id.taskDesc)!!.apply {
                                text = StringBuilder(text).append(TimeFormatter.format(blockTime, DatePatterns.ACCESSOR.timeOnly)).append(" - ").append(TimeFormatter.format(blockTime + block, DatePatterns.ACCESSOR.timeOnly)).append(" (").append(context.getString(R.string.R_1000000002257)).append(")")
                            }
                            taskLL.addView(taskView)
                        }
                    }
                }
                else {
                    // In detailed mode each task gets its own row, with its start time and a
                    // description chosen by activity type.
                    taskView.findViewById<TextView>(R.id.taskStartTimeTV)!!.apply {
                        text = TimeFormatter.format(task.startTime, DatePatterns.ACCESSOR.timeOnly)
                    }

                    if ("ml".contains(task.activityType.toLowerCase())) {
                        taskView.findViewById<ImageView>(R.id.taskImage)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mealbreak))
                        taskView.findViewById<ImageView>(R.id.taskImage)!!.scaleY = 0.9F
                        taskView.findViewById<TextView>(R.id.taskDesc)!!.text = context.getString(R.string.R_1000000002306)
                    } else if ("br".contains(task.activityType.toLowerCase())) {
                        taskView.findViewById<ImageView>(R.id.taskImage)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_break))
                        taskView.findViewById<TextView>(R.id.taskDesc)!!.text = context.getString(R.string.R_1000000002259)
                    } else if ("u".contains(task.activityType.toLowerCase())) {
                        taskView.findViewById<TextView>(R.id.taskDesc)!!.text = context.getString(R.string.R_1000000002310)
                    } else if (task.taskId != -1) {
                        // Other tasks take their text from the cached description map, which must
                        // be present whenever a task id other than -1 reaches this branch; id -1
                        // leaves the description as inflated.
                        taskView.findViewById<TextView>(R.id.taskDesc)!!.text = taskStringsMap!![task.taskId]
                    }

                    taskView.findViewById<TextView>(R.id.taskInfo)!!.visibility = View.GONE

                    // Punch matching: the first task reads punch 0, and later tasks use punches
                    // from adjPunchIndex onward, skipping any with txnTypeId 9.
                    if (punches.isNotEmpty()) {
                        // The skip runs before each task, so a run of type 9 entries never takes
                        // part in a match.
                        while (adjPunchIndex < punches.size) {
                            if (punches[adjPunchIndex].txnTypeId == 9) {
                                adjPunchIndex++
                            } else break
                        }

                        if (i == 0)
                        {
                            if (!punches.isEmpty()) {
                                // The first punch shows its time only when its type is 1;
                                // otherwise the row shows a missed-punch string in dark red.
                                if (punches[0].txnTypeId == 1) {
                                    taskView.findViewById<TextView>(R.id.punchTimeTV)!!.text = convertAdjPunchTimeToStr(punches[0].adjPunchTime)
                                } else {
                                    taskView.findViewById<TextView>(R.id.punchTimeTV)!!.text = context.getString(R.string.R_1000000002305)
                                    taskView.findViewById<TextView>(R.id.punchTimeTV)!!.setTextColor(ContextCompat.getColor(context, R.color.darker_red))
                                    // Stepping the index back one lets an earlier punch be tried
                                    // again for the next task; with no type 9 skips it returns to
                                    // punch 0.
                                    adjPunchIndex--
                                }
                            }
                        } else if (adjPunchIndex < punches.size) {
                            if ("mlbr".contains(task.activityType.toLowerCase())) {
                                // Meal rows expect txnTypeId 3 and break rows expect 5 at the
                                // current index.
                                var txnTypeId = 5//break
                                if ("ml".contains(task.activityType.toLowerCase())) {
                                    txnTypeId = 3//meal
                                }
                                // A mismatch marks the row missed without advancing, so the same
                                // punch is offered to the next task. Example: punches of types 1,
                                // 3 and 4 against tasks work, meal, work: punch 0 fits the first
                                // row, type 3 fits the meal, and type 4 fits the last work row.
                                if (punches[adjPunchIndex].txnTypeId != txnTypeId) {
                                    //missed
                                    taskView.findViewById<TextView>(R.id.punchTimeTV)!!.text = context.getString(R.string.R_1000000002305)
                                    taskView.findViewById<TextView>(R.id.punchTimeTV)!!.setTextColor(ContextCompat.getColor(context, R.color.darker_red))
                                } else {
                                    taskView.findViewById<TextView>(R.id.punchTimeTV)!!.text = convertAdjPunchTimeToStr(punches[adjPunchIndex].adjPunchTime)
                                    adjPunchIndex++
                                }
                            } else {
                                // Work rows take a punch only if its type is 4 or 6; any other
                                // type leaves the row's punch text as inflated and the index
                                // unmoved.
                                if (punches[adjPunchIndex].txnTypeId == 4 || punches[adjPunchIndex].txnTypeId == 6) {
                                    taskView.findViewById<TextView>(R.id.punchTimeTV)!!.text = convertAdjPunchTimeToStr(punches[adjPunchIndex].adjPunchTime)
                                    adjPunchIndex++
                                }
                            }
                        }
                    }

                    // hide separate punch time for each task where punches are not available
                    if (punches.isEmpty()) {
                        // Without punches, the punch column is hidden on every task row.
                        taskView.findViewById<TextView>(R.id.punchTimeTV)!!.visibility = View.GONE
                    }

                    // SHOWMEALBREAK and SHOWRESTPERIOD decide which meal and rest rows are
                    // eligible; SHOWMEALDURATION then moves eligible rows to the end instead of
                    // placing them in order.
                    val showMeal = "ml".contains(task.activityType.toLowerCase()) && uicMapDao.noticeBoardMealDisplayPreferences.SHOWMEALBREAK
                    val showRestPeriod = "br".contains(task.activityType.toLowerCase()) && uicMapDao.noticeBoardMealDisplayPreferences.SHOWRESTPERIOD

                    if (showMeal || showRestPeriod)
                        if (uicMapDao.noticeBoardMealDisplayPreferences.SHOWMEALDURATION) {
                            wtaskViewList.add(taskView)
                        } else {
                            taskLL.addView(taskView)
                        }
                    else {
                        taskLL.addView(taskView)
                    }
                }
            }

            // HIDE DETAILED BREAKUP BEHAVIOUR

            if (!uicMapDao.shiftDetailsConfig.hideTaskDetails) {
                // In detailed mode a closing row shows the shift end, startTime plus duration.
                val taskView = LayoutInflater.from(context).inflate(layout, null, false)

                taskView.findViewById<TextView>(R.id.taskStartTimeTV)!!.apply {
                    text = TimeFormatter.format(startTime + duration, DatePatterns.ACCESSOR.timeOnly)
                }

                taskView.findViewById<TextView>(R.id.taskDesc)!!.text = context.getString(R.string.R_1000000002307)

                taskView.findViewById<TextView>(R.id.taskInfo)!!.visibility = View.GONE

                // Every punch of type 2 writes this row's time, so with several such punches the
                // last one is shown.
                for (p in punches) {
                    if (p.txnTypeId == 2) {
                        taskView.findViewById<TextView>(R.id.punchTimeTV)!!.apply {
                            text = convertAdjPunchTimeToStr(p.adjPunchTime)
                        }
                    }
                }


                taskLL.addView(taskView)

            }

            // With no meal task, the break icon and the view after it are hidden.
            if (!isMealBreak) {
                view.findViewById<ImageView>(R.id.breakIV)!!.visibility = View.GONE
                view.findViewById<View>(R.id.postBreakView)!!.visibility = View.GONE
            }

            // Deferred meal and rest rows go last, after the closing row.
            for (wtask in wtaskViewList) {
                taskLL.addView(wtask)
            }
            return view
        }

        /**
         * Shortens a formatted time: "09:00 am" becomes "09:00a", then "09a", then "9a"; "10:30
         * pm" becomes "10:30p".
         */
        private fun shortenTimeText(time: String): String {
            var time = time
            time = time.replace(" am", "a")
            time = time.replace(" pm", "p")
            time = time.replace(":00", "")
            // Only one leading zero is removed, after the other replacements.
            if (time.startsWith("0")) {
                time = time.substring(1)
            }
            return time
        }

        /**
         * Read-only notes: puts the plain string rows inside the shared notes layout.
         */
        fun getNotesView(context: Context, notes: List<String>): View {
            val notesViewLayout = LayoutInflater.from(context).inflate(R.layout.shift_details_notes_layout, null, false)
            val linearLayout = notesViewLayout.findViewById<LinearLayout>(R.id.notesLL)!!
            addNotesToView(linearLayout, context, notes)
            return notesViewLayout
        }


        /**
         * Shows only the first string of the list; an empty list hides the text view.
         */
        fun getReleasedTransferedView(context: Context, releasedTransferStringList: List<String>): View {
            val notesViewLayout = LayoutInflater.from(context).inflate(R.layout.item_release_transfer_view, null, false)
            if (CollectionUtils2.isEmpty(releasedTransferStringList)) {
                notesViewLayout.findViewById<TextView>(R.id.tvReleasedTransfer)!!.visibility = View.GONE
            } else {
                notesViewLayout.findViewById<TextView>(R.id.tvReleasedTransfer)!!.visibility = View.VISIBLE
                notesViewLayout.findViewById<TextView>(R.id.tvReleasedTransfer)!!.text = releasedTransferStringList[0]
            }

            return notesViewLayout
        }

        /**
         * Editable notes for one shift: draws the shared list, decides whether adding is allowed,
         * and wires up the add popup.
         */
        fun getNotesView(context: Context, isEditAllowed: Boolean, isDeleteAllowed: Boolean, noteAuthFunction: String, notes: MutableList<ESSShiftNoteData>, unitId: String, genShiftId: Int, shiftSeqNo: Int, startDate: String, serviceHandler: ServiceCallHandler): View {
            val notesViewLayout = LayoutInflater.from(context).inflate(R.layout.shift_details_notes_layout, null, false)
            val linearLayout = notesViewLayout.findViewById<LinearLayout>(R.id.notesLL)!!
            addEditableNotesToView(linearLayout, context, isEditAllowed, isDeleteAllowed, notes, unitId, genShiftId, shiftSeqNo, serviceHandler)
            // startDate is expected as yyyyMMdd; parsing gives midnight of that day in the default
            // time zone.
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val shiftDateDate = sdf.parse(startDate)

            //Stop any note edit if the shift is of past date
            val today = DateUtils.startOfDay(Date())
            var isTodayOrFutureShift = false
            // A shift on today's date equals today's midnight, a later date parses to a midnight
            // after now, and any earlier date leaves the flag false.
            if (today == shiftDateDate || shiftDateDate.after(Date())) {
                isTodayOrFutureShift = true
            }

            val addNotesBtn = notesViewLayout.findViewById<TextView>(R.id.addNotesBtn)!!
            // The add button is shown only when the note function is permitted and the shift falls
            // today or later.
            if ((ResourceControl.isAllowed(noteAuthFunction) && isTodayOrFutureShift))
                addNotesBtn.visibility = View.VISIBLE
            else
                addNotesBtn.visibility = View.GONE
            addNotesBtn.setOnClickListener {
                val popup = NotePopupDialog(context)
                popup.setDialogTitle(context.getString(R.string.R_1000000002536))
                popup.show()
                popup.setSize(PopupSize.FIXED)
                popup.setPositiveText(context.getString(R.string.R_1000000002070))
                popup.setNegativeText(context.getString(R.string.R_1000000002095))
                popup.findViewById<TextView>(R.id.tvButtonPositive)!!.setOnClickListener {
                    // Progress is shown from the tap until the reply's callback stops it.
                    serviceHandler.startProgressBar()
                    // A new note is stamped with today's date and carries the shift sequence
                    // number as its note type id.
                    ApiClient.createService<EssApiService>(EssApiService::class.java).getShiftLevelNotes(unitId, genShiftId, mutableListOf(ESSShiftNoteData(noteText = popup.findViewById<EditText>(R.id.etNote)!!.text.toString(), noteTypeId = shiftSeqNo, noteDay = DateUtils.formatDate(Date(), "yyyyMMdd")))).enqueue(object : ServiceCallback<ESSResponseMetaData<ESSNotesMetaObject>>(serviceHandler) {
                        override fun onResponseSuccess(call: Call<ESSResponseMetaData<ESSNotesMetaObject>>, response: Response<ESSResponseMetaData<ESSNotesMetaObject>>) {
                            response.body()?.getResponsePopup(context, R.string.R_1000000002536)?.show()
                            if (response.body()?.statusCode == "1") {
                                // Notes the server reports as added are appended to the shared
                                // list, so the rows drawn next get edit and delete handlers for
                                // them too; metaInfo must be present when the status is "1".
                                notes.addAll(response.body()?.metaInfo!!.notesAdded)
                                val lLayout = notesViewLayout.findViewById<LinearLayout>(R.id.notesLL)!!
                                addEditableNotesToView(lLayout, context, isEditAllowed, isDeleteAllowed, notes, unitId, genShiftId, shiftSeqNo, serviceHandler)
                            }
                            serviceHandler.stopProgressBar()
                        }

                        override fun onResponseFailure() {
                            serviceHandler.stopProgressBar()
                        }
                    })
                    // The popup is dismissed right after the request is queued, before any reply.
                    popup.dismiss()
                }
                // The negative button only closes the popup.
                popup.findViewById<TextView>(R.id.tvButtonNegative)!!.setOnClickListener {
                    popup.dismiss()
                }
            }
            return notesViewLayout
        }

        /**
         * Header showing the shift date, read from a yyyyMMdd key and written in the
         * dayMonthYearComma pattern, and a time range.
         */
        fun getShiftTimingHeader(context: Context, shiftDateSKey: String, startTime: Int, duration: Int): View {
            val headerLayout = LayoutInflater.from(context).inflate(R.layout.shift_details_timings_header_layout, null, false)
            headerLayout.findViewById<TextView>(R.id.shiftDateTV)!!.text = (DateUtils.formatDate(shiftDateSKey, "yyyyMMdd", DatePatterns.ACCESSOR.dayMonthYearComma))
            // A zero duration leaves the time text as inflated; otherwise the range from start to
            // start plus duration is appended, so a start of 540 with a duration of 480 gives 540
            // to 1020.
            if (duration != 0) {
                headerLayout.findViewById<TextView>(R.id.shiftTimeTV)!!.apply {
                    text = StringBuilder(text).append(TimeFormatter.format(startTime, DatePatterns.ACCESSOR.timeOnly)).append(" - ").append(
                            TimeFormatter.format(startTime + duration, DatePatterns.ACCESSOR.timeOnly))
                }
            }
            return headerLayout
        }

        /**
         * Uses the default marker row layout.
         */
        fun getShiftMarkerListView(context: Context, shitMarkerList: List<ESSShiftMarkerData>): View {
            return getShiftMarkerListView(context, shitMarkerList, R.layout.shift_marker_list_item)
        }

        /**
         * Inflates the unit info layout and fills it through the overload below.
         */
        fun getUnitInfoView(context: Context, unitData: ESSUnitData?, eventData: ESSNorsalinCacheData.ESSEventData?): View {
            var unitInfoView = LayoutInflater.from(context).inflate(R.layout.shift_details_unit_info_layout, null, false)
            return getUnitInfoView(unitInfoView, context, unitData, eventData)
        }

        /**
         * Fills the given unit info view; with null unitData the view comes back unchanged and its
         * loading placeholders stay visible.
         */
        fun getUnitInfoView(unitDataView: View, context: Context, unitData: ESSUnitData?, eventData: ESSNorsalinCacheData.ESSEventData?): View {
            var unitInfoView = unitDataView

            if (unitData != null) {

                unitInfoView.findViewById<TextView>(R.id.unitIdTV)!!.apply {
                    text = unitData.unitId
                }

                unitInfoView.findViewById<TextView>(R.id.unitAddressTV)!!.apply {
                    text = unitData.unitCompleteAddress
                }

                unitInfoView.findViewById<TextView>(R.id.unitCityTV)!!.apply {
                    text = unitData.unitName
                }

                // eventData must be non-null whenever unitData is. A span that is not a whole
                // multiple of 1440 shows the opening and closing times, as with opening 540 and
                // close 1260 (span 720); a span of 0 or 1440 shows a fixed string instead.
                if ((eventData!!.closeTime - eventData.openingTime) % 1440 != 0) {

                    unitInfoView.findViewById<TextView>(R.id.storeTimingsTV)!!.apply {
                        text = StringBuilder(this.text).append(context.getString(R.string.R_1000000002308)).append(" ").append(
                                TimeFormatter.format(eventData.openingTime, DatePatterns.ACCESSOR.timeOnly)).append(" - ").append(
                                TimeFormatter.format(eventData.closeTime, DatePatterns.ACCESSOR.timeOnly))
                    }

                } else {

                    unitInfoView.findViewById<TextView>(R.id.storeTimingsTV)!!.apply {
                        text = (context.getString(R.string.R_1000000002309))
                    }
                }


                // Contact info cached as UNIT_CONTACT_INFO_DETAILS supplies the starting
                // coordinates for the distance; when absent, an empty object is used.
                val unitData_ = GlobalPreferences.getInstance().getObject<ESSUnitContactInfoDetailData>(object : TypeToken<ESSUnitContactInfoDetailData>() {

                }.getType(), "UNIT_CONTACT_INFO_DETAILS") ?: ESSUnitContactInfoDetailData()


                // When the cached unit is this same unit, the location button is made invisible;
                // otherwise the button opens a maps view.
                if (unitData_.unitId != unitData.unitId) {
                    // A distance and a route by coordinates need a known last location and nonzero
                    // store coordinates; otherwise the route uses the unit's full address.
                    if (ESSLocationActivity.lastLocation != null && unitData.latitude != 0.0 && unitData.longitude != 0.0) {
                        val yourLatitude = unitData_.latitude
                        val yourLongitude = unitData_.longitude
                        val storeLatitude = unitData.latitude
                        val storeLongitude = unitData.longitude

                        // Arguments go in the order lat1, lat2, lon1, lon2, and both elevations
                        // are 0.0, so no height term is added.
                        val miles = distance(yourLatitude, storeLatitude, yourLongitude, storeLongitude, 0.0, 0.0)
                        if (unitData_.unitId != unitData.unitId) {
                            unitInfoView.findViewById<TextView>(R.id.distanceToStoreTV)!!.apply {
                                // Under 100 miles one decimal is kept, so 69.09 shows as "69.1
                                // mi"; from 100 upward a whole number is shown.
                                text = StringBuilder(text).append(DecimalFormat(if (miles < 100) "##.#" else "##").format(miles)).append(" mi")
                            }
                        } else {
                            unitInfoView.findViewById<TextView>(R.id.storelocationBtn)!!.apply {
                                visibility = View.INVISIBLE
                            }
                        }

                        // Opens a maps intent with the unit's latitude and longitude as the
                        // destination.
                        unitInfoView.findViewById<TextView>(R.id.storelocationBtn)!!.setOnClickListener {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + unitData.latitude + "," + unitData.longitude))
                            context.startActivity(intent)
                        }
                    } else {
                        unitInfoView.findViewById<TextView>(R.id.storelocationBtn)!!.setOnClickListener {
                            val intent = Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://maps.google.com/maps?daddr=" + unitData.unitCompleteAddress))
                            context.startActivity(intent)
                        }
                    }
                } else {
                    unitInfoView.findViewById<TextView>(R.id.storelocationBtn)!!.apply {
                        visibility = View.INVISIBLE
                    }
                }

                // The loading placeholders are hidden only after the real values are filled in.
                val placeHolders = listOf<RUILoadingBox>(
                        unitInfoView.findViewById(R.id.unitIdPH)!!,
                        unitInfoView.findViewById(R.id.unitCityPH)!!,
                        unitInfoView.findViewById(R.id.unitAddressPH)!!,
                        unitInfoView.findViewById(R.id.unitTimingsPH)!!)

                for (placeHolder in placeHolders) {
                    placeHolder.visibility = View.GONE
                }
            }

            return unitInfoView
        }

        /**
         * Great-circle distance by the haversine formula, computed in meters, combined with the
         * elevation difference by Pythagoras and returned in miles.
         */
        private fun distance(lat1: Double, lat2: Double, lon1: Double, lon2: Double, el1: Double, el2: Double): Double {

            val R = 6371 // Radius of the earth

            val latDistance = Math.toRadians(lat2 - lat1)
            val lonDistance = Math.toRadians(lon2 - lon1)
            // a is the haversine of the central angle; c turns it back into the angle in radians.
            val a = (Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                    + (Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                    * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2)))
            var c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
            var distance = R.toDouble() * c * 1000 // convert to meters

            val height = el1 - el2

            // The squared ground distance and squared height are summed here and rooted below,
            // giving a straight-line distance that includes height.
            distance = Math.pow(distance, 2.0) + Math.pow(height, 2.0)

            // 0.000621371 converts meters to miles: one degree of latitude is about 111195 m, or
            // 69.09 mi.
            val miles = 0.000621371 * Math.sqrt(distance)
            return miles
        }
    }
}
