package app.norsalin

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The view passed as viewType becomes the holder's item view; parent is unused.
 */
class ResponseViewHolder(parent: ViewGroup, viewType: View) : RecyclerView.ViewHolder(viewType)
