/*
 * Fills the audit details screen's department row once the unit's department list arrives. The
 * list becomes an id-to-name map, and the new department id is shown with its name. The previous
 * id, if any, is shown struck through; otherwise its row is hidden. Both outcomes stop the
 * progress bar first, and nothing is drawn while the activity has no audit details.
 */
package app.timecard.ui

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.timecard.ESSAuditDetailsActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * The departments of the audit's new unit: fills the department row with the new department and,
 * struck through, the previous one.
 */
class AuditDepartmentCallback(private val activity: ESSAuditDetailsActivity, handler: ServiceCallHandler) :
    ServiceCallback<List<ESSDepartment>>(handler) {

    override fun onResponseSuccess(call: Call<List<ESSDepartment>>, response: Response<List<ESSDepartment>>) {
        activity.stopProgressBar()
        val details = activity.auditDetails ?: return
        // A null body gives an empty map, so each row shows only the id followed by " - ". With
        // duplicate ids the last name wins, since associate keeps the last pair.
        val names = (response.body() ?: emptyList()).associate { it.deptId to it.deptName }
        activity.findViewById<TextView>(ViewIds.auditDepartmentNewTv).text =
            details.deptIdN + " - " + (names[details.deptIdN] ?: "")
        val oldTv = activity.findViewById<TextView>(ViewIds.auditDepartmentOldTv)
        // With no previous id the old row is taken out of the layout (GONE) rather than left
        // blank.
        if (details.deptIdP.isNotEmpty()) {
            oldTv.paintFlags = oldTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            oldTv.text = details.deptIdP + " - " + (names[details.deptIdP] ?: "")
        } else {
            oldTv.visibility = View.GONE
        }
    }

    override fun onResponseFailure() {
        activity.stopProgressBar()
    }
}
