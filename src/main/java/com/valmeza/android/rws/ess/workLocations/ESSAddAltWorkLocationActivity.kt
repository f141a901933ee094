/*
 * Screen that gathers a date range, a description, an optional comment and a set of chosen work
 * locations, then sends them as one share request. The text fields are made non-focusable, and a
 * single click listener opens the date pickers and note dialogs defined here. Chosen locations are
 * not kept in a field: each step that needs them reads the list stored in GlobalPreferences under
 * "ALT_SELECTED_LOCATIONS", both when a result with request code 7001 arrives and when validating
 * and building the post. validateInput and loadBasicDetails are separate public entry points, so
 * their order is left to the callers. Nearly every method catches any exception and only logs it
 * under TAG.
 */
package com.valmeza.android.rws.ess.workLocations

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.datepicker.DatePickerDialog
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.network.ApiClient
import app.ess.base.BaseActivity
import app.ess.api.ShareRequestApi
import app.ess.request.ui.ActivityHelper
import app.calendar.ui.DatePatterns
import app.ui.ids.ViewIds
import app.worklocation.ui.AddLocationBackListener
import app.worklocation.ui.AddLocationClickListener
import app.worklocation.ui.AddAltWorkLocationCallback
import app.worklocation.ui.AltWorkLocationListToken2
import app.worklocation.ui.AltWorkLocationListTokenD2
import app.worklocation.ui.AltWorkLocationListTokenF
import app.worklocation.ui.StringMapTokenB
import app.worklocation.ui.AssociateBasicDetailsTokenA
import app.worklocation.ui.AssociateBasicDetailsTokenC
import app.worklocation.ui.LocationCommentListener
import app.worklocation.ui.LocationDescListener
import app.worklocation.ui.FromDatePickedListener
import app.worklocation.ui.FromDateListener
import app.worklocation.ui.CancelDialogListener
import app.worklocation.ui.ToDatePickedListener
import app.worklocation.ui.ToDateListener
import app.worklocation.ui.SelectedLocationsUpdater
import app.worklocation.ui.NoteDialog
import ess.worklocation.adapter.AddLocationAdapter
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocationPost
import com.valmeza.android.rws.ess.workLocations.model.ESSShareRequestDetails
import com.reflexisinc.reflexisess43.R

class ESSAddAltWorkLocationActivity : BaseActivity() {
    /**
     * Set in onCreate and set again in loadBasicDetails. When it is null, buildPost sends personId
     * 0.
     */
    private var basicDetails: ESSAssociateBasicDetails? = null
    /**
     * Created in onCreate. validateInput uses it with !!, so calling that method before onCreate
     * has run throws, and the catch turns the result into false.
     */
    private var validator: ActivityHelper? = null
    private val storage: GlobalPreferences = GlobalPreferences.getInstance()
    /**
     * Starts as an empty map but is replaced in onCreate by the stored PRODUCT_FEATURES map.
     * buildPost reads it to choose each row's destStoreStatus.
     */
    private var productFeatures: Map<String, String>? = mutableMapOf()

    /**
     * One instance, built with this activity, is attached in onCreate to seven views: the four
     * fields, the add-more link, submit and cancel.
     */
    private val dateClickListener: View.OnClickListener = AddLocationClickListener(this)

