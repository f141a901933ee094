/*
 * Keeps the lists of selectable colour themes and wallpapers and stores the user's choice of each
 * in the private "themeSettings" SharedPreferences. A theme is stored by its localized display
 * name and a wallpaper by its plain key. The get*Index methods map the stored value back to a list
 * position and fall back to 0 when nothing matches. getSelectedThemeStyle turns that position into
 * a style resource. getThemeAttrColor reads a colour attribute through the context's theme.
 */
package app.ui.common

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.valmeza.android.rws.ess.theme.ESSChooseWallpaperActivity
import com.reflexisinc.reflexisess43.R

object ThemeManager {
    private const val PREFS_NAME = "themeSettings"
    private const val THEME_KEY = "selectedTheme"
    private const val WALLPAPER_KEY = "selectedWallpaper"

    /**
     * The position in this list is the index the selection methods return. Entry 0 is the fallback
     * when no stored name matches. Each entry is a display name resource, a style, and primary,
     * secondary and status colours as hex strings.
     */
    private val themes = listOf(
            ThemeManager.ThemeData(R.string.R_1000000002366, R.style.ThemeDefault, "#00538b", "#0F7DC2", "#003e80"),
            ThemeManager.ThemeData(R.string.R_1000000002365, R.style.ThemeRed, "#c62828", "#ff8f00", "#b71c1c"),
            ThemeManager.ThemeData(R.string.R_1000000002371, R.style.ThemePink, "#d81b60", "#78909c", "#ad1457"),
            ThemeManager.ThemeData(R.string.R_1000000002372, R.style.ThemePurple, "#7b1fa2", "#039be5", "#4a148c"),
            ThemeManager.ThemeData(R.string.R_1000000002373, R.style.ThemeDeepPurple, "#673ab7", "#00acc1", "#4527a0"),
            ThemeManager.ThemeData(R.string.R_1000000002374, R.style.ThemeIndigo, "#303f9f", "#0277bd", "#1a237e"),
            ThemeManager.ThemeData(R.string.R_1000000002376, R.style.ThemeLightBlue, "#039be5", "#0277bd", "#0277bd"),
            ThemeManager.ThemeData(R.string.R_1000000002377, R.style.ThemeCyan, "#00acc1", "#4dd0e1", "#00838f"),
            ThemeManager.ThemeData(R.string.R_1000000002378, R.style.ThemeTeal, "#00897b", "#4db6ac", "#00695c"),
            ThemeManager.ThemeData(R.string.R_1000000002379, R.style.ThemeGreen, "#43a047", "#fdd835", "#2e7d32"),
            ThemeManager.ThemeData(R.string.R_1000000002380, R.style.ThemeLightGreen, "#8bc34a", "#d4e157", "#689f38"),
            ThemeManager.ThemeData(R.string.R_1000000002381, R.style.ThemeLime, "#cddc39", "#039be5", "#afb42b"),
            ThemeManager.ThemeData(R.string.R_1000000002382, R.style.ThemeYellow, "#fdd835", "#ff8f00", "#f9a825"),
            ThemeManager.ThemeData(R.string.R_1000000002383, R.style.ThemeAmber, "#ffb300", "#fdd835", "#ff8f00"),
            ThemeManager.ThemeData(R.string.R_1000000002384, R.style.ThemeOrange, "#fb8c00", "#fdd835", "#ef6c00"),
            ThemeManager.ThemeData(R.string.R_1000000002385, R.style.ThemeDeepOrange, "#f4511e", "#ff8f00", "#d84315"),
            ThemeManager.ThemeData(R.string.R_1000000002386, R.style.ThemeBrown, "#6d4c41", "#039be5", "#4e342e"),
            ThemeManager.ThemeData(R.string.R_1000000002387, R.style.ThemeBlueGrey, "#546e7a", "#00acc1", "#37474f")
    )

