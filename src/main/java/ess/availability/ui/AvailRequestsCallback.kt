/*
 * Groups the JSON availability submissions from a service response by their "requestNo" into the
 * fragment's shared requestsByNo map. Each group is parsed into one ESSAvailabilityData, and only
 * those whose status code matches an enabled fragment filter flag are kept. The kept requests go
 * into a new AvailabilityAdapter on the requests RecyclerView. If none are kept, or the body is
 * null, the error text view is shown instead, and the progress bar is stopped at the end of the
 * handler.
 */
package ess.availability.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.availability.adapter.AvailabilityAdapter
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valmeza.android.rws.ess.model.ESSAvailabilityData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Fills the fragment's requestsByNo map and views directly, so it needs the fragment's view and
 * context to be non-null when a response arrives.
 */
class AvailRequestsCallback(val fragment: AvailabilityRequestsFragment, handler: ServiceCallHandler): ServiceCallback<List<JsonObject>>(handler) {
    override fun onResponseSuccess(call: Call<List<JsonObject>>, response: Response<List<JsonObject>>) {
        if(response.body() != null){
            // Clearing first keeps submissions from an earlier response out of the new groups.
            fragment.requestsByNo.clear()
            for(jObj in (response.body() as List<JsonObject>?) ?: mutableListOf<JsonObject>()){
                // The first submission for a number starts a new array and later ones are
                // appended, so requestNo values 5, 5, 7 give {5: [a, b], 7: [c]}.
                if(!fragment.requestsByNo.containsKey(jObj.get("requestNo").asInt)){
                    val jaReqNo = JsonArray()
                    jaReqNo.add(jObj)
                    fragment.requestsByNo[jObj.get("requestNo").asInt] = jaReqNo
                }else{
                    val jaReqs = fragment.requestsByNo[jObj.get("requestNo").asInt]
                    jaReqs?.add(jObj)
                    fragment.requestsByNo[jObj.get("requestNo").asInt] = jaReqs ?: JsonArray()

                }
            }
            val arrRequests = mutableListOf<ESSAvailabilityData>()
            for(reqs in fragment.requestsByNo){
                val jaSubmissions = reqs.value
                val essAvailability = ESSAvailabilityData()
                // The whole group is parsed as one JSON array string, so each request number
                // yields exactly one ESSAvailabilityData.
                essAvailability.parse(jaSubmissions.toString())

                // "A" is paired with showApproved, "R" with showPending and "D" with showDeclined,
                // and any other code is dropped; a code matches at most one check, so a request is
                // added once at most.
                if((fragment.filter.showApproved && essAvailability.reqStatusCd == "A"))
                    arrRequests.add(essAvailability)

                if((fragment.filter.showPending && essAvailability.reqStatusCd == "R"))
                    arrRequests.add(essAvailability)

                if((fragment.filter.showDeclined && essAvailability.reqStatusCd == "D"))
                    arrRequests.add(essAvailability)

            }
            if(!CollectionUtils2.isEmpty(arrRequests)){
                // A new adapter is built for every response rather than updating the old one.
                val adapter = AvailabilityAdapter(arrRequests, fragment.context!!, AvailabilityDataListener(this))
                fragment.view!!.findViewById<RecyclerView>(ViewIds.requestsRecycler).adapter = adapter
                fragment.view!!.findViewById<TextView>(ViewIds.availRequestErrorTv).visibility = View.GONE
                fragment.view!!.findViewById<RecyclerView>(ViewIds.requestsRecycler).visibility = View.VISIBLE
            }else{
                fragment.view!!.findViewById<TextView>(ViewIds.availRequestErrorTv).visibility = View.VISIBLE
                fragment.view!!.findViewById<RecyclerView>(ViewIds.requestsRecycler).visibility = View.GONE


            }
        }else{
            // A null body is shown the same way as a response with no matching requests.
            fragment.view!!.findViewById<TextView>(ViewIds.availRequestErrorTv).visibility = View.VISIBLE
            fragment.view!!.findViewById<RecyclerView>(ViewIds.requestsRecycler).visibility = View.GONE
        }
        fragment.stopProgressBar()
    }
}
