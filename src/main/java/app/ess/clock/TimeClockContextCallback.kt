/*
 * Stores the time clock context from a successful response, then enables the other options button
 * and tints it grey. It reveals the clock buttons row when allowed and stops the progress bar.
 */
package app.ess.clock

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

internal class TimeClockContextCallback(private val fragment: HomeFragment, handler: ServiceCallHandler) : ServiceCallback<ESSTimeClockContextData>(handler) {
    override fun onResponseSuccess(call: Call<ESSTimeClockContextData>, response: Response<ESSTimeClockContextData>) {
        HomeFragment.setTimeClockContext(fragment, response.body())
        val otherOptions: AppCompatButton = fragment.requireView().findViewById<AppCompatButton>(ViewIds.otherOptionsBtn)
        otherOptions.setEnabled(true)
        val background: Drawable = otherOptions.getBackground()
        // PorterDuff SRC replaces the background's own colors with solid grey instead of blending
        // with them.
        background.setColorFilter(
            ContextCompat.getColor(fragment.requireContext(), R.color.grey),
            PorterDuff.Mode.SRC
        )
        // The row appears only when the clock is enabled and DashboardCallback has already set
        // pendingRefresh. If the dashboard has not answered yet, the row is left as it was.
        if (HomeFragment.isClockEnabled(fragment) && fragment.pendingRefresh) {
            fragment.requireView().findViewById<LinearLayout>(ViewIds.clockButtonsLL).setVisibility(View.VISIBLE)
        }
        fragment.stopProgressBar()
    }
}
