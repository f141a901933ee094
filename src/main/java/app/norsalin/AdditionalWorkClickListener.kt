/*
 * On click, opens an AdditionalWorkDialog built from items (the first must exist), the fragment's
 * week offset and store names, replying through ExtraWorkAddedCallback.
 */
package app.norsalin

import android.view.View

internal class AdditionalWorkClickListener(
    val fragment: NorsalinCoverFragment,
    val items: List<String>
) :
    View.OnClickListener {
    public override fun onClick(v: View?) {
        AdditionalWorkDialog(
            items[0],
            fragment.weekOffset,
            fragment.context!!,
            items,
            fragment.storeNames,
            ExtraWorkAddedCallback(this)
        ).show()
    }
}
