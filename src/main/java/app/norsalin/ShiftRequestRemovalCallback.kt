/*
 * After a request is withdrawn, removes it from the adapter's request map and refreshes the list.
 * The key is unitId + genShiftId + shiftSeqNo of the row at position.
 */
package app.norsalin

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData

class ShiftRequestRemovalCallback(private val host: NorsalinItemClickListener)
    : ResultCallback<Any> {

    override fun onResult(result: Any) {

        // The entry is read before removal so its request type can still be checked afterwards; it
        // is null if the key was absent.
        var responses =
                host.adapter.myRequests[host.adapter.scheduleData[host.position].unitId +
                        host.adapter.scheduleData[host.position].genShiftId +
                        host.adapter.scheduleData[host.position].shiftSeqNo] as ESSNorsalinShiftRequestData?

        host.adapter.myRequests.remove(host.adapter.scheduleData[host.position].unitId +
                host.adapter.scheduleData[host.position].genShiftId +
                host.adapter.scheduleData[host.position].shiftSeqNo)

        //an extra work request also removes the last shift on its date from the list
        if(responses!=null && responses.requestType == "EW") {
            // findLast compares the request's shiftDateSkey with each row's startDateSkey; if none
            // match, item is null.
            var item = host.adapter.scheduleData.findLast {
                responses!!.shiftDateSkey == it.startDateSkey
            }
            host.adapter.scheduleData.remove(item)
        }
        // One full refresh covers both the map change and any row removal.
        host.adapter.notifyDataSetChanged()

    }


}
