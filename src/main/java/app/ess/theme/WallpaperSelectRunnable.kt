/*
 * Runs on the UI thread to mark a wallpaper tile as selected, report the choice as the activity
 * result and close the chooser.
 */
package app.ess.theme

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.ui.ids.ViewIds

/**
 * Runnable for selecting wallpaper on UI thread
 */
class WallpaperSelectRunnable(
    private val holder: WallpaperClickListener
) : Runnable {
    
    override fun run() {
        val parent: RelativeLayout = holder.activity.findViewById(ViewIds.wallpaperGrid)
        // The grid child at the listener's index loses its check before the tapped tile's check is
        // shown.
        val selectedChild = parent.getChildAt(holder.wallpaperIndex) as View
        selectedChild.findViewById<ImageView>(ViewIds.selectedCheck).visibility = View.GONE
        holder.itemView.findViewById<ImageView>(ViewIds.selectedCheck).visibility = View.VISIBLE
        // The result code is offset by 1000, so base 3 is reported as 1003.
        holder.activity.setResult(holder.resultCodeBase + 1000)
        holder.activity.finish()
    }
}
