package app.ess.contact

import android.view.View
import com.valmeza.android.rws.ess.profile.ESSContactDetailsActivity

/**
 * Click listener in the ESSContactDetailsActivity.
 * Handles click by invoking activity's onBackPressed method.
 *
 * @property activity is instance of ESSContactDetailsActivity where listener is attached.
 */
class BackPressListener(private val activity: ESSContactDetailsActivity) : View.OnClickListener {
    
    /**
     * Handles click events.
     * Calls onBackPressed method of the activity.
     *
     * @param view is the View that was clicked.
     */
    override fun onClick(view: View) {
        // Routes the click through the normal back handling instead of finishing directly.
        activity.onBackPressed()
    }
}
