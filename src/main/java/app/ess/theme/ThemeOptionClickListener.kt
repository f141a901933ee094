/*
 * Moves the check mark in the theme selector to the tapped option and applies that option's theme
 * through the fragment.
 */
package app.ess.theme

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.ids.ViewIds

/**
 * Click listener for theme options
 */
class ThemeOptionClickListener(
    private val fragment: ThemeSelectionFragment,
    private val themeOptionView: View,
    private val themeIndex: Int
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val mainLayout: LinearLayout = fragment.requireView().findViewById(ViewIds.themeSelectorLL)
        // Theme options sit at even child positions in the selector layout, so selected index 2
        // maps to child 4. That option's check is hidden before the tapped one's is shown.
        val selectedThemeOptionView = mainLayout.getChildAt(fragment.selectedThemeIndex * 2) as View
        selectedThemeOptionView.findViewById<ImageView>(ViewIds.check).visibility = View.GONE
        themeOptionView.findViewById<ImageView>(ViewIds.check).visibility = View.VISIBLE
        fragment.applyTheme(themeIndex)
    }
}
