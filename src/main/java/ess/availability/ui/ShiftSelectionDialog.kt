/*
 * Rebuilds the picker's content on each refresh and fills its list through showItems, which either
 * attaches a new AssociateSelectionAdapter or switches to the no-data view. If showItems runs
 * before the views exist, the exception is caught and the items and position are kept. Each later
 * refresh replays them once the layout has been added. hasItems reports whether the last
 * successful call had rows.
 */
package ess.availability.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import unnamed.ShiftSelectClickListener

/**
 * Full-screen picker: the negative button hides it, the positive one reports the picked row.
 */
class ShiftSelectionDialog(
    internal var pContext: Context,
    internal val callback: ResultCallback<Int>
) : BasePopupDialog(pContext) {
    internal var hasItems = false
    private var errorText = ""

    /**
     * Set only by the catch in showItems and read at the end of refresh.
     */
    private var pendingItems: List<String?>? = null
    private var pendingPosition = 0

    /**
     * Passed to each AssociateSelectionAdapter built in showItems, so a change takes effect from
     * the next showItems call.
     */
    internal var adapterMode = 0

    override fun refresh() {
        super.refresh()
        val view =
            LayoutInflater.from(context).inflate(
                R.layout.norsalin_swap_shift_selection_dialog, null,
                false
            )
        // The findViewById lookups below run only after addContent and setSize.
        addContent(view)
        setSize(PopupSize.FULL_SCREEN)

        // A blank errorText falls back to the string resource.
        findViewById<TextView>(ViewIds.errorTV)
            .text =
            if (errorText.isNotBlank()) errorText
            else context.getString(R.string.R_1000000002654)

        findViewById<RecyclerView>(ViewIds.shiftsRV)
            .setLayoutManager(LinearLayoutManager(context))

        // Each button gets a ShiftSelectClickListener with this dialog, using 0 for the negative
        // button and 1 for the positive one.
        findViewById<TextView>(ViewIds.tvButtonNegative)
            .setOnClickListener(ShiftSelectClickListener(0, this))
        findViewById<TextView>(ViewIds.tvButtonPositive)
            .setOnClickListener(ShiftSelectClickListener(1, this))

        // Items that arrived too early are shown again at their saved scroll position.
        pendingItems?.let {
            showItems(it, pendingPosition)
        }
    }

    /**
     * Null entries become empty strings before they reach the adapter, and a new adapter replaces
     * the old one on each non-empty call.
     */
    fun showItems(items: List<String?>, position: Int = 0) {
        try {
            if (items.isNotEmpty()) {
                (findViewById<View>(ViewIds.shiftsRV) as RecyclerView)
                    .setAdapter(
                        AssociateSelectionAdapter(
                            pContext, adapterMode, items.map { it ?: "" },
                            findViewById(ViewIds.errorTV)
                        )
                    )

                (findViewById<View>(ViewIds.shiftsRV) as RecyclerView)
                    .scrollToPosition(position)

                findViewById<TextView>(ViewIds.noDataTV).visibility = View.GONE
                (findViewById<View>(ViewIds.shiftsRV) as ViewGroup).visibility =
                    View.VISIBLE
                hasItems = true
            } else {
                findViewById<TextView>(ViewIds.noDataTV).visibility = View.VISIBLE
                (findViewById<View>(ViewIds.shiftsRV) as ViewGroup).visibility = View.GONE
                hasItems = false
            }

            // The loading indicator is hidden on both the filled and empty paths, but only when no
            // lookup threw.
            findViewById<ProgressBar>(ViewIds.loadingIndicator).visibility = View.GONE
        } catch (e: Exception) {
            // views not ready yet; keep the items for the next refresh
            pendingItems = items
            pendingPosition = position
        }
    }
}
