package app.ess.clock

import android.view.View
import app.ess.base.BaseActivity
import app.ess.clock.ClockActions.performClockAction
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.norsalin.ESSFindWorkActivity
import java.util.Date

/**
 * The view tag selects the action: a nonzero Int punch type, or 0 to open Find Work.
 */
internal class ClockButtonClickListener(val fragment: HomeFragment) : View.OnClickListener {
	override fun onClick(v: View) {
		// Tag will contain the type of punch to be registered,
		// If the tag is 0, it means that we have to open the Find-Work screen
		if (v.tag != 0) {
			val requestCode = v.tag as Int
			// Store data and clock context must already be loaded, otherwise these assertions
			// throw.
			val storeData = fragment.getStoreData()!!
			val clockContext = fragment.getTimeClockContext()!!
			val activity = fragment.activity as BaseActivity

			performClockAction(requestCode, storeData, clockContext, activity, ClockResultCallback(this))
		}

		// Tag 0 means it is a request to open the Find Work Screen
		else {
			val context = fragment.context!!
			// Both dates use yyyyMMdd and span the current week.
			val adjustedStartDate = DateUtils.getWeekStartDate(Date(), "yyyyMMdd")
			val adjustedEndDate = DateUtils.getWeekEndDate(Date(), "yyyyMMdd")

			val findWorkIntent = ESSFindWorkActivity.newIntent(context, adjustedStartDate, adjustedEndDate)
			fragment.startActivity(findWorkIntent)
		}
	}
}
