/*
 * Shows the details of one pay result. At construction, the field initializers and the init block
 * load lookup maps and unit details from the GlobalPreferences cache, which happens before
 * onCreate. onCreate shows or hides the activity row based on a product feature, reads the
 * serialized result from "PAY_RESULT_OBJ", and hands it to showPayResult. showPayResult turns each
 * code in the result into display text through those maps. Exceptions inside onCreate and
 * showPayResult are logged under TAG, so one failure stops the remaining views from being filled.
 */
package com.valmeza.android.rws.ess.timecard

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.ess.base.BaseActivity
import app.calendar.ui.DatePatterns
import app.timecard.ui.ActivityCodesMapToken
import app.timecard.ui.DepartmentMapTypeToken3
import app.timecard.ui.StringMapToken
import app.timecard.ui.PayCodeMapToken
import app.timecard.ui.StringMapTypeCopy
import app.timecard.ui.StringMapTypeToken52
import app.timecard.ui.StringMapTypeToken
import app.timecard.ui.UnitDetailsType
import app.util.StringUtils
import com.valmeza.android.rws.ess.model.ESSActivityCodes
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSPayCodeData
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO
import com.valmeza.android.rws.ess.timecard.model.ESSPayResultData
import com.reflexisinc.reflexisess43.R
import java.util.Locale

class ESSPayResultDetailsActivity : BaseActivity() {

    var payResult: ESSPayResultData? = null
    /**
     * Initializers run in textual order, so cache must be declared before unitDetails and the init
     * block, which both read it.
     */
    var cache : GlobalPreferences = GlobalPreferences.getInstance()
    var departments: Map<String, ESSDepartment> = LinkedHashMap()
    var unitNames: Map<String, String>? = LinkedHashMap()
    var features: Map<String, String>? = LinkedHashMap()
    var unitDetails: ESSUnitBasicDetailsBO? = cache.getObject(UnitDetailsType().getType(), "UNIT_BASIC_DETAILS") as ESSUnitBasicDetailsBO?
    var jobDescriptions: Map<String, String>?
    var payCategoryDescriptions: Map<String, String>?
    var payCodes: Map<String, ESSPayCodeData>? = null
    var activityCodes: Map<String, ESSActivityCodes>? = null

    /**
     * The three reads ending in !! throw when their key is absent from the cache; this runs at
     * construction, outside any try, so creating the activity fails.
     */
    init {
        jobDescriptions = cache.getObject<Any>(StringMapTypeCopy().getType(), "TC_JOB_DESC_MAP")!! as Map<String, String>
        payCategoryDescriptions = GlobalPreferences.getInstance().getObject<Any>(StringMapToken().getType(), "TC_PAY_CATEGORY_DESC_MAP")!! as Map<String, String>
        payCodes = GlobalPreferences.getInstance().getObject(PayCodeMapToken().getType(), "TC_PAY_CODE_MAP") as Map<String, ESSPayCodeData>?
        activityCodes = cache.getObject(ActivityCodesMapToken().getType(), "TC_ACTIVITY_CODES") as Map<String, ESSActivityCodes>?
        departments = cache.getObject<Any>(DepartmentMapTypeToken3().getType(), "DEPARTMENT_MAP")!! as Map<String, ESSDepartment>
        unitNames = cache.getObject(StringMapTypeToken52().getType(), "TC_UNIT_NAME_MAP") as Map<String, String>?
        features = cache.getObject(StringMapTypeToken().getType(), "PRODUCT_FEATURES") as Map<String, String>?
    }

