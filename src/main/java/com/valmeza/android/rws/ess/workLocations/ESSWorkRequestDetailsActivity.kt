/*
 * Loads a stored share request and its owner's basic details from GlobalPreferences and shows
 * them. Through many small listener and callback classes, the user can edit, resubmit or delete
 * the request, or change single locations. Those classes call back through the companion's
 * @JvmStatic functions, which reach private state and methods. The changed flag and isEditMode
 * decide which buttons show. processMap resets everything to the stored request. The selection is
 * also kept under ALT_SELECTED_LOCATIONS and read back when request code 7001 returns.
 */
package com.valmeza.android.rws.ess.workLocations

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.dialog.TimedDialog
import app.ess.api.ShareRequestApi
import app.ess.base.BaseActivity
import app.log.AppLogger
import app.network.ApiClient
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.worklocation.ui.AltLocationSelectHandler
import app.worklocation.ui.AltWorkLocationListType
import app.worklocation.ui.AltWorkLocationResponseCallback
import app.worklocation.ui.AltWorkLocationSelectListener
import app.worklocation.ui.AssociateBasicDetailsTokenA
import app.worklocation.ui.BackClickListener
import app.worklocation.ui.CommentNoteListener
import app.worklocation.ui.ConfirmLocationDialogListener
import app.worklocation.ui.DialogCancelHandler
import app.worklocation.ui.EditMenuClickListener
import app.worklocation.ui.EmployeeShareRequestsType
import app.worklocation.ui.FromDateSetHandler
import app.worklocation.ui.LocationApplyListener
import app.worklocation.ui.MetaDataResponseCallback
import app.worklocation.ui.NoteDialog
import app.worklocation.ui.RemoveLocationErrorCallback
import app.worklocation.ui.RequestDetailsClickListener
import app.worklocation.ui.RequestNoteCallback
import app.worklocation.ui.SelectedLocationListWriteType
import app.worklocation.ui.ToDateConfirmHandler
import app.worklocation.ui.ToDateDismissHandler
import app.worklocation.ui.ToDateDismissNoSetHandler
import app.worklocation.ui.WorkRequestDetailsClickListener
import app.worklocation.ui.WorkRequestMetaSuccessCallback
import app.worklocation.ui.WorkRequestSuccessCallback
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.valmeza.android.rws.ess.workLocations.model.ESSEditWorkLocation
import com.valmeza.android.rws.ess.workLocations.model.ESSEmployeeShareRequestsData
import com.valmeza.android.rws.ess.workLocations.model.ESSShareRequestDetailsData
import com.valmeza.android.rws.ess.workLocations.model.ESSSharedRequest
import ess.worklocation.adapter.LocationListAdapter
import kotlinx.android.synthetic.main.work_location_details_request_activity.*
import java.util.Date

/**
 * One share request (stored under ALT_WORK_REQUEST by the requests tab): its weeks, description,
 * comment and locations. While the request is not reviewed it can be edited and resubmitted,
 * deleted, have a pending location removed or an approved one withdrawn. Every change that reached
 * the server closes the screen with 7002 and UPDATE_LOCATION.
 */
class ESSWorkRequestDetailsActivity : BaseActivity() {

