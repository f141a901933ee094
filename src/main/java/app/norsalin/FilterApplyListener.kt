/*
 * Recounts shift requests for the filter screen and writes the counts onto the result buttons. It
 * splits requests by type and by whether each request's unitId equals unitId. The counters are
 * shared Ref.IntRef objects, so the caller reads the same values after updateCounts runs. Only
 * requests that pass the responded or non-responded buttons go into the per-type counts. The
 * parent button gets each of the two sums across all four types.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.util.RUIFilterBtnList
import kotlin.jvm.internal.Ref

class FilterApplyListener(private val avUnitCounter: Ref.IntRef,
                          private val avOtherCounter: Ref.IntRef,
                          private val adUnitCounter: Ref.IntRef,
                          private val adOtherCounter: Ref.IntRef,
                          private val swUnitCounter: Ref.IntRef,
                          private val swOtherCounter: Ref.IntRef,
                          private val ewUnitCounter: Ref.IntRef,
                          private val ewOtherCounter: Ref.IntRef,
                          private val shiftRequests: List<ESSNorsalinShiftRequestData>?,
                          private val totalCounter: Ref.IntRef,
                          private val filterButtons: List<RUIFilterBtnList.FilterButton>,
                          private val unitId: String,
                          private val resultButtons: List<RUIFilterBtnList.FilterButton>) : RUIFilterBtnList.OnItemClickListener {
    /**
     * Each call first zeroes the eight type counters, so repeated calls do not add up.
     * totalCounter is not reset here and grows by the list size on every call.
     */
    override fun updateCounts() {
        avUnitCounter.element = 0
        avOtherCounter.element = 0
        adUnitCounter.element = 0
        adOtherCounter.element = 0
        swUnitCounter.element = 0
        swOtherCounter.element = 0
        ewUnitCounter.element = 0
        ewOtherCounter.element = 0
        // shiftRequests must be non-null, or the !! throws before any button is updated.
        for (shiftData in shiftRequests!!) {
            // This runs before the button filter, so totalCounter includes requests the filter
            // drops.
            ++totalCounter.element
            // filterButtons[0] admits requests with a loggedInUserResponseObj, and
            // filterButtons[1] admits those without one. With both checked every request passes,
            // and with neither checked none does. For example, an "AD" request in unitId with no
            // response, with only button 1 checked, adds one to adUnitCounter.
            if (shiftData.loggedInUserResponseObj != null && filterButtons[0].checked ||
                    shiftData.loggedInUserResponseObj == null && filterButtons[1].checked) {
                // A request of any type other than AV, AD, SW or EW passes the filter but adds to
                // no counter.
                if (shiftData.requestType == "AV") {
                    if (shiftData.unitId == unitId) {
                        ++avUnitCounter.element
                    } else {
                        ++avOtherCounter.element
                    }
                } else if (shiftData.requestType == "AD") {
                    if (shiftData.unitId == unitId) {
                        ++adUnitCounter.element
                    } else {
                        ++adOtherCounter.element
                    }
                } else if (shiftData.requestType == "SW") {
                    if (shiftData.unitId == unitId) {
                        ++swUnitCounter.element
                    } else {
                        ++swOtherCounter.element
                    }
                } else if (shiftData.requestType == "EW") {
                    if (shiftData.unitId == unitId) {
                        ++ewUnitCounter.element
                    } else {
                        ++ewOtherCounter.element
                    }
                }
            }
        }
        // Result buttons are ordered AV, EW, AD, SW (open, extra work, advertised, swap), as the
        // filter screen builds them.
        resultButtons[0].setHomeCount(avUnitCounter.element)
        resultButtons[0].setNonHomeCount(avOtherCounter.element)
        resultButtons[1].setHomeCount(ewUnitCounter.element)
        resultButtons[1].setNonHomeCount(ewOtherCounter.element)
        resultButtons[2].setHomeCount(adUnitCounter.element)
        resultButtons[2].setNonHomeCount(adOtherCounter.element)
        resultButtons[3].setHomeCount(swUnitCounter.element)
        resultButtons[3].setNonHomeCount(swOtherCounter.element)
        // The parent counts are plain sums; for example, home counts 2, 1, 0 and 3 give 6. The ?.
        // skips both lines when resultButtons[0] has no parent.
        resultButtons[0].parentButton?.setHomeCount(avUnitCounter.element + swUnitCounter.element + adUnitCounter.element + ewUnitCounter.element)
        resultButtons[0].parentButton?.setNonHomeCount(avOtherCounter.element + swOtherCounter.element + adOtherCounter.element + ewOtherCounter.element)
    }

}
