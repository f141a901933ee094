/*
 * Settings screen where the user picks a colour theme, sees the current wallpaper and toggles the
 * classic dashboard. onViewCreated reads the associate details and UI configuration from
 * GlobalPreferences, loads the profile icon into the toolbar, builds one row per ThemeManager
 * theme, wires the listeners and shows the saved wallpaper. applyTheme recolours the toolbar,
 * check mark, apply button, divider and status bar for the chosen theme. The wallpaper picker
 * reports back through onActivityResult, which encodes the chosen index in the result code.
 * selectedThemeIndex and selectedWallpaperIndex hold the current choices across these calls.
 */
package app.ess.theme

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.cache.GlobalPreferences
import app.log.AppLogger
import app.ess.base.ProgressFragment
import app.ui.common.CircleIconLoader
import app.ui.common.ThemeManager

import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken

import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSUICData
import com.valmeza.android.rws.ess.theme.ESSChooseWallpaperActivity
import com.reflexisinc.reflexisess43.R

import kotlinx.android.synthetic.main.theme_selection_fragment.*

class ThemeSelectionFragment : ProgressFragment() {
    // Index into ThemeManager.getThemes(); first read from ThemeManager in loadThemeOptions, then
    // replaced on each applyTheme call.
    var selectedThemeIndex = 0
    // Index into ThemeManager.getWallpapers(); set by loadWallpaper and again by each accepted
    // picker result in onActivityResult.
    var selectedWallpaperIndex = 0
    // Null when the stored preference is missing, in which case an empty image URL is passed to
    // the icon loader.
    private var basicDetails: ESSAssociateBasicDetails? = null

