/*
 * A RecyclerView view holder that only wraps the given item view.
 */
package app.norsalin

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ShiftViewHolder(view: View) : RecyclerView.ViewHolder(view)
