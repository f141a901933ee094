/*
 * Once cached Norsalin data arrives, hides the loading indicator and text in the holder's root
 * view and makes the response list redraw. The returned cache object itself is not read.
 */
package app.norsalin

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData

class RefreshCallback(
    val viewHolder: TradeRequestDetailsCallback
) : ResultCallback<ESSNorsalinCacheData> {
    override fun onResult(returnObject: ESSNorsalinCacheData) {
        val rootView = viewHolder.rootView
        rootView.findViewById<LinearLayout>(ViewIds.loadingIndicator).visibility = View.GONE
        rootView.findViewById<TextView>(ViewIds.loadingText).visibility = View.GONE
        // Gravity is set after the indicator is hidden, so it only takes effect if something shows
        // the indicator again.
        rootView.findViewById<LinearLayout>(ViewIds.loadingIndicator).gravity = Gravity.CENTER
        val rv = rootView.findViewById<RecyclerView>(ViewIds.responseRv)
        // If the list has no adapter yet, nothing happens; otherwise every bound row is rebound.
        val adapter = rv.getAdapter()
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }

}
