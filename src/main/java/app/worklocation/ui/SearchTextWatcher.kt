/*
 * Filters the work locations tab by unitId as the search text changes. After each change it builds
 * a filtered list from fragment.locations and installs a fresh AltWorkLocationAdapter with a
 * WorkLocationClickHandler. An empty field puts the fragment's full adapter back. Only
 * afterTextChanged does any work.
 */
package app.worklocation.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocations
import ess.worklocation.adapter.AltWorkLocationAdapter
import java.util.Locale

/**
 * fragment is public so that WorkLocationClickHandler can reach it through this watcher.
 */
internal class SearchTextWatcher(val fragment: WorkLocationsTabFragment) : TextWatcher {
    @SuppressLint("DefaultLocale")
    override fun afterTextChanged(s: Editable?) {
        // The length is read from the search field itself, which holds the same text as s.
        if (fragment.requireView().findViewById<EditText>(
                ViewIds.searchWorkLocationsEdt
            ).length() > 0
        ) {
            val sLocations: MutableList<ESSWorkLocations> =
                mutableListOf()
            // The match is a case-insensitive substring test in the default locale, e.g. query
            // "ab" matches unitId "XAB1"; matches keep the order of fragment.locations.
            for (workLocations: ESSWorkLocations in fragment.locations) {
                if (workLocations.unitId.lowercase(Locale.getDefault()).contains(
                        s.toString().lowercase(Locale.getDefault())
                    )
                ) {
                    sLocations.add(workLocations)
                }
            }
            // A new adapter is built on every change, and fragment.adapter itself is never
            // replaced here.
            fragment.requireView().findViewById<RecyclerView>(
                ViewIds.workLocationsRecyclerView
            ).adapter =
                AltWorkLocationAdapter(
                    sLocations,
                    fragment.context!!,
                    WorkLocationClickHandler(
                        this
                    )
                )
        } else {
            // The restored adapter is the one AltLocationsCallback built, whose clicks go to
            // WorkLocationItemClickListener rather than WorkLocationClickHandler.
            fragment.requireView().findViewById<RecyclerView>(
                ViewIds.workLocationsRecyclerView
            ).adapter =
                fragment.adapter
        }
    }

    /**
     * Left empty; only afterTextChanged is used.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
