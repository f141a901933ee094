/*
 * Bodiless menu listener whose fragment field lets DismissAndStopListener and HideProgressTask
 * reach HomeFragment.
 */
package app.ess.clock

import com.valmeza.android.reflexisui.RUIExpandingMenu.RUIMenuView

internal class MenuViewCallbackHolder(@JvmField val fragment: HomeFragment) : RUIMenuView.MenuListener
