/*
 * Shows a list of absence entries in which each item is either a "no data" row or an absence row
 * with a profile picture, name, department, reason and leave type. getItemViewType reads the
 * viewType of each ESSAbsenceListModel, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. For the picture, a row without an image path gets a gender-based
 * placeholder straight away. A row with a path starts a Glide load whose result goes to
 * ProfileImageTarget, which draws it as a circle.
 */
package ess.absence.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.AppUtils
import app.config.NetworkConfig
import app.ui.ids.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valmeza.android.rws.ess.absenceCalendar.model.ESSAbsenceListModel
import com.valmeza.android.rws.ess.absenceCalendar.model.ESSAbsenceViewType
import com.reflexisinc.reflexisess43.R

/**
 * Items are read straight from viewItems by position, so the count and view types follow that list
 * as given.
 */
class AbsenceListAdapter(val viewItems: List<ESSAbsenceListModel>, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private val TAG = "$" + AbsenceListAdapter::class.java.toString() + "$"
    }

    class NoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class AbsenceDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Each model is one row, whatever its view type.
     */
    override fun getItemCount(): Int {
        return viewItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewItems[position].viewType.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type checked here comes from the same model value getItemViewType returned, so each
        // cast below matches the holder class onCreateViewHolder built for that type.
        val viewType = viewItems[position].viewType.type
        if (viewType == ESSAbsenceViewType.NO_DATA.type) {
            // A no-data row has nothing to bind; its layout is shown as inflated.
            val dataHolder = holder as NoDataViewHolder

        } else if (viewType == ESSAbsenceViewType.ABSENCE_DATA.type) {
            val dataHolder = holder as AbsenceDataViewHolder
            val model = viewItems[position]

            val imgPath = model.profileImageURL

            // Without a profile image URL a gender-specific placeholder is shown
            if (imgPath.isNullOrEmpty()) {
                // Clearing cancels any Glide request still running for this ImageView, so an image
                // requested while the view showed another row cannot land on top of the
                // placeholder.
                Glide.with(context).clear(dataHolder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage))
                // The placeholder is shown with adjustViewBounds off; ProfileImageTarget turns it
                // back on for loaded pictures.
                dataHolder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).adjustViewBounds = false
                // A genderCd other than "M" or "F" clears the image, so a recycled view does not
                // keep its previous picture.
                if ("M" == model.genderCd) {
                    dataHolder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).setImageResource(R.drawable.ess_default_profile_male)
                } else if ("F" == model.genderCd) {
                    dataHolder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).setImageResource(R.drawable.ess_default_profile_female)
                } else {
                    dataHolder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage).setImageDrawable(null)
                }
            } else {
                // The first character of the stored path is dropped before it is appended to the
                // configured base URL, so "/img/a.png" becomes base URL + "img/a.png".
                val serverBaseUrl = NetworkConfig.getInstance().baseUrl
                val endPoint = imgPath.substring(1)
                val fullUrl = serverBaseUrl + endPoint
                val httpUrl = AppUtils.buildImageRequest(fullUrl)
                // The decoded bitmap may be kept on disk and in memory, so scrolling back to a row
                // can reuse it instead of fetching it again.
                Glide.with(context).asBitmap().load(httpUrl)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .into(ProfileImageTarget(dataHolder, context, dataHolder.itemView.findViewById<ImageView>(ViewIds.ivProfileImage)))
            }


            // Text fields are set on every bind, on both the placeholder path and the load path,
            // so a recycled row never keeps another person's details.
            dataHolder.itemView.findViewById<TextView>(ViewIds.tvAssociateName).text = model.displayName
            dataHolder.itemView.findViewById<TextView>(ViewIds.tvDepartmentName).text = model.departmentName
            dataHolder.itemView.findViewById<TextView>(ViewIds.tvReason).text = model.reasonDescription
            dataHolder.itemView.findViewById<TextView>(ViewIds.tvRequestType).text = model.leaveTypeText
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            // The layout chosen here must match the holder class cast in onBindViewHolder for the
            // same type.
            ESSAbsenceViewType.NO_DATA.type -> return NoDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_absence_no_data_view, parent, false))
            ESSAbsenceViewType.ABSENCE_DATA.type -> return AbsenceDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_absence_data_view, parent, false))
        }

        // A view type other than the two known ones falls back to the no-data layout.
        return NoDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_absence_no_data_view, parent, false))
    }
}
