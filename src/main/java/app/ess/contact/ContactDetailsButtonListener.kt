package app.ess.contact

import android.view.View
import com.valmeza.android.rws.ess.profile.ESSContactDetailsActivity
import com.reflexisinc.reflexisess43.R

/**
 * Listener for contact form buttons. 
 * Handles save and cancel button click events in contact activity.
 *
 * @property activity is instance of ESSContactDetailsActivity.
 */
class ContactDetailsButtonListener(private val activity: ESSContactDetailsActivity) : View.OnClickListener {
    
    /**
     * Handles click events on save and cancel buttons.
     * Performs actions based on which button was clicked - save contact details or close activity.
     *
     * @param view is the view that was clicked.
     */
    override fun onClick(view: View) {
        // Ids other than save and cancel are ignored.
        when(view.id){
            R.id.tvContactCancel -> activity.finish()
            // Saving goes through the activity's static method with this activity passed in.
            R.id.tvContactSave -> ESSContactDetailsActivity.saveContact(activity)
            else -> {  }
        }
    }
}
