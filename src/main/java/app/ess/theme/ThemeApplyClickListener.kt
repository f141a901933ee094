/*
 * Commits the theme and wallpaper chosen in a ThemeSelectionFragment, then returns to the landing
 * screen. The theme is applied through ThemeManager by its resource id, the wallpaper name is
 * stored in the private themeSettings preferences, and ESSLandingActivity is then started.
 */
package app.ess.theme

import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.common.ThemeManager
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.theme.ESSChooseWallpaperActivity

/**
 * Click listener for applying theme
 */
class ThemeApplyClickListener(
    private val fragment: ThemeSelectionFragment
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val themeManager = ThemeManager
        // Both indexes come from the fragment's current selection and must be within the bounds of
        // ThemeManager's lists.
        val selectedTheme = themeManager.getThemes()[fragment.selectedThemeIndex] as ThemeManager.ThemeData?
        themeManager.setThemeByStyle(fragment.requireContext(), selectedTheme!!.resId)
        
        // Save selected wallpaper
        val wallpapers = ThemeManager.getWallpapers(fragment.requireContext())
        val selectedWallpaper = wallpapers[fragment.selectedWallpaperIndex] as ESSChooseWallpaperActivity.WallpaperData?
        val context = fragment.requireContext()
        // Writes the preference for each wallpaper whose name matches the selection, so a unique
        // name is written once.
        ThemeManager.getWallpapers(context).forEach { wallpaper ->
            if (selectedWallpaper!!.name == wallpaper.name) {
                val edit = context.getSharedPreferences("themeSettings", Context.MODE_PRIVATE).edit()
                edit.putString("selectedWallpaper", wallpaper.name)
                edit.apply()
            }
        }
        
        // Return to the landing screen
        val intent = Intent(fragment.requireContext(), ESSLandingActivity::class.java)
        // CLEAR_TOP brings an existing landing activity forward and removes the screens above it,
        // rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        fragment.startActivity(intent)
    }
}
