/*
 * Handles clicks in a SwapAssociateSelectionPopup by action code. Code 0 clears the search box, 1
 * dismisses the popup, 2 dismisses it and shows prevPopup, and 3 confirms the selection.
 * Confirming on tab 0 takes the chosen associate and opens a SwapShiftSelectionDialog for that
 * personId. On any other tab it takes the chosen unit and opens a new SwapAssociateSelectionPopup
 * for that unitId. In both cases the new window is shown before this popup is hidden, and without
 * a valid selection errorTV becomes visible instead.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.ui.ids.ViewIds
import ess.commons.callback.ServiceCallHandler
import com.valmeza.android.rws.ess.model.ESSSwapAssociatesResponse
import com.valmeza.android.rws.ess.model.ESSUnitData
import app.norsalin.AssociateSelectionAdapter
import app.norsalin.SwapAssociateSelectionPopup
import app.norsalin.SwapShiftSelectionDialog
import app.norsalin.UnitSelectionAdapter

class SwapDialogClickListener(
    val action: Int,
    val host: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (host as SwapAssociateSelectionPopup).findViewById<EditText>(ViewIds.searchBox).setText("")
            }
            1 -> {
                (host as SwapAssociateSelectionPopup).dismiss();
            }
            2 -> {
                (host as SwapAssociateSelectionPopup).dismiss();
                (host as SwapAssociateSelectionPopup).prevPopup!!.show();
            }
            3 -> {
                val tabs = (host as SwapAssociateSelectionPopup).findViewById<TabLayout>(ViewIds.tabs)
                // Tab position 0 is read as the associate list and any other position as the unit
                // list, both from the same listRecycler.
                if (tabs.selectedTabPosition == 0) {
                    var selectedItem: ESSSwapAssociatesResponse.ESSAssociateBasicInfo? = null
                    val listRecycler =
                        (host as SwapAssociateSelectionPopup).findViewById<RecyclerView>(ViewIds.listRecycler)
                    // The nullable cast gives null when the recycler has no adapter, which leaves
                    // selectedItem null and shows the error. A non-null adapter of another type
                    // throws ClassCastException.
                    val adapterH =
                        (listRecycler).adapter as AssociateSelectionAdapter?
                    adapterH?.apply {
                        // selectedPosition indexes filteredAssociates, so position 2 picks the
                        // third row of the filtered list. A negative position leaves selectedItem
                        // null.
                        if (selectedPosition >= 0) selectedItem = filteredAssociates[selectedPosition]
                    }
                    selectedItem?.apply {
                        // The popup's data, pContext and callback are handed on. pContext is
                        // passed twice: once cast to ServiceCallHandler, which throws if it does
                        // not implement that type, and once unchanged.
                        SwapShiftSelectionDialog(
                            host as SwapAssociateSelectionPopup,
                            (host as SwapAssociateSelectionPopup).data,
                            personId,
                            (host as SwapAssociateSelectionPopup).pContext as ServiceCallHandler,
                            (host as SwapAssociateSelectionPopup).pContext,
                            (host as SwapAssociateSelectionPopup).callback
                        ).show()
                        (host as SwapAssociateSelectionPopup).hide();
                    } ?: run {
                        //show the error text view
                        (host as SwapAssociateSelectionPopup).findViewById<TextView>(ViewIds.errorTV)
                            .visibility = View.VISIBLE
                    }

                } else {
                    var selectedItem: ESSUnitData? = null
                    val listRecycler =
                        (host as SwapAssociateSelectionPopup).findViewById<RecyclerView>(ViewIds.listRecycler)
                    // The recycler may hold another adapter type here; only a UnitSelectionAdapter
                    // yields a unit selection, and otherwise the error is shown.
                    if ((listRecycler).adapter is UnitSelectionAdapter) {
                        val adapterH =
                            (host as SwapAssociateSelectionPopup).findViewById<RecyclerView>(ViewIds.listRecycler).adapter as UnitSelectionAdapter?
                        adapterH?.apply {
                            // Follows the same rule as the associate branch: a negative
                            // selectedPosition keeps selectedItem null and leads to the error, and
                            // otherwise the unit comes from filteredUnits.
                            if (selectedPosition >= 0) selectedItem = filteredUnits[selectedPosition]
                        }
                    }
                    selectedItem?.apply {
                        // The new popup takes this popup as its first argument together with the
                        // chosen unitId and the same data, pContext and callback. This popup is
                        // hidden only after the new one is shown.
                        SwapAssociateSelectionPopup(
                            (host as SwapAssociateSelectionPopup),
                            (host as SwapAssociateSelectionPopup).data,
                            (host as SwapAssociateSelectionPopup).pContext,
                            unitId,
                            (host as SwapAssociateSelectionPopup).callback
                        ).show()
                        (host as SwapAssociateSelectionPopup).hide();
                    } ?: run {
                        //show the error text view
                        (host as SwapAssociateSelectionPopup).findViewById<TextView>(ViewIds.errorTV)
                            .visibility = View.VISIBLE
                    }
                }
            }
            else -> throw NullPointerException()
        }

    }
}
