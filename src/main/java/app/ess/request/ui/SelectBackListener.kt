/*
 * Treats any click as a back press on the request-select activity.
 */
package app.ess.request.ui

import android.view.View
import com.valmeza.android.rws.ess.request.ESSRequestSelectActivity

class SelectBackListener(val activity: ESSRequestSelectActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
