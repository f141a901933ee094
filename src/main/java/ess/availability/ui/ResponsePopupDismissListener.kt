/*
 * On dismissal, sets result code 4000 on the callback's review activity and then finishes it.
 */
package ess.availability.ui

import android.content.DialogInterface

class ResponsePopupDismissListener(
    val owner: ResponsePopupCallback
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        owner.activity.setResult(4000)
        owner.activity.finish()
    }
}
