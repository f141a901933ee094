/*
 * onCreate fills the screen from the incoming model and the cached department map, and attaches
 * check and click listener objects that are each given this activity. The selected-department map
 * is a copy handed both to the adapter and to onBackPressed, so whatever it holds when the user
 * leaves is what gets saved. The companion's @JvmStatic functions expose the private flags and the
 * maps as static calls that take the activity.
 */
package com.valmeza.android.rws.ess.absenceCalendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import absence.calendar.view.BackClickListener
import absence.calendar.view.DepartmentSelectionHandler
import app.cache.GlobalPreferences
import app.ess.base.BaseActivity
import com.google.gson.reflect.TypeToken
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.absenceCalendar.model.ESSAbsenceFilterModel
import com.valmeza.android.rws.ess.model.ESSDepartment
import ess.absence.adapter.DepartmentFilterAdapter
import kotlinx.android.synthetic.main.ess_absence_calendar_filter_activity.*
import unnamed.AbsenceFilterCheckListener
import unnamed.AbsenceFilterClickListener

/**
 * Filter of the team absence calendar: statuses (approved, declined, cancelled), kinds (day off, time off, blackout)
 * and departments (the cached DEPARTMENT_MAP, sorted by name). Started for result with the current
 * ESSAbsenceFilterModel (extra ABSENCE_FILTER_DATA); leaving the screen stores the chosen model in GlobalPreferences
 * ABSENCE_FILTER_DATA, where the calendar reads it back, and answers RESULT_OK.
 */
class ESSAbsenceCalendarFilterActivity : BaseActivity() {

