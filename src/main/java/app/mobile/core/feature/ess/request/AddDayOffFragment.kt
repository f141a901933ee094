/*
 * Shows a form for one leave request, either a whole-day request ("D", the dayOffLayout with start
 * and end dates) or a single-date request with start and end times ("T", the partialDayOffLayout),
 * and sends it to LeaveRequestApi. Setup runs in onViewCreated and runs again in onResume. It
 * picks the layout from mSelectedType or from the stored SELECTED_REQUEST, makes every text field
 * non-typable, and wires the fields to click listeners that open date, time and note pickers.
 * Those listener classes call back into the public methods here, which validate the fields, build
 * a post body from the on-screen text and queue the call with a reply handler. State moves through
 * fields such as requestType, reasonCode and availableHoursDetail, through GlobalPreferences keys,
 * and through the companion's viewingRequest flag, which every instance shares.
 */
package app.mobile.core.feature.ess.request

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ess.request.ui.ActivityHelper
import app.ess.request.ui.ApprovalDueDateListener
import app.ess.request.ui.BalanceResponseCallback
import app.ess.request.ui.DatePickerHost
import app.ess.request.ui.DayOffContextCallback
import app.ess.request.ui.DayOffEndDateDialogListener
import app.ess.request.ui.DayOffEndDateListener
import app.ess.request.ui.DayOffSubmitCallback
import app.ess.request.ui.EndTimeSelectedListener
import app.ess.request.ui.NotePopupConfirmListener
import app.ess.request.ui.PartialApprovalDateListener
import app.ess.request.ui.PartialNotesDialogCallback
import app.ess.request.ui.PartialTimeListener
import app.ess.request.ui.ReasonCodePickerDialog
import app.ess.request.ui.ReasonCodeSelectionListener
import app.ess.request.ui.ReasonSwitchListener
import app.ess.request.ui.RequestContextCallback
import app.ess.request.ui.RequestFormClickListener
import app.ess.request.ui.ResponseMessageCallback
import app.ess.request.ui.ResponseSuccessHandler
import app.ess.request.ui.StartTimeSelectedListener
import app.ess.request.ui.TimeSelectionListener
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.network.ApiClient
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.util.StringUtils
import app.util.time.TimeFormatter
import app.ui.common.ResourceControl
import app.ess.api.LeaveRequestApi
import app.timecard.ui.CachedViewFragment
import app.calendar.ui.DatePatterns
import app.popup.note.NotePopupDialog2
import app.popup.note.PopupSize
import app.dialog.TimedDialog
import app.datepicker.DatePickerDialog
import app.datepicker.TimePickerDialog2
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSAddRequestPost
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSEmpAvailHours
import com.valmeza.android.rws.ess.model.ESSEmpLeaveBalance
import com.valmeza.android.rws.ess.model.ESSMonthlyRequest
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.model.ESSRequestContext
import com.valmeza.android.rws.ess.model.ESSRequestContextPost
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.valmeza.android.rws.ess.model.ESSUICData
import com.reflexisinc.reflexisess43.R
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Instances come from newInstance, which sets title, type, shift date, existing-request flag and
 * callback before any lifecycle method runs. Most methods call requireView(), so they may only run
 * while the view exists. Most of them catch every exception and log it under TAG instead of
 * throwing.
 */
class AddDayOffFragment : CachedViewFragment() {

    /**
     * Type of the form on screen, "D" or "T". It is set every time a layout is shown and is read
     * by buildRequestContextPost, by both request builders (as availCd), by showReasonPicker and
     * by showStartDateConfirm. mSelectedType is only the type asked for at creation;
     * loadSelectedRequest can switch requestType to the stored request's availCd instead.
     */
    var requestType: String = "D"
    /**
     * Key-value store for objects passed between screens. Every read names a string key and a Gson
     * TypeToken for the stored type, and the untyped result is cast at each call site.
     */
    val dataModuleStore: GlobalPreferences = GlobalPreferences.getInstance()

    var mCallback: Callback? = null
    /**
     * Type given to newInstance. It chooses the layout in prepareDefaultDates and in the
     * existing-request branches. A value other than "D" or "T" matches none of those branches, so
     * neither layout is set up.
     */
    var mSelectedType: String = "D"
    /**
     * Shift date from newInstance, in "yyyyMMdd" form. It is only used when isExistingRequest is
     * true and the text is not empty; in that case it becomes both the partial start date and the
     * partial due-by date.
     */
    private var mPartialStartDate: String? = ""
    /**
     * When true, onViewCreated also fetches the request context, and the layout for mSelectedType
     * is shown and locked before prepareDefaultDates runs.
     */
    private var isExistingRequest: Boolean = false
    /**
     * JSON array text whose objects hold leaveDateSkey and hours. It is filled by the activity
     * result for request 2020 or by loadSelectedRequest, and buildDayOffRequest parses it back
     * into ESSEmpAvailHours items. An empty string means no hours were entered.
     */
    var availableHoursDetail: String? = ""
    /**
     * Recomputed from UIC_DATA each time lockDayOffFields runs, so it stays false until a
     * whole-day layout has been locked at least once. That is why loadSelectedRequest locks the
     * fields before it reads this flag.
     */
    private var isEnableEmployeeAvailableHrs: Boolean = false
    /**
     * The four permission flags below are read once in onViewCreated, before any lock method runs.
     * The lock methods use them to show or hide the due-by and note rows.
     */
    var isAllowDayOffDueByEdit: Boolean = false
    var isAllowDayOffCommentsEdit: Boolean = false

    var isAllowTimeOffDueByEdit: Boolean = false
    var isAllowTimeOffCommentsEdit: Boolean = false
    /**
     * Set when a result for request code 2020 arrives. Once true, onResume skips the whole setup
     * for the rest of this instance's life, because nothing in this class sets it back to false.
     */
    var hasResult: Boolean = false

    /**
     * Set in onStop while this form is the shown page (another screen or the home screen came
     * over it); the next onResume then keeps the entries. A page left for another tab is only
     * paused, so it is prepared again when its tab is chosen.
     */
    private var keepForm: Boolean = false

    /**
     * Set by the context reply: true while the entered dates clash with shifts, which blocks the submit.
     */
    var isSubmitAllowed: Boolean = false
    var isRequestModified: Boolean = false

    var productFeatures: Map<String, String>? = null
    /**
     * Loaded from UIC_DATA in onViewCreated. Only its empAvailableHrs map is read, in
     * lockDayOffFields.
     */
    private var essuicData: ESSUICData? = null
    var leaveBalance: List<ESSEmpLeaveBalance>? = null
    /**
     * Stored request loaded by loadSelectedRequest. The update calls take its effDateSkey,
     * startTime and reqStatusCd, and the builders fall back to its reasonCd when no reason was
     * picked.
     */
    var selectedRequest: ESSMonthlyRequest? = null
    var requestContext: ESSRequestContext? = null
    /**
     * Created in onViewCreated from the host activity. Both validate methods dereference it with
     * !!, so they need onViewCreated to have run first.
     */
    private var validator: ActivityHelper? = null
    /**
     * Reason picked in this form. When it is null, the builders send selectedRequest's reasonCd
     * instead. buildRequestContextPost adds it to the context query only when it is set.
     */
    var reasonCode: ESSRequestReasonCode? = null

    /**
     * Both listeners receive this fragment when the fields are initialised. DatePickerHost handles
     * the partial form's date, time, type, due-by and note fields. RequestFormClickListener
     * handles the whole-day fields, and also the cancel and submit buttons of both forms.
     */
    private val timeOffClickListener: View.OnClickListener = DatePickerHost(this)
    private val dayOffClickListener: View.OnClickListener = RequestFormClickListener(this)

    /**
     * Contract for the host that newInstance stores in mCallback.
     */
    interface Callback {
        /** A request was submitted from this form. */
        fun onRequestSubmitted()
    }