    @SuppressLint("SetTextI18n")
    fun showPayResult(payResult: ESSPayResultData?) {
        try {
            // The description is set only when the map has entries; a pay category missing from it
            // sets the text to null.
            if (!CollectionUtils2.isEmptyMap(payCategoryDescriptions)) {
                (findViewById(ViewIds.payResultDescriptionTv) as TextView).text = payCategoryDescriptions!![payResult?.payCategory]
            }
            var unitUse = ""
            var unitUsageText = ""
            // payResult!! throws when onCreate found no extra; the exception is caught below, and
            // the duration, date, store, department, activity and job views stay unset.
            if (payResult!!.payDurationDec > 0) {
                // %.2f uses the default locale. Values below 10 get a leading zero and a unit, so
                // 7.5 becomes "07.50" plus a unit. Values of 10 or more, such as 12.25, are shown
                // as "12.25 " with an empty unit.
                unitUsageText = String.format("%.2f", payResult.payDurationDec)
                if (payResult.payDurationDec < 10) {
                    unitUsageText = "0$unitUsageText"
                    // The result's own unitUsage takes precedence; the pay code map is consulted
                    // only when that is empty.
                    if (payResult.unitUsage.isNotEmpty()) unitUse = payResult.unitUsage.lowercase(Locale.getDefault())
                    else if (!CollectionUtils2.isEmptyMap(payCodes)) {
                        // Presence is checked by payCategory, the key the entry below is read by;
                        // the unit is set only when that entry exists and its payCode
                        // equals payCategory.
                        if (payCodes!!.containsKey(payResult.payCategory)) {
                            if (payResult.payCategory == payCodes!![payResult.payCategory]!!.payCode) {
                                unitUse = payCodes!![payResult.payCategory]!!.unitUsage.lowercase(Locale.getDefault())
                            }
                        }
                    }
                }
                (findViewById(ViewIds.payResultDurationTv) as TextView).text = String.format("%s %s", unitUsageText, unitUse)
            }
            (findViewById(ViewIds.payResultDateTv) as TextView).text = DateUtils.formatDate(payResult.segmentDate.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.shortDayMonthYear)
            // When unitId is set, the name comes from unitNames; a missing key prints "null" after
            // the dash. In the else branch unitId is empty, so the text starts with " - " followed
            // by the unit name from the cached details.
            if (payResult.unitId.isNotEmpty()) {
                (findViewById(ViewIds.payResultStoreTv) as TextView).text = payResult.unitId + " - " + unitNames!![payResult.unitId]
            }
            else if (unitDetails != null) {
                (findViewById(ViewIds.payResultStoreTv) as TextView).text = payResult.unitId + " - " + unitDetails?.unitName
            }
            if (payResult.deptId.isNotEmpty()) {
                // The department row is filled only when the id is non-empty and present in the
                // map; otherwise the view keeps its layout text.
                if (departments.containsKey(payResult.deptId)) (findViewById(ViewIds.payResultDeptTv) as TextView).text = payResult.deptId + " - " + departments[payResult.deptId]!!.deptName
            }
            // A code missing from activityCodes sets the text to null.
            if (!CollectionUtils2.isEmptyMap(activityCodes) && payResult.activityCode.isNotEmpty()) {
                (findViewById(ViewIds.payResultActivityTv) as TextView).text = activityCodes!![payResult.activityCode]?.description
            }
            // %s prints a missing job description as "null", for example "J1 - null".
            if (!CollectionUtils2.isEmptyMap(jobDescriptions)) {
                (findViewById(ViewIds.payResultJobCodeTv) as TextView).text = String.format("%s - %s", payResult.jobCode, jobDescriptions?.get(payResult.jobCode))
            }
        }
        catch (ex: Exception) {
            AppLogger.error(TAG, ex)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_result_details_activity)
        try {
            setSupportActionBar(findViewById(ViewIds.toolbar))
            findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { onBackPressed() }
            // When features is null, !! throws. The exception is caught below, which skips the
            // visibility setup and showPayResult. The row is shown only when the feature value is
            // exactly "Y".
            if (features?.containsKey("DISPLAY_ACTIVITY_CODE")!! && "Y" == features!!["DISPLAY_ACTIVITY_CODE"]) {
                (findViewById(ViewIds.payResultActivityLbl) as TextView).visibility = View.VISIBLE
                (findViewById(ViewIds.payResultActivityTv) as TextView).visibility = View.VISIBLE
            }
            else {
                (findViewById(ViewIds.payResultActivityLbl) as TextView).visibility = View.GONE
                (findViewById(ViewIds.payResultActivityTv) as TextView).visibility = View.GONE
            }
            val intent = intent
            val extras = intent.extras
            if (extras != null) {
                // A missing key makes this non-null cast throw, so showPayResult is not called.
                payResult = extras.getSerializable("PAY_RESULT_OBJ") as ESSPayResultData
            }
            // When there were no extras, payResult is null; showPayResult may still set the
            // description before it fails at the duration step.
            showPayResult(payResult)
        }
        catch (ex: Exception) {
            AppLogger.error(TAG, ex)
        }
    }

    companion object {
        // Log tag built from the class name
        @JvmField
        val TAG: String = StringUtils.buildTag(ESSPayResultDetailsActivity::class.java, StringUtils.newBuilder("\$"), "\$")
    }
}
