/*
 * Both methods hand the work to CircleIconLoader: the large picture goes straight into the given
 * view, the small one to a ProfileImageCallback3 built on the fragment, which receives the loaded
 * image.
 */
package app.ui.common

import android.content.Context
import android.widget.ImageView
import app.ess.contact.ProfileFragment
import app.ess.contact.ProfileImageCallback3
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails

/**
 * Loads the associate's profile picture, as a circle, into the profile screen: the large picture
 * into an ImageView, the small one as the toolbar's navigation icon. An empty URL gives the
 * circular placeholder.
 */
object ProfilePicUtils {

    @JvmStatic
    fun loadProfilePic(imageView: ImageView, context: Context, url: String) {
        CircleIconLoader.loadIntoView(context, url, imageView)
    }

    @JvmStatic
    fun loadSmallProfilePic(details: ESSAssociateBasicDetails?, fragment: ProfileFragment) {
        // Missing details or a missing URL fall back to the empty URL.
        CircleIconLoader.loadIntoCallback(fragment.context, details?.profileImageURL ?: "", ProfileImageCallback3(fragment))
    }
}
