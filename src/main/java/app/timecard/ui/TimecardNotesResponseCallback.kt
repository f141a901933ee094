package app.timecard.ui

import app.cache.GlobalPreferences
import app.dialog.TimedDialog
import app.util.collections.CollectionUtils2
import com.google.gson.Gson
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardNotes
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Handles a saved note response by merging it into the cached notes under "TC_NOTES_DATA",
 * rebuilding the fragment's note list and showing a confirmation dialog.
 */
class TimecardNotesResponseCallback(
        internal val fragment: TimecardNotesFragment,
        private val dateKey: String,
        handler: ServiceCallHandler
):ServiceCallback<ESSResponseData>(handler){

    override fun onResponseSuccess(
            call: Call<ESSResponseData>,
            response: Response<ESSResponseData>
    ) {
        // Assumes cached notes already exist; a missing cache throws here.
        val savedNotes = GlobalPreferences.getInstance().getObject<Any>(NotesListTypeToken().type,
                "TC_NOTES_DATA")!! as List<ESSTimecardNotes>
        var tempMap: MutableMap<Int, MutableList<ESSTimecardNotes>> = CollectionUtils2.groupBy(savedNotes, "dateSkey") as MutableMap<Int, MutableList<ESSTimecardNotes>> // mapping key with the list of notes for a particular date
        // Only the first element of the returned "notes" array is read to decide the note type.
        val tempData = Gson().fromJson<ESSTimecardNotes>(
                response.body()?.metaInfo!!["notes"].asJsonArray.get(0).asJsonObject, NotesTypeToken().type)
        // Removing weekNote if note was editted
        if ("W" == tempData.noteType) {
            // The week-note branch looks up by the note's own dateSkey but stores under dateKey,
            // so the two keys may differ.
            // The first week note of a week has no list yet.
            var tempList2 = tempMap[tempData.dateSkey] ?: mutableListOf()
            tempList2 = tempList2.toMutableList()
            for (j in tempList2.indices) {
                if ("W" == tempList2[j].noteType) {
                    // Removes just the first week note in the list; the break also avoids
                    // iterating after the removal shifts indices.
                    tempList2.removeAt(j)
                    break
                }
            }
            tempList2.add(tempData)
            tempMap.put(dateKey.toInt(), tempList2)
            // Removing day note if note was editted
        } else if ("D" == tempData.noteType) {
            // With a single note for the date, the whole entry is dropped instead of trimmed, and
            // is replaced below anyway.
            // The first day note of a day has no list yet.
            if ((tempMap[dateKey.toInt()]?.size ?: 0) > 1) {
                var j = 0
                while (j < tempMap[dateKey.toInt()]!!.size) {
                    if (tempMap[dateKey.toInt()]!![j].noteType == "D") {
                        tempMap[dateKey.toInt()]!!.remove(tempMap[dateKey.toInt()]!![j])
                        break
                    }
                    j++
                }
            } else {
                tempMap.remove(dateKey.toInt())
            }
            val tempList = Gson().fromJson<MutableList<ESSTimecardNotes>>(
                    response.body()?.metaInfo!!["notes"].asJsonArray.toString(), TimecardNotesListType3().type)
            // The whole returned array replaces whatever list remained for this date.
            tempMap.put(dateKey.toInt(), tempList)
        }


        // Adding whole map to notes oject which gets saved in preference
        val notes: MutableList<ESSTimecardNotes> = arrayListOf()
        // Flattens the grouped map back into one list before it is saved.
        for (dateKey in tempMap.keys) {
            notes.addAll(tempMap[dateKey]!!)
        }

        // overwriting existing notes in preference
        GlobalPreferences.getInstance().putObject(NotesListTypeToken().type, "TC_NOTES_DATA", notes)

        // Adding all the notes for the day in local notes object
        fragment.notes = arrayListOf()
        // Only the last week note seen is kept, so it ends up after all day notes.
        var weekNote: ESSTimecardNotes? = null
        if (!CollectionUtils2.isEmpty(notes)) {
            var i = 0
            while (i < notes.size) {
                if ("D" == notes[i].noteType) {
                    fragment.notes!!.add(notes[i])
                } else if ("W" == notes[i].noteType) {
                    weekNote = notes[i]
                }
                i++
            }
        }
        if (null != weekNote) {
            // Day notes are passed to putDateKey before the week note is appended, so the week
            // note is never included in that call.
            if (!CollectionUtils2.isEmpty(fragment.notes)) CollectionUtils2.sortByField(fragment.notes, "dateSkey", true)
            fragment.notes!!.add(weekNote)
        } else {
            if (!CollectionUtils2.isEmpty(fragment.notes)) CollectionUtils2.sortByField(fragment.notes, "dateSkey", true)
        }

        // Type 0 dialog; its OK button is wired to NotesDialogOkListener with this callback.
        val dialog = TimedDialog(fragment.requireContext()).apply {
            type = 0
            title = fragment.getString(R.string.R_1000000002071)
            message = response.body()?.message
            setRightText(fragment.getResources().getString(R.string.R_1000000002070),
                    NotesDialogOkListener(this@TimecardNotesResponseCallback))
            show()
        }

        // The progress bar stops after the dialog is shown, not after it is dismissed.
        fragment.stopProgressBar()
    }

}
