/*
 * Expands or collapses the shift details of one response row, turning its indicator 90 degrees
 * when open and back to 0 when closed.
 */
package app.norsalin

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

internal class ShiftDetailsToggleListener(
    val adapter: ESSNorsalinRequestDetailsActivity.NorsalinOtherResponsesAdapter,
    val holder: RecyclerView.ViewHolder
) :
    View.OnClickListener {
    public override fun onClick(v: View?) {
        // Must run before the visibility change so the transition captures the start state and
        // animates the change across the adapter's parent view.
        TransitionManager.beginDelayedTransition(adapter.parentView, null)
        val view: View = holder.itemView
        val details: LinearLayout = view.findViewById(ViewIds.shiftDetailsLL)
        if (details.visibility == View.GONE) {
            details.visibility = View.VISIBLE
            view.findViewById<ImageView>(ViewIds.expandIndicator)
                .setRotation(90.0f)
        } else {
            details.visibility = View.GONE
            view.findViewById<ImageView>(ViewIds.expandIndicator)
                .setRotation(0.0f)
        }
    }
}
