/*
 * Handles the availability service response, whose body is a list of JSON entries. Entries sharing
 * a requestNo are collected into one JsonArray, and each array is parsed into an
 * ESSAvailabilityData. Only records whose reqStatusCd is "A" are kept. They are sorted by effDate
 * and stored on the fragment, and the review activity opens for the first one. The progress bar is
 * stopped once the list has been built.
 */
package ess.availability.ui

import app.util.collections.CollectionUtils2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.valmeza.android.rws.ess.model.ESSAvailabilityData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

// ─────────────────────────────────────────────────────────────────────────────
// Availability response callback
// ─────────────────────────────────────────────────────────────────────────────

internal class AvailabilityResponseCallback(
    private val screen: AvailabilityCalendarFragment,
    handler: ServiceCallHandler
) : ServiceCallback<List<JsonObject>>(handler) {

    override fun onResponseSuccess(call: Call<List<JsonObject>>, response: Response<List<JsonObject>>) {
        if (response.body() == null && response.body() is List<*> && (response.body() as List<*>).isEmpty()) {
            screen.stopProgressBar()
            return
        }

        // Group availability entries by requestNo
        val groupedByRequest: MutableMap<Int, JsonArray> = mutableMapOf()
        // A null body becomes an empty list, so the loop runs zero times, nothing is launched and
        // only the progress bar is stopped.
        val body = response.body() as List<JsonObject>? ?: mutableListOf()

        for (i in body.indices) {
            val jsonAvailItem = body[i]
            // The first entry for a requestNo creates its array, and later entries append to it;
            // entries with requestNo 7, 7 and 9 give two arrays of sizes 2 and 1.
            if (groupedByRequest.containsKey(jsonAvailItem["requestNo"].asInt)) {
                val existing = groupedByRequest[jsonAvailItem["requestNo"].asInt]
                existing?.add(jsonAvailItem)
                groupedByRequest[jsonAvailItem["requestNo"].asInt] = existing ?: JsonArray()
            } else {
                groupedByRequest[jsonAvailItem["requestNo"].asInt] = JsonArray().also { it.add(jsonAvailItem) }
            }
        }

        val approved = ArrayList<ESSAvailabilityData>()
        for ((_, JsonArrayOfVailItems) in groupedByRequest) {
            val availData = ESSAvailabilityData()
            // The whole group is serialized back to a JSON string, so one ESSAvailabilityData is
            // built from all entries of a request.
            availData.parse(JsonArrayOfVailItems.toString())
            if (availData.reqStatusCd == "A") {
                approved.add(availData)
            }
        }
        // The false flag is passed through to CollectionUtils2.sortByField unchanged, and the
        // result replaces any list from an earlier response.
        screen.availabilityList = CollectionUtils2.sortByField(approved, "effDate", false)
        // The review screen opens only when at least one approved request exists, and it receives
        // the first entry of the sorted list.
        if (screen.availabilityList.isNotEmpty()) {
            ESSReviewAvailabilityActivity.launcher.launch(
                screen,
                1432,
                screen.availabilityList[0]
            )
        }
        screen.stopProgressBar()
    }
}