    /**
     * Runs the checks in a fixed order and returns at the first failure, so only one error shows
     * at a time. A true answer from the helper means the check failed, which is why each true
     * leads to returning false.
     */
    fun validateInput(): Boolean {
        try {
            if (validator!!.validateNotBlankButtonLayout(findViewById(ViewIds.locationFromDateEdt),
                            findViewById(ViewIds.locationFromDateInputLayout),
                            getString(R.string.R_1000000002664))) {
                return false
            }

            if (validator!!.validateNotBlankButtonLayout(findViewById(ViewIds.locationToDateEdt),
                            findViewById(ViewIds.locationToDateInputLayout),
                            getString(R.string.R_1000000002665))) {
                return false
            }

            // Both dates are converted to yyyyMMdd once both are known to be filled in.
            val startDate = DateUtils.formatDate(findViewById<EditText>(ViewIds.locationFromDateEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd")
            val endDate = DateUtils.formatDate(findViewById<EditText>(ViewIds.locationToDateEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd")
            // The helper gets the converted yyyyMMdd strings, not the screen text, and any range
            // error is shown on the to-date layout.
            if (validator!!.validateDateRangeLayout(startDate, endDate,
                            findViewById(ViewIds.locationToDateInputLayout),
                            getString(R.string.R_1000000002284))) {
                return false
            }

            if (validator!!.validateNotBlankButtonLayout(findViewById(ViewIds.locationDescEdt),
                            findViewById(ViewIds.locationDescInputLayout),
                            getString(R.string.R_1000000002666))) {
                return false
            }

            // The list is read from storage rather than from the adapter, so it is whatever was
            // last saved under the key. A null or empty list turns the error text red instead of
            // setting an error on an input layout.
            val selectedLocations = storage.getObject<Any>(AltWorkLocationListToken2().type, "ALT_SELECTED_LOCATIONS") as List<*>?
            if (CollectionUtils2.isEmpty(selectedLocations)) {
                findViewById<TextView>(ViewIds.selectLocationErrTv).setTextColor(ContextCompat.getColor(this, R.color.red))
                return false
            }
            return true
        } catch (e: Exception) {
            // Any exception, such as an unparsable date, makes the form count as invalid.
            AppLogger.error(ESSAddAltWorkLocationActivity.TAG, e)
            return false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 7001 is handled. resultCode is not checked, so the list is rebuilt
        // from storage whatever result the launched screen returned.
        if (requestCode == 7001) {
            // A null or empty stored list hides the RecyclerView and shows the error text.
            // Otherwise it is the reverse.
            val newData = storage.getObject<Any>(AltWorkLocationListTokenF().type, "ALT_SELECTED_LOCATIONS") as MutableList<ESSAltWorkLocation?>?
            if (CollectionUtils2.isEmpty(newData)) {
                findViewById<RecyclerView>(ViewIds.selectedLocationsList).visibility = View.GONE
                findViewById<TextView>(ViewIds.selectLocationErrTv).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(ViewIds.selectedLocationsList).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.selectLocationErrTv).visibility = View.GONE
                // A new layout manager and a new adapter are set each time a result arrives.
                val layout = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                val selectedLocationsList: RecyclerView = findViewById(ViewIds.selectedLocationsList)
                selectedLocationsList.layoutManager = layout
                // The header shows the count in parentheses, so three locations give the label
                // followed by " (3)".
                findViewById<TextView>(ViewIds.selectedLocationHdrTv).text = this.getString(R.string.R_1000000002608) + " (" + newData!!.size.toString() + ")"
                // The list is sorted in place by its unitId field before the adapter gets it, so
                // rows appear in that order.
                CollectionUtils2.sortByField(newData, "unitId", true)
                // SelectedLocationsUpdater gets this activity along with the same list instance
                // the adapter shows.
                val addLocationAdapter = AddLocationAdapter(newData, this, SelectedLocationsUpdater(this))
                findViewById<RecyclerView>(ViewIds.selectedLocationsList).adapter = addLocationAdapter
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.add_work_location_activity)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(AddLocationBackListener(this))
        try {
            validator = ActivityHelper(this)
            productFeatures = GlobalPreferences.getInstance().getObject(StringMapTokenB().type, "PRODUCT_FEATURES") as Map<String, String>?
            findViewById<EditText>(ViewIds.locationFromDateEdt).isFocusable = false
            findViewById<EditText>(ViewIds.locationToDateEdt).isFocusable = false
            findViewById<EditText>(ViewIds.locationDescEdt).isFocusable = false
            findViewById<EditText>(ViewIds.locationCommentEdt).isFocusable = false
            findViewById<EditText>(ViewIds.locationFromDateEdt).setOnClickListener(dateClickListener)
            findViewById<EditText>(ViewIds.locationToDateEdt).setOnClickListener(dateClickListener)
            findViewById<EditText>(ViewIds.locationDescEdt).setOnClickListener(dateClickListener)
            findViewById<EditText>(ViewIds.locationCommentEdt).setOnClickListener(dateClickListener)
            findViewById<TextView>(ViewIds.addMoreLocationsTv).setOnClickListener(dateClickListener)
            findViewById<TextView>(ViewIds.tvWorkLocationSubmitForApproval).setOnClickListener(dateClickListener)
            findViewById<TextView>(ViewIds.tvWorkLocationCancel).setOnClickListener(dateClickListener)
            // Starting state: no locations chosen, so the error text is visible, the list is
            // hidden and the header count is 0.
            findViewById<TextView>(ViewIds.selectLocationErrTv).visibility = View.VISIBLE
            findViewById<RecyclerView>(ViewIds.selectedLocationsList).visibility = View.GONE
            findViewById<TextView>(ViewIds.selectedLocationHdrTv).text = this.getString(R.string.R_1000000002608) + " (0" + ")"
            // Read here with token C. loadBasicDetails reads the same key again with token A.
            basicDetails = storage.getObject(AssociateBasicDetailsTokenC().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?

        } catch (e: Exception) {
            // If a step fails, it is logged and the screen stays open with whatever wiring was
            // done before the failure.
            AppLogger.error(ESSAddAltWorkLocationActivity.TAG, e)
        }
    }

    /**
     * Opens a mandatory picker whose input and output both use the slash day-month-year pattern,
     * seeded with the current from-date text.
     */
    fun showFromDatePicker() {
        try {
            val builder = DatePickerDialog(this)
            builder.dialogTitle = getString(R.string.R_1000000002118)
            builder.isMandatory = true
            // Arrows are shown only when SHOW_DEV_FEATURES is exactly "Y".
            builder.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            builder.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            builder.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            builder.setDate((findViewById<EditText>(ViewIds.locationFromDateEdt)).text.toString())
            builder.okText = getString(R.string.R_1000000002151)
            builder.okListener = FromDatePickedListener(this)
            builder.dateSelectListener = FromDateListener(this, builder)
            builder.show()
        } catch (e: Exception) {
            AppLogger.error(ESSAddAltWorkLocationActivity.TAG, e)
        }
    }

    /**
     * Same setup as the from-date picker, but it also sets cancel text and a dismiss listener.
     */
    fun showToDatePicker() {
        try {
            val builder = DatePickerDialog(this)
            builder.dialogTitle = getString(R.string.R_1000000002119)
            builder.isMandatory = true
            builder.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            builder.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            builder.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            // An empty to-date seeds the picker with the from-date, so it opens at the start of
            // the range.
            if ((findViewById<EditText>(ViewIds.locationToDateEdt)).text.toString() == "")
                builder.setDate((findViewById<EditText>(ViewIds.locationFromDateEdt)).text.toString())
            else
                builder.setDate((findViewById<EditText>(ViewIds.locationToDateEdt)).text.toString())
            builder.okText = getString(R.string.R_1000000002151)
            builder.cancelText = getString(R.string.R_1000000002591)
            builder.dismissListener = CancelDialogListener(this)
            builder.okListener = ToDatePickedListener(this)
            builder.dateSelectListener = ToDateListener(this, builder)
            builder.show()
        } catch (e: Exception) {
            AppLogger.error(ESSAddAltWorkLocationActivity.TAG, e)
        }
    }

    /**
     * Starts the progress bar, re-reads the associate details so buildPost has a personId, and
     * enqueues the request built by buildPost. The response goes to AddAltWorkLocationCallback,
     * which is given this activity twice.
     */
    fun loadBasicDetails() {
        try {
            startProgressBar()
            basicDetails = storage.getObject(AssociateBasicDetailsTokenA().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
            val apiService = ApiClient.createService(ShareRequestApi::class.java)
            apiService.addShareRequest(buildPost()).enqueue(AddAltWorkLocationCallback(this, this))

        } catch (e: Exception) {
            AppLogger.error(ESSAddAltWorkLocationActivity.TAG, e)
        }
    }

    /**
     * Builds a new request on every call from the current screen text and the stored selection.
     * requestNo is always 0.
     */
    private fun buildPost(): ESSAltWorkLocationPost {
        val request = ESSAltWorkLocationPost()
        try {
            request.requestNo = 0
            request.personId = if (basicDetails != null) basicDetails!!.personId else 0
            request.shareGroupDesc = findViewById<EditText>(ViewIds.locationDescEdt).text.toString()
            // An empty or null selection still yields a request, with an empty details list.
            val selectedLocations = storage.getObject<Any>(AltWorkLocationListTokenD2().type, "ALT_SELECTED_LOCATIONS") as List<*>?
            if (CollectionUtils2.isEmpty(selectedLocations)) {
                request.shareRequestDetails = mutableListOf()
            } else {
                // One share request per distinct selected unit
                val selectedLocationsMap = CollectionUtils2.groupBy(selectedLocations, "unitId") as MutableMap<String, Any?>
                val listOfShareRequests: MutableList<ESSShareRequestDetails> = mutableListOf()
                // Selected items with unitIds A, A and B group into keys A and B, giving two rows.
                // The rows differ only in unitId and share the same dates and comment.
                for (key in selectedLocationsMap.keys) {
                    val shareRequestDetails = ESSShareRequestDetails()
                    // The dates are read and converted again for each row, using the same
                    // conversion as validateInput.
                    shareRequestDetails.effDateSkey = DateUtils.formatDate(findViewById<EditText>(ViewIds.locationFromDateEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd")
                    shareRequestDetails.endDateSkey = DateUtils.formatDate(findViewById<EditText>(ViewIds.locationToDateEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd")
                    shareRequestDetails.unitId = key
                    shareRequestDetails.empComment = findViewById<EditText>(ViewIds.locationCommentEdt).text.toString()
                    // The source store status always starts as "N".
                    shareRequestDetails.sourceStoreStatus = "N"
                    // With two-step approval the destination store has to approve as well
                    if (productFeatures!!.containsKey("ENABLE_TWO_STEP_APPROVAL_SHARE") && "Y" == productFeatures!!["ENABLE_TWO_STEP_APPROVAL_SHARE"]) {
                        shareRequestDetails.destStoreStatus = "N"
                    } else {
                        shareRequestDetails.destStoreStatus = "A"
                    }
                    listOfShareRequests.add(shareRequestDetails)
                }
                request.shareRequestDetails = listOfShareRequests
            }
        } catch (e: Exception) {
            // On an exception, the request built so far is still returned and sent.
            AppLogger.error(ESSAddAltWorkLocationActivity.TAG, e)
        }
        return request
    }

    /**
     * Opens a NoteDialog seeded with the current comment text. LocationCommentListener receives
     * the edited text.
     */
    fun showCommentDialog() {
        try {
            val strComment = findViewById<EditText>(ViewIds.locationCommentEdt).text.toString()
            val noteDialog = NoteDialog(this, 2, strComment, LocationCommentListener(this))
            noteDialog.show()
        } catch (e: Exception) {
            AppLogger.error(ESSAddAltWorkLocationActivity.TAG, e)
        }
    }

    /**
     * Same as showCommentDialog, but for the description field, passing 1 and
     * LocationDescListener.
     */
    fun showDescriptionDialog() {
        try {
            val strDesc = findViewById<EditText>(ViewIds.locationDescEdt).text.toString()
            val noteDialog = NoteDialog(this, 1, strDesc, LocationDescListener(this))
            noteDialog.show()
        } catch (e: Exception) {
            AppLogger.error(ESSAddAltWorkLocationActivity.TAG, e)
        }
    }

    companion object {
        @JvmField
        val TAG: String = "\$" + ESSAddAltWorkLocationActivity::class.java.simpleName + "\$"
    }
}
