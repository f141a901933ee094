/*
 * Closes the wallpaper chooser activity it was given when the bound view is clicked.
 */
package app.ess.theme

import android.view.View
import com.valmeza.android.rws.ess.theme.ESSChooseWallpaperActivity

/**
 * Click listener for finish button
 */
class FinishClickListener(private val activity: ESSChooseWallpaperActivity) : View.OnClickListener {
    
    override fun onClick(v: View) {
        activity.finish()
    }
}
