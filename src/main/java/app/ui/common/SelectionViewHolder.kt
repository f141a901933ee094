/*
 * Plain holder for one inflated selection_list_item row in SelectionAdapter.
 */
package app.ui.common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SelectionViewHolder(parent: ViewGroup, view : View) : RecyclerView.ViewHolder(view) {
}
