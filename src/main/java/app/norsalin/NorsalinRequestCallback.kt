package app.norsalin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Fills the responses list of a norsalin shift request and then loads cached alert data for each
 * responder.
 */
class NorsalinRequestCallback(val activity: ESSNorsalinShiftDetailsActivity,
                                val rootView: View,
                                val requestData: ESSNorsalinShiftRequestData,
                                handler: ServiceCallHandler):
    ServiceCallback<MutableList<ESSOtherResponseData>>(handler) {

    override fun onResponseSuccess(call: Call<MutableList<ESSOtherResponseData>>,
                                   response: Response<MutableList<ESSOtherResponseData>>) {

        // The stored basic details may be absent; a blank home unit id is then passed to the
        // comparator instead of failing.
        val owner = GlobalPreferences.getInstance().getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
        val homeUnitId = owner?.homeUnitId ?: ""


        // The response list is sorted in place by home unit before the adapter gets it, the same
        // order as TradeRequestDetailsCallback, so the adapter and the responder ids below share it.
        response.body()?.let {  b ->
            java.util.Collections.sort(b, HomeUnitComparator(homeUnitId))
        }


        // The final flag is true only when the request carries a nonzero shift sequence number; a
        // missing request detail counts as zero.
        rootView.findViewById<RecyclerView>(ViewIds.responseRv).adapter =
            ESSNorsalinRequestDetailsActivity.NorsalinOtherResponsesAdapter(response.body() ?: mutableListOf(),
                requestData, activity, rootView.findViewById(ViewIds.loadingIndicator),
                activity.findViewById(ViewIds.tradeReqDetailsLL), (requestData.requestDetails?.shiftSeqNo ?: 0) != 0)

        val list = (response.body() ?: mutableListOf())
            .map { it.responderId }

        // The shift date key is passed as both start and end, so cache data is loaded for that
        // single day and only for the listed responders.
        NorsalinFragment.loadNorsalinData(requestData.shiftDateSkey, requestData.shiftDateSkey, list.toMutableList(), mutableListOf<String>(), activity, CacheLoadCallback(this))
    }
}
