/*
 * Opens shift or request details for an upcoming shift row while guarding against repeated taps.
 * The owning view holder's selected flag blocks further clicks until ResetClickFlagTask clears it
 * one second later. Both branches start the activity from the fragment with request code 1313, so
 * results come back to that fragment.
 */
package app.ess.clock

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import app.ess.base.ProgressFragment
import com.valmeza.android.rws.ess.model.ESSShiftBasicDetail
import com.valmeza.android.rws.ess.schedule.model.ESSShiftMarkerData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class TradeShiftClickListener(
        val owner: UpcomingShiftViewHolder,
        private val shiftDetail: ESSShiftBasicDetail,
        private val context: Context,
        private val fragment: ProgressFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!owner.selected) {
            owner.selected = true
            // Trading status "N" opens the shift details screen; any other status opens the
            // request by its requestNo.
            if (shiftDetail.shiftTradingStatus == "N") {
                val standardSdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                // Holds only when startDate's text is exactly today's date in yyyyMMdd digits.
                val isCurrentDate = standardSdf.format(Date()) == shiftDetail.startDate.toString()

                val intent = ESSNorsalinShiftDetailsActivity.createMarkerIntent(context, shiftDetail.unitId, shiftDetail.genShiftId, shiftDetail.shiftSeqNo, isCurrentDate, ArrayList<ESSShiftMarkerData>(), "")
                fragment.startActivityForResult(intent, 1313)
            } else {
                val i = ESSNorsalinRequestDetailsActivity.newIntent(context, shiftDetail.requestNo)
                fragment.startActivityForResult(i, 1313)
            }
            // Handler() uses the current thread's looper, the main thread for click callbacks, so
            // the reset runs there.
            Handler().postDelayed(ResetClickFlagTask(this), 1000L)
        }

    }
}
