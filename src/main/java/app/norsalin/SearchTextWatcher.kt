/*
 * Re-filters the associate list after every edit of the search box. It finds the popup's list
 * RecyclerView, treats its adapter as a UnitFilterListener and passes the box's current text to
 * filterUnits.
 */
package app.norsalin

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.ui.ids.ViewIds

/**
 * TextWatcher for the search input in the swap associate selection dialog.
 * Filters the RecyclerView list as the user types.
 */
class SearchTextWatcher(
    private val popup: SwapAssociateSelectionPopup
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        try {
            // If the adapter is missing or does not implement UnitFilterListener, this cast throws
            // and the catch below handles it.
            val filterable = popup.findViewById<View>(ViewIds.listRecycler).let { rv ->
                (rv as RecyclerView).adapter as UnitFilterListener
            }
            // The text is read back from the popup's search box rather than from the Editable
            // argument.
            val searchText = popup.findViewById<View>(ViewIds.searchBox) as EditText
            filterable.filterUnits(searchText.text.toString())
        } catch (ex: Exception) {
            // Any failure is logged with an empty message and swallowed, so typing never crashes
            // and the list stays as it was.
            AppLogger.error("", ex)
        }
    }
}
