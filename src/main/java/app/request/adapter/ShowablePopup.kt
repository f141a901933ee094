/*
 * Generic tap hook; both the context and the tapped item may be null.
 */
package app.request.adapter

import android.content.Context

/**
 * Told which item of a picker list was tapped.
 */
interface ShowablePopup<T> {
    fun showPopUp(context: Context?, selectedItem: T?)
}