    companion object {
        @JvmField
        val TAG = "\$" + ESSWorkRequestDetailsActivity::class.java.simpleName + "\$"

        /**
         * These accessors let helper classes reach private members of the activity they are given,
         * since the companion can see them.
         */
        @JvmStatic
        fun getStorage(a: ESSWorkRequestDetailsActivity): GlobalPreferences = a.storage

        @JvmStatic
        fun getLocationListAdapter(a: ESSWorkRequestDetailsActivity): LocationListAdapter? = a.locationListAdapter

        /**
         * The unit id is the dialog's message, and LocationApplyListener receives the location for
         * the confirm button.
         */
        @JvmStatic
        fun displayUnitReactivationAlert(a: ESSWorkRequestDetailsActivity, location: ESSAltWorkLocation) =
            a.confirm(a.getString(R.string.R_1000000002554), location.unitId, LocationApplyListener(a, location))

        /**
         * Like the reactivation alert, but it carries the row position, which removeLocation later
         * passes to its error callback.
         */
        @JvmStatic
        fun displayUnitDeactivationAlert(a: ESSWorkRequestDetailsActivity, position: Int, location: ESSAltWorkLocation) =
            a.confirm(a.getString(R.string.R_1000000002316), location.unitId, ConfirmLocationDialogListener(a, position, location))

        @JvmStatic
        fun removeLocation(a: ESSWorkRequestDetailsActivity, position: Int, location: ESSAltWorkLocation?) =
            a.removeLocation(position, location)

        @JvmStatic
        fun onDateDialogDismissed(a: ESSWorkRequestDetailsActivity) = a.showFromDatePicker()

        /**
         * These set changed, and it shows on screen only when updateEditMode or showLocations next
         * runs. The to-date and note variants also open the matching note dialog.
         */
        @JvmStatic
        fun onRequestChanged(a: ESSWorkRequestDetailsActivity) {
            a.changed = true
        }

        @JvmStatic
        fun onToDateChanged(a: ESSWorkRequestDetailsActivity) {
            a.changed = true
            a.showDescriptionNote()
        }

        @JvmStatic
        fun onNoteFlagged(a: ESSWorkRequestDetailsActivity) {
            a.changed = true
            a.showCommentNote()
        }

        @JvmStatic
        fun showServerLogs(a: ESSWorkRequestDetailsActivity, metaInfo: MutableMap<String?, String?>) = a.showServerLogs(metaInfo)
    }

    private val storage: GlobalPreferences = GlobalPreferences.getInstance()
    /**
     * Null when nothing is stored under ALT_WORK_REQUEST. processMap, resubmit, delete and the
     * location actions then return without doing anything.
     */
    var requestData: ESSEmployeeShareRequestsData? = null

