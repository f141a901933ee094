/*
 * Handles a successful delete-image response. It shows a one-button TimedDialog with the server's
 * message and stops the photo dialog's progress bar.
 */
package app.ess.contact

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class PhotoDetailsResponseCallback(
    val photoDialog: EditProfilePhotoDialog,
    handler: ServiceCallHandler
) : ServiceCallback<ESSResponseMetaData<Any>>(handler) {

    override fun onResponseSuccess(
        call: Call<ESSResponseMetaData<Any>>,
        response: Response<ESSResponseMetaData<Any>>
    ) {
        val dialog = TimedDialog(
            photoDialog.requireContext()
        ).apply {
            type = 0
            title = photoDialog.getString(R.string.R_1000000002126)
            // The message is null when the response has no body.
            message = response.body()?.message
            rightText =
                photoDialog.activity?.resources?.getString(R.string.OK)
            // Tapping OK reports a cancel to the photo dialog's listener.
            rightListener = PhotoDialogCancelListener(
                this@PhotoDetailsResponseCallback
            )
        }
        dialog.show()
        photoDialog.stopProgressBar()
    }
}
