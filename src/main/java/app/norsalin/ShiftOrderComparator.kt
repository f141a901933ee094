package app.norsalin

import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData

/**
 * Comparator that orders shifts by their start date key.
 * A missing shift or start date key counts as 0.
 */
object ShiftOrderComparator : Comparator<Any?> {
    override fun compare(shift1: Any?, shift2: Any?): Int {
        // Non-shift arguments fail the cast with a ClassCastException, while null is allowed and
        // treated as date key 0.
        val sd1 = shift1 as ESSShiftDetailData?
        val sd2 = shift2 as ESSShiftDetailData?

        val shift1Date = sd1?.startDateSkey?.toInt() ?: 0
        val shift2Date = sd2?.startDateSkey?.toInt() ?: 0

        return shift1Date.compareTo(shift2Date)
    }
}
