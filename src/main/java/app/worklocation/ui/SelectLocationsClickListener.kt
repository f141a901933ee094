/*
 * Handles the select-locations screen's buttons by view id. It reads and writes the activity's
 * shared state: the locations and filteredLocations lists, the dirty flag, each
 * ESSAltWorkLocation's isChecked flag and selectedLocationMap, which is keyed by unitId.
 * Select-all toggles every item in the list being shown, keeps the map in step, rewrites the
 * add-button and select-all labels and then refreshes the adapter. The add button turns the map
 * into selectedLocations, saves them and finishes with a result; cancel just finishes.
 */
package app.worklocation.ui

import android.view.View
import android.widget.TextView
import app.util.collections.CollectionUtils2
import app.ui.ids.ViewIds
import app.calendar.ui.AppUtils
import com.valmeza.android.rws.ess.workLocations.ESSSelectLocationsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.reflexisinc.reflexisess43.R
import java.util.LinkedHashMap

/**
 * Click listener for the "Select locations" screen.
 *
 * Responsibilities:
 * - Toggle select-all functionality for the currently displayed list (filtered or full).
 * - Persist/notify screen completion when adding selected locations.
 * - Cancel screen.
 */
class SelectLocationsClickListener(val activity: ESSSelectLocationsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.selectAllLocationsTv -> {
                // The current text of the select-all label decides the action. The click selects
                // only when the label equals the R_1000000002438 string and deselects otherwise,
                // so the label itself holds the toggle state.
                activity.allSelected = activity.getString(R.string.R_1000000002438) == activity.findViewById<TextView>(ViewIds.selectAllLocationsTv).text.toString()

                if (activity.allSelected) {
                    // dirty decides which list is acted on: false uses the full locations list and
                    // true uses filteredLocations. Whichever list is used must be non-null because
                    // of the !!.
                    if (!activity.dirty) {
                        // select all from original list
                        for (i in activity.locations!!.indices) {
                            (activity.locations!![i] as ESSAltWorkLocation).isChecked = true
                        }

                        // selection map holds every location keyed by unitId
                        activity.selectedLocationMap = CollectionUtils2.toMapByField(activity.locations, "unitId") as MutableMap<String, ESSAltWorkLocation>

                        val addButtonText = activity.findViewById<TextView>(ViewIds.tvAddSelectedLocations) as TextView
                        val buttonLabelTemplate = activity.getString(R.string.R_1000000002602)
                        // The count is the full list size; for example, 12 locations fill the
                        // button template with "12".
                        var count = activity.locations!!.size
                        addButtonText.setText(AppUtils.formatTemplate(buttonLabelTemplate, count.toString()))

                        val selectAllLbl = activity.findViewById<TextView>(ViewIds.selectAllLocationsTv) as TextView
                        selectAllLbl.text = activity.getString(R.string.R_1000000002730)
                    } else {
                        // select all from filtered list
                        for (i in activity.filteredLocations!!.indices) {
                            (activity.filteredLocations!![i] as ESSAltWorkLocation).isChecked = true

                            // Entries are added to the existing map instead of replacing it, so
                            // selections made outside the current filter are kept. A unitId
                            // already in the map is overwritten, not counted twice.
                            activity.selectedLocationMap!![(activity.filteredLocations!![i] as ESSAltWorkLocation).unitId] = activity.filteredLocations!![i]
                        }

                        val addButtonText = activity.findViewById<TextView>(ViewIds.tvAddSelectedLocations) as TextView
                        val buttonLabelTemplate = activity.getString(R.string.R_1000000002602)
                        // The count comes from the map, not the filtered list. With 3 earlier
                        // selections and a filter of 4 that includes one of them, the map holds 6
                        // and the button shows 6.
                        var count = activity.selectedLocationMap!!.size
                        addButtonText.setText(AppUtils.formatTemplate(buttonLabelTemplate, count.toString()))

                        val selectAllLbl = activity.findViewById<TextView>(ViewIds.selectAllLocationsTv) as TextView
                        selectAllLbl.text = activity.getString(R.string.R_1000000002438)
                    }

                    // notify adapter
                    activity.adapter?.notifyDataSetChanged()
                } else {
                    // Only the list being shown has its checks cleared, chosen by the same dirty
                    // rule as the select branch.
                    if (!activity.dirty) {
                        for (i in activity.locations!!.indices) {
                            (activity.locations!![i] as ESSAltWorkLocation).isChecked = false
                        }
                    } else {
                        for (i in activity.filteredLocations!!.indices) {
                            (activity.filteredLocations!![i] as ESSAltWorkLocation).isChecked = false
                        }
                    }

                    activity.adapter?.notifyDataSetChanged()

                    // reset selected map
                    activity.selectedLocationMap = LinkedHashMap()

                    // After a deselect, the add button gets the plain R_1000000002604 text with no
                    // count, and the select-all label goes back to R_1000000002438, so the next
                    // click selects again.
                    val addButtonText = activity.findViewById<TextView>(ViewIds.tvAddSelectedLocations) as TextView
                    addButtonText.text = activity.getString(R.string.R_1000000002604)
                    val selectAllLbl = activity.findViewById<TextView>(ViewIds.selectAllLocationsTv) as TextView
                    selectAllLbl.text = activity.getString(R.string.R_1000000002438)
                }
            }

            R.id.tvAddSelectedLocations -> {
                // selectedLocationMap must be non-null here. Its values become selectedLocations
                // in the map's iteration order.
                activity.selectedLocations = activity.selectedLocationMap!!.values.toMutableList()

                // The selection is stored even when empty, so deselecting everything reaches the
                // add screen.
                activity.saveSelectedLocations(activity.selectedLocations)

                // Finishes with result code 7001 and hands back the activity's own intent to the
                // add screen, which started this one with request code 7001.
                activity.setResult(7001, activity.intent)
                activity.finish()
            }

            R.id.tvLocationCancel -> activity.finish()
        }
    }
}