    /**
     * Only request code 2020 is handled, and resultCode is not looked at. Any such result sets
     * hasResult. The hours text is replaced only when the extras contain
     * employeeAvailableHoursDetail; otherwise the earlier text stays.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2020) {
            hasResult = true
            val extras = data?.extras
            if (extras != null && extras.containsKey("employeeAvailableHoursDetail")) {
                availableHoursDetail = extras.getString("employeeAvailableHoursDetail")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_add_day_off, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Read after super.onStop. The next onResume reads it and then clears it, so the form is
        // kept across one stop only.
        keepForm = isMenuVisible
    }

    /**
     * This repeats the setup in onViewCreated on every resume unless a result came back or the
     * form comes back from another screen (keepForm). It also stores an empty reason-code object
     * under CURRENT_SELECTED_REASON_OBJECT, clearing any earlier selection.
     */
    override fun onResume() {
        super.onResume()
        // On first display Android calls onResume right after onViewCreated, and both flags are
        // false then, so the same setup runs twice. Only this resume pass stores the empty reason
        // object.
        if (!hasResult && !keepForm) {
            // viewingRequest lives in the companion, so the value set by setViewingRequest before
            // this fragment was shown decides the branch.
            if (viewingRequest) {
                loadSelectedRequest()
                requireView().findViewById<TextView>(R.id.tvSubmitReqForApproval).setText(getString(R.string.R_1000000002610))
            } else {
                requireView().findViewById<TextView>(R.id.tvSubmitReqForApproval).setText(getString(R.string.R_1000000002146))
                if (isExistingRequest) {
                    if ("D" == mSelectedType) {
                        requireView().findViewById<Toolbar>(R.id.toolbar).setTitle(getString(R.string.R_1000000002136))
                        requireView().findViewById<View>(R.id.partialDayOffLayout).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.requestedDaysTv).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.dayOffLayout).visibility = View.VISIBLE
                        requestType = "D"
                        lockDayOffFields()
                    } else if ("T" == mSelectedType) {
                        requireView().findViewById<Toolbar>(R.id.toolbar).setTitle(getString(R.string.R_1000000002137))
                        requireView().findViewById<LinearLayout>(R.id.dayOffLayout).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.requestedDaysTv).visibility = View.GONE
                        requireView().findViewById<View>(R.id.partialDayOffLayout).visibility = View.VISIBLE
                        requestType = "T"
                        lockPartialFields()
                    }
                }
                val requestReasonCode = ESSRequestReasonCode()
                GlobalPreferences.getInstance().putObject(
                    object : TypeToken<ESSRequestReasonCode?>() {}.type,
                    "CURRENT_SELECTED_REASON_OBJECT",
                    requestReasonCode
                )
                // Runs after any existing-request locking. It puts today's date into the date
                // fields again, so entries made before the pause are replaced unless keepForm or
                // hasResult stopped this branch.
                prepareDefaultDates()
            }
        }
        keepForm = false
        // The cancel label is set on every resume, even when the setup above was skipped.
        requireView().findViewById<TextView>(R.id.tvRequestCancel).setText(getString(R.string.R_1000000000098))
    }

    /**
     * The whole setup is inside one try. The first exception is logged, and the rest of the setup
     * is skipped with nothing shown to the user.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // UIC_DATA must be loaded before any lock call, because lockDayOffFields reads
            // essuicData to decide the available-hours row.
            essuicData = GlobalPreferences.getInstance().getObject(
                object : TypeToken<ESSUICData?>() {}.type,
                "UIC_DATA"
            ) as ESSUICData?
            productFeatures = GlobalPreferences.getInstance().getObject(
                object : TypeToken<Map<String?, String?>?>() {}.type,
                "PRODUCT_FEATURES"
            ) as Map<String, String>?
            activity!!.let {
                // The validator is bound to the host activity. It is created before the field
                // setup below and before the validate methods can be reached.
                validator = ActivityHelper(it)
                if (isExistingRequest) {
                    // The context fetch is queued here and its reply arrives later through
                    // RequestContextCallback. The layout code below does not wait for it.
                    fetchRequestContext()
                }
                // Permissions are read before the view branches so that the lock methods below
                // already see the right values.
                isAllowDayOffCommentsEdit = ResourceControl.isAllowed(getString(R.string.ALLOW_DOFF_COMMENTS_EDIT))
                isAllowDayOffDueByEdit = ResourceControl.isAllowed(getString(R.string.ALLOW_DOFF_DUE_BY_EDIT))

                isAllowTimeOffCommentsEdit = ResourceControl.isAllowed(getString(R.string.ALLOW_TOFF_COMMENTS_EDIT))
                isAllowTimeOffDueByEdit = ResourceControl.isAllowed(getString(R.string.ALLOW_TOFF_DUE_BY_EDIT))

                // Same branching as in onResume. A stored request is shown read-only; otherwise
                // the existing-request layout is locked first and then today's defaults are filled
                // in.
                if (viewingRequest) {
                    loadSelectedRequest()
                    requireView().findViewById<TextView>(R.id.tvSubmitReqForApproval).setText(getString(R.string.R_1000000002610))
                } else {
                    requireView().findViewById<TextView>(R.id.tvSubmitReqForApproval).setText(getString(R.string.R_1000000002146))
                    if (isExistingRequest) {
                        if ("D" == mSelectedType) {
                            requireView().findViewById<Toolbar>(R.id.toolbar).setTitle(getString(R.string.R_1000000002136))
                            requireView().findViewById<View>(R.id.partialDayOffLayout).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.requestedDaysTv).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.dayOffLayout).visibility = View.VISIBLE
                            requestType = "D"
                            lockDayOffFields()
                        } else if ("T" == mSelectedType) {
                            requireView().findViewById<Toolbar>(R.id.toolbar).setTitle(getString(R.string.R_1000000002137))
                            requireView().findViewById<LinearLayout>(R.id.dayOffLayout).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.requestedDaysTv).visibility = View.GONE
                            requireView().findViewById<View>(R.id.partialDayOffLayout).visibility = View.VISIBLE
                            requestType = "T"
                            lockPartialFields()
                        }
                    }
                    prepareDefaultDates()
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Asks for the context of today only: the effective and end dates are both today's date in
     * "yyyyMMdd". The unit is the home unit from ASSOCIATE_BASIC_DETAIL, or "" when no details are
     * stored. The progress bar starts here and is not stopped in this method.
     */
    fun fetchRequestContext() {
        startProgressBar()
        val api = ApiClient.createService(
            LeaveRequestApi::class.java
        )
        val currentDate = Date()
        val associateDetails = dataModuleStore.getObject(
            object : TypeToken<ESSAssociateBasicDetails?>() {}.type,
            "ASSOCIATE_BASIC_DETAIL"
        ) as ESSAssociateBasicDetails?
        val homeUnitId = associateDetails?.homeUnitId ?: ""
        val effectiveDate = DateUtils.formatDate(currentDate, "yyyyMMdd")
        val endDate = DateUtils.formatDate(currentDate, "yyyyMMdd")
        val call = api.getLeaveRequestContext(
            ESSRequestContextPost(
                effectiveDate,
                endDate,
                -1,
                -1,
                true,
                true,
                false,
                false,
                "",
                homeUnitId,
                emptyList(),
                false
            )
        )
        // RequestContextCallback gets this fragment so it can handle the reply.
        call.enqueue(
            RequestContextCallback(
                this
            )
        )
    }

    /**
     * Today's date is formatted to "yyyyMMdd" and then converted to the slash display pattern, so
     * the fields hold the same display form that the validators and builders convert back.
     */
    fun prepareDefaultDates() {
        try {
            val currentDate = Date()
            val startDate = DateUtils.formatDate(
                currentDate,
                "yyyyMMdd"
            )
            val endDate = DateUtils.formatDate(
                currentDate,
                "yyyyMMdd"
            )
            val startDateDisplay = DateUtils.formatDate(
                startDate,
                "yyyyMMdd",
                DatePatterns.ACCESSOR.slashDayMonthYear
            )
            val endDateDisplay = DateUtils.formatDate(
                endDate, "yyyyMMdd",
                DatePatterns.ACCESSOR.slashDayMonthYear
            )

            // A branch runs only when both the add permission and mSelectedType match. If neither
            // matches, no layout or dates are set here, but the switch listener below is still
            // attached.
            if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESSDAYSOFF_ADD)) && "D" == mSelectedType) {
                requireView().findViewById<Toolbar>(R.id.toolbar).setTitle(getString(R.string.R_1000000002136))
                requireView().findViewById<TextInputLayout>(R.id.switchRequestInputLayout).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.partialDayOffLayout).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.requestedDaysTv).visibility = View.GONE
                // Checked means the whole-day form and unchecked means the partial form. On the
                // first call no listener is attached yet. On later calls the ReasonSwitchListener
                // from the previous call is still attached, and it fires only if this value
                // actually changes.
                requireView().findViewById<CheckBox>(R.id.switchRequestBtn).isChecked = true
                requireView().findViewById<LinearLayout>(R.id.dayOffLayout).visibility = View.VISIBLE
                requestType = "D"
                lockDayOffFields()
                requireView().findViewById<RfxEditText>(R.id.etStartDate).setText(startDateDisplay)
                requireView().findViewById<RfxEditText>(R.id.endDateEdt).setText(endDateDisplay)
                requireView().findViewById<RfxEditText>(R.id.dayOffTypeEdt).setHintEnabled(true)
                // Whole-day text fields are reset to a single space, while the partial ones below
                // are reset to an empty string.
                requireView().findViewById<RfxEditText>(R.id.dayOffTypeEdt).setText(" ")
                requireView().findViewById<RfxEditText>(R.id.approvalDueByEdt).setText(" ")
                requireView().findViewById<RfxEditText>(R.id.noteToManagerEdt).setHintEnabled(true)
                requireView().findViewById<RfxEditText>(R.id.noteToManagerEdt).setText(" ")
            } else if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESSTMOFF_ADD)) && "T" == mSelectedType) {
                requireView().findViewById<Toolbar>(R.id.toolbar).setTitle(getString(R.string.R_1000000002137))
                requireView().findViewById<TextInputLayout>(R.id.switchRequestInputLayout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.dayOffLayout).visibility = View.GONE
                requireView().findViewById<CheckBox>(R.id.switchRequestBtn).isChecked = false
                requireView().findViewById<TextView>(R.id.requestedDaysTv).visibility = View.GONE
                requireView().findViewById<View>(R.id.partialDayOffLayout).visibility = View.VISIBLE
                requestType = "T"
                lockPartialFields()
                // A stored shift date is used only for existing requests; a new partial request
                // always starts on today.
                if (!StringUtils.isEmpty(mPartialStartDate) && isExistingRequest) {
                    val dateFormatted = DateUtils.formatDate(
                        mPartialStartDate,
                        "yyyyMMdd",
                        DatePatterns.ACCESSOR.slashDayMonthYear
                    )
                    requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).setText(dateFormatted)
                } else {
                    requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).setText(startDateDisplay)
                }
                requireView().findViewById<RfxEditText>(R.id.partialDayOffTypeEdt).setHintEnabled(false)
                requireView().findViewById<RfxEditText>(R.id.partialDayOffTypeEdt).setText("")
                requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).setHintEnabled(false)
                requireView().findViewById<RfxEditText>(R.id.partialNotesEdt).setText("")
            }
            // The listener is attached last and is given today's display dates, so switching type
            // fills in today's dates rather than dates the user picked earlier.
            requireView().findViewById<CheckBox>(R.id.switchRequestBtn).setOnCheckedChangeListener(
                ReasonSwitchListener(
                    this,
                    startDateDisplay,
                    endDateDisplay
                )
            )
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Does not validate the fields. The body comes straight from the screen through
     * buildDayOffRequest, and ResponseSuccessHandler receives this fragment for both of its
     * arguments. An exception while building the body is caught here and logged.
     */
    fun submitDayOffRequest() {
        try {
            startProgressBar()
            val api = ApiClient.createService(
                LeaveRequestApi::class.java
            )
            val call = api.addDayOff(
                buildDayOffRequest()
            )
            call.enqueue(
                ResponseSuccessHandler(
                    this, this
                )
            )
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Partial-form counterpart of submitDayOffRequest. It uses addTimeOff, buildPartialRequest and
     * DayOffSubmitCallback, and it does not validate the fields either.
     */
    fun submitPartialDayOffRequest() {
        try {
            startProgressBar()
            val api = ApiClient.createService(
                LeaveRequestApi::class.java
            )
            val call = api.addTimeOff(
                buildPartialRequest()
            )
            call.enqueue(
                DayOffSubmitCallback(
                    this,
                    this
                )
            )
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Checks run in order and the first failure returns false; a true from a validator call means
     * that check failed. Every date is converted from the slash display pattern to "yyyyMMdd", so
     * all values compare in the same form as today's date.
     */
    fun validateDayOff(): Boolean {
        try {
            val dateFormat = "yyyyMMdd"
            val todayDate = DateUtils.formatDate(
                Date(), "yyyyMMdd"
            )
            val startDate = DateUtils.formatDate(
                requireView().findViewById<RfxEditText>(R.id.etStartDate).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear,
                dateFormat
            )
            val endDate = DateUtils.formatDate(
                requireView().findViewById<RfxEditText>(R.id.endDateEdt).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear,
                dateFormat
            )
            val dueByDate = DateUtils.formatDate(
                requireView().findViewById<RfxEditText>(R.id.approvalDueByEdt).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear,
                dateFormat
            )

            // First the start date, end date and type must not be blank. Then dates are compared
            // in pairs: (today, start), (start, end), (today, due-by) and (due-by, start). Each
            // failure message is attached to the field named in that call.
            if (validator!!.validateNotBlankField(requireView().findViewById<RfxEditText>(R.id.etStartDate), getString(R.string.R_1000000002220))) {
                return false
            } else if (validator!!.validateNotBlankField(requireView().findViewById<RfxEditText>(R.id.endDateEdt), getString(R.string.R_1000000002221))) {
                return false
            } else if (validator!!.validateNotBlankField(requireView().findViewById<RfxEditText>(R.id.dayOffTypeEdt), getString(R.string.R_1000000002512))) {
                return false
            } else if (validator!!.validateDueDateField(todayDate.toString(), startDate.toString(), requireView().findViewById<RfxEditText>(R.id.etStartDate), getString(R.string.R_1000000002859))) {
                return false
            } else if (validator!!.validateDueDateField(startDate, endDate.toString(), requireView().findViewById<RfxEditText>(R.id.endDateEdt), getString(R.string.R_1000000002860))) {
                return false
            } else if (validator!!.validateDueDateField(todayDate, dueByDate.toString(), requireView().findViewById<RfxEditText>(R.id.approvalDueByEdt), getString(R.string.R_1000000002858))) {
                return false
            } else if (validator!!.validateDueDateField(dueByDate, startDate, requireView().findViewById<RfxEditText>(R.id.approvalDueByEdt), getString(R.string.R_1000000002857))) {
                return false
            }
            // The available-hours check runs only after every field check has passed. With the
            // feature on and no hours text, a TimedDialog is shown whose single button has an
            // empty handler, and the form is not submitted.
            if (isEnableEmployeeAvailableHrs) {
                return if (availableHoursDetail!!.isEmpty()) {
                    TimedDialog(requireActivity())
                        .setType(1)
                        .setTitle(getString(R.string.R_1000000002125))
                        .setMessage(getString(R.string.R_1000000002402))
                        .setRightText(
                            resources.getString(R.string.R_1000000002070)
                        ) { _, _ -> }
                        .show()
                    false
                } else {
                    true
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
        // Reached when every check passes and the available-hours feature is off.
        return true
    }

    /**
     * Checks run in order: start date, start time and end time must not be blank; the times must
     * form a valid range; the type must not be blank; then the pairs (today, start) and (today,
     * due-by) are compared. Only the last comparison, (due-by, start), decides between true and
     * false; any exception gives false.
     */
    fun validatePartialDayOff(): Boolean {
        try {
            val dateFormat = "yyyyMMdd"
            val todayDate = DateUtils.formatDate(
                Date(), "yyyyMMdd"
            )
            val startDate = DateUtils.formatDate(
                requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear,
                dateFormat
            )
            val dueByDate = DateUtils.formatDate(
                requireView().findViewById<RfxEditText>(R.id.partialApprovalDueByEdt).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear,
                dateFormat
            )

            if (validator!!.validateNotBlankField(requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt), getString(R.string.R_1000000002223))) {
                return false
            } else if (validator!!.validateNotBlankField(requireView().findViewById<RfxEditText>(R.id.partialStartTimeEdt), getString(R.string.R_1000000002224))) {
                return false
            } else if (validator!!.validateNotBlankField(requireView().findViewById<RfxEditText>(R.id.partialEndTimeEdt), getString(R.string.R_1000000002225))) {
                return false
            } else if (validator!!.validateTimeRangeField(requireView().findViewById<RfxEditText>(R.id.partialStartTimeEdt).text.toString(), requireView().findViewById<RfxEditText>(R.id.partialEndTimeEdt).text.toString(), requireView().findViewById<RfxEditText>(R.id.partialStartTimeEdt), getString(R.string.R_1000000003083))) {
                return false
            } else if (validator!!.validateNotBlankField(requireView().findViewById<RfxEditText>(R.id.partialDayOffTypeEdt), getString(R.string.R_1000000002226))) {
                return false
            } else if (validator!!.validateDueDateField(todayDate.toString(), startDate.toString(), requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt), getString(R.string.R_1000000002859))) {
                return false
            } else if (validator!!.validateDueDateField(todayDate, dueByDate.toString(), requireView().findViewById<RfxEditText>(R.id.partialApprovalDueByEdt), getString(R.string.R_1000000002858))) {
                return false
            } else if (!validator!!.validateDueDateField(dueByDate, startDate, requireView().findViewById<RfxEditText>(R.id.partialApprovalDueByEdt), getString(R.string.R_1000000002857))) {
                return true
            } else {
                return false
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
        return false
    }

    /**
     * Input type TYPE_NULL and focusable false keep the keyboard away, so a tap reaches the click
     * listener, which opens a picker instead. This runs each time the whole-day layout is shown,
     * and it also refreshes isEnableEmployeeAvailableHrs.
     */
    fun lockDayOffFields() {
        try {
            requireView().findViewById<RfxEditText>(R.id.etStartDate).setRawInputType(InputType.TYPE_NULL)
            requireView().findViewById<RfxEditText>(R.id.endDateEdt).setRawInputType(InputType.TYPE_NULL)
            requireView().findViewById<RfxEditText>(R.id.dayOffTypeEdt).setRawInputType(InputType.TYPE_NULL)
            requireView().findViewById<RfxEditText>(R.id.approvalDueByEdt).setRawInputType(InputType.TYPE_NULL)
            requireView().findViewById<RfxEditText>(R.id.noteToManagerEdt).setRawInputType(InputType.TYPE_NULL)

            requireView().findViewById<RfxEditText>(R.id.etStartDate).setFocusable(false)
            requireView().findViewById<RfxEditText>(R.id.endDateEdt).setFocusable(false)
            requireView().findViewById<RfxEditText>(R.id.noteToManagerEdt).setFocusable(false)
            requireView().findViewById<RfxEditText>(R.id.dayOffTypeEdt).setFocusable(false)
            requireView().findViewById<RfxEditText>(R.id.approvalDueByEdt).setFocusable(false)

            requireView().findViewById<TextView>(R.id.tvRequestCancel).setOnClickListener(dayOffClickListener)
            requireView().findViewById<TextView>(R.id.tvSubmitReqForApproval).setOnClickListener(dayOffClickListener)
            requireView().findViewById<RfxEditText>(R.id.etStartDate).setOnClickListener(dayOffClickListener)
            requireView().findViewById<RfxEditText>(R.id.endDateEdt).setOnClickListener(dayOffClickListener)
            requireView().findViewById<RfxEditText>(R.id.dayOffTypeEdt).setOnClickListener(dayOffClickListener)
            requireView().findViewById<TextView>(R.id.holidayHoursTv).setOnClickListener(dayOffClickListener)
            // The due-by row is shown and clickable only with the edit permission. Without the
            // permission it is hidden, but its earlier text is still read by the validators and by
            // buildDayOffRequest.
            if (isAllowDayOffDueByEdit) {
                requireView().findViewById<RfxEditText>(R.id.approvalDueByEdt).setFocusable(false)
                requireView().findViewById<LinearLayout>(R.id.approvalDueByEdt).visibility = View.VISIBLE
                requireView().findViewById<RfxEditText>(R.id.approvalDueByEdt).setOnClickListener(dayOffClickListener)
            } else {
                requireView().findViewById<LinearLayout>(R.id.approvalDueByEdt).visibility = View.GONE
            }
            // The note row follows the comments-edit permission in the same way as the due-by row.
            if (isAllowDayOffCommentsEdit) {
                requireView().findViewById<FrameLayout>(R.id.dayOffNotesLayout).visibility = View.VISIBLE
                requireView().findViewById<RfxEditText>(R.id.noteToManagerEdt).setFocusable(false)
                requireView().findViewById<RfxEditText>(R.id.noteToManagerEdt).setOnClickListener(dayOffClickListener)
            } else {
                requireView().findViewById<FrameLayout>(R.id.dayOffNotesLayout).visibility = View.GONE
            }
            // The flag is true only when UIC_DATA has an empAvailableHrs map containing
            // ENABLE_EMPLOYEE_AVAILABLE_HRS. That value is cast to Boolean. A missing map or a
            // missing key gives false.
            isEnableEmployeeAvailableHrs = if (essuicData?.empAvailableHrs != null) {
                if (essuicData!!.empAvailableHrs.containsKey("ENABLE_EMPLOYEE_AVAILABLE_HRS")) {
                    essuicData!!.empAvailableHrs["ENABLE_EMPLOYEE_AVAILABLE_HRS"]!! as Boolean
                } else {
                    false
                }
            } else {
                false
            }
            // The holiday hours row opens the hours entry through dayOffClickListener, and it is
            // visible only while the flag is true.
            if (isEnableEmployeeAvailableHrs) {
                requireView().findViewById<TableRow>(R.id.holidayHoursRow).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TableRow>(R.id.holidayHoursRow).visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Locks the partial fields in the same way as lockDayOffFields and also fills in the start and
     * due-by dates. A new request, or an existing one without a shift date, gets today's date.
     * Otherwise both fields get the shift date converted from "yyyyMMdd". Callers such as
     * loadSelectedRequest and prepareDefaultDates may overwrite these values afterwards.
     */
    fun lockPartialFields() {
        try {
            requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).setRawInputType(InputType.TYPE_NULL)
            requireView().findViewById<RfxEditText>(R.id.partialStartTimeEdt).setRawInputType(InputType.TYPE_NULL)
            requireView().findViewById<RfxEditText>(R.id.partialEndTimeEdt).setRawInputType(InputType.TYPE_NULL)
            requireView().findViewById<RfxEditText>(R.id.partialDayOffTypeEdt).setRawInputType(InputType.TYPE_NULL)
            requireView().findViewById<RfxEditText>(R.id.partialApprovalDueByEdt).setRawInputType(InputType.TYPE_NULL)
            requireView().findViewById<RfxEditText>(R.id.partialNotesEdt).setRawInputType(InputType.TYPE_NULL)
            requireView().findViewById<RfxEditText>(R.id.partialNotesEdt).setFocusable(false)
            requireView().findViewById<RfxEditText>(R.id.partialDayOffTypeEdt).setFocusable(false)
            requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).setFocusable(false)
            requireView().findViewById<RfxEditText>(R.id.partialStartTimeEdt).setFocusable(false)
            requireView().findViewById<RfxEditText>(R.id.partialEndTimeEdt).setFocusable(false)
            requireView().findViewById<RfxEditText>(R.id.partialApprovalDueByEdt).setFocusable(false)
            if (!isExistingRequest) {
                requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).setText(
                    DateUtils.formatDate(Date(), DatePatterns.ACCESSOR.slashDayMonthYear)
                )
                requireView().findViewById<RfxEditText>(R.id.partialApprovalDueByEdt).setText(
                    DateUtils.formatDate(Date(), DatePatterns.ACCESSOR.slashDayMonthYear)
                )
            } else if (mPartialStartDate == null || mPartialStartDate!!.isEmpty()) {
                requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).setText(
                    DateUtils.formatDate(Date(), DatePatterns.ACCESSOR.slashDayMonthYear)
                )
                requireView().findViewById<RfxEditText>(R.id.partialApprovalDueByEdt).setText(
                    DateUtils.formatDate(Date(), DatePatterns.ACCESSOR.slashDayMonthYear)
                )
            } else {
                val partialStartDate = DateUtils.formatDate(
                    mPartialStartDate,
                    "yyyyMMdd",
                    DatePatterns.ACCESSOR.slashDayMonthYear
                )
                requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).setText(partialStartDate)
                requireView().findViewById<RfxEditText>(R.id.partialApprovalDueByEdt).setText(partialStartDate)
            }
            // Cancel and submit use the whole-day listener here as well, so
            // RequestFormClickListener handles these buttons for both forms.
            requireView().findViewById<TextView>(R.id.tvRequestCancel).setOnClickListener(dayOffClickListener)
            requireView().findViewById<TextView>(R.id.tvSubmitReqForApproval).setOnClickListener(dayOffClickListener)

            // The date, time and type fields go to DatePickerHost, which decides which picker
            // opens for each field.
            requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).setOnClickListener(timeOffClickListener)

            requireView().findViewById<RfxEditText>(R.id.partialStartTimeEdt).setOnClickListener(timeOffClickListener)

            requireView().findViewById<RfxEditText>(R.id.partialEndTimeEdt).setOnClickListener(timeOffClickListener)

            requireView().findViewById<RfxEditText>(R.id.partialDayOffTypeEdt).setOnClickListener(timeOffClickListener)

            // The due-by and notes rows follow the time-off permissions, just as the whole-day
            // rows follow the day-off ones.
            if (isAllowTimeOffDueByEdit) {
                requireView().findViewById<LinearLayout>(R.id.partialApprovalDueByEdt).visibility = View.VISIBLE
                requireView().findViewById<RfxEditText>(R.id.partialApprovalDueByEdt).setFocusable(false)
                requireView().findViewById<RfxEditText>(R.id.partialApprovalDueByEdt).setOnClickListener(timeOffClickListener)
            } else {
                requireView().findViewById<LinearLayout>(R.id.partialApprovalDueByEdt).visibility = View.GONE
            }
            if (isAllowTimeOffCommentsEdit) {
                requireView().findViewById<FrameLayout>(R.id.timeOffNoteLayout).visibility = View.VISIBLE
                requireView().findViewById<RfxEditText>(R.id.partialNotesEdt).setFocusable(false)
                requireView().findViewById<RfxEditText>(R.id.partialNotesEdt).setOnClickListener(timeOffClickListener)
            } else {
                requireView().findViewById<FrameLayout>(R.id.timeOffNoteLayout).visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Fills the partial form from a stored request. Dates are stored as "yyyyMMdd" values and
     * converted to the display pattern, and times go through TimeFormatter with the timeOnly
     * pattern. Any exception stops the filling at that point and is logged.
     */
    fun populatePartialFields(monthlyRequest: ESSMonthlyRequest) {
        try {
            requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).setText(
                DateUtils.formatDate(
                    monthlyRequest.effDateSkey.toString(),
                    "yyyyMMdd",
                    DatePatterns.ACCESSOR.slashDayMonthYear
                )
            )
            requireView().findViewById<RfxEditText>(R.id.partialStartTimeEdt).setText(
                TimeFormatter.format(monthlyRequest.startTime, DatePatterns.ACCESSOR.timeOnly)
            )
            requireView().findViewById<RfxEditText>(R.id.partialEndTimeEdt).setText(
                TimeFormatter.format(monthlyRequest.endTime, DatePatterns.ACCESSOR.timeOnly)
            )

            // The reason code is shown by its description, looked up in RWS_REASON_CODES by
            // reasonCd. An unknown code shows a single space. A missing or empty map leaves the
            // type field as it was.
            val requestTypeMap = dataModuleStore.getObject(
                object : TypeToken<Map<String?, ESSRequestReasonCode?>?>() {}.type,
                "RWS_REASON_CODES"
            ) as Map<String, ESSRequestReasonCode>?

            if (!CollectionUtils2.isEmptyMap(requestTypeMap)) {
                if (requestTypeMap!!.containsKey(monthlyRequest.reasonCd)) {
                    requireView().findViewById<RfxEditText>(R.id.partialDayOffTypeEdt).setHintEnabled(true)
                    val associatedReasonCode = requestTypeMap[monthlyRequest.reasonCd]
                    requireView().findViewById<RfxEditText>(R.id.partialDayOffTypeEdt).setText(associatedReasonCode?.requestTypeDescription)
                } else {
                    requireView().findViewById<RfxEditText>(R.id.partialDayOffTypeEdt).setHintEnabled(true)
                    requireView().findViewById<RfxEditText>(R.id.partialDayOffTypeEdt).setText(" ")
                }
            }
            requireView().findViewById<RfxEditText>(R.id.partialApprovalDueByEdt).setText(
                DateUtils.formatDate(
                    monthlyRequest.dueByDateSkey.toString(),
                    "yyyyMMdd",
                    DatePatterns.ACCESSOR.slashDayMonthYear
                )
            )
            requireView().findViewById<RfxEditText>(R.id.partialNotesEdt).setHintEnabled(true)
            // Newlines become <br> before the HTML parse, because HTML treats raw newlines as
            // plain spaces. Any other markup in the comment is interpreted as HTML.
            val commentToManager = monthlyRequest.empComment.replace("\n", "<br>")
            // fromHtml with a mode flag exists only from Android N; older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                requireView().findViewById<RfxEditText>(R.id.partialNotesEdt).setText(Html.fromHtml(commentToManager, Html.FROM_HTML_MODE_LEGACY))
            } else {
                requireView().findViewById<RfxEditText>(R.id.partialNotesEdt).setText(Html.fromHtml(commentToManager))
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Whole-day counterpart of populatePartialFields, which also fills in the end date. The same
     * reason lookup and HTML handling of the comment apply.
     */
    fun populateDayOffFields(monthlyRequest: ESSMonthlyRequest) {
        try {
            requireView().findViewById<RfxEditText>(R.id.etStartDate).setText(
                DateUtils.formatDate(
                    monthlyRequest.effDateSkey.toString(),
                    "yyyyMMdd",
                    DatePatterns.ACCESSOR.slashDayMonthYear
                )
            )
            requireView().findViewById<RfxEditText>(R.id.endDateEdt).setText(
                DateUtils.formatDate(
                    monthlyRequest.endDateSkey.toString(),
                    "yyyyMMdd",
                    DatePatterns.ACCESSOR.slashDayMonthYear
                )
            )
            val requestTypeMap = dataModuleStore.getObject(
                object : TypeToken<Map<String?, ESSRequestReasonCode?>?>() {}.type,
                "RWS_REASON_CODES"
            ) as Map<String, ESSRequestReasonCode>?

            if (!CollectionUtils2.isEmptyMap(requestTypeMap)) {
                if (requestTypeMap!!.containsKey(monthlyRequest.reasonCd)) {
                    requireView().findViewById<RfxEditText>(R.id.dayOffTypeEdt).setHintEnabled(true)
                    val associatedReasonCode = requestTypeMap[monthlyRequest.reasonCd]
                    requireView().findViewById<RfxEditText>(R.id.dayOffTypeEdt).setText(associatedReasonCode?.requestTypeDescription)
                } else {
                    requireView().findViewById<RfxEditText>(R.id.dayOffTypeEdt).setHintEnabled(true)
                    requireView().findViewById<RfxEditText>(R.id.dayOffTypeEdt).setText(" ")
                }
            }
            requireView().findViewById<RfxEditText>(R.id.approvalDueByEdt).setText(
                DateUtils.formatDate(
                    monthlyRequest.dueByDateSkey.toString(),
                    "yyyyMMdd",
                    DatePatterns.ACCESSOR.slashDayMonthYear
                )
            )
            val commentToManager = monthlyRequest.empComment.replace("\n", "<br>")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                requireView().findViewById<RfxEditText>(R.id.noteToManagerEdt).setText(Html.fromHtml(commentToManager, Html.FROM_HTML_MODE_LEGACY))
            } else {
                requireView().findViewById<RfxEditText>(R.id.noteToManagerEdt).setText(Html.fromHtml(commentToManager))
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Shows the stored SELECTED_REQUEST read-only, choosing the layout by its availCd. The type
     * switch is always hidden. Any other availCd leaves both layouts as they were. A reason picked
     * for an earlier request is forgotten, so the request is sent with its own unless one is picked.
     */
    fun loadSelectedRequest() {
        try {
            reasonCode = null
            selectedRequest = dataModuleStore.getObject(
                object : TypeToken<ESSMonthlyRequest?>() {}.type,
                "SELECTED_REQUEST"
            ) as ESSMonthlyRequest?
            if ("D" == selectedRequest?.availCd) {
                requireView().findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.R_1000000002318)
                requestType = "D"
                requireView().findViewById<LinearLayout>(R.id.dayOffLayout).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.partialDayOffLayout).visibility = View.GONE
                lockDayOffFields()
                // The flag was refreshed by lockDayOffFields just above. The stored hours list is
                // turned into the same JSON text that buildDayOffRequest parses. When the list is
                // empty, availableHoursDetail keeps any earlier text.
                if (isEnableEmployeeAvailableHrs) {
                    if (!CollectionUtils2.isEmpty(selectedRequest!!.employeeAvailableHoursDetail)) {
                        val arrayOfAvailableHours = JSONArray()
                        for (empAvailHour in selectedRequest!!.employeeAvailableHoursDetail) {
                            val jsonObj = JSONObject()
                            jsonObj.put("leaveDateSkey", empAvailHour.leaveDateSkey)
                            jsonObj.put("hours", empAvailHour.hours)
                            arrayOfAvailableHours.put(jsonObj)
                        }
                        availableHoursDetail = arrayOfAvailableHours.toString()
                    }
                }
                // Filled in after locking, so these values replace the defaults that
                // lockDayOffFields may have written.
                populateDayOffFields(selectedRequest!!)
                requireView().findViewById<TextInputLayout>(R.id.switchRequestInputLayout).visibility = View.GONE
            } else if ("T" == selectedRequest?.availCd) {
                requireView().findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.R_1000000002317)
                requestType = "T"
                requireView().findViewById<LinearLayout>(R.id.dayOffLayout).visibility = View.GONE
                requireView().findViewById<View>(R.id.partialDayOffLayout).visibility = View.VISIBLE
                lockPartialFields()
                populatePartialFields(selectedRequest!!)
                requireView().findViewById<TextInputLayout>(R.id.switchRequestInputLayout).visibility = View.GONE
            } else {
                requireView().findViewById<TextInputLayout>(R.id.switchRequestInputLayout).visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Updates the stored request. It is identified by its effDateSkey text and its reqStatusCd,
     * while the body comes from buildDayOffRequest with status "R". It needs loadSelectedRequest
     * to have set selectedRequest.
     */
    fun resubmitRequest() {
        try {
            startProgressBar()

            val api = ApiClient.createService(
                LeaveRequestApi::class.java
            )
            val call = api.updateDayOff(
                selectedRequest?.effDateSkey.toString(),
                selectedRequest?.reqStatusCd!!,
                buildDayOffRequest()
            )
            call.enqueue(
                ResponseMessageCallback(
                    this, this
                )
            )
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Partial-form update. The stored startTime is added to the identifying values, and
     * BalanceResponseCallback handles the reply.
     */
    fun resubmitPartialRequest() {
        try {
            startProgressBar()
            val api = ApiClient.createService(
                LeaveRequestApi::class.java
            )
            val call = api.updateTimeOff(
                selectedRequest?.effDateSkey.toString(),
                selectedRequest?.startTime.toString(),
                selectedRequest?.reqStatusCd!!,
                buildPartialRequest()
            )
            call.enqueue(
                BalanceResponseCallback(
                    this, this
                )
            )
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Builds the context query from the active form. For "D", each filled date is converted to
     * "yyyyMMdd", and a date left empty stays "" unless both are empty, in which case both become
     * today. For "T", the single start date is used as both dates. Any other requestType sets only
     * the shared flags below.
     */
    fun buildRequestContextPost(): ESSRequestContextPost {
        val requestContextPost = ESSRequestContextPost()
        val requestTypeCategories = ArrayList<String>()
        var effectiveDate = ""
        var endDate = ""
        val associateDetails = dataModuleStore.getObject(
            object : TypeToken<ESSAssociateBasicDetails?>() {}.type,
            "ASSOCIATE_BASIC_DETAIL"
        ) as ESSAssociateBasicDetails?
        val homeUnitId = associateDetails?.homeUnitId ?: ""
        if ("D" == requestType) {
            // "DO" and "TO" are the category values that filterRequestTypes also uses to split
            // reason codes.
            requestTypeCategories.add("DO")
            if (!requireView().findViewById<RfxEditText>(R.id.etStartDate).text.toString().isEmpty() ||
                !requireView().findViewById<RfxEditText>(R.id.endDateEdt).text.toString().isEmpty()
            ) {
                if (!requireView().findViewById<RfxEditText>(R.id.etStartDate).text.toString().isEmpty()) {
                    effectiveDate = DateUtils.formatDate(
                        requireView().findViewById<RfxEditText>(R.id.etStartDate).text.toString(),
                        DatePatterns.ACCESSOR.slashDayMonthYear,
                        "yyyyMMdd"
                    )
                }
                if (!requireView().findViewById<RfxEditText>(R.id.endDateEdt).text.toString().isEmpty()) {
                    endDate = DateUtils.formatDate(
                        requireView().findViewById<RfxEditText>(R.id.endDateEdt).text.toString(),
                        DatePatterns.ACCESSOR.slashDayMonthYear,
                        "yyyyMMdd"
                    )
                }
            } else {
                val currentDate = Date()
                effectiveDate =
                    DateUtils.formatDate(currentDate, "yyyyMMdd")
                endDate = DateUtils.formatDate(currentDate, "yyyyMMdd")
            }
            requestContextPost.effDate = effectiveDate
            requestContextPost.endDate = endDate
            requestContextPost.requestTypeCategories = requestTypeCategories
            // Whole-day queries send -1 for both times.
            requestContextPost.startTime = -1
            requestContextPost.endTime = -1
            requestContextPost.fetchDuration = true
            // fetchLeaveConfig is set only when the hours feature is on. Otherwise it keeps
            // whatever value ESSRequestContextPost starts with.
            if (isEnableEmployeeAvailableHrs) {
                requestContextPost.fetchLeaveConfig = true
            }
        } else if ("T" == requestType) {
            requestTypeCategories.add("TO")
            if (requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).text.toString().isNotEmpty()) {
                effectiveDate = DateUtils.formatDate(
                    requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).text.toString(),
                    DatePatterns.ACCESSOR.slashDayMonthYear,
                    "yyyyMMdd"
                )
            }
            requestContextPost.effDate = effectiveDate
            requestContextPost.endDate = effectiveDate
            requestContextPost.requestTypeCategories = requestTypeCategories
            // Partial queries send the times parsed from the time fields with the timeOnly
            // pattern, and they do not ask for the duration.
            requestContextPost.startTime = TimeFormatter.parseMinutes(
                requireView().findViewById<RfxEditText>(R.id.partialStartTimeEdt).text.toString(),
                DatePatterns.ACCESSOR.timeOnly
            )
            requestContextPost.endTime = TimeFormatter.parseMinutes(
                requireView().findViewById<RfxEditText>(R.id.partialEndTimeEdt).text.toString(),
                DatePatterns.ACCESSOR.timeOnly
            )
            requestContextPost.fetchDuration = false
        }
        // These four flags are the same for both types: no full reason or balance lists, but the
        // balance for the chosen reason and the conflicts.
        requestContextPost.fetchAllReasonCodes = false
        requestContextPost.fetchAllBalances = false
        requestContextPost.fetchReasonCdBalance = true
        requestContextPost.fetchConflicts = true

        if (reasonCode != null) {
            requestContextPost.reasonCd = reasonCode!!.requestTypeCode
        }
        requestContextPost.unitId = homeUnitId
        return requestContextPost
    }

    /**
     * Builds the whole-day body from the screen. Dates go from the display pattern to "yyyyMMdd",
     * the status is always "R", and availCd comes from requestType.
     */
    fun buildDayOffRequest(): ESSAddRequestPost {
        val requestPost = ESSAddRequestPost()
        requestPost.reqStatusCd = "R"
        requestPost.availCd = requestType
        requestPost.effDateSkey =
            DateUtils.formatDate(
                requireView().findViewById<RfxEditText>(R.id.etStartDate).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear,
                "yyyyMMdd"
            )
        requestPost.endDateSkey = DateUtils.formatDate(
            requireView().findViewById<RfxEditText>(R.id.endDateEdt).text.toString(),
            DatePatterns.ACCESSOR.slashDayMonthYear,
            "yyyyMMdd"
        )
        if (reasonCode != null) {
            requestPost.reasonCd = reasonCode!!.requestTypeCode
        } else {
            requestPost.reasonCd = selectedRequest?.reasonCd.toString()
        }
        // Whole-day requests send 0 for both times.
        requestPost.startTime = 0
        requestPost.endTime = 0
        // The hours text is parsed as a JSON array, and each object's hours and leaveDateSkey are
        // read as strings. There is no try in this method, so malformed text throws out to the
        // caller's catch. With the feature off or no text, an empty list is sent.
        if (isEnableEmployeeAvailableHrs) {
            if (availableHoursDetail!!.isNotEmpty()) {
                val sendAvailableHoursArray = JSONArray(availableHoursDetail)
                val listOfAvailableHours = ArrayList<ESSEmpAvailHours>()
                for (i in 0 until sendAvailableHoursArray.length()) {
                    val empAvailableHours = ESSEmpAvailHours()
                    val item = sendAvailableHoursArray.getJSONObject(i)
                    empAvailableHours.hours = item.getString("hours")
                    empAvailableHours.leaveDateSkey = item.getString("leaveDateSkey")
                    listOfAvailableHours.add(empAvailableHours)
                }
                requestPost.mAvailableHoursList = listOfAvailableHours
            } else {
                requestPost.mAvailableHoursList = emptyList()
            }
        } else {
            requestPost.mAvailableHoursList = emptyList()
        }
        requestPost.dueByDateSkey = DateUtils.formatDate(
            requireView().findViewById<RfxEditText>(R.id.approvalDueByEdt).text.toString(),
            DatePatterns.ACCESSOR.slashDayMonthYear,
            "yyyyMMdd"
        )
        // The note is sent as the field's plain text, so HTML shown by the populate methods is not
        // sent back as markup.
        requestPost.empComment = requireView().findViewById<RfxEditText>(R.id.noteToManagerEdt).text.toString()
        return requestPost
    }

    /**
     * Builds the partial body. The start date is used for both effDateSkey and endDateSkey, and
     * the times are parsed from the time fields.
     */
    fun buildPartialRequest(): ESSAddRequestPost {
        val requestPost = ESSAddRequestPost()
        requestPost.reqStatusCd = "R"
        requestPost.availCd = requestType
        requestPost.effDateSkey =
            DateUtils.formatDate(
                requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear,
                "yyyyMMdd"
            )
        requestPost.endDateSkey = DateUtils.formatDate(
            requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).text.toString(),
            DatePatterns.ACCESSOR.slashDayMonthYear,
            "yyyyMMdd"
        )
        if (reasonCode != null) {
            requestPost.reasonCd = reasonCode!!.requestTypeCode
        } else {
            requestPost.reasonCd = selectedRequest?.reasonCd.toString()
        }
        requestPost.startTime = TimeFormatter.parseMinutes(
            requireView().findViewById<RfxEditText>(R.id.partialStartTimeEdt).text.toString(),
            DatePatterns.ACCESSOR.timeOnly
        )
        requestPost.endTime = TimeFormatter.parseMinutes(
            requireView().findViewById<RfxEditText>(R.id.partialEndTimeEdt).text.toString(),
            DatePatterns.ACCESSOR.timeOnly
        )
        // An end time of midnight is sent as the end of the day
        if (requestPost.endTime == 0) {
            requestPost.endTime = 1440
        }
        requestPost.dueByDateSkey = DateUtils.formatDate(
            requireView().findViewById<RfxEditText>(R.id.partialApprovalDueByEdt).text.toString(),
            DatePatterns.ACCESSOR.slashDayMonthYear,
            "yyyyMMdd"
        )

        requestPost.empComment = requireView().findViewById<RfxEditText>(R.id.partialNotesEdt).text.toString()
        return requestPost
    }

    /**
     * Fetches the context for the current form, including conflicts and the balance for the chosen
     * reason. The result is handled by DayOffContextCallback.
     */
    fun sendContextRequest() {
        try {
            val api = ApiClient.createService(
                LeaveRequestApi::class.java
            )
            val call = api.getLeaveRequestContext(
                buildRequestContextPost()
            )
            call.enqueue(DayOffContextCallback(this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Opens the start-time dialog. It uses 24-hour mode when the timeOnly pattern is exactly
     * "HH:mm", shows arrows when SHOW_DEV_FEATURES is "Y", and uses quarter-hour minutes. It is
     * preset from the start field only when that field is not empty.
     */
    fun showStartTimePicker(tag: String) {
        try {
            activity!!.let {
                val dialog = TimePickerDialog2(it)
                dialog.titleText = tag
                dialog.use24Hour = (DatePatterns.ACCESSOR.timeOnly == "HH:mm")
                dialog.mandatory = true
                dialog.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
                dialog.quarterMinutes = true
                if (requireView().findViewById<RfxEditText>(R.id.partialStartTimeEdt).text.toString() != "") {
                    dialog.setTime(requireView().findViewById<RfxEditText>(R.id.partialStartTimeEdt).text.toString())
                }
                dialog.okText = getString(R.string.R_1000000002151)
                // Two separate hooks are set on the dialog: StartTimeSelectedListener as
                // timeSelectedListener, and EndTimeSelectedListener, which also receives the
                // dialog, as listener.
                dialog.timeSelectedListener = StartTimeSelectedListener(this)
                dialog.listener = EndTimeSelectedListener(this, dialog)
                dialog.show()
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Same dialog set-up for the end time, except that setTime always receives the end field's
     * text, even when it is empty.
     */
    fun showEndTimePicker(tag: String) {
        try {
            activity!!.let {
                val dialog = TimePickerDialog2(it)
                dialog.titleText = tag
                dialog.use24Hour = (DatePatterns.ACCESSOR.timeOnly == "HH:mm")
                dialog.mandatory = true
                dialog.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
                dialog.quarterMinutes = true
                dialog.setTime(requireView().findViewById<RfxEditText>(R.id.partialEndTimeEdt).text.toString())
                dialog.okText = getString(R.string.R_1000000002151)
                dialog.timeSelectedListener = TimeSelectionListener(this)
                dialog.listener = PartialTimeListener(this, dialog)
                dialog.show()
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Keeps only the reason codes whose requestTypeCode is in the allowed list, and splits them by
     * category into "DO" and "TO" lists. Each list is sorted by requestTypeDescription and stored
     * under DAY_OFF_REQUEST_TYPE and TIME_OFF_REQUEST_TYPE. Other categories are dropped. Example:
     * codes A(DO), B(TO), C(DO) with allowed ids [A, B] store [A] and [B].
     */
    fun filterRequestTypes(listOfReasonCodes: List<ESSRequestReasonCode>?, dayOffReasonCodeIds: List<String>?) {
        try {
            // When either input is null or empty, nothing is stored, and lists saved by an earlier
            // call stay in place.
            if (!CollectionUtils2.isEmpty(listOfReasonCodes) && !CollectionUtils2.isEmpty(dayOffReasonCodeIds)) {
                val filteredDayOffReasonCodes = ArrayList<ESSRequestReasonCode>()
                val filteredTimeOffReasonCodes = ArrayList<ESSRequestReasonCode>()
                for (x in listOfReasonCodes!!.indices) {
                    if ("DO" == listOfReasonCodes[x].category && dayOffReasonCodeIds!!.contains(listOfReasonCodes[x].requestTypeCode)) {
                        filteredDayOffReasonCodes.add(listOfReasonCodes[x])
                    } else if ("TO" == listOfReasonCodes[x].category &&
                        dayOffReasonCodeIds!!.contains(listOfReasonCodes[x].requestTypeCode)
                    ) {
                        filteredTimeOffReasonCodes.add(listOfReasonCodes[x])
                    }
                }
                CollectionUtils2.sortByField(filteredTimeOffReasonCodes, "requestTypeDescription", true)
                CollectionUtils2.sortByField(filteredDayOffReasonCodes, "requestTypeDescription", true)
                dataModuleStore.putObject(
                    object : TypeToken<List<ESSRequestReasonCode?>?>() {}.type,
                    "DAY_OFF_REQUEST_TYPE",
                    filteredDayOffReasonCodes
                )
                dataModuleStore.putObject(
                    object : TypeToken<List<ESSRequestReasonCode?>?>() {}.type,
                    "TIME_OFF_REQUEST_TYPE",
                    filteredTimeOffReasonCodes
                )
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Opens the end-date picker preset from the end field, using the display pattern for both
     * input and output. persist is passed on unchanged to DayOffEndDateDialogListener.
     */
    fun showEndDateConfirm(persist: Boolean) {
        val dialog = DatePickerDialog(activity!!)
        dialog.dialogTitle = getString(R.string.R_1000000002142)
        dialog.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
        dialog.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
        dialog.setDate(requireView().findViewById<RfxEditText>(R.id.endDateEdt).text.toString())
        dialog.isMandatory = true
        dialog.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
        dialog.okText = getString(R.string.R_1000000002151)
        dialog.setOkListener(DayOffEndDateDialogListener(this, persist))
        dialog.setDateSelectListener(DayOffEndDateListener(this, dialog))
        dialog.show()
    }

    /**
     * Opens a full-screen note popup. It is prefilled with the field's text, or with a fixed
     * phrase for the current type when the field is empty, and it offers quick responses that
     * depend on requestType.
     */
    fun showReasonPicker(valueTv: RfxEditText) {
        try {
            activity!!.let {
                val popup = NotePopupDialog2(it)
                popup.setCornerVisible(true)
                popup.setHintText(getString(R.string.R_1000000002536))
                popup.setDialogTitle(getString(R.string.R_1000000002416))
                popup.labelText = getString(R.string.R_1000000002536)
                popup.refresh()
                popup.setPositiveText(getString(R.string.R_1000000002070))
                popup.setNegativeText(getString(R.string.R_1000000002095))
                popup.setSize(PopupSize.FULL_SCREEN)
                if ("D" == requestType) {
                    popup.setPopupText(if (valueTv.text.toString().isEmpty()) "Personal Leave" else valueTv.text.toString())
                } else {
                    popup.setPopupText(if (valueTv.text.toString().isEmpty()) "Personal Work" else valueTv.text.toString())
                }
                popup.show()
                // Click handlers are attached after show(), once the dialog's views exist. The
                // negative button and the corner icon only dismiss the popup.
                popup.findViewById<TextView>(R.id.tvButtonNegative).setOnClickListener {
                    popup.dismiss()
                }
                popup.findViewById<ImageView>(R.id.ivCorner).setOnClickListener {
                    popup.dismiss()
                }
                popup.setQuickResponses(if ("D" == requestType) arrayListOf(
                    "Personal Leave",
                    "Sick Leave",
                    "Doctors appointment. Can I take Day Off?",
                    "Visiting Relatives",
                    "Bereavement Leave",
                    "Can I take Day Off please?"
                ) else arrayListOf(
                    "Personal Work",
                    "Doctor\u2019s appointment. Can I take Time Off",
                    "Pick up my stuff",
                    "Visiting relatives",
                    "Can I take Time Off please?"
                ))
                // NotePopupConfirmListener receives the target field and the popup, so confirming
                // can write back into the field that opened the popup.
                popup.findViewById<TextView>(R.id.tvButtonPositive).setOnClickListener(
                    NotePopupConfirmListener(this, valueTv, popup)
                )
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Shows infoMessage in a ReasonCodePickerDialog. The selection goes to
     * ReasonCodeSelectionListener with the same persist value.
     */
    fun showMessageDialog(infoMessage: String, persist: Boolean) {
        val activity = activity!!
        ReasonCodePickerDialog(
            activity,
            infoMessage,
            ReasonCodeSelectionListener(this, persist)
        )
            .show()
    }

    /**
     * Opens a start-date picker preset from the start field of the active form. The OK label
     * depends on persist: true looks at the time-off comments permission and false at the day-off
     * one. A cancel label and a skip listener are added only when both comment permissions are
     * granted.
     */
    fun showStartDateConfirm(persist: Boolean) {
        val dialog = DatePickerDialog(activity!!)
        dialog.dialogTitle = getString(R.string.R_1000000002144)
        dialog.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
        dialog.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
        dialog.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
        if ("D" == requestType) {
            dialog.setDate(requireView().findViewById<RfxEditText>(R.id.etStartDate).text.toString())
        } else {
            dialog.setDate(requireView().findViewById<RfxEditText>(R.id.partialStartDateEdt).text.toString())
        }
        if (persist) {
            if (isAllowTimeOffCommentsEdit) {
                dialog.okText = getString(R.string.R_1000000002151)
            } else {
                dialog.okText = getString(R.string.R_1000000002070)
            }
        } else {
            if (isAllowDayOffCommentsEdit) {
                dialog.okText = getString(R.string.R_1000000002151)
            } else {
                dialog.okText = getString(R.string.R_1000000002070)
            }
        }
        if (isAllowDayOffCommentsEdit && isAllowTimeOffCommentsEdit) {
            dialog.cancelText = getString(R.string.R_1000000002327)
            dialog.skipListener = PartialNotesDialogCallback(this, persist)
        }
        // Both listeners receive persist, so the flow that follows knows which path opened the
        // picker.
        dialog.setOkListener(PartialApprovalDateListener(this, persist))
        dialog.setDateSelectListener(ApprovalDueDateListener(this, persist))
        dialog.show()
    }

    /**
     * Splits a minute count into hours and two-digit minutes and joins them with resource labels.
     * Hours below 10 get a leading zero. Example: 90 gives minutes 30 and hours 1, so the result
     * is "01", the first label, "30" and the second label in lower case. 120 gives "00" minutes,
     * so the result is only "02" and the first label.
     */
    fun formatHours(startTime: Long): String {
        val numberFormat = DecimalFormat("00")
        val minutes = startTime % 60L
        val minutesOnly = numberFormat.format(minutes)
        val hours = startTime / 60L
        return StringBuilder().append(
            if (minutesOnly == "00") {
                (if (hours < 10) "0" else "") + hours + " " + getString(R.string.R_1000000002468)
            } else {
                (if (hours < 10) "0" else "") + hours + " " + getString(R.string.R_1000000002468) + " " + numberFormat.format(minutes) + " " + getString(R.string.R_1000000002835).lowercase(Locale.getDefault())
            }
        ).toString()
    }

    companion object {
        /**
         * The class name wrapped in "$", used as the log tag.
         */
        val TAG = "$" + AddDayOffFragment::class.java.simpleName + "$"

        /**
         * Shared by every instance of this class for the life of the process. Callers set it
         * before the fragment is shown, and onViewCreated and onResume read it to choose read-only
         * display.
         */
        private var viewingRequest = false

        fun setViewingRequest(isViewingRequest: Boolean) {
            viewingRequest = isViewingRequest
        }

        fun getViewingRequest(): Boolean {
            return viewingRequest
        }

        /**
         * Fields are set on the new instance directly rather than through arguments, so they are
         * ready before onViewCreated reads them. shiftDate is expected in "yyyyMMdd" form.
         */
        fun newInstance(title: String, requestType: String, shiftDate: String, isExistingRequest: Boolean, listener: Callback): AddDayOffFragment {
            val fragment = AddDayOffFragment()
            fragment.title = title
            fragment.mSelectedType = requestType
            fragment.mCallback = listener
            fragment.mPartialStartDate = shiftDate
            fragment.isExistingRequest = isExistingRequest
            return fragment
        }

        // The value is not kept.
        fun setMessage(msg: String) {}
    }
}
