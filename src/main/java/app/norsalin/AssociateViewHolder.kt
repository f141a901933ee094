/*
 * Wraps one inflated associate row; the adapter finds its child views when binding.
 */
package app.norsalin

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class AssociateViewHolder(parent: ViewGroup, view: View) : RecyclerView.ViewHolder(view)
