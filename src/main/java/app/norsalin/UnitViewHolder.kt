/*
 * A plain holder for unit rows. parent is unused, and itemView must be non-null.
 */
package app.norsalin

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class UnitViewHolder(parent: ViewGroup?, itemView: View?) : RecyclerView.ViewHolder(itemView!!)
