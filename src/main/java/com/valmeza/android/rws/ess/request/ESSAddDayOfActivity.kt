/*
 * Hosts AddDayOffFragment as the whole screen and forwards calls to it. onCreate reads the
 * POSITION extra to choose the request type, builds the fragment with this activity as its
 * Callback, and attaches it synchronously. From then on, every instance and companion member reads
 * or writes a property of that fragment or calls one of its methods, so none of them may run
 * before onCreate has assigned form. The edit flag is static state of AddDayOffFragment, shared
 * beyond this screen and cleared by setStatusMessage. The fragment reports a submitted request
 * through onRequestSubmitted, which ends the activity.
 */
package com.valmeza.android.rws.ess.request

import android.os.Bundle
import app.cache.GlobalPreferences
import app.ess.base.BaseActivity
import app.mobile.core.feature.ess.request.AddDayOffFragment
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSEmpLeaveBalance
import com.valmeza.android.rws.ess.model.ESSMonthlyRequest
import com.valmeza.android.rws.ess.model.ESSRequestContext
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

/**
 * The add-day-off form as a screen of its own (started from the request-type lists with POSITION: 0 full day,
 * otherwise partial day). The form is AddDayOffFragment, shown full screen; the members the form's listeners call on
 * this screen reach that fragment. A submitted request closes the screen.
 */
class ESSAddDayOfActivity : BaseActivity(), AddDayOffFragment.Callback {

    /**
     * Assigned once in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var form: AddDayOffFragment

    /** Opened from the home screen (no POSITION extra): the given dates are copied into the form. */
    var isFromHome: Boolean = false

