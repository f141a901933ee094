package app.store.schedule

import app.ess.base.ProgressFragment
import b.a.a.a.a_2

class ScheduleFragmentBase : ProgressFragment() {

    companion object {
        /**
         * Built from the class and a marker string for logging.
         */
        val TAG = a_2.b(ScheduleFragmentBase::class.java, a_2.b("\$"), "\$")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
