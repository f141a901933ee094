/*
 * Click handler that hands a view click to the add-lunch activity's back-press handling.
 */
package app.timecard.ui

import android.view.View
import com.valmeza.android.rws.ess.timecard.ESSTcAddLunchActivity

class AddLunchBackListener (private val activity: ESSTcAddLunchActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.onBackPressed()    }
}