    /** The request's details by unit id; units picked here but not yet sent are not in it. */
    var unitRequestMap: Map<String, ESSShareRequestDetailsData> = LinkedHashMap()
    /**
     * Set from outside, by the edit menu. It takes effect only when updateEditMode runs, and even
     * then the fields open only for a request that has not been reviewed.
     */
    var isEditMode = false
    /**
     * Marks local edits that have not been sent. Only processMap clears it. It decides between
     * Resubmit and OK, and it triggers the discard dialog when edit mode ends.
     */
    private var changed = false
    /**
     * Replaced on every showLocations call. Its locations list is the working selection that
     * validation, resubmit and updateEditMode read.
     */
    private var locationListAdapter: LocationListAdapter? = null
    private var basicDetails: ESSAssociateBasicDetails? = null
    /**
     * One listener serves every field and button listed in onCreate.
     */
    private val clickListener = RequestDetailsClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.work_location_details_request_activity)
        toolbar.setNavigationOnClickListener(BackClickListener(this))
        toolbar.inflateMenu(R.menu.work_request_details_menu)
        toolbar.setOnMenuItemClickListener(EditMenuClickListener(this))

        // Both objects must already be stored before this screen starts. The menu visibility set
        // below depends on the request.
        requestData = storage.getObject(EmployeeShareRequestsType().type, "ALT_WORK_REQUEST")
        basicDetails = storage.getObject(AssociateBasicDetailsTokenA().type, "ASSOCIATE_BASIC_DETAIL")
        // The edit item shows only when the flag is true, so a missing request hides it.
        toolbar.menu.findItem(R.id.edit_menu_item)?.isVisible = requestData?.notReviewedStatusFlag == true

        listOf<View>(
            requestFromDateEdt, requestToDateEdt, requestDescEdt, requestCommentEdt, requestAddMoreLocationsTv,
            tvWorkLocationRequestOk, tvResubmitWorkLocationRequest, tvWorkLocationRequestDelete
        ).forEach { it.setOnClickListener(clickListener) }
        requestSelectedLocationsList.layoutManager = LinearLayoutManager(this)

        // The fields are filled from the stored request first, and only then are the eligible
        // units requested from the server.
        processMap()
        refreshEligibleUnits()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code for 7001 counts. The selection is read back, nulls are dropped, and a
        // missing list shows as empty. The request is then marked changed and offered for
        // resubmission.
        if (requestCode == 7001) {
            changed = true
            tvResubmitWorkLocationRequest.visibility = View.VISIBLE
            tvWorkLocationRequestOk.visibility = View.GONE
            showLocations(storage.getObject<List<ESSAltWorkLocation?>>(AltWorkLocationListType().type, "ALT_SELECTED_LOCATIONS")
                ?.filterNotNull() ?: emptyList())
        }
    }

    /** Shows the stored request again, dropping local edits. */
    fun processMap() {
        val request = requestData ?: return
        val details = request.shareRequestDetailsMap
        // associateBy keeps the last detail for a repeated unit id, so each unit maps to exactly
        // one mappingNo.
        unitRequestMap = details.associateBy { it.unitId }
        // Cleared here because the fields are about to show the stored values again.
        changed = false
        // Skeys are yyyyMMdd numbers, so the numeric minimum is the earliest start and the maximum
        // below is the latest end. The range shown therefore spans all details.
        requestFromDateEdt.setText(formatSkey(details.minOfOrNull { it.effDateSkey }))
        requestToDateEdt.setText(formatSkey(details.maxOfOrNull { it.endDateSkey }))
        requestDescEdt.setText(request.shareGroupDesc)
        // The comment comes from the first detail only; with no details the field is empty.
        requestCommentEdt.setText(details.firstOrNull()?.empComment ?: "")
        val locations = details.map {
            ESSAltWorkLocation(
                unitId = it.unitId, unitName = it.unitName, sourceStoreStatus = it.sourceStoreStatus,
                destStoreStatus = it.destStoreStatus, isChecked = true
            )
        }
        // Written under the same key that onActivityResult reads for 7001, so that flow starts
        // from the stored selection until it is replaced.
        storage.putObject(SelectedLocationListWriteType().type, "ALT_SELECTED_LOCATIONS", locations)
        showLocations(locations)
        updateEditMode()
    }

    /**
     * Both null (no details) and 0 give an empty field. Any other value is reformatted from
     * yyyyMMdd digits to the display pattern.
     */
    private fun formatSkey(skey: Long?): String =
        if (skey == null || skey == 0L) "" else DateUtils.formatDate(skey.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)

    private fun showLocations(locations: List<ESSAltWorkLocation>) {
        // A sorted copy, so the caller's list is never reordered. The adapter and
        // AltLocationSelectHandler both work on this copy.
        val list = locations.sortedBy { it.unitId }.toMutableList()
        requestSelectedLocationHdrTv.text = getString(R.string.R_1000000002608) + " (" + list.size + ")"
        requestSelectedLocationsList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        requestSelectLocationErrTv.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // The row listener depends on the mode at the time this runs, which is why updateEditMode
        // rebuilds the list.
        val listener = if (isEditMode) AltLocationSelectHandler(this, list) else AltWorkLocationSelectListener(this)
        locationListAdapter = LocationListAdapter(list, this, listener)
        requestSelectedLocationsList.adapter = locationListAdapter
    }

    /** Fields and location changes are open only in edit mode. */
    fun updateEditMode() {
        // Editing needs both the mode and an unreviewed request. A reviewed request stays
        // read-only even in edit mode.
        val editable = isEditMode && requestData?.notReviewedStatusFlag == true
        listOf<View>(requestFromDateEdt, requestToDateEdt, requestDescEdt, requestCommentEdt).forEach { it.isEnabled = editable }
        requestAddMoreLocationsTv.visibility = if (editable) View.VISIBLE else View.GONE
        // Delete depends only on the review status, not on the mode.
        tvWorkLocationRequestDelete.visibility = if (requestData?.notReviewedStatusFlag == true) View.VISIBLE else View.GONE
        if (!editable && changed) {
            // Leaving edit mode with changes: offer to go back to the stored request.
            val dialog = TimedDialog(this)
            dialog.type = 2
            dialog.message = getString(R.string.availability_discard_changes)
            dialog.leftText = getString(R.string.R_1000000002095)
            // The left button only closes the dialog, so the edits and the changed flag stay as
            // they are.
            dialog.leftListener = TimedDialog.DialogClickListener { d, _ -> d.dismiss() }
            dialog.rightText = getString(R.string.R_1000000002070)
            dialog.rightListener = WorkRequestDetailsClickListener(this)
            dialog.show()
        }
        // Resubmit and OK swap places: Resubmit shows only while edits are pending in edit mode,
        // and OK shows otherwise.
        tvResubmitWorkLocationRequest.visibility = if (editable && changed) View.VISIBLE else View.GONE
        tvWorkLocationRequestOk.visibility = if (editable && changed) View.GONE else View.VISIBLE
        // Passes the adapter's own list back in, so the current selection survives while its rows
        // get the listener for the new mode.
        showLocations(locationListAdapter?.locations ?: emptyList())
    }

    /**
     * Checks run in order and stop at the first failure, marking only that field: both dates, end
     * not before start, a description, then at least one location.
     */
    fun isRequestValid(): Boolean {
        val from = requestFromDateEdt.text.toString()
        val to = requestToDateEdt.text.toString()
        if (from.isEmpty()) {
            requestFromDateEdt.error = getString(R.string.R_1000000002664)
            return false
        }
        if (to.isEmpty()) {
            requestToDateEdt.error = getString(R.string.R_1000000002665)
            return false
        }
        // before is strict, so a request that starts and ends on the same day passes.
        if (DateUtils.parseDate(to, DatePatterns.ACCESSOR.slashDayMonthYear)
                .before(DateUtils.parseDate(from, DatePatterns.ACCESSOR.slashDayMonthYear))
        ) {
            requestToDateEdt.error = getString(R.string.R_1000000002284)
            return false
        }
        if (requestDescEdt.text.toString().isEmpty()) {
            requestDescEdt.error = getString(R.string.R_1000000002666)
            return false
        }
        // No adapter counts as no locations. Instead of an EditText error, the hint text below the
        // list turns red.
        if (locationListAdapter?.locations.isNullOrEmpty()) {
            requestSelectLocationErrTv.setTextColor(ContextCompat.getColor(this, R.color.red))
            return false
        }
        return true
    }

    /**
     * The inverse of formatSkey: a displayed day goes back to yyyyMMdd digits for the server.
     */
    private fun toSkey(text: String): String =
        DateUtils.formatDate(text, DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd")

    /** Sends the edited request: one detail per unit, keeping the mapping of units already in it. */
    fun resubmitRequest() {
        val request = requestData ?: return
        // Any value other than Y counts as off. The destination status then becomes A instead of
        // N.
        val twoStep = ESSProductFeatures.get("ENABLE_TWO_STEP_APPROVAL_SHARE") == "Y"
        // Each selected location becomes one detail. All details share the comment and the date
        // range taken from the fields.
        val details = (locationListAdapter?.locations ?: mutableListOf()).map { location ->
            ESSSharedRequest(
                sourceStoreStatus = "N",
                destStoreStatus = if (twoStep) "N" else "A",
                empComment = requestCommentEdt.text.toString(),
                unitId = location.unitId,
                mappingNo = unitRequestMap[location.unitId]?.mappingNo ?: 0,
                effDateSkey = toSkey(requestFromDateEdt.text.toString()),
                endDateSkey = toSkey(requestToDateEdt.text.toString()),
                unitName = location.unitName,
                requestNo = request.requestNo
            )
        }
        val post = ESSEditWorkLocation(details, request.requestNo, requestDescEdt.text.toString(), request.personId)
        startProgressBar()
        // The progress bar starts before the call is queued, and the reply is handled by
        // MetaDataResponseCallback.
        ApiClient.createService(ShareRequestApi::class.java).updateShareRequest(post)
            .enqueue(MetaDataResponseCallback(this, this))
    }

    fun deleteRequest() {
        val request = requestData ?: return
        // Nothing is sent until the right button is pressed, which dismisses the dialog before the
        // call starts.
        confirm(getString(R.string.R_1000000002272), request.shareGroupDesc) { dialog, _ ->
            dialog.dismiss()
            startProgressBar()
            ApiClient.createService(ShareRequestApi::class.java).deleteShareRequest(request.requestNo.toString())
                .enqueue(WorkRequestSuccessCallback(this, this))
        }
    }

    /** A location not yet approved is taken out of the request. */
    private fun removeLocation(position: Int, location: ESSAltWorkLocation?) {
        val request = requestData ?: return
        // Only units from the stored request have a mapping number. A location added locally
        // returns here without any server call.
        val detail = unitRequestMap[location?.unitId] ?: return
        startProgressBar()
        ApiClient.createService(ShareRequestApi::class.java)
            .deleteShareRequestDetails(request.requestNo.toString(), detail.mappingNo.toString())
            .enqueue(RemoveLocationErrorCallback(this, location, position, this))
    }

    /** An approved location is withdrawn from today on. */
    fun applyLocation(location: ESSAltWorkLocation) {
        val request = requestData ?: return
        // As in removeLocation, a unit that is not in the stored request sends nothing.
        val detail = unitRequestMap[location.unitId] ?: return
        startProgressBar()
        ApiClient.createService(ShareRequestApi::class.java)
            .withdrawIndividualRequest(request.personId.toString(), DateUtils.formatDate(Date(), "yyyyMMdd"), detail)
            .enqueue(WorkRequestMetaSuccessCallback(this, this))
    }

    fun handleAssignedLocation(location: ESSAltWorkLocation) = displayUnitReactivationAlert(this, location)

    fun handleSelectedLocation(position: Int, location: ESSAltWorkLocation) =
        displayUnitDeactivationAlert(this, position, location)

    /**
     * The common two-button confirmation: the left button only dismisses, and the right runs the
     * given listener.
     */
    private fun confirm(title: String, message: String, listener: TimedDialog.DialogClickListener) {
        val dialog = TimedDialog(this)
        dialog.type = 2
        dialog.title = title
        dialog.message = message
        dialog.leftText = getString(R.string.R_1000000002095)
        dialog.leftListener = TimedDialog.DialogClickListener { d, _ -> d.dismiss() }
        dialog.rightText = getString(R.string.R_1000000002070)
        dialog.rightListener = listener
        dialog.show()
    }

    /** Logs what the server reported for the withdrawal, then closes with the update result. */
    private fun showServerLogs(metaInfo: MutableMap<String?, String?>) {
        // The values are whatever the reply carried (request data), so they are read as Any?.
        metaInfo.entries.forEach { entry ->
            val value: Any? = entry.value
            // String concatenation prints null keys or values as null, so the loop never throws on
            // them.
            AppLogger.info(TAG, entry.key + ": " + value)
        }
        // The same result is set whatever the map held, even an empty one.
        setResult(7002, Intent().putExtra("UPDATE_LOCATION", true))
        finish()
    }

    fun showFromDatePicker() {
        try {
            val picker = DatePickerDialog(this)
            picker.dialogTitle = getString(R.string.R_1000000002118)
            picker.isMandatory = true
            // Arrows show only when the SHOW_DEV_FEATURES flag is Y.
            picker.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            picker.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            picker.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            // Opens on the date in the field. Input and output use the display pattern, so the
            // text converts both ways unchanged.
            picker.setDate(requestFromDateEdt.text.toString())
            picker.okText = getString(R.string.R_1000000002151)
            picker.okListener = FromDateSetHandler(this)
            picker.dateSelectListener = ToDateDismissHandler(this, picker)
            picker.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    fun showToDatePicker() {
        try {
            val picker = DatePickerDialog(this)
            picker.dialogTitle = getString(R.string.R_1000000002119)
            picker.isMandatory = true
            picker.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            picker.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            picker.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            // An empty end date opens the picker at the start date instead.
            picker.setDate(requestToDateEdt.text.toString().ifEmpty { requestFromDateEdt.text.toString() })
            picker.okText = getString(R.string.R_1000000002151)
            picker.cancelText = getString(R.string.R_1000000002591)
            picker.okListener = ToDateConfirmHandler(this)
            picker.dateSelectListener = ToDateDismissNoSetHandler(this, picker)
            picker.dismissListener = DialogCancelHandler(this)
            picker.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    fun showDescriptionNote() {
        // The dialog starts from the field's current text, and RequestNoteCallback receives the
        // result.
        NoteDialog(this, 1, requestDescEdt.text.toString(), RequestNoteCallback(this)).show()
    }

    fun showCommentNote() {
        NoteDialog(this, 2, requestCommentEdt.text.toString(), CommentNoteListener(this)).show()
    }

    /** The eligible units for "add more locations" are fetched again for the request's person. */
    private fun refreshEligibleUnits() {
        // Uses the id from ASSOCIATE_BASIC_DETAIL first, then the request's. With neither, no call
        // is made and no progress bar starts.
        val personId = basicDetails?.personId ?: requestData?.personId ?: return
        // Today is both the start and the end of the range requested.
        val today = DateUtils.formatDate(Date(), "yyyyMMdd")
        startProgressBar()
        ApiClient.createService(ShareRequestApi::class.java)
            .getMobileShareRequestContext(personId, today, today)
            .enqueue(AltWorkLocationResponseCallback(this, this))
    }
}
