/*
 * Opens or closes the expandable section of a shift list row on each click, animating the change
 * and turning the indicator to match.
 */
package app.norsalin

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.transition.TransitionManager
import app.ui.ids.ViewIds

class ExpandToggleListener (val holder: SwapShiftDialog.ShiftListAdapter.ShiftViewHolder, val itemView: View): View.OnClickListener {

    override fun onClick(v: View?) {

        // This must run before the visibility change so the transition can record the old layout
        // and animate to the new one.
        TransitionManager.beginDelayedTransition(holder.mainLayout, null)

        if (itemView.findViewById<LinearLayout>(ViewIds.expandableLL).visibility == View.GONE) {
            itemView.findViewById<LinearLayout>(ViewIds.expandableLL).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(ViewIds.expandIndicator).rotation = 90f
        } else {
            itemView.findViewById<LinearLayout>(ViewIds.expandableLL).visibility = View.GONE
            itemView.findViewById<ImageView>(ViewIds.expandIndicator).rotation = 0f
        }

    }
}
