/*
 * Filters the store schedule live as the search text changes.
 */
package app.store.schedule

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.ui.ids.ViewIds

internal class SearchTextWatcher(private val fragment: StoreScheduleFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Reads the text from etSearchText rather than from s and stores it as searchKey. It then
        // re-renders from the fragment's current scheduleData and selectedDate without calling
        // loadSchedule.
        fragment.filterData.searchKey = (fragment.requireView().findViewById<View>(ViewIds.etSearchText) as EditText).text.toString()
        fragment.populateSchedule(fragment.filterData, fragment.scheduleData, fragment.selectedDate)
    }
}
