package app.norsalin

import android.view.View
import android.widget.Toast
import app.cache.GlobalPreferences
import app.popup.note.PopupSize
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import com.reflexisinc.reflexisess43.R

/**
 * Decides which dialog to show when the request action is tapped, based on who made the request
 * and its type.
 */
class RequestActionClickListener(val activity: ESSNorsalinRequestDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The busy flag stops repeated taps from opening several dialogs; it is set before any
        // dialog is shown.
        if (!this.activity.imageLoader.isBusy) {
            activity.imageLoader.markBusy()
            // If the logged-in person made the request, the only action offered is cancelling it.
            if (ESSNorsalinRequestDetailsActivity.getData(activity).requestorId != ESSNorsalinRequestDetailsActivity.getPersonId(activity)) {
                // A user who has already responded is offered only the removal dialog.
                if (ESSNorsalinRequestDetailsActivity.getData(this.activity).loggedInUserResponseObj == null) {
                    var swapShiftReqObj : ESSShiftDetailData
                    when (ESSNorsalinRequestDetailsActivity.getData(activity).requestType) {
                        "AD", "AV" -> NorsalinFragment.dialogs.showRequestDialog(ESSNorsalinRequestDetailsActivity.getData(activity), activity, RequestDialogCallback(this))
                        "EW" -> {
                            // EW needs a shift picked in the action listener; with no listener
                            // nothing happens, and with no pick the user sees a toast.
                            if (ESSNorsalinRequestDetailsActivity.getActionListener(activity) != null) {
                                val selectedShift = ESSNorsalinRequestDetailsActivity.getActionListener(activity)!!.selectedShift
                                if (selectedShift != null) {
                                    NorsalinFragment.dialogs.showSwapAcceptDialog(ESSNorsalinRequestDetailsActivity.getData(activity), selectedShift, activity, null, NotesDialogFragment(this@RequestActionClickListener))
                                    return
                                } else {
                                    Toast.makeText(this.activity, R.string.R_1000000002636, Toast.LENGTH_SHORT).show()
                                    return
                                }
                            }
                            return

                        }

                        "SW" -> if (ESSNorsalinRequestDetailsActivity.getData(activity).requestDetails!!.shiftSeqNo == 0) {
                            // The stored associate details must be present, or the not-null
                            // assertion throws.
                            val associateId = (GlobalPreferences.getInstance().getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?)!!.personId
                            val swapShiftDialog = SwapShiftDialog(ESSNorsalinRequestDetailsActivity.getData(activity), associateId, activity, activity, ResponseSubmitCallback(this))
                            swapShiftDialog.setSize(PopupSize.FULL_SCREEN)
                            swapShiftDialog.show()
                        } else {
                            swapShiftReqObj = ESSShiftDetailData()
                            swapShiftReqObj.unitId = (GlobalPreferences.getInstance().getObject(AssociateBasicDetailsToken3().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?)!!.homeUnitId
                            // genShiftId is built by joining iterationType and weekInd as digits,
                            // e.g. 2 and 3 give 23. parseInt throws if the result is not numeric.
                            swapShiftReqObj.genShiftId = Integer.parseInt("" + ESSNorsalinRequestDetailsActivity.getData(activity).requestDetails!!.iterationType + ESSNorsalinRequestDetailsActivity.getData(activity).requestDetails!!.weekInd)
                            swapShiftReqObj.shiftSeqNo = ESSNorsalinRequestDetailsActivity.getData(activity).requestDetails!!.shiftSeqNo
                            NorsalinFragment.dialogs.showSwapAcceptDialog(ESSNorsalinRequestDetailsActivity.getData(activity), swapShiftReqObj, activity, null, SwapAcceptDialogCallback(this@RequestActionClickListener))
                        }
                    }
                } else {
                    NorsalinFragment.dialogs.showShiftRequestSimpleDialog(ESSNorsalinRequestDetailsActivity.getData(activity), activity, NorsalinRemovalCallback(this))
                }
            } else {
                NorsalinFragment.dialogs.showShiftRequestDialog(ESSNorsalinRequestDetailsActivity.getData(activity), activity, ResponseCancelCallback(this))
            }
        }
    }

}
