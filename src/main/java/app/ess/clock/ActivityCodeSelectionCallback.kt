/*
 * Receives the position picked in an activity-code list and turns it into a clock punch through
 * performClockActionWithCodes, always with an empty department code. The stored request code,
 * store, clock context, activity and listener are passed through unchanged.
 */
package app.ess.clock

import app.ess.base.BaseActivity
import app.ess.clock.ClockActions.ClockActionListener
import app.ess.clock.ClockActions.performClockActionWithCodes
import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData

internal class ActivityCodeSelectionCallback(private val requestCode: Int,
                                             private val clockContext: ESSTimeClockContextData,
                                             private val storeDao: ESSStoreSearchDao,
                                             private val activity: BaseActivity,
                                             private val callback: ClockActionListener) : ResultCallback<Any> {

	override fun onResult(returnObject: Any) {
		// The result must be a Number. -1 means nothing was picked, and any other value is a
		// position in activityCodeDataList, so 2 selects the third entry, whose activityCode must
		// not be null.
		val index = (returnObject as Number).toInt()
		// A code was selected
		if (index != -1) {
			val actCode = clockContext.activityCodeDataList[index]
			performClockActionWithCodes(requestCode, actCode.activityCode!!, "", storeDao,
					clockContext, activity, callback)
		}
		// No code is selected
		else {
			performClockActionWithCodes(requestCode, "", "", storeDao, clockContext,
					activity, callback)
		}
	}
}
