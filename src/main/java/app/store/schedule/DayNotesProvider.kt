/*
 * Handles a tap on a day-list row. It gathers the notes for that row's shift from the host
 * fragment's shiftNotes map and opens the shift detail screen with them. Notes are looked up by
 * shift start date and then matched field by field.
 */
package app.store.schedule

import com.valmeza.android.rws.ess.schedule.model.ESSShiftNoteData
import com.valmeza.android.rws.ess.schedule.store.ESSStoreShiftDetailActivity

class DayNotesProvider(val host:StoreScheduleViewFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val Chalikkhata =
            ArrayList<String>()
        if (null != host.shiftNotes){
            // If no notes are stored under the shift's start date, the list stays empty and the
            // detail screen opens without notes.
            if (host.shiftNotes?.containsKey(host.dayViewList[position].shift?.startDate) as Boolean) {
                val keffot = host.shiftNotes?.get(host.dayViewList[position].shift?.startDate)?:ArrayList<ESSShiftNoteData>()
                for (ckhShiftNote in keffot) {
                    val shift = host.dayViewList[position].shift
                    // A note belongs to this shift only when unitId and genShiftId match and the
                    // shift's shiftSeqNo equals the note's noteTypeId.
                    if (null != shift && shift.unitId == ckhShiftNote.unitId && shift.genShiftId == ckhShiftNote.genShiftId && shift.shiftSeqNo == ckhShiftNote.noteTypeId) {
                        Chalikkhata.add(ckhShiftNote.noteText)
                    }
                }

            }
        }

        // The row at position must have both an associate and a shift, because the non-null
        // assertions throw otherwise.
        ESSStoreShiftDetailActivity.start(host, host.dayViewList[position].associate!!,host.dayViewList[position].shift!!,Chalikkhata)
    }
}
