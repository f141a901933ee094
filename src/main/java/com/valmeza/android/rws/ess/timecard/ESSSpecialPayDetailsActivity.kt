/*
 * Shows one special pay entry read-only. onCreate loads the pay code, department, reason code and
 * unit name lookup maps from GlobalPreferences and takes the entry from the intent extra. It then
 * hands the entry to showDetails, which looks up its codes in those maps and writes the results
 * into the screen's text views. The maps must be loaded before showDetails runs, because it only
 * reads them. An exception in either method is logged, and any views not yet filled stay empty.
 */
package com.valmeza.android.rws.ess.timecard

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.timecard.ui.DateUtils
import app.ess.base.BaseActivity
import app.calendar.ui.DatePatterns
import app.timecard.ui.DepartmentMapToken
import app.timecard.ui.PayCodeMapToken
import app.timecard.ui.StringMapTokenD
import app.timecard.ui.StringMapTokenH
import app.timecard.ui.UnitBasicDetailsToken
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSPayCodeData
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsBO
import com.valmeza.android.rws.ess.timecard.model.ESSSpecialPayData
import com.reflexisinc.reflexisess43.R

class ESSSpecialPayDetailsActivity : BaseActivity() {

    private var payData: ESSSpecialPayData? = null
    private var payCodeMap: MutableMap<String, ESSPayCodeData> = linkedMapOf()
    private var departmentMap: MutableMap<String, ESSDepartment> = linkedMapOf()
    private var reasonCodeMap: MutableMap<String, String> = linkedMapOf()
    private var unitNameMap: MutableMap<String, String>? = linkedMapOf()
    private val dataStore = GlobalPreferences.getInstance()

    companion object {
        private val TAG = "\$" + ESSSpecialPayDetailsActivity::class.java.name + "\$"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.special_pay_details_activity)

        try {
            setSupportActionBar(findViewById(R.id.toolbar))

            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }

            // Each forced value throws if its key is absent, so one missing map skips everything
            // below, including showing the details.
            payCodeMap = dataStore.getObject<MutableMap<String, ESSPayCodeData>>(PayCodeMapToken().type, "TC_PAY_CODE_MAP")!!
            departmentMap = dataStore.getObject<MutableMap<String, ESSDepartment>>(DepartmentMapToken().type, "DEPARTMENT_MAP")!!
            reasonCodeMap = dataStore.getObject<MutableMap<String, String>>(StringMapTokenD().type, "TC_SPECIAL_PAY_REASON_CODE_MAP")!!
            val unitBasicDetails: ESSUnitBasicDetailsBO? = dataStore.getObject(UnitBasicDetailsToken().type, "UNIT_BASIC_DETAILS")
            unitNameMap = dataStore.getObject(StringMapTokenH().type, "TC_UNIT_NAME_MAP")

            val extras = intent.extras
            if (extras != null) {
                // Without this extra the cast of null throws, and the catch below logs it, so the
                // screen stays empty.
                payData = extras.getSerializable("SPECIAL_PAY_OBJ") as ESSSpecialPayData
            }

            showDetails(payData)

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDetails(data: ESSSpecialPayData?) {
        try {
            // A null entry or pay code throws here and the catch logs it. An empty pay code only
            // skips the description line.
            if (data?.payCode!!.isNotEmpty()) {
                findViewById<TextView>(R.id.specialPayDescriptionTv).text = payCodeMap[data.payCode]?.description
            }

            // segmentDate is read as yyyyMMdd text and rewritten in the app's slash day-month-year
            // pattern.
            findViewById<TextView>(R.id.specialPayDateTv).text =
                DateUtils.formatDate(data.segmentDate.toString(), "yyyyMMdd",
                    DatePatterns.ACCESSOR.slashDayMonthYear)

            findViewById<TextView>(R.id.specialPayCodeTv).text = payCodeMap[data.payCode]?.description

            findViewById<TextView>(R.id.specialPayReasonCodeTv).text = reasonCodeMap[data.reasonCode]

            var units = ""
            // H and D each pick one of two strings: the first for amounts above 1 and the second
            // otherwise, so an amount of exactly 1 takes the second. Any other unit usage leaves
            // units empty, and the field then shows the amount followed by a trailing space.
            if (data.unitUsage == "H") {
                units = if (data.amount > 1) {
                    getString(R.string.R_1000000002468)
                } else {
                    getString(R.string.R_1000000002596)
                }
            } else if (data.unitUsage == "D") {
                units = if (data.amount > 1) {
                    getString(R.string.R_1000000002425)
                } else {
                    getString(R.string.R_1000000002290)
                }
            }

            findViewById<TextView>(R.id.specialPayUnitsTv).text = "${data.amount} $units"

            // A department id that is not in the map throws here, so the location line below is
            // not filled.
            findViewById<TextView>(R.id.specialPayDeptTv).text = departmentMap[data.deptId]!!.deptName

            findViewById<TextView>(R.id.specialPayLocationTv).text = "${data.unitId} - ${unitNameMap!![data.unitId]}"

        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }
}
