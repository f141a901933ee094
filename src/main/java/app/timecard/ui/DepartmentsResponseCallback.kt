/*
 * Saves a non-empty department list from the reply into the activity's preferences under
 * TC_DEPT_LIST. It then opens the department picker when clearAfterLoad is set, and stops the
 * progress bar.
 */
package app.timecard.ui

import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.timecard.ESSTcAddShiftActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class DepartmentsResponseCallback(
  val activity: ESSTcAddShiftActivity,
  val clearAfterLoad: Boolean,
  handler: ServiceCallHandler
) : ServiceCallback<List<ESSDepartment>>(handler) {
  override fun onResponseSuccess(
    call: Call<List<ESSDepartment>>, response: Response<List<ESSDepartment>>
  ) {
    // An empty or null body leaves the stored list unchanged, yet the picker still opens when
    // clearAfterLoad asks for it.
    if (!CollectionUtils2.isEmpty(response.body())) {
      activity.preferences.putObject(
          DepartmentListToken().type, "TC_DEPT_LIST", response.body()!!
      )
    }
    if (clearAfterLoad) {
      activity.showDepartmentPicker()
    }
    activity.stopProgressBar()
  }
}
