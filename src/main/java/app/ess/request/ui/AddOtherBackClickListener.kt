/*
 * Back-button listener for the other-request screen that sets the shared StateAdapter selection to
 * -1 before running the activity's back navigation.
 */
package app.ess.request.ui

import android.view.View
import app.request.adapter.StateAdapter
import com.valmeza.android.rws.ess.request.ESSAddOtherRequestActivity

class AddOtherBackClickListener(val activity: ESSAddOtherRequestActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        StateAdapter.selection.select(-1)
        activity.onBackPressed()
    }
}
