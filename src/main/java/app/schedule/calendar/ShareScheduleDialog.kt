/*
 * Shows the sharing actions for one schedule week: printing summary or detailed PDF reports,
 * syncing the week's shifts into the device calendar or removing them, emailing, texting and
 * taking a screenshot. The four-argument factory opens a full mode in which onViewCreated shows
 * each row only when its flag in the stored ESSUICData allows it. The listener-only factory opens
 * a mode with just the screenshot row, which calls onRefresh. Calendar event IDs are kept per week
 * in syncCalendarObjects and saved under "SYNC_CALENDAR_OBJECTS". syncCalendarEvents deletes the
 * week's earlier events through deleteEvents before it inserts new ones, and most actions end by
 * dismissing the dialog.
 */
package app.schedule.calendar

import android.content.ContentUris
import android.content.ContentValues
import android.os.Bundle
import android.os.StrictMode
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.GlobalPreferences
import app.config.NetworkConfig
import app.ess.base.BaseDialogFragment
import app.calendar.ui.DatePatterns
import app.log.AppLogger
import app.timecard.ui.DateUtils
import app.util.StringUtils
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSUICData
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.fragment_share_schedule.*
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import unnamed.CalendarSyncClickListener

class ShareScheduleDialog : BaseDialogFragment() {

    /**
     * The week's shifts. syncCalendarEvents turns each one into a single calendar event, and
     * sendTextMessage passes the list on unchanged. When it is null, a sync inserts and stores
     * nothing.
     */
    var syncCalendarList: MutableList<SyncCalendarData>? = null

    /**
     * Maps a week-start key, formatted yyyyMMdd as an eight-digit string, to the IDs of the
     * calendar events inserted for that week. onViewCreated loads it from preferences only when
     * the sync option is shown, and both deleteEvents and syncCalendarEvents write it back.
     */
    var syncCalendarObjects: MutableMap<String, MutableList<Long>>? = null
    /**
     * syncCalendarEvents writes this into every event as its calendar ID, so it has to be set
     * before that call; no code in this class assigns it.
     */
    var calendarId: Long? = null

    /**
     * When this is non-null, onViewCreated switches to the screenshot-only mode.
     */
    var listener: Listener? = null
    /**
     * Receives email and text requests. When it is null, sendEmail does nothing, while
     * sendTextMessage still dismisses.
     */
    var actionsListener: ActionsListener? = null
    /**
     * Set only by the four-argument factory. The screenshot row in full mode also depends on the
     * UI options.
     */
    private var takeScreenshot: Boolean = false

    companion object {
        @JvmField
        val TAG = "$" + ShareScheduleDialog::class.java.simpleName + "$"
        /**
         * Full-mode factory: it sets the week, the shifts, the actions listener and the screenshot
         * flag directly on the new instance's fields.
         */
        fun newInstance(
            weekStartDate: Date,
            syncCalendarList: MutableList<SyncCalendarData>,
            actionsListener: ActionsListener,
            takeScreenshot: Boolean
        ): ShareScheduleDialog {
            val shareScheduleFragment = ShareScheduleDialog()
            shareScheduleFragment.weekStartDate = weekStartDate
            shareScheduleFragment.syncCalendarList = syncCalendarList
            shareScheduleFragment.actionsListener = actionsListener
            shareScheduleFragment.takeScreenshot = takeScreenshot
            return shareScheduleFragment
        }


        /**
         * Screenshot-only factory: weekStartDate keeps its default of the creation time, and every
         * other field stays at its default.
         */
        fun newInstance(listener: Listener): ShareScheduleDialog {
            val shareScheduleFragment = ShareScheduleDialog()
            shareScheduleFragment.listener = listener
            return shareScheduleFragment
        }
    }


