/*
 * Shows the details of one punch passed in through the intent, using lookup maps and unit and
 * associate details read from the GlobalPreferences cache when the activity is built. onCreate
 * inflates the layout, reads the punch, and shows or hides the activity row from a product feature
 * flag. It then either binds the punch directly or first asks TimecardApi for the overriding
 * manager's name, handing the activity and punch to a RawPunchesCallback. bindPunchDetails fills
 * each text view from the punch and the cached maps. It then adds one warning row through
 * addWarningView for every unaccepted punch id that has a match in the cached unaccepted-punch
 * list.
 */
package com.valmeza.android.rws.ess.timecard

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.network.ApiClient
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.ess.api.TimecardApi
import app.ess.base.BaseActivity
import app.calendar.ui.DatePatterns
import app.timecard.ui.ActivityCodesMapToken
import app.timecard.ui.AssociateBasicDetailsTypeToken
import app.timecard.ui.BackButtonListener
import app.timecard.ui.DepartmentMapToken
import app.timecard.ui.StringMapToken
import app.timecard.ui.RawPunchesCallback
import app.timecard.ui.RawPunchesListTypeTokenA
import app.timecard.ui.StaffGroupMapTypeToken
import app.timecard.ui.UnitBasicDetailsTypeToken2
import com.valmeza.android.rws.ess.model.ESSActivityCodes
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSStaffGroupData
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO
import com.valmeza.android.rws.ess.timecard.model.ESSRawPunches
import com.reflexisinc.reflexisess43.R
import java.util.LinkedHashMap
import java.util.Locale

class ESSRawPunchesDetailsActivity : BaseActivity() {

