/*
 * Handles loaded cache data by hiding the loading indicator and its text inside the request
 * callback's root view, centring the indicator, and making the response list redraw its rows.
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

class CacheLoadCallback(private val details: NorsalinRequestCallback) : ResultCallback<ESSNorsalinCacheData> {
        override fun onResult(result: ESSNorsalinCacheData) {
            details.rootView.findViewById<LinearLayout>(ViewIds.loadingIndicator).visibility=View.GONE
            details.rootView.findViewById<TextView>(ViewIds.loadingText).visibility= View.GONE
            details.rootView.findViewById<LinearLayout>(ViewIds.loadingIndicator).gravity=Gravity.CENTER
            // The safe call skips the redraw when the list has no adapter yet.
            details.rootView.findViewById<RecyclerView>(ViewIds.responseRv).adapter?.notifyDataSetChanged()
        }
    }
