/*
 * Runnable that starts shimmering on the box, if the box is not null.
 */
package app.ui.common

import com.valmeza.android.rws.ess.util.RUILoadingBox

class LoadingBoxUpdater(private val box: RUILoadingBox?) : Runnable {
    override fun run() {
        box?.startShimmer()
    }
}
