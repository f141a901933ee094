/*
 * Opens the wallpaper chooser and passes it the fragment's currently selected wallpaper index.
 */
package app.ess.theme

import android.view.View
import com.valmeza.android.rws.ess.theme.ESSChooseWallpaperActivity

/**
 * Click listener for wallpaper picker
 */
class WallpaperPickClickListener(
    private val fragment: ThemeSelectionFragment
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        // The chooser's reply comes back to this fragment under request code 1000.
        fragment.startActivityForResult(
            ESSChooseWallpaperActivity.createIntent(
                fragment.requireContext(),
                fragment.selectedWallpaperIndex
            ),
            1000
        )
    }
}
