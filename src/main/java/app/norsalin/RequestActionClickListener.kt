/*
 * Handles the action button on the request details screen by choosing a dialog from three things:
 * who made the request, whether the user already answered, and the request type. Nothing runs
 * while the image loader's flag is set; otherwise arm() is called before any dialog opens. The
 * requestor gets the cancel dialog and a user with a stored response gets the simple removal
 * dialog. Others get a dialog per type, each with a callback that holds this listener.
 */
package app.norsalin

import android.view.View
import android.widget.Toast
import app.cache.GlobalPreferences
import app.popup.note.PopupSize
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import com.reflexisinc.reflexisess43.R

class RequestActionClickListener(val activity: ESSNorsalinRequestDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!this.activity.imageLoader.flag) {
            activity.imageLoader.arm()
            // Equal ids mean the user is looking at their own request, so the last branch offers
            // only cancelling.
            if (activity.data.requestorId != activity.loggedInUserId) {
                if (this.activity.data.loggedInUserResponseObj == null) {
                    var swapShiftReqObj : ESSShiftDetailData
                    // AD and AV share one dialog; a type not listed here opens nothing.
                    when (activity.data.requestType) {
                        "AD", "AV" -> NorsalinFragment.showRequestDialog(activity.data, activity, ShiftRequestCallback2(this))
                        "EW" -> {
                            // EW needs a shift picked in the action listener; with no listener
                            // nothing happens, and with no pick the user sees a toast. The picked
                            // shift is offered for the extra-work request.
                            if (activity.actionListener != null) {
                                val selectedShift = activity.actionListener!!.selectedShift
                                if (selectedShift != null) {
                                    NorsalinFragment.showGiveShiftDialog(activity.data, selectedShift, activity, null, ShiftResponseHandlerA(this@RequestActionClickListener))
                                    return
                                } else {
                                    Toast.makeText(this.activity, R.string.R_1000000002636, Toast.LENGTH_SHORT).show()
                                    return
                                }
                            }
                            return

                        }

                        "SW" -> if (activity.data.requestDetails!!.shiftSeqNo == 0) {
                            // A shiftSeqNo of 0 leads here: the person id from the cached basic
                            // details feeds a full-screen swap dialog, and the cached object must
                            // exist or the !! throws.
                            val associateId = (GlobalPreferences.getInstance().getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?)!!.personId
                            val swapShiftDialog = SwapShiftDialog(activity.data, associateId, activity, activity, ResponseSubmitCallback(this))
                            swapShiftDialog.setSize(PopupSize.FULL_SCREEN)
                            swapShiftDialog.show()
                        } else {
                            // With a nonzero shiftSeqNo, the shift to accept is built from the
                            // user's home unit, the request's sequence number and a genShiftId
                            // made by joining iterationType and weekInd as text, so 2 and 5 give
                            // 25.
                            swapShiftReqObj = ESSShiftDetailData()
                            swapShiftReqObj.unitId = (GlobalPreferences.getInstance().getObject(AssociateBasicDetailsToken3().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?)!!.homeUnitId
                            swapShiftReqObj.genShiftId = Integer.parseInt("" + activity.data.requestDetails!!.iterationType + activity.data.requestDetails!!.weekInd)
                            swapShiftReqObj.shiftSeqNo = activity.data.requestDetails!!.shiftSeqNo
                            NorsalinFragment.showSwapAcceptDialog(activity.data, swapShiftReqObj, activity, null, ShiftResponseHandlerB(this@RequestActionClickListener))
                        }
                    }
                } else {
                    NorsalinFragment.showShiftRequestSimpleDialog(activity.data, activity, NorsalinRemovalCallback(this))
                }
            } else {
                NorsalinFragment.showShiftRequestDialog(activity.data, activity, ResponseCancelCallback(this))
            }
        }
    }

}
