/*
 * Orders shift requests by shiftDateSkey. Requests on equal dates are ordered by the presenter's
 * rank for their request type, or by start time when the types match.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData

class ShiftRequestComparator(private val presenter: NorsalinCoverFragment2) : Comparator<ESSNorsalinShiftRequestData?> {
    override fun compare(first: ESSNorsalinShiftRequestData?, second: ESSNorsalinShiftRequestData?): Int {
        // A null entry is compared as a default ESSNorsalinShiftRequestData here.
        var result = (first ?: ESSNorsalinShiftRequestData()).shiftDateSkey.compareTo((second
                ?: ESSNorsalinShiftRequestData()).shiftDateSkey)
        if (result == 0) {
            // From this point both entries must be non-null, because the !! operators throw on a
            // null entry that ties on date.
            if ((first!!.requestType) != (second!!.requestType)) {
                result = compareValues(presenter.requestTypeRank(first.requestType), presenter.requestTypeRank(second.requestType))
            } else {
                result = compareValues(first.startTime, second.startTime)
            }
        }
        return result
    }

}