    init {
        val themes2 = listOf(
                ThemeManager.ThemeData(R.string.R_1000000002365, R.style.ThemeRed, "#FFCDD2", "#C62828", "#b71c1c"),
                ThemeManager.ThemeData(R.string.R_1000000002371, R.style.ThemePink, "#F8BBD0", "#ad1457", "#ad1457"),
                ThemeManager.ThemeData(R.string.R_1000000002372, R.style.ThemePurple, "#E1BEE7", "#6A1B9A", "#4a148c"),
                ThemeManager.ThemeData(R.string.R_1000000002373, R.style.ThemeDeepPurple, "#D1C4E9", "#512DA8", "#4527a0"),
                ThemeManager.ThemeData(R.string.R_1000000002374, R.style.ThemeIndigo, "#C5CAE9", "#283593", "#1a237e"),
                ThemeManager.ThemeData(R.string.R_1000000002375, R.style.ThemeBlue, "#BBDEFB", "#1565C0", "#0d47a1"),
                ThemeManager.ThemeData(R.string.R_1000000002376, R.style.ThemeLightBlue, "#B3E5FC", "#0277bd", "#0277bd"),
                ThemeManager.ThemeData(R.string.R_1000000002377, R.style.ThemeCyan, "#B2EBF2", "#00838f", "#00838f"),
                ThemeManager.ThemeData(R.string.R_1000000002378, R.style.ThemeTeal, "#B2DFDB", "#00695c", "#00695c"),
                ThemeManager.ThemeData(R.string.R_1000000002379, R.style.ThemeGreen, "#C8E6C9", "#2e7d32", "#2e7d32"),
                ThemeManager.ThemeData(R.string.R_1000000002380, R.style.ThemeLightGreen, "#DCEDC8", "#558B2F", "#689f38"),
                ThemeManager.ThemeData(R.string.R_1000000002381, R.style.ThemeLime, "#E6EE9C", "#AFB42B", "#afb42b"),
                ThemeManager.ThemeData(R.string.R_1000000002382, R.style.ThemeYellow, "#FFF59D", "#FBC02D", "#f9a825"),
                ThemeManager.ThemeData(R.string.R_1000000002383, R.style.ThemeAmber, "#FFE082", "#FF8F00", "#ff8f00"),
                ThemeManager.ThemeData(R.string.R_1000000002384, R.style.ThemeOrange, "#FFCC80", "#EF6C00", "#ef6c00"),
                ThemeManager.ThemeData(R.string.R_1000000002385, R.style.ThemeDeepOrange, "#FFCCBC", "#D84315", "#d84315"),
                ThemeManager.ThemeData(R.string.R_1000000002386, R.style.ThemeBrown, "#D7CCC8", "#5D4037", "#4e342e"),
                ThemeManager.ThemeData(R.string.R_1000000002387, R.style.ThemeBlueGrey, "#CFD8DC", "#455A64", "#37474f")
        )
    }

    /**
     * Returns the shared list itself, so callers see the same order that the indices refer to.
     */
    fun getThemes(): List<ThemeData> {
        return themes
    }

    /**
     * A stored name matches only if it equals a theme's name in the current locale. A name saved
     * under another language therefore misses every entry and gives 0. For example, if the stored
     * name equals the string of themes[3].nameRes, the result is 3.
     */
    fun getSelectedThemeIndex(context: Context): Int {
        val prefs: SharedPreferences = context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The default applies only when nothing was ever stored. It is then compared like any
        // stored name and gives 0 if no theme has that name.
        val storedThemeName = prefs.getString(THEME_KEY, context.getString(R.string.R_1000000002375))
        for (i in themes.indices) {
            if (storedThemeName == context.getString(themes[i].nameRes)) return i
        }
        return 0
    }

    /**
     * Each call rebuilds the wallpaper list through getWallpapers, so every wallpaper is loaded
     * again just to find an index. The default "grey" is entry 0, so an unset preference and an
     * unknown name both give 0.
     */
    fun getSelectedWallpaperIndex(context: Context): Int {
        val prefs: SharedPreferences = context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val storedWallpaperName = prefs.getString(WALLPAPER_KEY, "grey")
        getWallpapers(context).forEachIndexed { index, wallpaperData ->
            if (storedWallpaperName == wallpaperData.name) return index
        }
        return 0
    }

