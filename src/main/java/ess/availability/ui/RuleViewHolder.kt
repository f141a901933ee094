/*
 * Plain holder for an availability rule card, with no cached views.
 */
package ess.availability.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RuleViewHolder(parent: ViewGroup,view: View) : RecyclerView.ViewHolder(view)
