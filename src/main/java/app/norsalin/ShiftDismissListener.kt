/*
 * When the dialog closes, passes the post-shift result to host.owner.callback only if the response
 * body reports statusCode "1". A null body skips the call, and a null metaInfo makes the !! throw
 * NullPointerException.
 */
package app.norsalin

import android.content.DialogInterface
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import retrofit2.Response

class ShiftDismissListener(val host: PostShiftRequestCallback, val response: Response<*>) :
        DialogInterface.OnDismissListener {
        override fun onDismiss(dialogInterface: DialogInterface?) {
            if((response.body() as ESSResponseMetaData<*>?)?.statusCode == "1") host.owner.callback.onResult(((response.body() as ESSResponseMetaData<*>?)?.metaInfo as ESSPostShiftRequestMetaObject?)!!)
        }
    }
