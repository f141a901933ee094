/*
 * Opens ESSConflictsActivity on click, starting it from the fragment that owner exposes as
 * addDayOffFragment.
 */
package app.ess.request.ui

import android.content.Intent
import android.view.View
import com.valmeza.android.rws.ess.request.ESSConflictsActivity

class ConflictsClickListener(val owner: DayOffContextCallback) : View.OnClickListener {
    override fun onClick(v: View) {
        // The fragment must still be attached, because its activity is force-unwrapped here.
        val intent = Intent(owner.addDayOffFragment.activity!!, ESSConflictsActivity::class.java)
        owner.addDayOffFragment.startActivity(intent)
    }
}
