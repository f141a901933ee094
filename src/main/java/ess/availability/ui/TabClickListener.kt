/*
 * Handles a tap on a rotation tab in the review activity. It records the tapped index as the
 * selected rotation and restyles every tab as unselected. It then styles the tapped tab with the
 * secondary theme colour and the selected border. Finally it refreshes the non-working switches,
 * availability state, rule lists and graphs, in that order.
 */
package ess.availability.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.ui.common.ThemeManager
import com.google.android.material.R
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity

// ─────────────────────────────────────────────────────────────────────────────
// Rotation tab click listener
// ─────────────────────────────────────────────────────────────────────────────

/** Handles rotation tab selection: restyles the tabs and refreshes the screen. */
class TabClickListener(
    private val activity: ESSReviewAvailabilityActivity,
    private val tabIndex: Int,
    private val sidePadding: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The selected rotation is stored before the tabs are restyled and before the four refresh
        // calls at the end run.
        ESSReviewAvailabilityActivity.setSelectedRotation(activity, tabIndex)

        val tabLayout = activity.findViewById<LinearLayout>(com.reflexisinc.reflexisess43.R.id.rotationTabHolderLL)
        // Every child of the tab holder must be a TextView, because the cast throws otherwise.
        tabLayout.children.forEach { child ->
            (child as TextView).apply {
                setTextColor(
                    ThemeManager.getThemeAttrColor(
                        activity,
                        R.attr.colorOnBackground
                    )
                )
                background = ContextCompat.getDrawable(
                    activity,
                    com.reflexisinc.reflexisess43.R.drawable.border_rectangle_divider_grey
                )
                // Padding is set again after the background, because assigning a drawable
                // background can reset a view's padding.
                setPadding(sidePadding, 0, sidePadding, 0)
            }
        }

        (v as TextView).apply {
            setTextColor(
                ThemeManager.getThemeAttrColor(
                    activity,
                    R.attr.colorSecondaryVariant
                )
            )
            background = ContextCompat.getDrawable(
                activity,
                com.reflexisinc.reflexisess43.R.drawable.border_rectangle_divider_grey_selected
            )
            setPadding(sidePadding, 0, sidePadding, 0)
        }

        ESSReviewAvailabilityActivity.updateNonWorkingSwitches(activity)
        ESSReviewAvailabilityActivity.updateAvailabilityState(activity)
        ESSReviewAvailabilityActivity.refreshRuleLists(activity)
        ESSReviewAvailabilityActivity.refreshGraphs(activity)
    }
}
