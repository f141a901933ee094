/*
 * Singleton click listener whose onClick does nothing at all.
 */
package app.ess.ui

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
