/*
 * Shows a loaded Drawable in the fragment's profile picture view.
 */
package app.ess.clock

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds

internal class ProfileImageCallback(private val fragment: HomeFragment) : ResultCallback<Any> {
	override fun onResult(returnObject: Any) {
		// A result that is not a Drawable throws here, outside the try. A missing view, including
		// requireView failing when the fragment has none, is swallowed below.
		val drawable = returnObject as Drawable
		try {
			val imageView = fragment.requireView().findViewById<ImageView>(ViewIds.userProfilePicIV)
			imageView.setImageDrawable(drawable)
		}
		catch (e: Exception) {
			// Errors while setting the image are ignored.
		}
	}
}
