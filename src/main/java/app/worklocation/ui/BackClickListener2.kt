package app.worklocation.ui

import android.view.View
import com.valmeza.android.rws.ess.workLocations.ESSWorkLocationDetailsActivity

/**
 * The back view behaves the same as the system back action.
 */
class BackClickListener2 (
        private val activity: ESSWorkLocationDetailsActivity
) : View.OnClickListener {

    /**
     * Invoked when specified view is clicked.
     *
     * @param view the view that was clicked
     */
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }

}
