/*
 * Shows the settings activity's latLongLL layout while the toggle is checked and removes it when
 * unchecked.
 */
package app.ess.ui

import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.setting.ESSSettingActivity

internal class LatLongToggleListener(
    private val activity: ESSSettingActivity,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // GONE is used rather than INVISIBLE, so the hidden layout takes up no space.
        activity.findViewById<RelativeLayout>(ViewIds.latLongLL)
            .visibility =
            if (isChecked) View.VISIBLE else View.GONE
    }
}
