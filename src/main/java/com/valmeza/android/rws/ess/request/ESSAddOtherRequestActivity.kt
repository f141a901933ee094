/*
 * Shows one section of a contact-change form, chosen by matching the REQUEST_TITLE extra against
 * string resources, and sends the entered change through LeaveRequestApi. On opening, it prefills
 * the notification check boxes from the cached basic details and asks the server for the associate
 * context. State data arrives through the companion's onStateListLoaded and onStateSelected.
 * Validation and submit are private, and the click listeners reach them through the companion's
 * @JvmStatic entry points. stateList, selectedState and the cached COUNTRY_CODE_DATA are read
 * together to keep the state and the country consistent.
 */
package com.valmeza.android.rws.ess.request

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.calendar.ui.AppUtils
import app.ess.api.LeaveRequestApi
import app.ess.base.BaseActivity
import app.ess.request.ui.AddOtherBackClickListener
import app.ess.request.ui.AddOtherContactLoadCallback
import app.ess.request.ui.AddOtherPhoneCarrierCallback
import app.ess.request.ui.AddOtherResponseCallback
import app.ess.request.ui.AddOtherStateCallback
import app.ess.request.ui.AddOtherSuccessCallback
import app.ess.request.ui.AddOtherSuccessHandler
import app.ess.request.ui.AssociateDetailsTypeToken
import app.ess.request.ui.ClickRouter
import app.ess.request.ui.OtherRequestCallback
import app.ess.request.ui.StateDataListType
import app.log.AppLogger
import app.network.ApiClient
import app.ui.ids.ViewIds
import app.util.StringUtils
import app.util.collections.CollectionUtils2
import com.google.android.material.textfield.TextInputLayout
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSAddressData
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSEmailId
import com.valmeza.android.rws.ess.model.ESSMobilePhone
import com.valmeza.android.rws.ess.model.ESSStateData
import requesttype.dialog.RequestTypeDialog
import unnamed.OtherRequestClickListener

/**
 * "Other requests": one change of the associate's own contact data, picked by the title the screen is started with
 * (extra REQUEST_TITLE): the address (R_1000000002129, with country and state pickers), the e-mail address
 * (R_1000000002130), the notification channels e-mail and SMS (R_1000000002133) or the mobile phone and its carrier
 * (R_1000000002134). The pickers' lists come from the associate context of the home unit. Submit sends the change;
 * the server message is shown and its OK closes the screen.
 */
class ESSAddOtherRequestActivity : BaseActivity() {

    var requestTitle: String = ""

    /** The states of the associate context by code; filled for the address request. */
    private var stateList: Map<*, ESSStateData> = emptyMap<String, ESSStateData>()

    /**
     * This is the last state picked. Its codeValue is the key into stateList and the state code
     * sent with the address. It is null until a pick is made, and onCountrySelected sets it back
     * to null when it empties the state field.
     */
    private var selectedState: ESSStateData? = null

