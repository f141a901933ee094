/*
 * Shows one timecard audit entry, read from the launching intent's "AUDIT_OBJ" extra, and fills a
 * table with the audited values. Code lookups come from maps and lists cached in
 * GlobalPreferences. onCreate loads every lookup from the cache first, then renders each row from
 * those maps. Where a previous value exists it sits beside the new one, struck through; otherwise
 * its view is hidden. When the entry has a new unit, department details are requested over the
 * network and the response is handed to AuditDepartmentCallback.
 */
package com.valmeza.android.rws.ess.timecard

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TableRow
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
import app.timecard.ui.ActivityCodesMapTypeTokenB
import app.timecard.ui.AuditDepartmentCallback
import app.timecard.ui.PayCodeMapTypeToken3
import app.timecard.ui.StringMapToken
import app.timecard.ui.ShiftListType
import app.timecard.ui.SpecialPayListTypeToken
import app.timecard.ui.StringMapTypeToken7
import app.timecard.ui.StringMapTypeToken23
import app.timecard.ui.StringMapTypeToken42
import app.timecard.ui.StringMapTypeToken
import app.timecard.ui.StringMapTypeTokenB
import app.timecard.ui.StringMapTypeTokenC
import app.timecard.ui.UnitBasicDetailsTypeToken2

import com.valmeza.android.rws.ess.model.ESSActivityCodes
import com.valmeza.android.rws.ess.model.ESSPayCodeData
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO
import com.valmeza.android.rws.ess.timecard.model.ESSAuditDetailsData
import com.valmeza.android.rws.ess.timecard.model.ESSPunchesData
import com.valmeza.android.rws.ess.timecard.model.ESSSpecialPayData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData
import com.reflexisinc.reflexisess43.R

class ESSAuditDetailsActivity : BaseActivity() {

	/**
	 * The audit entry being shown. It stays null when the intent has no extras, so the first `!!`
	 * inside the rendering try block throws and rendering stops.
	 */
	var auditDetails: ESSAuditDetailsData? = null

	/**
	 * Cached fallback for the location name, used when a unit id is missing from unitNames.
	 */
	private var unitBasicDetails: ESSUnitBasicDetailsBO? = null

	/**
	 * Lookup maps keyed by code or id; onCreate replaces each initial empty map with whatever the
	 * cache returns, which may be null.
	 */
	private var profileNames: MutableMap<String, String>? = mutableMapOf()

	private var transactionTypeDescs: MutableMap<String, String>? = mutableMapOf()

	private var auditActionDescs: MutableMap<String, String>? = mutableMapOf()

	private var errorCodeDescs: MutableMap<String, String>? = mutableMapOf()

	private var auditSourceDescs: MutableMap<String, String>? = mutableMapOf()

	private var unitNames: MutableMap<String, String>? = mutableMapOf()

	private var activityCodes: MutableMap<String, ESSActivityCodes>? = mutableMapOf()

	private var payCodes: MutableMap<String, ESSPayCodeData>? = mutableMapOf()

	private var reasonCodeDescs: MutableMap<String, String>? = mutableMapOf()

	/**
	 * The next three fields must be present in the cache, because onCreate assigns them with `!!`
	 * outside the try block.
	 */
	private var specialPayList = mutableListOf<ESSSpecialPayData>()

	private var timecardShifts = mutableListOf<ESSTimecardShiftData>()

	private var reviewStatusDescs = mutableMapOf<String, String>()

	/**
	 * Feature flags; only "DISPLAY_ACTIVITY_CODE" is read here.
	 */
	private var productFeatures: MutableMap<String, String>? = mutableMapOf()

	private val cacheStore: GlobalPreferences = GlobalPreferences.getInstance()

	companion object {

		// Wraps the simple class name in dollar signs, giving "$ESSAuditDetailsActivity$".
		@JvmField
		val TAG = "$" + ESSAuditDetailsActivity::class.java.simpleName + "$"
	}

