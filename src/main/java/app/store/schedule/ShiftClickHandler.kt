/*
 * Opens the shift detail screen for a tapped shift in the week list, passing the notes from
 * StoreScheduleWeekFragment.shiftNotes that belong to that shift.
 */
package app.store.schedule

import app.schedule.calendar.DateSelectionListener
import com.valmeza.android.rws.ess.schedule.store.ESSStoreShiftDetailActivity

class ShiftClickHandler(private val fragment: StoreScheduleWeekFragment) : DateSelectionListener {
    override fun onSelectionChanged(weekIndex: Int, dayIndex: Int, itemIndex: Int) {
        val associatesDetails = fragment.weekViews[weekIndex].associate
        val weekDayItems = fragment.weekViews[weekIndex].scheduleWeekMap[dayIndex]
        val scheduleShiftData = weekDayItems?.get(itemIndex)?.shift
        val notes = mutableListOf<String>()

        // Notes are keyed by the shift's startDate; a note is kept when unitId and genShiftId
        // match and its noteTypeId equals the shift's shiftSeqNo. With no shiftNotes or no
        // matching key, the list stays empty.
        fragment.shiftNotes?.let { shiftNotes ->
            if (shiftNotes.containsKey(scheduleShiftData?.startDate)) {
                val notesList = shiftNotes[scheduleShiftData?.startDate] ?: mutableListOf()
                for (shiftNoteData in notesList) {
                    if (scheduleShiftData != null && scheduleShiftData.unitId == shiftNoteData.unitId &&
                        scheduleShiftData.genShiftId == shiftNoteData.genShiftId &&
                        scheduleShiftData.shiftSeqNo == shiftNoteData.noteTypeId
                    ) {
                        notes.add(shiftNoteData.noteText)
                    }
                }

            }
        }

        // The associate and the shift must both be non-null here; either null throws
        // NullPointerException.
        ESSStoreShiftDetailActivity.start(
            fragment, associatesDetails!!, scheduleShiftData!!,
            notes
        )
    }

}
