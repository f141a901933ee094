package app.ess.clock

import app.ess.clock.ClockActions.performClockActionWithCodes
import app.ui.common.ResultCallback

/**
 * The department code must not be null in either branch, otherwise the assertion throws.
 */
internal class DepartmentActivityCallback(val state: DepartmentSelectionCallback, val deptCode: String?) : ResultCallback<Any> {

	override fun onResult(returnObject: Any) {
		// The user has either selected an activity, or clicked cancel
		val index = (returnObject as Number).toInt()

		// The user has selected an activity
		if (index != -1) {
			// The index refers to the context's activity code list, not to the list shown in the
			// dialog.
			val actCode = state.clockContext.activityCodeDataList[index]
			performClockActionWithCodes(state.requestCode, actCode.activityCode!!, deptCode!!,
					state.storeDao, state.clockContext, state.activity, state.callback)
		}
		// User has clicked cancel
		else {
			// Do a punch with empty activity codes
			performClockActionWithCodes(state.requestCode, "", deptCode!!,
					state.storeDao, state.clockContext, state.activity, state.callback)
		}
	}
}
