/*
 * Opens the request details screen for one shift request when its row is clicked. The adapter's
 * fragment starts it for a result with request code 2000.
 */
package app.norsalin

import android.content.Context
import android.view.View
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

class ShiftRequestClickListener2(private val fragment: NorsalinRequestAdapter, private val context: Context, private val request: ESSNorsalinShiftRequestData) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Launches only while helper.flag is false, and arm() is called before the activity
        // starts.
        if (!fragment.helper.flag) {
            fragment.helper.arm()
            fragment.fragment.startActivityForResult(ESSNorsalinRequestDetailsActivity.newIntent(context, request), 2000)
        }
    }

}
