/*
 * Shows the other associates' responses to a trade request. On success it sorts them with
 * HomeUnitComparator, keyed on the stored associate's home unit, and sets them as the adapter of
 * the response list. It then loads norsalin data for every responder on the request's shift date
 * and refreshes through RefreshCallback. A null body is treated as an empty list at each use.
 */
package app.norsalin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class TradeRequestDetailsCallback(
        val activity: ESSNorsalinRequestDetailsActivity,
        val rootView: View,
        val requestData: ESSNorsalinShiftRequestData,
        mServiceCallHandler: ServiceCallHandler) : ServiceCallback<MutableList<ESSOtherResponseData>>(mServiceCallHandler) {
    override fun onResponseSuccess(call: Call<MutableList<ESSOtherResponseData>>, response: Response<MutableList<ESSOtherResponseData>>) {

        // The sort runs before the adapter is built, so the list appears in comparator order; a
        // missing home unit id is compared as an empty string.
        val mAssociateBasicDetails = GlobalPreferences.getInstance().getObject(AssociateBasicDetailsType2().type,
                GlobalPreferences.ASSOCIATE_BASIC_DETAIL) as ESSAssociateBasicDetails?
        response.body()?.sortWith(HomeUnitComparator(mAssociateBasicDetails?.homeUnitId
                ?: ""))

        // The last argument is true only when the request details carry a non-zero shiftSeqNo;
        // missing details count as 0, because the elvis operator binds before the != check.
        rootView.findViewById<RecyclerView>(ViewIds.responseRv).adapter = ESSNorsalinRequestDetailsActivity.NorsalinOtherResponsesAdapter(
                response.body() ?: ArrayList(),
                requestData,
                activity,
                rootView.findViewById(ViewIds.loadingIndicator),
                activity.findViewById(ViewIds.tradeReqDetailsLL),
                requestData.requestDetails?.shiftSeqNo ?: 0 != 0)

        val associateIds = ArrayList<Int>()
        for (essOtherResponseData in response.body() ?: ArrayList()) {
            associateIds.add(essOtherResponseData.responderId)
        }

        // The same date is passed as both start and end, so only that one day is loaded for the
        // responders.
        NorsalinFragment.loadNorsalinData(requestData.shiftDateSkey, requestData.shiftDateSkey,
                associateIds, ArrayList(), activity, RefreshCallback(this))
    }

}
