/*
 * On click, closes the filter screen with result code 1000. setResult runs before finish, so the
 * caller receives that code.
 */
package app.norsalin

import android.view.View
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinFilterActivity

class FilterCloseClickListener(val filterActivity: ESSNorsalinFilterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        filterActivity.setResult(1000)
        filterActivity.finish()
    }
}
