/*
 * Click listener that finishes the given ESSFindWorkActivity, whichever view was clicked.
 */
package app.norsalin

import android.view.View
import com.valmeza.android.rws.ess.norsalin.ESSFindWorkActivity

class CloseFindWorkListener(private val activity: ESSFindWorkActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }

}