    val projection = arrayOf(
        CalendarContract.Calendars._ID,
        CalendarContract.Calendars.ACCOUNT_NAME,
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
        CalendarContract.Calendars.OWNER_ACCOUNT
    )
    /**
     * Defaults to the current time. It is formatted as yyyyMMdd for the sync key and the report
     * URL.
     */
    var weekStartDate = Date()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // An empty builder produces a VM policy that detects nothing, and it replaces the
        // process-wide policy, not just this dialog's.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        // All wiring sits in one try block, so the first exception skips every step after it and
        // leaves those rows as the layout defines them.
        try {
            tvClose.setOnClickListener(View.OnClickListener { v -> dismiss() })

            // Full mode: a missing UIC object, a missing option map or a missing key each reads as
            // false, which hides that row.
            if (listener == null) {
                val status = GlobalPreferences.getInstance()
                    .getObject(
                        UicDataToken().getType(),
                        "UIC_DATA"
                    ) as ESSUICData?
                var printOptions = status?.printOptions?.PDF_REPORTS
                // An empty map in place of null makes the lookups below return null and then fall
                // back to false.
                if (printOptions == null) {
                    printOptions = mutableMapOf<String, Boolean>()
                }
                val isShowSummaryReport =
                    printOptions["associateWeekplanScheduleSummaryPdfReport"]
                        ?: false
                if (isShowSummaryReport) {
                    tvPrintSummary.setOnClickListener(View.OnClickListener { v -> printSchedule(false) })

                } else {
                    llPrintSummary!!.visibility = View.GONE
                }
                val isShowDetailsReport =
                    printOptions["associateWeekplanScheduleDetailPdfReport"]
                        ?: false
                if (isShowDetailsReport) {
                    tvPrintDetails!!
                        .setOnClickListener(View.OnClickListener { v -> printSchedule(true) })

                } else {
                    llPrintDetails!!.visibility = View.GONE
                }
                var syncCalOption = status?.syncCalOption
                if (syncCalOption == null) {
                    syncCalOption = mutableMapOf<String, Boolean>()
                }
                val isShowSyncCalendarOption =
                    syncCalOption["showSyncCalOption"] ?: false
                // The stored event map is loaded only on this branch, so the remove-row check
                // further down can find this week only when sync is enabled or a caller set the
                // map.
                if (isShowSyncCalendarOption) {
                    syncCalendarObjects = GlobalPreferences.getInstance()
                        .getObject(
                            LongListByKeyToken().getType(),
                            "SYNC_CALENDAR_OBJECTS"
                        ) as MutableMap<String, MutableList<Long>>?

                    // Asks for the calendar permissions, finds or creates the app's calendar, then
                    // syncs the week.
                    tvSyncCalendar!!
                        .setOnClickListener(CalendarSyncClickListener(5, this))
                } else {
                    // When sync is disabled both calendar rows are hidden. The remove row stays
                    // hidden below unless syncCalendarObjects was already set by a caller.
                    llSyncCalendar!!.visibility = View.GONE
                    llRemoveSyncCalendar!!.visibility = View.GONE
                }
                var emailTextScheduleOptions = status?.emailTextScheduleOptions
                if (emailTextScheduleOptions == null) {
                    emailTextScheduleOptions = mutableMapOf<String, Boolean>()
                }
                val isShowEmailOption =
                    emailTextScheduleOptions["showEmailOption"] ?: false
                if (isShowEmailOption) {
                    // Prefills the primary email. The alternate email is used when the primary is
                    // empty or absent, and the field is left empty when neither exists.
                    val associateBasicDetails = GlobalPreferences.getInstance()
                        .getObject(
                            AssociateBasicDetailsToken2().getType(),
                            "ASSOCIATE_BASIC_DETAIL"
                        ) as ESSAssociateBasicDetails?
                    var email = associateBasicDetails?.emailId ?: ""

                    if (StringUtils.isEmpty(email)) {
                        email = associateBasicDetails?.altEmailId ?: ""
                    }

                    etEmail!!.setText(email)
                    // Sends only when validateEmail returns 0; an empty or malformed address does
                    // nothing on tap.
                    ivSendEmail!!
                        .setOnClickListener(View.OnClickListener { v ->
                            if (validateEmail() == 0) {
                                sendEmail(etEmail.text.toString())
                            }
                        })
                    etEmail!!
                        .addTextChangedListener(EmailTextWatcher(this))
                } else {

                    llEmail!!.visibility = View.GONE

                }
                val isShowTextOption =
                    emailTextScheduleOptions["showTextOption"] ?: false
                if (isShowTextOption) {

                    tvSMSSchedule!!
                        .setOnClickListener(View.OnClickListener { v -> sendTextMessage() })
                } else {
                    llSMSSchedule!!.visibility = View.GONE
                }


                // The remove row appears whenever this week's key exists, even if its ID list is
                // empty.
                if (syncCalendarObjects != null &&
                    syncCalendarObjects!!.containsKey(
                        DateUtils.formatDate(
                            weekStartDate,
                            "yyyyMMdd"
                        )
                    )
                ) {

                    llRemoveSyncCalendar!!.visibility = View.VISIBLE
                    tvRemoveSyncCalendar!!.setOnClickListener(View.OnClickListener { v ->
                        deleteEvents(
                            syncCalendarObjects!![DateUtils.formatDate(weekStartDate, "yyyyMMdd")],
                            true
                        )
                    })
                } else {
                    llRemoveSyncCalendar!!.visibility = View.GONE
                }
                val uiOptions = status?.essSchUIOptions

                // Needs takeScreenshot plus either no UI options map or a flag that is exactly
                // true; a map without the key hides the row.
                if (takeScreenshot && (uiOptions == null || uiOptions["showShareScreenshot"] == true)) {
                    tvTakeScheduleScreenshot!!.setOnClickListener(CalendarSyncClickListener(0, this))

                } else {
                    llTakeScheduleScreenshot!!.visibility = View.GONE
                }
            } else {

                // Screenshot-only mode forces the screenshot row visible and hides all others. Its
                // tap calls onRefresh without dismissing the dialog.
                llTakeScheduleScreenshot!!.visibility = View.VISIBLE
                llRemoveSyncCalendar!!.visibility = View.GONE
                llSyncCalendar!!.visibility = View.GONE
                llSMSSchedule!!.visibility = View.GONE
                llEmail!!.visibility = View.GONE
                llPrintDetails!!.visibility = View.GONE
                llPrintSummary!!.visibility = View.GONE
                tvTakeScheduleScreenshot!!.setOnClickListener(View.OnClickListener { v -> listener!!.onRefresh() })

            }
        } catch (e: Exception) {
            // Errors are only logged, and the dialog stays open with whatever wiring finished.
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Forwards and dismisses only when an actions listener exists; otherwise the dialog stays
     * open.
     */
    fun sendEmail(emailId: String) {
        actionsListener?.let {
            it.sendEmail(emailId)
            dismiss()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        return inflater.inflate(R.layout.fragment_share_schedule, container, false)

    }

    // Returns 0 for a valid address, 1 when the field is empty, 2 when the address is malformed.
    fun validateEmail(): Int {
        var result = 0
        val emailPattern = Patterns.EMAIL_ADDRESS
        if (StringUtils.isEmpty(etEmail!!.text.toString())) {
            result = 1
        } else {
            // matches() tests the whole text against Patterns.EMAIL_ADDRESS, so any extra
            // character, such as a trailing space, yields 2.
            val matcher = emailPattern.matcher(etEmail.text).matches()
            if (matcher == false) {
                result = 2
            }
        }
        return result

    }

    /**
     * Passes the possibly null shift list and always dismisses, even when no actions listener is
     * set.
     */
    private fun sendTextMessage() {
        actionsListener?.sendTextMessage(
            syncCalendarList
        )
        dismiss()
    }

    /**
     * Deletes each ID through its Events content URI; for IDs 12 and 15 that means two deletes, at
     * events/12 and events/15. It then drops the current week's key and saves the map. A null list
     * deletes and saves nothing, but with fromDeleteOption set the dialog still dismisses.
     */
    fun deleteEvents(eventId: MutableList<Long>?, fromDeleteOption: Boolean) {
        if (eventId != null) {
            for (i in eventId.indices) {
                val deleteUri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId[i])
                context!!.contentResolver.delete(deleteUri, null, null)
            }
            // The key removed is always the current week's, whatever list was passed. During a
            // sync it is added back with the new IDs afterward.
            syncCalendarObjects!!.remove(DateUtils.formatDate(weekStartDate, "yyyyMMdd"))
            GlobalPreferences
                .getInstance()
                .putObject(
                    LongListMapTypeToken().getType(),
                    "SYNC_CALENDAR_OBJECTS", syncCalendarObjects!!
                )
            if (fromDeleteOption) {
                // The success message appears only for the user's remove action; the sync path
                // shows its own message.
                showMessage(true, getString(R.string.R_1000000002329))
            }
        }
        if (fromDeleteOption) {
            dismiss()
        }
    }

    /**
     * Builds the report URL and hands it to ScheduleDownloadTask after starting the progress bar.
     * personid falls back to 0 without stored details, and isDetailed chooses showDetailedView=Y
     * or N.
     */
    fun printSchedule(isDetailed: Boolean) {
        val associateBasicDetails = GlobalPreferences.getInstance().getObject(
            AssociateBasicDetailsTypeToken2().type,
            "ASSOCIATE_BASIC_DETAIL"
        ) as ESSAssociateBasicDetails?
        val baseUrl = NetworkConfig.getInstance().getBaseUrl()
        val pdfDownloadUrl = baseUrl + "ess/ess_schedule_report_pdf.jsp" +
                "?fromESS=Y" +
                "&personid=" + (associateBasicDetails?.personId ?: 0) +
                "&scheduleDate=" + DateUtils.formatDate(weekStartDate, "yyyyMMdd") +
                "&showDetailedView=" + (if (isDetailed) "Y" else "N") +
                "&pageSize=" + "A4" +
                "&displayPageFooter=Y" +
                "&authToken=" + NetworkConfig.getInstance().getAuthToken()
        startProgressBar();
        val downloadTask = ScheduleDownloadTask(this, pdfDownloadUrl)
        downloadTask.execute()
    }

    /**
     * Replaces the week's synced events. It first deletes the stored ones with fromDeleteOption
     * false, so no message or dismiss happens there. It then inserts one event per shift, saves
     * the new IDs under the week key, shows a message and dismisses.
     */
    fun syncCalendarEvents() {
        if (syncCalendarObjects != null) {
            deleteEvents(
                syncCalendarObjects!![DateUtils.formatDate(weekStartDate, "yyyyMMdd")],
                false
            )
        }
        val syncDate = DateUtils.formatDate(weekStartDate, "yyyyMMdd")
        val calendarEventTitle = resources.getString(R.string.R_1000000002319)
        // Each start and end string is the shift's start date text, a space and the event time, so
        // that date text must print as yyyyMMdd to parse under this pattern.
        val dateTimePattern = "yyyyMMdd " + DatePatterns.ACCESSOR
            .timeOnly
        val idList: MutableList<Long> = ArrayList()
        // The stored unit time zone becomes EVENT_TIMEZONE on every inserted event.
        val utz = GlobalPreferences.getInstance().getString("UNIT_TIME_ZONE", "")
        if (syncCalendarList != null) {
            for (i in syncCalendarList!!.indices) {
                // Both start and end combine the event time with the shift's start date.
                val start = syncCalendarList!![i].shiftStartDate.toString() + " " + syncCalendarList!![i].eventStartInFormat
                val end = syncCalendarList!![i].shiftStartDate.toString() + " " + syncCalendarList!![i].eventEndInFormat
                val startDateValue = DateUtils.parseDate(start, dateTimePattern)
                val endDateValue = DateUtils.parseDate(end, dateTimePattern)
                val location = syncCalendarList!![i].eventLocation
                var description = ""
                // Each entry gets a trailing newline, so entries "a" and "b" give "a\nb\n".
                for (desc in syncCalendarList!![i].descriptionList) {
                    description = description + desc + "\n"
                }
                val values = ContentValues()
                values.put(Events.CALENDAR_ID, calendarId)
                values.put(Events.DTSTART, startDateValue.time)
                values.put(Events.DTEND, endDateValue.time)
                values.put(Events.TITLE, calendarEventTitle)
                values.put(Events.DESCRIPTION, description)
                values.put(Events.EVENT_LOCATION, location)
                values.put(Events.EVENT_TIMEZONE, utz)
                val cr = activity!!
                    .contentResolver
                // The insert returns a URI whose last segment is the new event ID. A null URI adds
                // no ID, so that event is not tracked for later deletion.
                val uri = cr.insert(Events.CONTENT_URI, values)
                var eventID: Long? = null
                if (uri != null) eventID = uri.lastPathSegment
                    ?.toLong()
                if (eventID != null) {
                    idList.add(eventID)
                }
            }
            // When nothing was loaded, a new LinkedHashMap is created to hold this week's IDs.
            if (syncCalendarObjects != null) {
                syncCalendarObjects!![syncDate] = idList
            } else {
                syncCalendarObjects = LinkedHashMap()
                syncCalendarObjects!![syncDate] = idList
            }
            GlobalPreferences.getInstance().putObject(
                LongListMapToken().getType(),
                "SYNC_CALENDAR_OBJECTS", syncCalendarObjects!!
            )
            // The message appears only when a shift list existed; the dialog is dismissed either
            // way.
            showMessage(true, getString(R.string.R_1000000002330))
        }
        dismiss()
    }

    /**
     * Callback for the screenshot-only mode, triggered by the screenshot row.
     */
    interface Listener {
        fun onRefresh()
    }

    /**
     * Receives the full mode's text and email actions, each followed by a dismiss.
     */
    interface ActionsListener {
        fun sendTextMessage(syncCalendarList: MutableList<SyncCalendarData>?)

        fun sendEmail(emailId: String)

    }

}
