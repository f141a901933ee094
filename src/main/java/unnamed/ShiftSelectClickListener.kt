/*
 * Handles the buttons of a ShiftSelectionDialog by action code: 0 hides the dialog and 1 confirms
 * the choice. Confirming reads selectedPosition from the AssociateSelectionAdapter on shiftsRV. It
 * then either passes that position to the dialog's callback and hides the dialog, or shows errorTV
 * when nothing is chosen or the dialog has no items.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import ess.availability.ui.AssociateSelectionAdapter
import ess.availability.ui.ShiftSelectionDialog

class ShiftSelectClickListener(
    val action: Int,
    val host: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (host as ShiftSelectionDialog).hide()
            }
            1 -> {
                // When hasItems is false the adapter is never read and the error appears straight
                // away.
                if ((host as ShiftSelectionDialog).hasItems) {
                    // The cast needs shiftsRV to hold the AssociateSelectionAdapter from the
                    // availability package. A null or different adapter throws here.
                    val adapterH =
                        (host as ShiftSelectionDialog).findViewById<RecyclerView>(ViewIds.shiftsRV).adapter as AssociateSelectionAdapter
                    adapterH.apply {
                        // A negative selectedPosition means no row is chosen; the dialog stays
                        // open and shows the error.
                        if (selectedPosition >= 0) {
                            //Report the selected position and hide
                            (host as ShiftSelectionDialog).callback.onResult(selectedPosition)
                            (host as ShiftSelectionDialog).hide()
                        } else {
                            //ShowError
                            (host as ShiftSelectionDialog).findViewById<TextView>(ViewIds.errorTV).visibility =
                                View.VISIBLE
                        }
                    }
                } else {
                    (host as ShiftSelectionDialog).findViewById<TextView>(ViewIds.errorTV).visibility =
                        View.VISIBLE
                }
            }
            else -> throw NullPointerException()
        }


    }
}
