/*
 * Orders shift details by startDateSkey as an integer, in ascending order; null items or keys sort
 * as 0.
 */
package app.norsalin

import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData

object ShiftNumberComparator : Comparator<Any?> {
    public override fun compare(o1: Any?, o2: Any?): Int {
        return ((o1 as ESSShiftDetailData?)?.startDateSkey?.toInt() ?: 0).compareTo((o2 as ESSShiftDetailData?)?.startDateSkey?.toInt() ?: 0)
    }
}
