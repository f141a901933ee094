/*
 * Handles the department picked for a clock punch. When activity codes go to the clock, it opens a
 * second list dialog whose result DepartmentActivityCallback turns into the punch, carrying this
 * department id. Otherwise it punches at once with the department and an empty activity code. The
 * second callback reads the clock context, activity, request code, store and listener back from
 * this object.
 */
package app.ess.clock

import app.ess.base.BaseActivity
import app.ess.clock.ClockActions.ClockActionListener
import app.ess.clock.ClockActions.performClockActionWithCodes
import app.ui.common.ResultCallback
import app.ui.common.SelectionListFragment
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData
import com.reflexisinc.reflexisess43.R

internal class DepartmentSelectionCallback(val clockContext: ESSTimeClockContextData,
                                           val activity: BaseActivity,
                                           private val departments: List<*>,
                                           val requestCode: Int,
                                           val storeDao: ESSStoreSearchDao,
                                           val callback: ClockActionListener) : ResultCallback<Any> {

	override fun onResult(returnObject: Any) {
		// User has selected a department, with clock product or not
		val deptIndex = (returnObject as Number).toInt()
		// The result is used directly as a position in departmentList, with no cancel value
		// checked, so it must be in range.
		val dept = clockContext.departmentList[deptIndex]
		val deptId = dept.deptId

		// Product with clock && sendActivityCodesToClock configuration turned on
		if (clockContext.productFeatures.sendActivityCodesToClock == "Y") {
			// The list shown is the activity codes, which the result indexes.
			val actFragment = SelectionListFragment(activity, clockContext.activityCodeDataList.map { it.description ?: it.activityCode ?: "" }, R.string.select_activity,
					R.string.activity_select_title,
					R.string.cancel, R.string.none_option,
					clockContext.clockUICMap.clockUIOptions.isActivitySelectionMandatory,
					DepartmentActivityCallback(this, deptId))
			// The activity-code list is shown as a dialog fragment tagged dialog2, with fade_in
			// for both enter and exit. commit schedules the add rather than running it at once.
			val actManager = activity.supportFragmentManager
			val actTransaction = actManager.beginTransaction()
			actTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_in)
			actTransaction.add(actFragment, "dialog2").commit()
		}
		// Activity codes are not sent to the clock
		else {
			// Reached for any sendActivityCodesToClock value other than exactly Y, null included.
			performClockActionWithCodes(requestCode, "", deptId,
					storeDao, clockContext, activity, callback)
		}
	}
}
