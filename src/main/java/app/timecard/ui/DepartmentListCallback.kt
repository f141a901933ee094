/*
 * Handles a successful department-list call: a non-empty list is cached in the screen's config
 * store and its deptId values become the department lookup, then, when closing after a save, the
 * form either reopens the department picker or rebinds the current punch.
 */
package app.timecard.ui

import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.model.ESSDepartment
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class DepartmentListCallback(private val screen: TimecardEditFragment,
                             private val closeAfterSave: Boolean,
                             private val resetForm: Boolean,
                             handler: ServiceCallHandler
) : ServiceCallback<List<ESSDepartment>>(handler) {

	override fun onResponseSuccess(call: Call<List<ESSDepartment>>, response: Response<List<ESSDepartment>>) {

		// A null or empty body leaves both the cache and the lookup as they were.
		if (!CollectionUtils2.isEmpty(response.body())) {
			screen.getConfigStore().putObject(DepartmentListType().type, "TC_DEPT_LIST", response.body()!!)
			screen.setDepartmentLookup(CollectionUtils2.extractField(response.body(), "deptId") as MutableList<String>?)
		}
		if (closeAfterSave) {
			if (resetForm) {
				screen.showDepartmentPicker()
			} else {
				screen.bindPunch(screen.getPunchData())
			}
		}
		screen.stopProgressBar()
	}
}
