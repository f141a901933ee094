/*
 * Fills the request list from a successful fetch. An empty or null body shows the error text.
 * Otherwise the body is stored in the fragment's requests and, when
 * RequestListFragment.isFilterApplied is set, narrowed twice by filters read from
 * GlobalPreferences: first by request category on availCd, then by status code on reqStatusCd. The
 * list or the error text is shown depending on what is left, and the progress bar is stopped on
 * every path.
 */
package app.ess.request.ui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.cache.GlobalPreferences
import ess.commons.callback.ServiceCallback
import ess.commons.callback.ServiceCallHandler
import app.util.collections.CollectionUtils2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSMonthlyRequest
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

import retrofit2.Call
import retrofit2.Response

/**
 * Callback class that holds api response and display according to that.
 *
 * @property fragment Instance of [RequestListFragment].
 */
internal class RequestListCallback(
		private val fragment: RequestListFragment,
		callHandler: ServiceCallHandler
) : ServiceCallback<List<ESSMonthlyRequest>>(callHandler) {

	/**
	 * Displays the fetched requests in the list, applying the selected filters.
	 *
	 * @param call     : The call that produced the response.
	 * @param response : Holds the requests
	 */
	override fun onResponseSuccess(call: Call<List<ESSMonthlyRequest>>, response: Response<List<ESSMonthlyRequest>>) {
		if (CollectionUtils2.isEmpty(response.body())) {
			fragment.requireView().findViewById<TextView>(ViewIds.requestErrorTv).visibility = View.VISIBLE
			fragment.requireView().findViewById<RecyclerView>(ViewIds.requestRecyclerView).visibility = View.GONE
		} else {
			fragment.requests = (response.body()?: mutableListOf())
			if (RequestListFragment.isFilterApplied) {
				// Both cached filter maps are asserted non-null, so a set filter flag with no
				// saved maps throws here.
				val typeItems: Map<String, ESSRequestFilterActivity.FilterItem> = GlobalPreferences.getInstance()
					.getObject<Map<String, ESSRequestFilterActivity.FilterItem>>(FilterMapToken().type, "REQUEST_TYPE_FILTER_LIST")!!
				val statusItems: Map<String, ESSRequestFilterActivity.FilterItem> = GlobalPreferences.getInstance().getObject<Map<String, ESSRequestFilterActivity.FilterItem>>(
						FilterMapCacheToken().type,
						"REQUEST_STATUS_FILTER_LIST"
				)!!
				val availCodes = ArrayList<String?>()
				// Only selected items contribute, and each item's code is mapped through
				// requestTypeToCategory before it is matched against availCd.
				for (key: String? in typeItems.keys) {
					val filterItem: ESSRequestFilterActivity.FilterItem? = typeItems[key]
					if (filterItem!!.isSelected) {
						availCodes.add(RequestListFragment.requestTypeToCategory(fragment, filterItem.code))
					}
				}
				// Filtering by type first and then by status keeps a request only if both its
				// availCd and reqStatusCd are among the selected codes. For example, 5 fetched
				// requests with 3 of a selected type, of which 1 has a selected status, leave 1.
				fragment.requests = (CollectionUtils2.filterByField(fragment.requests, "availCd", availCodes))
				val statusCodes = ArrayList<String?>()
				for (key: String? in statusItems.keys) {
					val filterItem: ESSRequestFilterActivity.FilterItem? = statusItems[key]
					if (filterItem!!.isSelected) {
						// Status codes go through statusToCode, so they are matched in the same
						// form as the reqStatusCd field.
						statusCodes.add(RequestListFragment.statusToCode(fragment, filterItem.code))
					}
				}
				fragment.requests = (CollectionUtils2.filterByField(fragment.requests, "reqStatusCd", statusCodes))
				// Filters that remove every request show the same error text as an empty response.
				if (CollectionUtils2.isEmpty(fragment.requests)) {
					fragment.requireView().findViewById<TextView>(ViewIds.requestErrorTv).visibility = View.VISIBLE
					fragment.requireView().findViewById<RecyclerView>(ViewIds.requestRecyclerView).visibility = View.GONE
				} else {
					fragment.requireView().findViewById<TextView>(ViewIds.requestErrorTv).visibility = View.GONE
					fragment.requireView().findViewById<RecyclerView>(ViewIds.requestRecyclerView).visibility = View.VISIBLE
					fragment.displayRequests(fragment.requests)
				}
			} else {
				fragment.requireView().findViewById<TextView>(ViewIds.requestErrorTv).visibility = View.GONE
				fragment.requireView().findViewById<RecyclerView>(ViewIds.requestRecyclerView).visibility = View.VISIBLE
				// Without filters the raw body is shown rather than the copy stored in
				// fragment.requests.
				fragment.displayRequests(response.body()?: mutableListOf())
			}
		}
		// This runs after both branches, so the spinner stops even when nothing is shown.
		fragment.stopProgressBar()
	}
}