    /**
     * A new list is built on every call. The position of each entry is the index that
     * getSelectedWallpaperIndex returns, and the string is the key stored under WALLPAPER_KEY.
     * "grey" passes an extra false argument. "chooseFromPhotos" is last and carries only a name.
     */
    fun getWallpapers(context: Context): List<ESSChooseWallpaperActivity.WallpaperData> {
        return mutableListOf(
                ESSChooseWallpaperActivity.WallpaperData("grey", ESSChooseWallpaperActivity.loadWallpaper(context, R.drawable.wallpaper_0), false),
                ESSChooseWallpaperActivity.WallpaperData("field", ESSChooseWallpaperActivity.loadWallpaper(context, R.drawable.wallpaper_6)),
                ESSChooseWallpaperActivity.WallpaperData("brownClouds", ESSChooseWallpaperActivity.loadWallpaper(context, R.drawable.wallpaper_7)),
                ESSChooseWallpaperActivity.WallpaperData("flower", ESSChooseWallpaperActivity.loadWallpaper(context, R.drawable.wallpaper_8)),
                ESSChooseWallpaperActivity.WallpaperData("shore", ESSChooseWallpaperActivity.loadWallpaper(context, R.drawable.wallpaper_9)),
                ESSChooseWallpaperActivity.WallpaperData("water", ESSChooseWallpaperActivity.loadWallpaper(context, R.drawable.wallpaper_10)),
                ESSChooseWallpaperActivity.WallpaperData("tealAbs", ESSChooseWallpaperActivity.loadWallpaper(context, R.drawable.wallpaper_1)),
                ESSChooseWallpaperActivity.WallpaperData("orangeAbs", ESSChooseWallpaperActivity.loadWallpaper(context, R.drawable.wallpaper_2)),
                ESSChooseWallpaperActivity.WallpaperData("blueAbs", ESSChooseWallpaperActivity.loadWallpaper(context, R.drawable.wallpaper_3)),
                ESSChooseWallpaperActivity.WallpaperData("redAbs", ESSChooseWallpaperActivity.loadWallpaper(context, R.drawable.wallpaper_4)),
                ESSChooseWallpaperActivity.WallpaperData("pinkYellowAbs", ESSChooseWallpaperActivity.loadWallpaper(context, R.drawable.wallpaper_5)),
                ESSChooseWallpaperActivity.WallpaperData("chooseFromPhotos")
        )
    }

    fun getThemeAttrColor(context: Context, @AttrRes attrRes: Int): Int {
        val typedValue = TypedValue()
        // A new TypedValue is never filled, so its data is 0 and style id 0 is passed. The
        // attribute is then resolved through the context's theme.
        val a = context.obtainStyledAttributes(typedValue.data, intArrayOf(attrRes))
        // Returns 0, which is fully transparent, when the attribute has no colour in that theme.
        val color = a.getColor(0, 0)
        // The TypedArray must be recycled after reading and must not be used afterward.
        a.recycle()
        return color
    }

    /**
     * Colours are kept as hex strings and are not parsed here.
     */
    data class ThemeData(@StringRes val nameRes: Int, @StyleRes val resId: Int, val primaryColor: String, val secondaryColor: String, val statusColor: String)

    /**
     * Underscores in themeName become spaces and the result is compared with the lowercased
     * localized name, but themeName itself is not lowercased. If a name resource resolved to
     * "Light Blue", the input "light_blue" would match, while "Light_Blue" would not. The stored
     * value is the localized name with its original case. If nothing matches, nothing is written.
     */
    fun setThemeByName(context: Context, themeName: String) {
        val themes: List<ThemeData> = themes
        for ((nameRes) in themes) {
            val spacedName = themeName.replace("_", " ")
            // toLowerCase follows the device's default locale.
            if (spacedName == context.getString(nameRes).toLowerCase()) {
                val prefs: SharedPreferences = context
                        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = prefs.edit()
                editor.putString(THEME_KEY, context.getString(nameRes))
                // apply writes asynchronously, but the in-memory preferences are updated at once,
                // so an immediate getSelectedThemeIndex sees the new value.
                editor.apply()
            }
        }
    }


    /**
     * Stores the name of each theme whose style equals styleRes. A style that is not in the list
     * leaves the preference unchanged.
     */
    fun setThemeByStyle(context: Context, @StyleRes styleRes: Int) {
        val themes: List<ThemeData> = themes
        for ((nameRes, styleRes1) in themes) {
            if (styleRes == styleRes1) {
                val prefs: SharedPreferences = context
                        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = prefs.edit()
                editor.putString(THEME_KEY, context.getString(nameRes))
                editor.apply()
            }
        }
    }

    fun getSelectedThemeStyle(context: Context): Int {
        // This never goes out of range, because getSelectedThemeIndex returns either a valid
        // position or 0.
        return themes[getSelectedThemeIndex(context)].resId
    }
}
