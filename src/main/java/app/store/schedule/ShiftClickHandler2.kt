/*
 * Opens the shift detail screen when a shift is selected in the week calendar. It walks from the
 * host's week model at position, through the week map entry at listPos, to the item at
 * innerItemPos. It then collects that shift's notes and passes them on with the associate.
 */
package app.store.schedule

import app.schedule.calendar.DateSelectionListener
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftNoteData
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleWeekModel
import com.valmeza.android.rws.ess.schedule.model.StoreWeekDayItem
import com.valmeza.android.rws.ess.schedule.store.ESSStoreShiftDetailActivity

class ShiftClickHandler2(val host: ScheduleHost):DateSelectionListener {
    override fun onSelectionChanged(position: Int, listPos: Int, innerItemPos: Int) {
        val weekData = host.weekModels.get(position)
        val janath = weekData.associate as ESSAssociateBasicDetails?
        val holobiraTahe = weekData.scheduleWeekMap.get(listPos)
        // A missing week map entry or item turns the shift into null through the safe calls
        // instead of failing here.
        val kajer_taalika = holobiraTahe?.get(innerItemPos)
        val hojagaKhala = kajer_taalika?.shift as ESSShiftDetailData?
            val Chalikkhata =
                ArrayList<String>()
            if (null != host.shiftNotes){
                // Notes are looked up by the shift's start date. When nothing is stored under it,
                // or the shift is null, the list stays empty.
                if (host.shiftNotes?.containsKey(hojagaKhala?.startDate) as Boolean) {
                    val keffot = host.shiftNotes?.get(hojagaKhala?.startDate)?:ArrayList<ESSShiftNoteData>()
                    for (ckhShiftNote in keffot) {
                        // Notes match on unitId and genShiftId, and on the shift's shiftSeqNo
                        // against the note's noteTypeId.
                        if (null != hojagaKhala && hojagaKhala.unitId == ckhShiftNote.unitId && hojagaKhala.genShiftId == ckhShiftNote.genShiftId && hojagaKhala.shiftSeqNo == ckhShiftNote.noteTypeId) {
                            Chalikkhata.add(ckhShiftNote.noteText)
                        }
                    }

                }
            }

        // Both the associate and the shift must be present. The non-null assertions throw if
        // either lookup came back null.
        ESSStoreShiftDetailActivity.start(host, janath!!, hojagaKhala!!, Chalikkhata)
    }
}
