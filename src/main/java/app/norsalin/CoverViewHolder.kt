/*
 * RecyclerView holder that wraps the view passed as viewType; parent is not stored.
 */
package app.norsalin

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CoverViewHolder(parent: ViewGroup, viewType: View) : RecyclerView.ViewHolder(viewType)
