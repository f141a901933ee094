/*
 * Click listener that hands every click to the given activity's back handling.
 */
package app.ess.request.ui

import android.app.Activity
import android.view.View

class BackClickListener(val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
       activity.onBackPressed()
    }
}