    /**
     * This is the preferences singleton, handed to the form's helpers through getStorage.
     */
    val storage: GlobalPreferences = GlobalPreferences.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ess_add_day_off_activity)
        // Checked on its own because getIntExtra below cannot tell a missing POSITION from 0.
        isFromHome = !intent.hasExtra("POSITION")
        // A missing POSITION defaults to 0, so home launches get "D"; POSITION 2 gives "T".
        val requestType = if (intent.getIntExtra("POSITION", 0) == 0) "D" else "T"
        // Passing this activity as the Callback is what routes onRequestSubmitted back to this
        // screen.
        form = AddDayOffFragment.newInstance(getString(R.string.R_1000000002304), requestType, "", false, this)
        // commitNow runs the transaction before onCreate returns, so the fragment is already
        // attached when the listeners start calling through form.
        supportFragmentManager.beginTransaction().replace(R.id.addDayOffContainer, form).commitNow()
    }

    /**
     * No result is set here before the screen closes.
     */
    override fun onRequestSubmitted() {
        finish()
    }

    fun setOffType(offType: String) {
        form.requestType = offType
    }

    fun getOffType(): String = form.requestType

    fun callSetupDayOffFields() {
        form.lockDayOffFields()
    }

    fun callSetupPartialFields() {
        form.lockPartialFields()
    }

    fun callLoadRequestContext() {
        form.sendContextRequest()
    }

    fun callShowEndDateConfirmDialog(persist: Boolean) {
        form.showEndDateConfirm(persist)
    }

    fun filterReasonCodes(reasonCodes: List<ESSRequestReasonCode>, rtaReasonCodes: List<String>) {
        form.filterRequestTypes(reasonCodes, rtaReasonCodes)
    }

    fun setRequestContext(requestContext: ESSRequestContext?) {
        form.requestContext = requestContext
    }

    fun getRequestContext(): ESSRequestContext? = form.requestContext

    /**
     * Reads static state of AddDayOffFragment, not of this form instance, so it returns whatever
     * value was set last.
     */
    fun getRequestEditFlag(): Boolean = AddDayOffFragment.getViewingRequest()

    fun getAvailableHoursJson(): String? = form.availableHoursDetail

    fun getLeaveBalances(): List<ESSEmpLeaveBalance>? = form.leaveBalance

    fun getRequestConfig(): Map<String, String>? = form.productFeatures

    /** True while the entered dates clash with shifts (the submit is then blocked). */
    fun isEditAllowed(): Boolean = form.isSubmitAllowed

    fun getAllowDayOffCommentsEdit(): Boolean = form.isAllowDayOffCommentsEdit

    fun getAllowDayOffDueByEdit(): Boolean = form.isAllowDayOffDueByEdit

    /**
     * The Int is widened to Long for the form's formatter.
     */
    fun formatDuration(minutes: Int): String = form.formatHours(minutes.toLong())

    companion object {
        // The escaped dollars put the simple class name between two literal "$" signs, giving
        // "$ESSAddDayOfActivity$".
        val TAG = "\$" + ESSAddDayOfActivity::class.java.simpleName + "\$"

        // As members of the companion, these functions can reach the private form of the activity
        // passed in; several of them repeat instance members under other names.
        fun callLoadRequestContext(activity: ESSAddDayOfActivity) = activity.form.sendContextRequest()

        fun callShowConfirmDialog(activity: ESSAddDayOfActivity, partial: Boolean) = activity.form.showStartDateConfirm(partial)

        fun callShowEndDateConfirmDialog(activity: ESSAddDayOfActivity, persist: Boolean) = activity.form.showEndDateConfirm(persist)

        fun callShowEndTimePicker(activity: ESSAddDayOfActivity, title: String) = activity.form.showEndTimePicker(title)

        fun callShowStartTimePicker(activity: ESSAddDayOfActivity, title: String) = activity.form.showStartTimePicker(title)

        fun showStartTimePicker(activity: ESSAddDayOfActivity, title: String) = activity.form.showStartTimePicker(title)

        fun callShowMessageDialog(activity: ESSAddDayOfActivity, type: String, persist: Boolean) = activity.form.showMessageDialog(type, persist)

        fun callShowReasonPicker(activity: ESSAddDayOfActivity, field: RfxEditText) = activity.form.showReasonPicker(field)

        fun showReasonPicker(activity: ESSAddDayOfActivity, field: RfxEditText) = activity.form.showReasonPicker(field)

        fun callSubmitDayRequest(activity: ESSAddDayOfActivity) = activity.form.submitDayOffRequest()

        fun callSubmitPartialRequest(activity: ESSAddDayOfActivity) = activity.form.submitPartialDayOffRequest()

        fun callUpdateDayOff(activity: ESSAddDayOfActivity) = activity.form.resubmitRequest()

        fun callUpdatePartial(activity: ESSAddDayOfActivity) = activity.form.resubmitPartialRequest()

        fun callValidateDayOff(activity: ESSAddDayOfActivity): Boolean = activity.form.validateDayOff()

        fun callValidatePartial(activity: ESSAddDayOfActivity): Boolean = activity.form.validatePartialDayOff()

        /** Back from the form: nothing to keep. */
        fun doNothing(message: String) {
        }

        /** Leaving edit mode. */
        fun setStatusMessage(message: String) {
            // Clears the static viewing flag of AddDayOffFragment, so getRequestEditFlag returns
            // false from then on; the message argument is not used.
            AddDayOffFragment.setViewingRequest(false)
        }

        fun getMonthlyRequest(activity: ESSAddDayOfActivity): ESSMonthlyRequest? = activity.form.selectedRequest

        fun getOffType(activity: ESSAddDayOfActivity): String = activity.form.requestType

        // mSelectedType is a different field of the form from requestType, which getOffType
        // returns.
        fun getRequestType(activity: ESSAddDayOfActivity): String = activity.form.mSelectedType

        fun getStorage(activity: ESSAddDayOfActivity): GlobalPreferences = activity.storage

        fun isAllowDayOffCommentsEdit(activity: ESSAddDayOfActivity): Boolean = activity.form.isAllowDayOffCommentsEdit

        fun isAllowDayOffDueByEdit(activity: ESSAddDayOfActivity): Boolean = activity.form.isAllowDayOffDueByEdit

        fun isAllowTimeOffCommentsEdit(activity: ESSAddDayOfActivity): Boolean = activity.form.isAllowTimeOffCommentsEdit

        fun isAllowTimeOffDueByEdit(activity: ESSAddDayOfActivity): Boolean = activity.form.isAllowTimeOffDueByEdit

        fun setAvailableHoursJson(activity: ESSAddDayOfActivity, json: String) {
            // Stored on the form, where getAvailableHoursJson reads it back.
            activity.form.availableHoursDetail = json
        }

        fun setEditAllowed(activity: ESSAddDayOfActivity, blocked: Boolean) {
            // Writes the form's isSubmitAllowed, the same flag that isEditAllowed returns.
            activity.form.isSubmitAllowed = blocked
        }

        fun setLeaveBalances(activity: ESSAddDayOfActivity, balances: List<ESSEmpLeaveBalance>?) {
            activity.form.leaveBalance = balances
        }

        fun setRequestContext(activity: ESSAddDayOfActivity, requestContext: ESSRequestContext?) {
            activity.form.requestContext = requestContext
        }

        fun setRequestReasonCode(activity: ESSAddDayOfActivity, reasonCode: ESSRequestReasonCode) {
            activity.form.reasonCode = reasonCode
        }
    }
}
