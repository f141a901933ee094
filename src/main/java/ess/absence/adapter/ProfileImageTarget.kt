/*
 * Glide target that shows a loaded profile bitmap as a circular drawable in an absence row's image
 * view, replacing whatever placeholder or earlier image it held.
 */
package ess.absence.adapter

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.ui.ids.ViewIds
import com.bumptech.glide.request.target.BitmapImageViewTarget

class ProfileImageTarget(val holder: AbsenceListAdapter.AbsenceDataViewHolder, val context: Context, view: ImageView) : BitmapImageViewTarget(view) {

    override fun setResource(resource: Bitmap?) {
        // A null bitmap changes nothing, so the view keeps its current image.
        if (resource != null) {
            // The old drawable is cleared before the new one is set, and adjustViewBounds is
            // turned on, which AbsenceListAdapter turns off for placeholders.
            holder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).setImageDrawable(null)
            holder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).setImageResource(android.R.color.transparent)
            holder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).adjustViewBounds = true
            // The bitmap is wrapped for the current resources, and isCircular crops it to a circle
            // when drawn.
            val roundDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
            roundDrawable.isCircular = true
            holder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).setImageDrawable(roundDrawable)
        }
    }
}
