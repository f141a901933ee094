/*
 * Fills the about screen once its layout is inflated. onViewCreated reads the stored associate
 * details and passes their profile image URL to CircleIconLoader, which returns the image through
 * AboutIconCallback into the toolbar's navigation icon. It then fills the app version, build
 * number and build date. The toolbar navigation click and the email-logs text both get a
 * SendMailClickListener, with 0 and 1 as its first argument. Every step shares one try block, so
 * an exception at any step is logged and the steps after it are skipped.
 */
package app.ess.ui

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cache.GlobalPreferences
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.ui.common.CircleIconLoader
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.reflexisinc.reflexisess43.R
import unnamed.SendMailClickListener

class AboutUsFragment : ProgressFragment() {


    companion object {
        /**
         * The log tag is the class's simple name wrapped in literal dollar signs.
         */
        private val TAG = "\$" + AboutUsFragment::class.java.simpleName + "\$"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about_us, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {
            // The nullable cast lets a missing record through, and the loader is then given an
            // empty URL.
            val associateDetailsJson = GlobalPreferences.getInstance()
                .getObject(
                    AssociateDetailsType().type,
                    "ASSOCIATE_BASIC_DETAIL",
                ) as ESSAssociateBasicDetails?
            CircleIconLoader.loadIntoCallback(
                context = context,
                url = associateDetailsJson?.profileImageURL ?: "",
                resultCallback = AboutIconCallback(this)
            )

            requireView().findViewById<Toolbar>(ViewIds.toolbar)
                .setNavigationOnClickListener(SendMailClickListener(0, this))


            // The version name may be null, and the version field is then left blank.
            val pInfo: PackageInfo? =
                context?.packageManager?.getPackageInfo(context!!.packageName, PackageManager.GET_ACTIVITIES)
            requireView().findViewById<TextView>(ViewIds.tvAppVersion).text =
                pInfo?.versionName
            // The build number is a fixed literal and is not read from the package info.
            requireView().findViewById<TextView>(ViewIds.tvBuildVersion).text =
                "5129"

            requireView().findViewById<TextView>(ViewIds.tvBuildDate).text =
                getString(R.string.build_date)

            requireView().findViewById<TextView>(ViewIds.tvEmailLogs)
                .setOnClickListener(SendMailClickListener(1, this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

}
