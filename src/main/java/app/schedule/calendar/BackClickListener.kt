/*
 * Click listener that hands a view tap to the shift details activity's back handling.
 */
package app.schedule.calendar

import android.view.View
import com.valmeza.android.rws.ess.schedule.ESSShiftDetailsActivity

class BackClickListener(private val activity: ESSShiftDetailsActivity) : View.OnClickListener
{
	override fun onClick(v: View?)
	{
		activity.onBackPressed()
	}
}
