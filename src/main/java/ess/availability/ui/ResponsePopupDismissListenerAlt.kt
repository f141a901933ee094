/*
 * On dismissal, sets result code 4000 on the owning callback's activity and finishes that
 * activity.
 */
package ess.availability.ui

import android.content.DialogInterface

class ResponsePopupDismissListenerAlt(
    val owner: ResponsePopupCallbackAlt
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        owner.activity.setResult(4000)
        owner.activity.finish()
    }
}
