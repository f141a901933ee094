/*
 * Builds a wallpaper chooser as a grid laid out by hand: each ThemeManager wallpaper becomes a
 * square cell in a RelativeLayout, placed by its margins. A tile with a bitmap selects directly
 * through WallpaperClickListener. The tile without one goes through PhotoPickClickListener, which
 * remembers its listener in photoListener and opens the document picker. When an image comes back,
 * onActivityResult keeps read access to it, stores its URI in GlobalPreferences and then runs the
 * remembered selection on the UI thread. loadWallpaper renders a drawable resource into the kind
 * of bitmap WallpaperData holds.
 */
package com.valmeza.android.rws.ess.theme

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.cache.GlobalPreferences
import app.ess.base.BaseActivity
import app.ess.theme.FinishClickListener
import app.ess.theme.WallpaperClickListener
import app.ess.theme.WallpaperSelectRunnable
import app.log.AppLogger
import app.ui.common.ThemeManager
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

/**
 * Wallpaper picker: the wallpapers of ThemeManager in a three-column grid, the current one checked.
 * A tap returns result code 1000 + index (WallpaperSelectRunnable); "chooseFromPhotos" first lets
 * the user pick an image, kept under SELECTED_WALLPAPER_URI. The close button returns CANCELED.
 */
class ESSChooseWallpaperActivity : BaseActivity() {

    /** [imageFileUri] is the picture Glide shows; null for "chooseFromPhotos". */
    class WallpaperData(val name: String, val imageFileUri: Bitmap? = null, val showPreview: Boolean = true)

    companion object {
        private const val EXTRA_SELECTED_INDEX = "SELECTED_WALLPAPER_INDEX"
        /**
         * Request code that onActivityResult matches to tell the picker's reply apart from any
         * other result.
         */
        private const val PICK_PHOTO = 2000
        private val TAG = "\$" + ESSChooseWallpaperActivity::class.java.simpleName + "\$"

        /**
         * The index given here is marked as current. Without the extra, onCreate falls back to the
         * index ThemeManager has stored.
         */
        fun createIntent(context: Context, selectedIndex: Int): Intent {
            val intent = Intent(context, ESSChooseWallpaperActivity::class.java)
            intent.putExtra(EXTRA_SELECTED_INDEX, selectedIndex)
            return intent
        }

        /** Draws the drawable into a bitmap of its intrinsic size (1 px when it has none, as shapes). */
        fun loadWallpaper(context: Context, @DrawableRes drawableRes: Int): Bitmap {
            // The !! throws when the resource cannot be turned into a drawable.
            val drawable = ContextCompat.getDrawable(context, drawableRes)!!
            // createBitmap rejects sizes of zero or below. A ColorDrawable, for example, reports
            // -1, which becomes 1 here.
            val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
            val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Without bounds a drawable paints nothing, so they are set to cover the whole bitmap
            // before drawing.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }

    /**
     * Set when the photo tile is tapped and read when the picker returns. While it is null, a
     * returned image is stored but no tile is selected.
     */
    private var photoListener: WallpaperClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_wallpaper_activity)
        findViewById<View>(ViewIds.ivCloseIcon).setOnClickListener(FinishClickListener(this))
        val selectedIndex = intent.getIntExtra(EXTRA_SELECTED_INDEX, ThemeManager.getSelectedWallpaperIndex(this))
        val grid = findViewById<RelativeLayout>(ViewIds.wallpaperGrid)
        // A cell is a third of the screen width, so three fit per row; on a 1080 px screen each
        // cell is 360 px.
        val cellSize = resources.displayMetrics.widthPixels / 3
        ThemeManager.getWallpapers(this).forEachIndexed { index, wallpaper ->
            val itemView = LayoutInflater.from(this).inflate(R.layout.wallpaper_grid_item, grid, false)
            val image = itemView.findViewById<ImageView>(ViewIds.wallpaperIV)
            if (wallpaper.imageFileUri != null) {
                image.setImageBitmap(wallpaper.imageFileUri)
            } else {
                image.setImageResource(R.drawable.ic_theme)
            }
            itemView.findViewById<ImageView>(ViewIds.selectedCheck).visibility =
                if (index == selectedIndex) View.VISIBLE else View.GONE
            val params = RelativeLayout.LayoutParams(cellSize, cellSize)
            // Each cell is placed by its margins. Index 4 goes to column 4 % 3 = 1 and row 4 / 3 =
            // 1, so with 360 px cells it sits 360 px from the left and 360 px from the top.
            params.setMargins((index % 3) * cellSize, (index / 3) * cellSize, 0, 0)
            grid.addView(itemView, params)
            // Built for every tile. On the photo tile it is wrapped, and it runs only after a
            // picture comes back.
            val listener = WallpaperClickListener(this, selectedIndex, itemView, index)
            if (wallpaper.imageFileUri == null) {
                itemView.setOnClickListener(PhotoPickClickListener(this, listener))
            } else {
                itemView.setOnClickListener(listener)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both data and its URI are null when the picker is cancelled. Checking them along with
        // both codes keeps other results out.
        val uri = data?.data
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && uri != null) {
            try {
                // Persisting the read grant keeps the stored URI readable after this process ends.
                // The call throws when the provider offers no persistable grant; that is only
                // logged, so the URI is still saved.
                contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {
                AppLogger.error(TAG, e)
            }
            GlobalPreferences.getInstance().putString("SELECTED_WALLPAPER_URI", uri.toString())
            // runOnUiThread runs the selection at once when the caller is already on the main
            // thread.
            photoListener?.let { runOnUiThread(WallpaperSelectRunnable(it)) }
        }
    }

    /** The photo tile: opens the image picker, and selects the tile once a picture comes back. */
    private class PhotoPickClickListener(
        private val activity: ESSChooseWallpaperActivity,
        private val selectListener: WallpaperClickListener
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Stored before the picker starts, because the reply comes later in the activity's
            // onActivityResult, not in this listener.
            activity.photoListener = selectListener
            // ACTION_OPEN_DOCUMENT returns a URI that can take the persistable grant requested in
            // onActivityResult.
            val pick = Intent(Intent.ACTION_OPEN_DOCUMENT)
            pick.addCategory(Intent.CATEGORY_OPENABLE)
            pick.type = "image/*"
            activity.startActivityForResult(pick, PICK_PHOTO)
        }
    }
}
