/*
 * Permits every bottom-navigation position.
 */
package app.ess.dashboard.home

import com.valmeza.android.reflexisui.RUIBottomNav

class AlwaysSelectNavListener() : RUIBottomNav.PermissionInterface {
    override fun isPermitted(position: Int): Boolean {
        return true
    }
}
