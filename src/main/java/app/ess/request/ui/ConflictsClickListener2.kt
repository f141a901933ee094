/*
 * Click listener that opens ESSConflictsActivity. It launches from the activity held by the given
 * AddDayOfActivityCallback and does not use the clicked view.
 */
package app.ess.request.ui

import android.content.Intent
import android.view.View
import com.valmeza.android.rws.ess.request.ESSConflictsActivity

class ConflictsClickListener2(private val fragment: AddDayOfActivityCallback) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(fragment.activity, ESSConflictsActivity::class.java)
        fragment.activity.startActivity(intent)
    }
}
