/*
 * Comparator that splits responses into two groups by whether unitId equals the home unit id given
 * at construction.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSOtherResponseData

/**
 * Orders responses from the given home unit before those from other units; the order within each
 * group is kept (the sorts used with it are stable).
 */
class HomeUnitComparator(private val homeUnitId: String) : Comparator<ESSOtherResponseData> {
    override fun compare(first: ESSOtherResponseData, second: ESSOtherResponseData): Int {
        val firstHome = first.unitId == homeUnitId
        val secondHome = second.unitId == homeUnitId
        return when {
            // With home H: (H, X) gives -1, (X, H) gives 1, and (H, H) or (X, Y) gives 0; a unitId
            // that differs from H, null included, counts as another unit.
            firstHome == secondHome -> 0
            firstHome -> -1
            else -> 1
        }
    }
}