    /**
     * Set only in onCreate from the "RAW_PUNCHES_OBJ" extra; every later use assumes it is
     * non-null.
     */
    private var rawPunches: ESSRawPunches? = null
    /**
     * These defaults are replaced in init; the nullable casts there let them become null when the
     * cache has no entry, and a later !! on a null map throws inside bindPunchDetails, where the
     * catch logs it.
     */
    private var transactionTypeDescMap: Map<String, String>? = LinkedHashMap()
    private var errorCodeDescMap: Map<String, String>? = LinkedHashMap()
    // Badge id to manager name, set by the manager lookup callback
    var managerMap: Map<String, String>? = LinkedHashMap()
    private var departmentMap: Map<String, ESSDepartment>? = LinkedHashMap()
    private var staffGroupMap: Map<String, ESSStaffGroupData>? = LinkedHashMap()
    private var activityCodeMap: Map<String, ESSActivityCodes>? = LinkedHashMap()
    private var unitNameMap: Map<String, String>? = LinkedHashMap()
    private var productFeatures: Map<String, String>? = LinkedHashMap()
    /**
     * Property initializers and the init block run in textual order, so dataCache must stay
     * declared above the fields and the init block that read from it.
     */
    private val dataCache = GlobalPreferences.getInstance()
    private var unitBasicDetails: ESSUnitBasicDetailsBO? = dataCache.getObject(UnitBasicDetailsTypeToken2().type, "UNIT_BASIC_DETAILS") as ESSUnitBasicDetailsBO?
    private var associateBasicDetails: ESSAssociateBasicDetails? = dataCache.getObject(AssociateBasicDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?

    init {
        transactionTypeDescMap = dataCache.getObject(StringMapToken().type, "TC_TRANSACTION_TYPE_DESC_MAP") as Map<String, String>?
        errorCodeDescMap = dataCache.getObject(StringMapToken().type, "TC_ERROR_CODE_DESC_MAP") as Map<String, String>?
        departmentMap = dataCache.getObject<Any>(DepartmentMapToken().type, "DEPARTMENT_MAP")!! as Map<String, ESSDepartment>
        staffGroupMap = dataCache.getObject<Any>(StaffGroupMapTypeToken().type, "STAFF_GROUP_MAP")!! as Map<String, ESSStaffGroupData>
        activityCodeMap = dataCache.getObject<Any>(ActivityCodesMapToken().type, "TC_ACTIVITY_CODES")!! as Map<String, ESSActivityCodes>
        unitNameMap = dataCache.getObject(StringMapToken().type, "TC_UNIT_NAME_MAP") as Map<String, String>?
        productFeatures = dataCache.getObject(StringMapToken().type, "PRODUCT_FEATURES") as Map<String, String>?
    }

    companion object {
        /**
         * Exposes TAG as a static field for Java callers; the value is the simple class name
         * wrapped in dollar signs.
         */
        @JvmField
        val TAG = "\$" + ESSRawPunchesDetailsActivity::class.java.simpleName + "\$"
    }

    /**
     * The lint suppression covers the unit line, which is built by string concatenation rather
     * than from a resource.
     */
    @SuppressLint("SetTextI18n")
    fun bindPunchDetails(rawPunches: ESSRawPunches) {
        try {
            // The transaction type id is turned into a string to key the map; an unknown id gives
            // null, which skips the icon and leaves the description null.
            val transactionType = transactionTypeDescMap!![rawPunches.txnTypeId.toString()]
            transactionType?.let {
                // A description that matches none of these eight strings leaves the icon as the
                // layout defines it.
                when (transactionType) {
                    "On Schedule" ->
                        findViewById<ImageView>(ViewIds.rawPunchShiftImg).setImageResource(R.drawable.ic_on_schedule_emp)

                    "Clock In" ->
                        findViewById<ImageView>(ViewIds.rawPunchShiftImg).setImageResource(R.drawable.ic_shift_start)

                    "Clock Out" ->
                        findViewById<ImageView>(ViewIds.rawPunchShiftImg).setImageResource(R.drawable.ic_shift_end)

                    "Break Start" ->
                        findViewById<ImageView>(ViewIds.rawPunchShiftImg).setImageResource(R.drawable.ic_break_start)

                    "Break End" ->
                        findViewById<ImageView>(ViewIds.rawPunchShiftImg).setImageResource(R.drawable.ic_break_end)

                    "Meal Start" ->
                        findViewById<ImageView>(ViewIds.rawPunchShiftImg).setImageResource(R.drawable.ic_meal_break_start)

                    "Meal End" ->
                        findViewById<ImageView>(ViewIds.rawPunchShiftImg).setImageResource(R.drawable.ic_meal_break_end)

                    "Labor Transfer" ->
                        findViewById<ImageView>(ViewIds.rawPunchShiftImg).setImageResource(R.drawable.ic_borrowed_emp)
                }
            }
            // Only Clock In and Clock Out are swapped for resource strings; every other
            // description is shown as the cached text.
            var transactionTypeDesc = transactionType
            if ("Clock In" == transactionType) {
                transactionTypeDesc = resources.getString(R.string.R_1000000002469)
            } else if ("Clock Out" == transactionType) {
                transactionTypeDesc = resources.getString(R.string.R_1000000002307)
            }
            findViewById<TextView>(ViewIds.rawPunchDescriptionTv).text = transactionTypeDesc
            // punchDate's string form must match yyyyMMdd and punchTime's must match
            // yyyyMMddHHmmss; the same date is written to two views.
            findViewById<TextView>(ViewIds.rawPunchErrorDateTv).text =
                DateUtils.formatDate(rawPunches.punchDate.toString(), "yyyyMMdd",
                    DatePatterns.shortDayMonthYear)
            findViewById<TextView>(ViewIds.punchDateTv).text =
                DateUtils.formatDate(rawPunches.punchDate.toString(), "yyyyMMdd",
                    DatePatterns.shortDayMonthYear)
            // Lowercasing only changes letters that the time pattern emits, such as a day-period
            // marker.
            findViewById<TextView>(ViewIds.punchTimeTv).text =
                DateUtils.formatDate(rawPunches.punchTime.toString(), "yyyyMMddHHmmss", DatePatterns.timeOnly).lowercase(Locale.getDefault())
            // Repeats the mapping above for the transaction type view, but falls back to an empty
            // string instead of null when the id is not in the map.
            var txnTypeDesc = ""
            if(transactionTypeDescMap!!.containsKey(rawPunches.txnTypeId.toString())) {
                txnTypeDesc = transactionTypeDescMap!![rawPunches.txnTypeId.toString()].toString()
                if ("Clock In" == txnTypeDesc) {
                    txnTypeDesc = resources.getString(R.string.R_1000000002469)
                } else if ("Clock Out" == txnTypeDesc) {
                    txnTypeDesc = resources.getString(R.string.R_1000000002307)
                }
            }
            findViewById<TextView>(ViewIds.transactionTypeTv).text =
                        txnTypeDesc

            // An empty deptId or staffGroupId selects the associate's home department or primary
            // staff group instead of the punch's own id.
            findViewById<TextView>(ViewIds.departmentTv).text =
                if(rawPunches.deptId.isEmpty()) {
                    departmentMap!![associateBasicDetails!!.homeDeptId]?.deptName
                } else {
                    departmentMap!![rawPunches.deptId]?.deptName
                }

            findViewById<TextView>(ViewIds.staffGroupTv).text = if(rawPunches.staffGroupId.isEmpty()) {
                staffGroupMap!![associateBasicDetails!!.primaryStaffGroupId]?.name
            } else {
                staffGroupMap!![rawPunches.staffGroupId]?.name
            }

            // The activity stays empty when the punch has no code or the code is not in the cached
            // map.
            var activity = ""
            if(rawPunches.activityCode.isNotEmpty()) {
                if(activityCodeMap!!.containsKey(rawPunches.activityCode)) {
                    activity = activityCodeMap!![rawPunches.activityCode]?.description.toString()
                }
            }
            findViewById<TextView>(ViewIds.activityTv).text = activity
            findViewById<TextView>(ViewIds.badgeIdTv).text = rawPunches.badgeId
            // Any non-empty manager badge id selects the first resource string; an empty one
            // selects the other.
            if (rawPunches.mgrBadgeId.isNotEmpty()) {
                findViewById<TextView>(ViewIds.overriddenTv).text = getString(R.string.R_1000000002326)
            } else {
                findViewById<TextView>(ViewIds.overriddenTv).text = getString(R.string.R_1000000002325)
            }
            // The manager row is filled only when managerMap has entries; it is keyed by the
            // person id as a string, so a missing key sets null text.
            if(!CollectionUtils2.isEmptyMap(managerMap)) {
                findViewById<TextView>(ViewIds.managerTv).text = managerMap!![rawPunches.mgrPersonId.toString()]
            }
            // An overrideTime of zero means no override time, and the row keeps its layout text.
            if(rawPunches.overrideTime != 0L) {
                findViewById<TextView>(ViewIds.timeOfOverrideTv).text =
                    DateUtils.formatDate(rawPunches.overrideTime.toString(),
                        "yyyyMMddHHmmss", DatePatterns.slashDateTime).lowercase(Locale.getDefault())
            }
            findViewById<TextView>(ViewIds.deviceIdTv).text = rawPunches.deviceId

            // The unit line is "id - name". Without a punch unit, it comes from the cached unit
            // details. A punch unit id missing from unitNameMap prints as, for example, "12 -
            // null".
            if(rawPunches.unitId.isNotEmpty()) {
                findViewById<TextView>(ViewIds.unitIdTv).text =
                    "${rawPunches.unitId} - ${unitNameMap!![rawPunches.unitId]}"
            } else {
                findViewById<TextView>(ViewIds.unitIdTv).text =
                    "${unitBasicDetails!!.unitId} - ${unitBasicDetails!!.unitName}"
            }

            // The cached unaccepted punches are indexed by their punchId field, so each id in the
            // punch's own list can be matched to a full record.
            val unAcceptedPunchesMapObject = dataCache.getObject<Any>(RawPunchesListTypeTokenA().type, "TC_UNACCEPTED_PUNCHES")
            val punchIdRawPunchesMap = CollectionUtils2.toMapByField(
                unAcceptedPunchesMapObject!! as List<ESSRawPunches>,
                "punchId"
            )
            val unAcceptedPunches = rawPunches.unAcceptedPunches
            val rawPunchWarningHeaderLayout = findViewById<LinearLayout>(ViewIds.rawPunchWarningHeaderLayout)
            // The warning header depends only on whether the id list is non-empty, even if none of
            // the ids later match a cached punch.
            if (!CollectionUtils2.isEmpty(unAcceptedPunches)) {
                rawPunchWarningHeaderLayout.visibility = View.VISIBLE
            } else {
                rawPunchWarningHeaderLayout.visibility = View.GONE
            }
            if (!CollectionUtils2.isEmpty(unAcceptedPunches)) {
                // Ids with no cached match are skipped; matches are appended in the order the ids
                // appear.
                for (punchId in unAcceptedPunches!!) {
                    val punch = punchIdRawPunchesMap[punchId] as ESSRawPunches?
                    if (punch != null) {
                        addWarningView(punch)
                    }
                }
            }
        } catch (exception: Exception) {
            // Any exception stops the remaining bindings and is logged; views set before it keep
            // their values.
            AppLogger.error(TAG, exception)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call here or in bindPunchDetails.
        setContentView(R.layout.raw_punches_details_activity)

        setSupportActionBar(findViewById(ViewIds.toolbar))
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(BackButtonListener(this))

        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // With no extras, rawPunches stays null and the !! check below throws outside any
            // catch.
            rawPunches = extras.getSerializable("RAW_PUNCHES_OBJ") as ESSRawPunches
        }
        // The activity row is visible only when the flag is exactly "Y"; an absent key or any
        // other value hides it.
        if(productFeatures?.containsKey("DISPLAY_ACTIVITY_CODE")!!) {
            if("Y" == productFeatures!!["DISPLAY_ACTIVITY_CODE"]) {
                findViewById<LinearLayout>(ViewIds.activityLayout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(ViewIds.activityLayout).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(ViewIds.activityLayout).visibility = View.GONE
        }
        // The manager-name lookup runs only when a different person overrode the punch; its
        // callback is expected to fill managerMap and then bind the details, so binding happens
        // once on either branch. The manager who overrode the punch is looked up by person id.
        if(rawPunches!!.mgrPersonId != 0 && associateBasicDetails!!.personId != rawPunches!!.mgrPersonId) {
            // The request list holds a single entry, the overriding manager's person id.
            val badgeIds = arrayListOf<Int>()
            badgeIds.add(rawPunches!!.mgrPersonId)
            // Captured as a non-null local so the callback gets the same punch object.
            val punch = rawPunches!!
            try {
                // The progress bar is started before the request is built; nothing on this path
                // stops it.
                startProgressBar()
                val api: TimecardApi =
                    ApiClient.createService(TimecardApi::class.java)
                api.getUserIdNameMap(badgeIds).enqueue(
                    RawPunchesCallback(
                        this,
                        punch,
                        this
                    )
                )
            } catch (exception: Exception) {
                // A failure while creating or enqueuing the request is logged, and
                // bindPunchDetails is not called from here.
                AppLogger.error(TAG, exception)
            }
        } else {
            // Taken when there is no manager or the associate overrode their own punch; managerMap
            // is still empty, so the manager row is skipped.
            bindPunchDetails(rawPunches!!)
        }
    }

    /**
     * Inflating with a null parent triggers the lint warning; the row is attached afterwards
     * through addView.
     */
    @SuppressLint("InflateParams")
    private fun addWarningView(rawPunches: ESSRawPunches) {
        try {
            val view = LayoutInflater.from(this).inflate(
                R.layout.raw_punch_warning_details_layout,
                null,
                false
            )
            val relativeLayout = view as LinearLayout
            // The warning description is set only for error codes found in the cached map.
            if(errorCodeDescMap!!.containsKey(rawPunches.errorCode)) {
                relativeLayout.findViewById<TextView>(ViewIds.warningDescTv).text =
                    errorCodeDescMap!![rawPunches.errorCode]
            }
            relativeLayout.findViewById<TextView>(ViewIds.warningPunchDateTv).text =
                DateUtils.formatDate(rawPunches.punchDate.toString(), "yyyyMMdd",
                    DatePatterns.shortDayMonthYear)
            relativeLayout.findViewById<TextView>(ViewIds.warningPunchTimeTv).text =
                DateUtils.formatDate(rawPunches.punchTime.toString(), "yyyyMMddHHmmss",
                    DatePatterns.timeOnly)
            // Receipt time uses the same yyyyMMddHHmmss input; unlike the main punch time, these
            // warning times are not lowercased.
            relativeLayout.findViewById<TextView>(ViewIds.warningReceiptTimeTv).text =
                DateUtils.formatDate(rawPunches.receiptTime.toString(), "yyyyMMddHHmmss",
                    DatePatterns.slashDateTime)
            findViewById<LinearLayout>(ViewIds.warningLayout).addView(relativeLayout)
        } catch (exception: Exception) {
            // Each row has its own catch, so a bad record is logged and the loop in
            // bindPunchDetails goes on to the next id.
            AppLogger.error(TAG, exception)
        }
    }
}
