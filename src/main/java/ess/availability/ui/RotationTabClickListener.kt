/*
 * Click handler for one rotation tab. It records its tab index as the activity's selected rotation
 * and resets every child of the rotation holder to the unselected text colour and border. It then
 * styles the tapped view as selected and has the activity refresh its day switches, state buttons,
 * rule lists and table.
 */
package ess.availability.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.ui.common.ThemeManager
import app.ui.ids.ViewIds
import com.google.android.material.R
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity

class RotationTabClickListener(
    val activity: ESSAddAvailabilityRequestActivity,
    val tabIndex: Int,
    val padding: Int
    ): View.OnClickListener{
    override fun onClick(v: View?) {
        activity.selectedRotation = tabIndex
        // Each child is cast to TextView, so the holder layout must contain only TextViews.
        for(child in activity.findViewById<LinearLayout>(ViewIds.rotationTabHolderLL).children){
            (child as TextView).setTextColor(ThemeManager.getThemeAttrColor(activity, R.attr.colorOnBackground))
            child.background = ContextCompat.getDrawable(activity, com.reflexisinc.reflexisess43.R.drawable.border_rectangle_divider_grey)
            // Padding is set again after the background, because setting a background drawable can
            // replace the view's padding with the drawable's own.
            child.setPadding(padding, 0 , padding, 0)
        }
        (v as TextView).setTextColor(ThemeManager.getThemeAttrColor(activity, R.attr.colorSecondaryVariant))
        v.background = ContextCompat.getDrawable(activity, com.reflexisinc.reflexisess43.R.drawable.border_rectangle_divider_grey_selected)
        v.setPadding(padding, 0 , padding, 0)
        // These refreshes run after selectedRotation has been updated.
        activity.updateDaySwitches()
        activity.updateStateButtons()
        activity.rebuildRuleLists()
        activity.rebuildTable()
    }
}
