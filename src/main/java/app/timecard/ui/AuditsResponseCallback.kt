/*
 * Runs after a successful audit action. It reads the audits list from the reply's metaInfo and
 * stores it in GlobalPreferences under TC_AUDIT_LIST. It then shows a success TimedDialog whose
 * button runs FragmentRecreateListener. The progress bar stops only after the dialog is shown.
 */
package app.timecard.ui

import app.cache.GlobalPreferences
import app.dialog.TimedDialog
import com.google.gson.Gson
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.timecard.model.ESSAuditData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response
import java.lang.reflect.Type

class AuditsResponseCallback(
  val fragment: AuditActionListener,
  handler: ServiceCallHandler
) : ServiceCallback<ESSResponseData>(handler) {
  override fun onResponseSuccess(
    call: Call<ESSResponseData>,
    response: Response<ESSResponseData>
  ) {
    val token: Type = AuditListToken().type
    val gson = Gson()
    // metaInfo must be present, or the !! throws. The audits entry is turned into a string and
    // parsed again as a JSON list.
    val auditList: MutableList<ESSAuditData>? = gson.fromJson(
      response.body()?.metaInfo!!["audits"].toString(), token
    )
    // Stores the list with the type from AuditDataListTypeToken2, not the AuditListToken type used
    // for parsing.
    GlobalPreferences.getInstance().putObject(
      AuditDataListTypeToken2().type, "TC_AUDIT_LIST", auditList
    )
    TimedDialog(fragment.requireContext()).apply {
      type = 0
      title = fragment.getString(R.string.R_1000000002071)
      message = response.body()?.message
      rightText = fragment.resources.getString(R.string.R_1000000002070)
      rightListener = FragmentRecreateListener(this@AuditsResponseCallback)
      show()
    }
    fragment.stopProgressBar()
  }
}