    companion object {
        /**
         * The simple class name wrapped in dollar signs, e.g. "$ThemeSelectionFragment$".
         */
        private val LOG_TAG = "\$" + ThemeSelectionFragment::class.java.simpleName + "\$"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.theme_selection_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An exception anywhere in setup is logged and skips the remaining steps, so views after
        // the failing step stay unwired.
        try {
            basicDetails = (GlobalPreferences.getInstance()
                .getObject(object : TypeToken<ESSAssociateBasicDetails?>() {}.type, "ASSOCIATE_BASIC_DETAIL")) as ESSAssociateBasicDetails?
            CircleIconLoader.loadIntoCallback(
                context,
                basicDetails?.profileImageURL ?: "",
                NavigationIconCallback(this)
            )
            // The listener gets this fragment so it can act on the host screen.
            toolbar.setNavigationOnClickListener(ProfileNavClickListener(this))

            //load theme options
            loadThemeOptions()

            //apply button
            try {
                // Wrapped separately so a failure here still lets the wallpaper and dashboard
                // steps below run.
                okBtn.setOnClickListener(ThemeApplyClickListener(this))
                dashboardCB.setOnCheckedChangeListener(ClassicDashboardListener)
            } catch (e: Exception) {
                AppLogger.error(LOG_TAG, e)
            }
            //load wallpaper
            loadWallpaper()
            //dashboard option
            if (java.lang.Boolean.TRUE == (GlobalPreferences.getInstance().getObject(object : TypeToken<ESSUICData?>() {}.type, "UIC_DATA") as ESSUICData?)?.essMobileContext?.get("DISABLE_DASHBOARD_SWITCH")) {
                // Only an exact Boolean TRUE hides the switch; a missing map, a missing key or a
                // non-Boolean value leaves it visible.
                dashboardLayout.visibility = View.GONE
                dashboardDivider.visibility = View.GONE
            }
            // A stored CLASSIC_DASHBOARD value wins; ENABLE_CLASSIC_DASHBOARD from the UI
            // configuration is used only as the default when nothing is stored.
            dashboardCB.isChecked =
                GlobalPreferences.getInstance().getBoolean(
                    "CLASSIC_DASHBOARD",
                    java.lang.Boolean.TRUE == (GlobalPreferences.getInstance().getObject(object : TypeToken<ESSUICData?>() {}.type, "UIC_DATA") as ESSUICData?)?.essMobileContext?.get("ENABLE_CLASSIC_DASHBOARD")
                )
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }

    private fun loadThemeOptions() {
        try {
            // Read before the rows are built so the loop can show the check mark on the saved
            // theme.
            selectedThemeIndex = ThemeManager.getSelectedThemeIndex(requireContext())
            val iter: Iterator<ThemeManager.ThemeData> = ThemeManager.getThemes().iterator()
            var i = 0
            while (iter.hasNext()) {
                val t = iter.next()
                //create the views
                val themeOptionView =
                    LayoutInflater.from(requireContext()).inflate(
                        R.layout.theme_selection_list_item, themeSelectorLL, false
                    )
                // Children alternate row, divider, row, so theme i sits at child 2*i; applyTheme
                // finds the check mark with selectedThemeIndex * 2.
                themeSelectorLL.addView(themeOptionView)
                // No divider after the last row: with 3 themes the container ends up with 5
                // children.
                if (i < ThemeManager.getThemes().size - 1) {
                    //add divider
                    val divider = View(requireContext())
                    themeSelectorLL.addView(divider)
                    // Params are set after addView; the divider is one_dp high and indented on the
                    // left by def_margin.
                    divider.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        resources.getDimension(R.dimen.one_dp).toInt()
                    )
                    (divider.layoutParams as LinearLayout.LayoutParams).setMargins(
                        resources.getDimension(R.dimen.def_margin).toInt(),
                        0,
                        0,
                        0
                    )
                    divider.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.divider_grey
                        )
                    )
                }
                val themeNameTV =
                    themeOptionView.findViewById<TextView>(R.id.themeNameTV)
                themeNameTV.text = getString(t.nameRes)

                val check =
                    themeOptionView.findViewById<ImageView>(R.id.check)
                // Only the row whose index matches the saved theme shows its check.
                check.visibility =
                    if (i == selectedThemeIndex) View.VISIBLE else View.GONE

                // A white primary is drawn with the ic_inactive drawable tinted #999999 instead of
                // a white tint. The comparison is case-sensitive, so "#FFFFFF" takes the tint
                // branch.
                if (t.primaryColor != "#ffffff")
                    themeOptionView.findViewById<ImageView>(R.id.primaryDot)
                        .setColorFilter(Color.parseColor(t.primaryColor))
                else {
                    themeOptionView.findViewById<ImageView>(R.id.primaryDot)
                        .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_inactive))
                    themeOptionView.findViewById<ImageView>(R.id.primaryDot)
                        .setColorFilter(Color.parseColor("#999999"))
                }

                themeOptionView.findViewById<ImageView>(R.id.secondaryDot)
                    .setColorFilter(Color.parseColor(t.secondaryColor))
                // The listener receives the row view and its position i, the same index used for
                // ThemeManager.getThemes().
                themeOptionView.setOnClickListener(ThemeOptionClickListener(
                    this,
                    themeOptionView,
                    i
                ))
                // i advances in step with the iterator, giving each row its position.
                i++
            }
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }

    fun applyTheme(selectedThemeIndex: Int) {
        try {
            this.selectedThemeIndex = selectedThemeIndex
            // An index outside the theme list throws here, and the exception is logged with
            // nothing recoloured.
            val t = ThemeManager.getThemes()[selectedThemeIndex]
            // setTheme on the activity only affects views inflated afterwards, so the existing
            // views are recoloured by hand below.
            getActivity()!!.setTheme(t.resId)
            toolbar.setBackgroundColor(
                Color.parseColor(
                    t.primaryColor
                )
            )
            // Black title on a white toolbar, white on any other primary colour.
            toolbar.setTitleTextColor(
                Color.parseColor(
                    if (t.primaryColor == "#ffffff") "#000000" else "#FFFFFF"
                )
            )
            val homeButton = toolbar.navigationIcon
            if (homeButton != null)
                // The navigation icon follows the same black-or-white rule. The lines below then
                // tint the selected row's check with the secondary colour and the apply button
                // with the primary colour, or #00538b when the primary is white.
                homeButton.setColorFilter(
                    Color.parseColor(
                        if (t.primaryColor == "#ffffff") "#000000" else "#FFFFFF"
                    ), PorterDuff.Mode.SRC_ATOP
                )

            //theme selection
            themeSelectorLL.getChildAt(selectedThemeIndex * 2)
                .findViewById<ImageView>(
                    R.id.check
                ).setColorFilter(Color.parseColor(t.secondaryColor))
            //apply btn
            okBtn.setTextColor(
                Color.parseColor(
                    if (t.primaryColor == "#ffffff") "#00538b" else t.primaryColor
                )
            )
            // A white theme gets a grey divider so it stays visible against the white toolbar.
            appbarDivider.setBackgroundColor(
                Color.parseColor(
                    if (t.primaryColor == "#ffffff") "#999999" else t.primaryColor
                )
            )

            //change status bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // statusBarColor exists only from API 21, so older devices keep their status bar
                // colour.
                getActivity()!!.window.statusBarColor = Color.parseColor(
                    t.statusColor
                )
            }
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }

    private fun loadWallpaper() {
        try {
            selectedWallpaperIndex =
                ThemeManager.getSelectedWallpaperIndex(requireContext())
            // The "chooseFromPhotos" entry means a user photo whose URI is stored under
            // SELECTED_WALLPAPER_URI; every other entry loads its own imageFileUri.
            if ((ThemeManager.getWallpapers(requireContext())[selectedWallpaperIndex] as ESSChooseWallpaperActivity.WallpaperData).name == "chooseFromPhotos")
                Glide.with(requireContext())
                    .load(Uri.parse(GlobalPreferences.getInstance().getString("SELECTED_WALLPAPER_URI", "")))
                    .into(wallpaperIV)
            else
                Glide.with(requireContext())
                    .load((ThemeManager.getWallpapers(requireContext())[selectedWallpaperIndex] as ESSChooseWallpaperActivity.WallpaperData).imageFileUri)
                    .into(wallpaperIV)

            // The listener gets this fragment; the picker's answer arrives in onActivityResult.
            chooseWPBtn.setOnClickListener(WallpaperPickClickListener(this))
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker encodes the choice in the result code: resultCode 1003 gives wallpaper index
        // 3. Codes below 1000, such as RESULT_OK (-1) or RESULT_CANCELED (0), are ignored.
        if (requestCode == 1000 && resultCode >= 1000) {
            val index = resultCode - 1000
            try {
                // Stored before the lookup, using the same photo-versus-bundled branch as
                // loadWallpaper.
                selectedWallpaperIndex = index
                if ((ThemeManager.getWallpapers(requireContext())[selectedWallpaperIndex] as ESSChooseWallpaperActivity.WallpaperData).name == "chooseFromPhotos")
                    Glide.with(requireContext())
                        .load(Uri.parse(GlobalPreferences.getInstance().getString("SELECTED_WALLPAPER_URI", "")))
                        .into(wallpaperIV)
                else
                    Glide.with(requireContext())
                        .load((ThemeManager.getWallpapers(requireContext())[selectedWallpaperIndex] as ESSChooseWallpaperActivity.WallpaperData).imageFileUri)
                        .into(wallpaperIV)
            } catch (e: Exception) {
                // A lookup or load failure is only logged, and the previous wallpaper image stays
                // shown.
                AppLogger.error(
                    LOG_TAG, e
                )
            }
        }
    }
}
