/*
 * Holds the state of one wallpaper tile. On click, it posts a WallpaperSelectRunnable to the
 * activity's UI thread, which completes the selection.
 */
package app.ess.theme

import android.view.View
import com.valmeza.android.rws.ess.theme.ESSChooseWallpaperActivity

/**
 * Click listener for wallpaper selection
 */
class WallpaperClickListener(
    val activity: ESSChooseWallpaperActivity,
    val wallpaperIndex: Int,
    val itemView: View,
    val resultCodeBase: Int
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        activity.runOnUiThread(WallpaperSelectRunnable(this))
    }
}
