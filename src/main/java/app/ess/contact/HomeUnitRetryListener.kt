/*
 * Retry button handler that first dismisses the dialog. It then loads the associate details cached
 * under "ASSOCIATE_BASIC_DETAIL", throwing if none are stored. Finally it reloads unit data for
 * their home unit into the callback's fragment.
 */
package app.ess.contact

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import app.cache.GlobalPreferences
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

class HomeUnitRetryListener(private val parent: DetailsUpdateCallback) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        val basicObject = GlobalPreferences.getInstance().getObject<Any>(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL")!!
                as ESSAssociateBasicDetails
        ProfileFragment.loadUnitDataFor(parent.fragment, basicObject.homeUnitId)
    }
}
