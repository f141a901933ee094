/*
 * Forwards popup menu clicks to the settings activity's handleMenuItem, passing the item's id and
 * title. It always reports the click as handled.
 */
package app.ess.ui

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.valmeza.android.rws.ess.setting.ESSSettingActivity

internal class SettingsMenuItemListener(
    private val activity: ESSSettingActivity,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        ESSSettingActivity.handleMenuItem(
            activity,
            item!!.itemId,
            item.title.toString(),
        )
        return true
    }
}