    private val storage: GlobalPreferences = GlobalPreferences.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ess_add_other_request_activity)
        // A missing extra becomes "", which matches no section below.
        requestTitle = intent.getStringExtra("REQUEST_TITLE") ?: ""
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.title = requestTitle
        toolbar.setNavigationOnClickListener(AddOtherBackClickListener(this))

        // when compares the title with each localized string by equals, so the title must be the
        // exact resource text; the else branch leaves every section hidden.
        val section = when (requestTitle) {
            getString(R.string.R_1000000002129) -> ViewIds.address_change_request
            getString(R.string.R_1000000002130) -> ViewIds.email_change_request
            getString(R.string.R_1000000002133) -> ViewIds.notifications_pref_request
            getString(R.string.R_1000000002134) -> ViewIds.phone_change_request
            else -> View.NO_ID
        }
        if (section != View.NO_ID) {
            findViewById<View>(section).visibility = View.VISIBLE
        }

        // The two click listeners differ only by the int passed in; the country and state fields
        // share the first.
        val pickerListener = OtherRequestClickListener(0, this)
        findViewById<EditText>(ViewIds.countryEdt).setOnClickListener(pickerListener)
        findViewById<EditText>(ViewIds.stateEdt).setOnClickListener(pickerListener)
        // The check boxes toggle themselves: a click listener on them would toggle them back.
        val formListener = OtherRequestClickListener(1, this)
        findViewById<EditText>(ViewIds.newPhoneCarrierEdt).setOnClickListener(formListener)
        findViewById<TextView>(ViewIds.tvOtherRequestCancel).setOnClickListener(formListener)
        findViewById<TextView>(ViewIds.tvOtherRequestSubmit).setOnClickListener(formListener)

        // The prefill follows the stored preference; because "B" expands to all channels, both
        // boxes start checked for it.
        val channels = notificationChannels()
        findViewById<CheckBox>(ViewIds.emailNotificationsCb).isChecked = channels.contains("E")
        findViewById<CheckBox>(ViewIds.smsNotificationsCb).isChecked = channels.contains("S")

        loadContactContext()
    }

    /** Carriers, countries and states of the home unit; AddOtherContactLoadCallback caches them. */
    private fun loadContactContext() {
        try {
            startProgressBar()
            // With no basic details cached, details is null and an empty home unit id is sent. A
            // stored object of another type throws ClassCastException here, which the catch logs
            // after stopping the progress.
            val details = storage.getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
            ApiClient.createService(LeaveRequestApi::class.java).getAssociateContext(details?.homeUnitId ?: "")
                .enqueue(AddOtherContactLoadCallback(this, this))
        } catch (e: Exception) {
            stopProgressBar()
            AppLogger.error(TAG, e)
        }
    }

    /** A state of another country no longer fits the address: the state field is emptied. */
    fun onCountrySelected(country: ESSStateData) {
        // With no state picked, the key is null and the lookup finds nothing, so the field stays
        // as it is. Example: a state with parentId1 "US" is cleared when a country whose codeValue
        // is "CA" is picked. A state with an empty parentId1 is kept for any country.
        val state = stateList[selectedState?.codeValue]
        if (state != null && state.parentId1.isNotEmpty() && state.parentId1 != country.codeValue) {
            selectedState = null
            findViewById<EditText>(ViewIds.stateEdt).setText("")
        }
    }

    /**
     * The text is trimmed, so a field holding only spaces counts as empty in every check.
     */
    private fun text(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    /** The code of the country shown in the country field ("" when none). */
    private fun countryCode(): String {
        // Maps the visible country text back to its code by matching codeDescription in the cached
        // country list; text that matches no description yields "".
        @Suppress("UNCHECKED_CAST")
        val countryCodes = storage.getObject(StateDataListType().type, "COUNTRY_CODE_DATA") as List<ESSStateData>?
        return CollectionUtils2.toMapByField(countryCodes, "codeDescription")[text(ViewIds.countryEdt)]?.codeValue ?: ""
    }

    /** Shows the message under the field (null clears it); true when the field is fine. */
    private fun check(layoutId: Int, message: String?): Boolean {
        // Setting null removes an earlier error, so a corrected field loses its message on the
        // next validation.
        findViewById<TextInputLayout>(layoutId).error = message
        return message == null
    }

    private fun required(fieldId: Int): String? =
        if (text(fieldId).isEmpty()) getString(R.string.other_request_required) else null

    private fun validateAddress(): Boolean {
        // Each check is run into its own val first, so every failing field shows its message in
        // one pass; a single && chain would stop at the first failure.
        val street = check(ViewIds.streetAddress1InputLayout, required(ViewIds.streetAddress1Edt))
        val city = check(ViewIds.cityInputLayout, required(ViewIds.cityEdt))
        val zip = check(ViewIds.zipInputLayout, required(ViewIds.zipEdt))
        val country = check(ViewIds.countryInputLayout, if (countryCode().isEmpty()) getString(R.string.other_request_required) else null)
        val state = stateList[selectedState?.codeValue]
        val stateMessage = when {
            // Text in the field is not enough: the picked state must also be found in stateList
            // under its code.
            text(ViewIds.stateEdt).isEmpty() || state == null -> getString(R.string.other_request_required)
            // A state tied to another country than the one shown fails with its own message, while
            // a state with an empty parentId1 fits any country.
            state.parentId1.isNotEmpty() && state.parentId1 != countryCode() -> getString(R.string.other_request_state_country)
            else -> null
        }
        // The state check sits first in the chain, so it is always evaluated and its error is
        // always shown.
        return check(ViewIds.stateInputLayout, stateMessage) && street && city && zip && country
    }

    private fun validateEmail(): Boolean {
        val email = text(ViewIds.newEmailEdt)
        return check(ViewIds.newEmailInputLayout, when {
            email.isEmpty() -> getString(R.string.other_request_required)
            // This runs only after the empty case, so an empty field gets the required message and
            // not the invalid one.
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> getString(R.string.other_request_invalid_email)
            else -> null
        })
    }

    private fun validatePhone(): Boolean {
        val phone = text(ViewIds.newPhoneEdt)
        return check(ViewIds.newPhoneInputLayout, when {
            phone.isEmpty() -> getString(R.string.other_request_required)
            // matches() must cover the whole trimmed text, not just a part of it.
            !Patterns.PHONE.matcher(phone).matches() -> getString(R.string.other_request_invalid_phone)
            else -> null
        })
    }

    private fun submitAddress() {
        try {
            // The state code is "" when no state was picked, and the country is sent as its code,
            // not as the shown text.
            val address = ESSAddressData(text(ViewIds.streetAddress1Edt), text(ViewIds.streetAddress2Edt), text(ViewIds.cityEdt),
                selectedState?.codeValue ?: "", text(ViewIds.zipEdt), countryCode())
            startProgressBar()
            ApiClient.createService(LeaveRequestApi::class.java).updateAddressDetails(address)
                .enqueue(AddOtherResponseCallback(this, this))
        } catch (e: Exception) {
            stopProgressBar()
            AppLogger.error(TAG, e)
        }
    }

    private fun submitEmail() {
        try {
            startProgressBar()
            ApiClient.createService(LeaveRequestApi::class.java).updateEmailId(ESSEmailId(text(ViewIds.newEmailEdt)))
                .enqueue(AddOtherSuccessCallback(this, this))
        } catch (e: Exception) {
            stopProgressBar()
            AppLogger.error(TAG, e)
        }
    }

    private fun submitPhone() {
        try {
            startProgressBar()
            // The carrier is sent as the text of the carrier field.
            ApiClient.createService(LeaveRequestApi::class.java)
                .updateMobileInfo(ESSMobilePhone(text(ViewIds.newPhoneEdt), text(ViewIds.newPhoneCarrierEdt)))
                .enqueue(AddOtherSuccessHandler(this, this))
        } catch (e: Exception) {
            stopProgressBar()
            AppLogger.error(TAG, e)
        }
    }

    /**
     * The channels of the stored preference (commPref: E e-mail, S SMS, P MyWork, M push; B all of them, before
     * server version 43 e-mail and SMS).
     */
    private fun notificationChannels(): MutableSet<String> {
        // Read fresh from storage on each call, so submitNotifications starts from the stored
        // preference and not from the boxes' initial state.
        val details = storage.getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
        val channels = LinkedHashSet<String>()
        // An empty or missing commPref splits into one empty code, which the isNotEmpty test
        // skips. Example: "E,P" gives {E, P}, and "B" gives E, S, P and M on a supported version.
        for (code in details?.commPref.orEmpty().split(",")) {
            if (code == "B") channels.addAll(allChannels()) else if (code.isNotEmpty()) channels.add(code)
        }
        // The LinkedHashSet drops duplicates, so "B,E" still gives each channel once.
        return channels
    }

    /**
     * The same list is the test for "B" on submit, so on an older version E and S together already
     * count as all channels.
     */
    private fun allChannels(): List<String> =
        if (AppUtils.isAppVersionSupported(this)) listOf("E", "S", "P", "M") else listOf("E", "S")

    /** E-mail and SMS as checked; the other channels stay as they are. All channels together go as "B". */
    private fun submitNotifications() {
        try {
            // Starting from the stored channels keeps P and M, which have no box here, unchanged
            // in what is sent.
            val channels = notificationChannels()
            if (findViewById<CheckBox>(ViewIds.emailNotificationsCb).isChecked) channels.add("E") else channels.remove("E")
            if (findViewById<CheckBox>(ViewIds.smsNotificationsCb).isChecked) channels.add("S") else channels.remove("S")
            // Example: with "E,P" stored, e-mail unchecked and SMS checked, the set is {P, S},
            // sent in the fixed order as "S,P". With E, S, P and M all present on a supported
            // version, it goes as "B".
            val preference = if (channels.containsAll(allChannels())) "B"
            else listOf("E", "S", "P", "M").filter { channels.contains(it) }.joinToString(separator = ",")
            startProgressBar()
            ApiClient.createService(LeaveRequestApi::class.java).updateNotificationPreferenceForLeave(preference)
                .enqueue(OtherRequestCallback(this, this))
        } catch (e: Exception) {
            stopProgressBar()
            AppLogger.error(TAG, e)
        }
    }

    private fun showCountryPicker() {
        // The current country code is preselected, and isMandatory is turned off for this picker
        // only.
        val dialog = RequestTypeDialog(getString(R.string.R_1000000002239), countryCode(), ClickRouter(this))
        dialog.isMandatory = false
        dialog.show(supportFragmentManager, TAG)
    }

    private fun showStatePicker() {
        // Preselects the picked state's code, or nothing when no state has been picked.
        RequestTypeDialog(getString(R.string.R_1000000002230), selectedState?.codeValue ?: "", AddOtherStateCallback(this))
            .show(supportFragmentManager, TAG)
    }

    private fun showCarrierPicker() {
        // Preselects by the carrier text itself rather than by a code.
        RequestTypeDialog(getString(R.string.R_1000000002234), text(ViewIds.newPhoneCarrierEdt), AddOtherPhoneCarrierCallback(this))
            .show(supportFragmentManager, TAG)
    }

    companion object {
        @JvmField
        val TAG: String = StringUtils.buildTag(ESSAddOtherRequestActivity::class.java, StringUtils.newBuilder("$"), "$")

        /**
         * The companion may touch private members of the activity passed in, which is why these
         * entry points exist. The map must be keyed by codeValue, because every lookup uses
         * selectedState?.codeValue.
         */
        fun onStateListLoaded(activity: ESSAddOtherRequestActivity, stateList: Map<*, ESSStateData>) {
            activity.stateList = stateList
        }

        /**
         * Only stores the pick; the text of the state field is not touched here.
         */
        fun onStateSelected(activity: ESSAddOtherRequestActivity, state: ESSStateData) {
            activity.selectedState = state
        }

        @JvmStatic
        fun openInfoDialog(activity: ESSAddOtherRequestActivity) = activity.showCountryPicker()

        @JvmStatic
        fun openStateDialog(activity: ESSAddOtherRequestActivity) = activity.showStatePicker()

        @JvmStatic
        fun openCarrierDialog(activity: ESSAddOtherRequestActivity) = activity.showCarrierPicker()

        /**
         * Validation and submit are separate entry points: the submit functions perform no checks
         * of their own.
         */
        @JvmStatic
        fun runAddressValidation(activity: ESSAddOtherRequestActivity): Boolean = activity.validateAddress()

        @JvmStatic
        fun runEmailValidation(activity: ESSAddOtherRequestActivity): Boolean = activity.validateEmail()

        @JvmStatic
        fun runPhoneValidation(activity: ESSAddOtherRequestActivity): Boolean = activity.validatePhone()

        @JvmStatic
        fun triggerAddressSubmit(activity: ESSAddOtherRequestActivity) = activity.submitAddress()

        @JvmStatic
        fun triggerEmailSubmit(activity: ESSAddOtherRequestActivity) = activity.submitEmail()

        @JvmStatic
        fun triggerPhoneSubmit(activity: ESSAddOtherRequestActivity) = activity.submitPhone()

        @JvmStatic
        fun triggerNotificationSubmit(activity: ESSAddOtherRequestActivity) = activity.submitNotifications()
    }
}
