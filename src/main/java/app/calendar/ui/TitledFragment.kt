/*
 * Base fragment for pages of PagerFragmentAdapter, carrying a mutable title that the adapter
 * returns as the page title.
 */
package app.calendar.ui

import app.ess.base.ProgressFragment
import app.util.StringUtils

abstract class TitledFragment(
    var title: String = "",
) : ProgressFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val LOG_TAG =
            StringUtils.buildTag(TitledFragment::class.java, StringUtils.newBuilder("\$"), "\$")
    }
}
