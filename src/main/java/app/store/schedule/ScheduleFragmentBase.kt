/*
 * A progress fragment that only defines a log tag. Its onDestroyView just calls the base class.
 */
package app.store.schedule

import app.ess.base.ProgressFragment
import app.util.StringUtils

class ScheduleFragmentBase : ProgressFragment() {

    companion object {
        val TAG = StringUtils.buildTag(ScheduleFragmentBase::class.java, StringUtils.newBuilder("\$"), "\$")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
