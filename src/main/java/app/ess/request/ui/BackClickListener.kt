package app.ess.request.ui

import android.view.View
import com.valmeza.android.rws.ess.request.ESSRequestDetailsActivity

/**
 * Delegates the back button to the activity's normal back handling.
 */
class BackClickListener(val activity: ESSRequestDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
       activity.onBackPressed()
    }
}
