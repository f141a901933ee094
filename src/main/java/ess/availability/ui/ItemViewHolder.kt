/*
 * Plain holder for an associate selection row, with no cached views.
 */
package ess.availability.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(parent: ViewGroup,view: View) : RecyclerView.ViewHolder(view)
