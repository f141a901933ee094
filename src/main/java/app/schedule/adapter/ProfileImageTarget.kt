/*
 * Image-load target that shows a loaded bitmap as a circular drawable in the ivProfileImage view
 * of a schedule row holder. Both callbacks do the same work: one takes a Bitmap, and the other
 * takes an untyped resource that it casts to Bitmap. A null result leaves the view unchanged.
 */
package app.schedule.adapter

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.image.target.BaseImageTarget
import app.ui.ids.ViewIds
import app.schedule.adapter.StoreScheduleAdapter3.ScheduleDayViewHolder

internal class ProfileImageTarget(
    private val holder: ScheduleDayViewHolder,
    private val context: Context,
    image: ImageView?
) : BaseImageTarget(image) {

    override fun onResourceReady(bitmap: Bitmap?) {
        if (bitmap != null) {
            // The view is looked up again in the holder's item view at each step. Its old drawable
            // is cleared and a transparent color set before the new image goes in.
            holder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).setImageDrawable(null)
            holder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).setImageResource(android.R.color.transparent)
            holder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).adjustViewBounds = true
            // The resources are passed so the drawable gets the app's display density, and
            // isCircular then crops the bitmap to a circle.
            val drawable = RoundedBitmapDrawableFactory.create(context.resources,   bitmap)
            drawable.isCircular = true

            holder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).setImageDrawable(drawable)
        }
    }

    override fun onResourceReady(resource: Any?) {
        var bitmap = resource as Bitmap?
        if(bitmap != null) {
            holder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).setImageDrawable(null)
            holder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).setImageResource(android.R.color.transparent)
            holder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).adjustViewBounds = true
            val drawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
            drawable.isCircular = true

            holder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).setImageDrawable(drawable)
        }
    }
}
