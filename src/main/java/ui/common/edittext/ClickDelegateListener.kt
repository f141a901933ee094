/*
 * Forwards clicks to a wrapped listener, handing it the edit text's mainView instead of the
 * clicked view; a null listener ignores clicks.
 */
package ui.common.edittext

import android.view.View
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class ClickDelegateListener(private val editText: RfxEditText, private val listener: View.OnClickListener?) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onClick(editText.mainView)
    }
}