	/**
	 * Starts the progress bar and queues an asynchronous department request for the new unit id,
	 * passing this activity to the callback twice. Only errors thrown while building or queuing
	 * the call are logged here.
	 */
	private fun loadUnitDetails() {
		try {
			startProgressBar()
			val api = ApiClient.createService(TimecardApi::class.java)
			api.getDepartmentDetailsForUnit(auditDetails!!.unitIdN).enqueue(AuditDepartmentCallback(this, this))
		} catch (e: Exception) {
			AppLogger.error(TAG, e)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.audit_details_activity)
		setSupportActionBar(findViewById(ViewIds.toolbar))
		findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { onBackPressed() }
		val bundle = intent.extras
		if (bundle != null)
			// The cast has no null check, so the extra must be present and of this type when
			// extras exist.
			auditDetails = bundle.getSerializable("AUDIT_OBJ") as ESSAuditDetailsData
		errorCodeDescs = cacheStore.getObject(StringMapTypeToken7().type, "TC_ERROR_CODE_DESC_MAP")
		transactionTypeDescs = cacheStore.getObject(StringMapTypeToken23().type, "TC_TRANSACTION_TYPE_DESC_MAP")
		auditActionDescs = cacheStore.getObject(StringMapTypeToken42().type, "TC_AUDIT_ACTION_DESC_MAP")
		auditSourceDescs = cacheStore.getObject(StringMapTypeToken().type, "TC_AUDIT_SOURCE_DESC_MAP")
		profileNames = cacheStore.getObject(StringMapTypeTokenB().type, "PROFILE_ID_VS_NAME_MAP")
		unitBasicDetails = cacheStore.getObject(UnitBasicDetailsTypeToken2().type, "UNIT_BASIC_DETAILS")
		unitNames = cacheStore.getObject(StringMapTypeTokenC().type, "TC_UNIT_NAME_MAP")
		activityCodes = cacheStore.getObject(ActivityCodesMapTypeTokenB().type, "TC_ACTIVITY_CODES")
		payCodes = cacheStore.getObject(PayCodeMapTypeToken3().type, "TC_PAY_CODE_MAP")
		reasonCodeDescs = cacheStore.getObject(StringMapTypeTokenB().type, "TC_REASON_CODE_DESC_MAP")
		specialPayList = cacheStore.getObject(SpecialPayListTypeToken().type, "TC_SPECIAL_PAY_LIST")!!
		timecardShifts = cacheStore.getObject(ShiftListType().type, "TIMECARD_SHIFT_DATA_LIST")!!
		reviewStatusDescs = cacheStore.getObject(StringMapToken().type, "TC_AUDIT_REVIEW_STATUS_DESC_MAP")!!
		productFeatures = cacheStore.getObject(StringMapTypeToken().type, "PRODUCT_FEATURES")
		// The activity row is shown only when the flag exists and equals exactly "Y"; a missing
		// key or any other value hides it.
		val showActivity = productFeatures!!.containsKey("DISPLAY_ACTIVITY_CODE") && "Y" == productFeatures!!["DISPLAY_ACTIVITY_CODE"]
		findViewById<TableRow>(ViewIds.auditActivityRow).visibility =
			when {
				showActivity -> {
					View.VISIBLE
				}
				else -> {
					View.GONE
				}
			}
		try {
			// An error code of 0 means the type text comes from the transaction-type description
			// of startTypeN. Any other code is looked up as text in the error descriptions, so
			// code 12 uses key "12". A null auditDetails also takes the else branch.
			val status = when (auditDetails?.errorCode) {
				0 -> {
					if (auditDetails!!.startTypeN.isNotEmpty())
						transactionTypeDescs!![auditDetails!!.startTypeN]
					else
						""
				}
				else -> {
					errorCodeDescs!![auditDetails?.errorCode.toString()]
				}
			}
			findViewById<TextView>(ViewIds.auditTypeTv).text = status
			if (auditDetails!!.auditSource.isNotEmpty()) {
				val source = auditSourceDescs!![auditDetails!!.auditSource]
				findViewById<TextView>(ViewIds.auditSourceTv).text = source
			}
			findViewById<TextView>(ViewIds.auditByTv).text = auditDetails!!.auditUserName
			// auditTime holds digits in yyyyMMddHHmmss order; the formatted result is lowercased
			// before display.
			var auditOn = DateUtils.formatDate(auditDetails!!.auditTime.toString(), "yyyyMMddHHmmss", DatePatterns.ACCESSOR.slashDateTime)
			auditOn = auditOn.toLowerCase()
			findViewById<TextView>(ViewIds.auditOnTv).text = auditOn
			val action = auditActionDescs!![auditDetails!!.actionType]
			// For action "X" with a profile id, the profile's name replaces the action
			// description.
			if ("X" == auditDetails!!.actionType) {
				if (auditDetails!!.auditUserProfileId.isNotEmpty()) {
					val profileName = profileNames!![auditDetails!!.auditUserProfileId]
					findViewById<TextView>(ViewIds.auditActionTv).text = profileName
				} else {
					findViewById<TextView>(ViewIds.auditActionTv).text = action
				}
			} else {
				findViewById<TextView>(ViewIds.auditActionTv).text = action
			}
			if (auditDetails!!.eeReviewStatus.isNotEmpty()) {
				val review = reviewStatusDescs[auditDetails!!.eeReviewStatus]
				findViewById<TextView>(ViewIds.auditStatusTv).text = review
			}
			// Find the punch whose adjusted id matches the audited start punch
			var data: ESSPunchesData? = null
			if (!CollectionUtils2.isEmpty(timecardShifts)) {
				for (i in 0 until timecardShifts.size) {
					val punches = timecardShifts[i].punches
					if (!CollectionUtils2.isEmpty(punches)) {
						for (j in 0 until punches!!.size) {
							if (auditDetails!!.adjStartPunchId != 0 && auditDetails!!.adjStartPunchId == punches[j].adjPunchId) {
								data = punches[j]
								break
							}
						}
					}
				}
			}
			// The transaction type is shown when no punch matched or the matched punch's type is
			// non-zero. With no match, the lookup key is the text "null".
			if (data == null || data.transactionType != 0) {
				try {
					val clockType = transactionTypeDescs!![data?.transactionType.toString()]
					// The descriptions "Clock In" and "Clock Out" are swapped for string
					// resources; any other description is shown unchanged.
					findViewById<TextView>(ViewIds.auditTransactionTypeTv).text = if (("Clock In" == clockType)) resources.getString(R.string.R_1000000002469) else {
						if (("Clock Out" == clockType)) resources.getString(R.string.R_1000000002307) else clockType
					}
				} catch (e: Exception) {
					AppLogger.error(TAG, e)
				}
			}
			// segmentDateN holds yyyyMMdd digits.
			findViewById<TextView>(ViewIds.auditDateTv).text = DateUtils.formatDate(auditDetails!!.segmentDateN.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)
			var time = DateUtils.formatDate(auditDetails!!.adjStartTimeN.toString(), "yyyyMMddHHmmss", DatePatterns.ACCESSOR.timeOnly)
			time = time.toLowerCase()
			findViewById<TextView>(ViewIds.auditTimeNewTv).text = time
			// Previous values are shown struck through
			if (auditDetails!!.segmentDateP != 0) {
				val auditTimeOldTv = findViewById<TextView>(ViewIds.auditTimeOldTv)
				auditTimeOldTv.paintFlags = auditTimeOldTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
				time = DateUtils.formatDate(auditDetails!!.adjStartTimeP.toString(), "yyyyMMddHHmmss", DatePatterns.ACCESSOR.timeOnly)
				auditTimeOldTv.text = time.toLowerCase()
			}
			// Builds "id - name". The name comes from unitNames when it has the id, otherwise from
			// the cached unit details, which gives the text "null" when those details are absent.
			if (auditDetails!!.unitIdN.isNotEmpty()) {
				var empLoc = ""
				if (!CollectionUtils2.isEmptyMap(unitNames) && unitNames!!.containsKey(auditDetails!!.unitIdN)) {
					empLoc = auditDetails!!.unitIdN + " - " + unitNames!![auditDetails!!.unitIdN]
				} else {
					val unit = unitBasicDetails
					empLoc = "${auditDetails!!.unitIdN} - ${unit?.unitName}"
				}
				findViewById<TextView>(ViewIds.auditLocationNewTv).text = empLoc
			}
			// Uses the same naming rule for the previous unit; when there is none, the old
			// location view is hidden.
			if (auditDetails!!.unitIdP.isNotEmpty()) {
				var empLoc = ""
				if (!CollectionUtils2.isEmptyMap(unitNames) && unitNames!!.containsKey(auditDetails!!.unitIdP)) {
					empLoc = auditDetails!!.unitIdP + " - " + unitNames!![auditDetails!!.unitIdP]
				} else {
					val unit = unitBasicDetails
					empLoc = "${auditDetails!!.unitIdP} - ${unit?.unitName}"
				}
				val auditLocationOldTv = findViewById<TextView>(ViewIds.auditLocationOldTv)
				auditLocationOldTv.paintFlags = auditLocationOldTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
				auditLocationOldTv.text = empLoc
			} else {
				findViewById<TextView>(ViewIds.auditLocationOldTv).visibility = View.GONE
			}
			// Without a new unit id there is nothing to fetch, so the department row is hidden
			// instead.
			if (auditDetails!!.unitIdN.isNotEmpty()) {
				loadUnitDetails()
			} else {
				findViewById<TableRow>(ViewIds.auditDeptRow).visibility = View.GONE
			}
			if (auditDetails!!.activityCodeN.isNotEmpty()) {
				// A code missing from the map yields a null description, which leaves the view
				// blank.
				findViewById<TextView>(ViewIds.auditActivityNewTv).text = activityCodes!![auditDetails!!.activityCodeN]?.description
			}
			if (auditDetails!!.activityCodeP.isNotEmpty()) {
				findViewById<TextView>(ViewIds.auditActivityOldTv).also { auditActivityOldTv -> auditActivityOldTv.paintFlags = auditActivityOldTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }.text = activityCodes!![auditDetails!!.activityCodeP]?.description
			} else {
				findViewById<TextView>(ViewIds.auditActivityOldTv).visibility = View.GONE
			}
			if (auditDetails!!.payCodeN.isNotEmpty()) {
				findViewById<TextView>(ViewIds.auditPayCodeNewTv).text = payCodes!![auditDetails!!.payCodeN]?.description
			}
			if (auditDetails!!.payCodeP.isNotEmpty()) {
				findViewById<TextView>(ViewIds.auditPayCodeOldTv).also { auditPayCodeOldTv -> auditPayCodeOldTv.paintFlags = auditPayCodeOldTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }.text = payCodes!![auditDetails!!.payCodeP]?.description
			} else {
				findViewById<TextView>(ViewIds.auditPayCodeOldTv).visibility = View.GONE
			}
			// Amounts apply only to change type "S". The unit suffix comes from the special pay
			// whose timeSegmentId matches this entry.
			if ("S" == auditDetails!!.changeType) {
				var sequence = ""
				if (!CollectionUtils2.isEmpty(specialPayList)) {
					// Groups the special pays by their timeSegmentId field so the entry's segment
					// can be looked up directly.
					val spMap = CollectionUtils2.toMapByField(specialPayList, "timeSegmentId")
					if (spMap.containsKey(auditDetails!!.timeSegmentId)) sequence = spMap[auditDetails!!.timeSegmentId]!!.unitUsage.toString()
				}
				// Amounts of 0 or less leave the view untouched. For example, an amount of 8.0
				// with usage "D" shows "8.0" followed by a space and the first string resource.
				// Any usage other than "D" or "T" leaves only a trailing space.
				if (auditDetails!!.amountN > 0.0) {
					if (sequence.isNotEmpty()) {
						val unitUsage = when (sequence) {
							"D" -> {
								getString(R.string.R_1000000002425)
							}
							"T" -> {
								getString(R.string.R_1000000002468)
							}
							else -> {
								""
							}
						}
						findViewById<TextView>(ViewIds.auditAmountNewTv).text = auditDetails!!.amountN.toString() + " " + unitUsage
					} else {
						findViewById<TextView>(ViewIds.auditAmountNewTv).text = auditDetails!!.amountN.toString()
					}
				}
				// Unlike the other previous-value rows, a previous amount of 0 or less does not
				// hide the old amount view.
				if (auditDetails!!.amountP > 0.0) {
					findViewById<TextView>(ViewIds.auditAmountOldTv).also { auditAmountOldTv -> auditAmountOldTv.paintFlags = auditAmountOldTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }.also { auditAmountOldTv ->
						if (sequence.isNotEmpty()) {
							val unitUsage = when (sequence) {
								"D" -> {
									getString(R.string.R_1000000002425)
								}
								"T" -> {
									getString(R.string.R_1000000002468)
								}
								else -> {
									""
								}
							}
							auditAmountOldTv.text = auditDetails!!.amountP.toString() + " " + unitUsage
						} else {
							auditAmountOldTv.text = auditDetails!!.amountP.toString()
						}
					}
				}
			}
			// The new reason is a description looked up by code; a missing code leaves the view
			// blank.
			if (auditDetails!!.reasonCodeN.isNotEmpty()) {
				findViewById<TextView>(ViewIds.auditReasonNewTv).text = reasonCodeDescs!![auditDetails!!.reasonCodeN]
			}
			if (auditDetails!!.reasonCodeP.isNotEmpty()) {
				findViewById<TextView>(ViewIds.auditReasonOldTv).also { auditReasonOldTv -> auditReasonOldTv.paintFlags = auditReasonOldTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }.text = reasonCodeDescs!![auditDetails!!.reasonCodeP]
			} else {
				findViewById<TextView>(ViewIds.auditReasonOldTv).visibility = View.GONE
			}
		} catch (e: Exception) {
			// Any failure ends rendering at that point, so later rows keep their layout defaults;
			// the error is only logged.
			AppLogger.error(TAG, e)
		}
	}

}