    /**
     * Null only before onCreate runs; afterwards a LinkedHashMap that keeps the order of the map
     * it was copied from.
     */
    var departmentSelectedMap: MutableMap<String, ESSDepartment>? = null
    var allDepartments: Map<String, ESSDepartment>? = null
    /**
     * updateDepartmentCount sets this together with the department all/none label.
     */
    var isAllDeptSelected = false
    /**
     * Private, so other code reaches these two through the companion's areAll... and setAll...
     * functions.
     */
    private var isAllStatusSelected = false
    private var isAllTypesSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ess_absence_calendar_filter_activity)
        toolbar.setNavigationOnClickListener(BackClickListener(this))
        // A missing extra gives a default model, so the screen also opens without one.
        val filterModel = intent.getSerializableExtra("ABSENCE_FILTER_DATA") as ESSAbsenceFilterModel? ?: ESSAbsenceFilterModel()
        // A missing cache entry gives an empty map, so the department list is empty rather than
        // null.
        allDepartments = GlobalPreferences.getInstance().getObject(
            object : TypeToken<Map<String, ESSDepartment>>() {}.type, "DEPARTMENT_MAP"
        ) ?: LinkedHashMap()
        // A copy, so ticking departments leaves the map inside the model that came with the intent
        // unchanged.
        departmentSelectedMap = LinkedHashMap(filterModel.selectedDepartmentIdMap)

        // The check listeners keep the all/none labels in step, so they are attached before the boxes are set.
        for (box in listOf(cbApproved, cbDeclined, cbCancelled)) {
            box.setOnCheckedChangeListener(AbsenceFilterCheckListener(0, this))
        }
        for (box in listOf(cbDayOff, cbTimeOff, cbBlackOut)) {
            box.setOnCheckedChangeListener(AbsenceFilterCheckListener(1, this))
        }
        cbApproved.isChecked = filterModel.isApprovedSelected
        cbDeclined.isChecked = filterModel.isDeclinedSelected
        cbCancelled.isChecked = filterModel.isCancelledSelected
        cbDayOff.isChecked = filterModel.isDayOffSelected
        cbTimeOff.isChecked = filterModel.isTimeOffSelected
        cbBlackOut.isChecked = filterModel.isBlackOutSelected
        // setChecked notifies only when the state changes, so boxes left unchecked would never
        // reach a listener; one direct call per group, 0 for status and 1 for types, runs it
        // whatever was stored.
        AbsenceFilterCheckListener(0, this).onCheckedChanged(cbApproved, cbApproved.isChecked)
        AbsenceFilterCheckListener(1, this).onCheckedChanged(cbDayOff, cbDayOff.isChecked)

        // Codes 0 and 1 go to the status and type all/none labels, 2 to 7 to llApprovedCheck
        // through llBlackOutCheck in box order, and 8 to the department label.
        tvStatusAllNone.setOnClickListener(AbsenceFilterClickListener(0, this))
        tvTypeAllNone.setOnClickListener(AbsenceFilterClickListener(1, this))
        llApprovedCheck.setOnClickListener(AbsenceFilterClickListener(2, this))
        llDeclinedCheck.setOnClickListener(AbsenceFilterClickListener(3, this))
        llCancelledCheck.setOnClickListener(AbsenceFilterClickListener(4, this))
        llDayOffCheck.setOnClickListener(AbsenceFilterClickListener(5, this))
        llTimeOffCheck.setOnClickListener(AbsenceFilterClickListener(6, this))
        llBlackOutCheck.setOnClickListener(AbsenceFilterClickListener(7, this))
        tvDepartmentAllNone.setOnClickListener(AbsenceFilterClickListener(8, this))

        rvFilterDepartmentList.layoutManager = LinearLayoutManager(this)
        // Both maps were just set with fallbacks, so these assertions hold.
        rvFilterDepartmentList.adapter =
            DepartmentFilterAdapter(allDepartments!!, departmentSelectedMap!!, this, DepartmentSelectionHandler(this))
        // All is judged by count alone: 5 selected of 5 cached gives true, 4 of 5 false, and an
        // empty cache with nothing selected, 0 of 0, also gives true.
        updateDepartmentCount(departmentSelectedMap!!.size == allDepartments!!.size)
    }

    private fun updateDepartmentCount(allSelected: Boolean) {
        isAllDeptSelected = allSelected
        // One string resource for the all-selected state and another for every other case.
        tvDepartmentAllNone.text = resources.getString(if (allSelected) R.string.R_1000000002730 else R.string.R_1000000002120)
    }

    override fun onBackPressed() {
        // Built from the boxes as they stand, status first and then types, plus the department
        // map.
        val filterModel = ESSAbsenceFilterModel(
            cbApproved.isChecked, cbDeclined.isChecked, cbCancelled.isChecked,
            cbDayOff.isChecked, cbTimeOff.isChecked, cbBlackOut.isChecked,
            departmentSelectedMap ?: LinkedHashMap()
        )
        // Stored under the same key name as the intent extra.
        GlobalPreferences.getInstance().putObject(
            object : TypeToken<ESSAbsenceFilterModel>() {}.type, "ABSENCE_FILTER_DATA", filterModel
        )
        // The result is set before super.onBackPressed finishes the activity, because a result set
        // after finishing does not reach the caller.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    companion object {
        fun startForResult(fragment: Fragment, requestCode: Int, filterModel: ESSAbsenceFilterModel) {
            val intent = Intent(fragment.requireContext(), ESSAbsenceCalendarFilterActivity::class.java)
            intent.putExtra("ABSENCE_FILTER_DATA", filterModel)
            fragment.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun areAllStatusSelected(activity: ESSAbsenceCalendarFilterActivity): Boolean = activity.isAllStatusSelected

        @JvmStatic
        fun setAllStatusSelected(activity: ESSAbsenceCalendarFilterActivity, selected: Boolean) {
            activity.isAllStatusSelected = selected
        }

        @JvmStatic
        fun areAllTypesSelected(activity: ESSAbsenceCalendarFilterActivity): Boolean = activity.isAllTypesSelected

        @JvmStatic
        fun setAllTypesSelected(activity: ESSAbsenceCalendarFilterActivity, selected: Boolean) {
            activity.isAllTypesSelected = selected
        }

        @JvmStatic
        fun areAllDepartmentsSelected(activity: ESSAbsenceCalendarFilterActivity): Boolean = activity.isAllDeptSelected

        @JvmStatic
        fun getSelectedDepartments(activity: ESSAbsenceCalendarFilterActivity): MutableMap<String, ESSDepartment>? =
            activity.departmentSelectedMap

        @JvmStatic
        fun getAllDepartments(activity: ESSAbsenceCalendarFilterActivity): Map<String, ESSDepartment>? = activity.allDepartments

        /**
         * Public route to the private updateDepartmentCount, so the flag and the label change
         * together.
         */
        @JvmStatic
        fun updateDepartmentCount(activity: ESSAbsenceCalendarFilterActivity, allSelected: Boolean) {
            activity.updateDepartmentCount(allSelected)
        }
    }
}
