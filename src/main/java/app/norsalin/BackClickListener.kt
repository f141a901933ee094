/*
 * Click listener that sends every click to the request details activity's onBackPressed.
 */
package app.norsalin

import android.view.View
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

class BackClickListener(val requestDetailsActivity: ESSNorsalinRequestDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        requestDetailsActivity.onBackPressed()
    }
}
