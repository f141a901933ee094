/*
 * Forwards any view click to the add-request activity's onBackPressed, so the clicked view acts as
 * back.
 */
package app.ess.request.ui

import android.view.View
import com.valmeza.android.rws.ess.request.ESSAddRequestActivity

class ActivityBackClickListener(val activity: ESSAddRequestActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
