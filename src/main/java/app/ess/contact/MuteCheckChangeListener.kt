/*
 * Toggles the mute time through the activity on every check change, ignoring the new checked
 * state.
 */
package app.ess.contact

import android.widget.CompoundButton
import com.valmeza.android.rws.ess.profile.ESSNotificationDetailsActivity

class MuteCheckChangeListener(private val activity: ESSNotificationDetailsActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        ESSNotificationDetailsActivity.invokeToggleMuteTime(activity)
    }

}
