/*
 * Whatever request type is picked, opens ESSAddDayOfActivity from the activity's base context and
 * passes the list position as the POSITION extra.
 */
package app.ess.request.ui

import android.content.Intent
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.valmeza.android.rws.ess.request.ESSAddRequestActivity
import com.valmeza.android.rws.ess.request.ESSRequestSelectActivity

class RequestTypeSelectListener(val activity: ESSRequestSelectActivity) : ESSRequestSelectActivity.RequestSelectListeners.RequestTypeSelectCallback {

    override fun onRequestTypeSelected(position: Int, aTitle: ESSAddRequestActivity.RequestItem) {
        val intent = Intent(activity.baseContext, ESSAddDayOfActivity::class.java)
        intent.putExtra("POSITION", position)
        activity.startActivity(intent)
    }
}
