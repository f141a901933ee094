/*
 * Abstract progress fragment that adds a nullable title and leaves view teardown to its parent.
 */
package app.timecard.ui

import app.ess.base.ProgressFragment

abstract class CachedViewFragment : ProgressFragment() {
    var title: String? = null
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
