/*
 * Shows a placeholder screen with a toolbar. Its navigation icon is loaded from the cached
 * associate's profile image, and tapping the icon switches the landing activity to the profile
 * tab.
 */
package app.ess.clock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.ess.base.ProgressFragment
import app.ui.common.CircleIconLoader
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.reflexisinc.reflexisess43.R

class ComingSoonFragment : ProgressFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var root: View = inflater.inflate(R.layout.coming_soon_fragment, container, false);
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The type token tells GlobalPreferences which generic type to rebuild from the
        // "ASSOCIATE_BASIC_DETAIL" entry; the result is null when the entry is missing.
        var details: ESSAssociateBasicDetails? = GlobalPreferences.getInstance().getObject(
                AssociateDetailsTypeToken().getType(), "ASSOCIATE_BASIC_DETAIL")
        // Without details the URL is empty. NavIconCallback sets the icon only once the image
        // arrives, which may be after this method returns.
        CircleIconLoader.loadIntoCallback(context, details?.profileImageURL ?: "", NavIconCallback(this))
        requireView()?.findViewById<Toolbar>(ViewIds.toolbar)?.setNavigationOnClickListener(ProfileNavClickListener(this))
    }
}
