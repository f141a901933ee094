/*
 * Stores the time-clock context returned for OtherOptionsFragment, then refreshes which clock
 * buttons are visible. It then enables the other-options button and tints it grey. Failures are
 * left to the ServiceCallback base class, so the button is enabled only after a successful
 * response.
 */
package app.ess.clock

import android.graphics.PorterDuff
import android.widget.Button
import androidx.core.content.ContextCompat
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

class OtherOptionsCallback (val optionsFragment: OtherOptionsFragment, handler: ServiceCallHandler) :
    ServiceCallback<ESSTimeClockContextData>(handler) {
    override fun onResponseSuccess(call: Call<ESSTimeClockContextData>, response: Response<ESSTimeClockContextData>) {
        // The body is assigned as is, so a null body leaves clockContext null, and later
        // ClockButtonClickListener2 taps would throw.
        optionsFragment.clockContext = response.body()
        optionsFragment.updateClockButtonVisibility()
        optionsFragment.requireView().findViewById<Button>(ViewIds.otherOptionsBtn).isEnabled = true
        optionsFragment.requireView().findViewById<Button>(ViewIds.otherOptionsBtn)
            .background.setColorFilter(ContextCompat.getColor(optionsFragment.activity!!, R.color.grey), PorterDuff.Mode.SRC)

        optionsFragment.stopProgressBar()
    }



}
