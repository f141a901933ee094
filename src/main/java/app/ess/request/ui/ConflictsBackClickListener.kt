/*
 * Forwards any view click to the conflicts activity's onBackPressed, so the clicked view acts as
 * back.
 */
package app.ess.request.ui

import android.view.View
import com.valmeza.android.rws.ess.request.ESSConflictsActivity

class ConflictsBackClickListener(val activity: ESSConflictsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
