/*
 * Handles a successful audit-list service call. It parses the "audits" entry of the response
 * body's metaInfo with Gson and caches the list in GlobalPreferences under "TC_AUDIT_LIST". It
 * then shows a TimedDialog carrying the response message and stops the owner's progress bar.
 */
package app.timecard.ui

import app.cache.GlobalPreferences
import app.dialog.TimedDialog
import com.google.gson.Gson
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class AuditListResponseCallback(val owner: AuditActionListener, handler: ServiceCallHandler)
    : ServiceCallback<ESSResponseData>(handler) {

    override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
        val gson = Gson()
        val diffListType = AuditListTypeToken22().type
        // Body and metaInfo are both asserted non-null, so a missing one throws before anything is
        // cached. The "audits" value is turned back into text with toString and then parsed.
        val auditsList = gson.fromJson<List<*>>(response.body()!!.metaInfo!!["audits"]
                .toString(), diffListType)
        GlobalPreferences.getInstance().putObject(AuditListTypeToken2().type, "TC_AUDIT_LIST", auditsList)
        val dialog = TimedDialog(owner.requireContext())
        dialog.type = 0
        dialog.title = owner.getString(R.string.R_1000000002071)
        dialog.message = response.body()?.message
        dialog.setRightText(owner.resources.getString(R.string.R_1000000002070), ReattachDialogListener(this))
        dialog.show()
        owner.stopProgressBar()

    }

}
