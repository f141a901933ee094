package app.norsalin

import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData

class ShiftRequestComparator(private val presenter: NorsalinCoverFragment2) : Comparator<ESSNorsalinShiftRequestData?> {
    /**
     * Orders by shift date. On a tie it orders by the parsed status code when request types
     * differ, otherwise by start time.
     */
    override fun compare(p0: ESSNorsalinShiftRequestData?, p1: ESSNorsalinShiftRequestData?): Int {
        // A null entry is compared as a default ESSNorsalinShiftRequestData here.
        var result = (p0 ?: ESSNorsalinShiftRequestData()).shiftDateSkey.compareTo((p1
                ?: ESSNorsalinShiftRequestData()).shiftDateSkey)
        if (result == 0) {
            if ((p0!!.requestType) != (p1!!.requestType)) {
                result = compareValues(presenter.requestTypeRank(p0.requestType), presenter.requestTypeRank(p1.requestType))
            } else {
                result = compareValues(p0.startTime, p1.startTime)
            }
        }
        return result
    }

}
