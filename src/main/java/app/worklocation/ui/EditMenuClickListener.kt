/*
 * Toggles edit mode from the request details toolbar's edit item. It swaps the item's icon to
 * match and asks the activity to apply the new mode.
 */
package app.worklocation.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.reflexisinc.reflexisess43.R

internal class EditMenuClickListener(private val activity: ESSWorkRequestDetailsActivity) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item!!.itemId == R.id.edit_menu_item) {
            // The item is hidden first and shown again only when notReviewedStatusFlag is set, so
            // for other requests it disappears and edit mode is left unchanged.
            item.isVisible = false
            if (activity.requestData!!.notReviewedStatusFlag) {
                item.isVisible = true
                // The icon shows the new state: filled while editing, plain white otherwise.
                if (activity.isEditMode) {
                    activity.isEditMode = false
                    item.setIcon(R.drawable.ess_edit_white)
                } else {
                    activity.isEditMode = true
                    item.setIcon(R.drawable.ess_edit_filled)
                }
            }
            // Called in both cases, so the screen is refreshed even when edit mode did not change.
            activity.updateEditMode()
        }
        // Returns true for every item, so any other toolbar item counts as handled here.
        return true
    }
}
