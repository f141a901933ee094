/*
 * Shows a list of availability requests in a RecyclerView, with one inflated row per request.
 * onCreateViewHolder inflates a row, and its RequestViewHolder registers itself as the row's click
 * handler. onBindViewHolder hands the request at that position to bind, which fills in the titles,
 * the effective date and a status icon. On a click the holder reads its current adapter position,
 * looks up the request in the same list and passes both to the ItemClickListener.
 */
package app.availability.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns

import app.log.AppLogger
import app.timecard.ui.DateUtils

import app.util.StringUtils

import com.valmeza.android.rws.ess.model.ESSAvailabilityData
import com.reflexisinc.reflexisess43.R

/**
 * Adapter for availability requests; a row click reports its position and request to the
 * ItemClickListener.
 */
class AvailabilityAdapter(private val availabilityList:List<ESSAvailabilityData>,private val mContext:Context,private val listener:ItemClickListener):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    companion object {
        /**
         * Tag that bind uses when it logs a failed row.
         */
        private val TAG = StringUtils.buildTag(AvailabilityAdapter::class.java, StringUtils.newBuilder("$"), "$")
    }
    override fun getItemCount(): Int {
         // The adapter never modifies the list, so the row count changes only if the list it was
         // given changes.
         return availabilityList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RequestViewHolder).bind(availabilityList[position])

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

         // The parent is passed so the row gets its layout params, but attachToRoot is false
         // because RecyclerView attaches rows itself.
         val view=LayoutInflater.from(mContext).inflate(R.layout.avail_request_list_item,parent,false)
         return RequestViewHolder(view)
    }
    inner class RequestViewHolder(view:View):RecyclerView.ViewHolder(view),View.OnClickListener{
        init {
            // A holder is created once for each inflated view, so the listener is set once and
            // stays in place across rebinds.
            view.setOnClickListener(this)
        }
        override fun onClick(view: View?) {
                  // The live adapterPosition is read instead of a position saved at bind time, so
                  // a recycled holder reports the row it shows now.
                  val position=adapterPosition
                  val getAvailabilityData=availabilityList[adapterPosition]
                  listener.onItemClick(position,getAvailabilityData)


        }

        fun bind( availObj:ESSAvailabilityData){
            try {
                // permTempInd selects a pair of string resources for the request title and the
                // week header; any value other than "P" or "T" sets neither text.
                when(availObj.permTempInd){
                    "P"->{
                        itemView.findViewById<TextView>(ViewIds.availRequestTitle).text=mContext.getString(R.string.R_1000000002186)
                        itemView.findViewById<TextView>(ViewIds.availWeekTitleTv).text=mContext.getString(R.string.R_1000000002188)
                    }
                    "T"->{
                        itemView.findViewById<TextView>(ViewIds.availRequestTitle).text=mContext.getString(R.string.R_1000000002187)
                        itemView.findViewById<TextView>(ViewIds.availWeekTitleTv).text=mContext.getString(R.string.R_1000000002102)
                    }

                }
                 // effDateSkey is turned into a string and parsed with the yyyyMMdd pattern, so it
                 // must be an eight-digit year-month-day value; it is then re-formatted with the
                 // monthDayYear pattern.
                 itemView.findViewById<TextView>(ViewIds.availRequestDateTv).text= DateUtils.formatDate(availObj.effDateSkey.toString(),"yyyyMMdd",DatePatterns.ACCESSOR.monthDayYear)
                // The request status code picks the icon: "A" shows ic_check_green, "R" ic_pending
                // and "D" ic_cross_red; any other code leaves the image as it was.
                when(availObj.reqStatusCd){
                    "A"->{itemView.findViewById<ImageView>(ViewIds.availRequestStatusIV).setImageResource(R.drawable.ic_check_green)}
                    "R"->{itemView.findViewById<ImageView>(ViewIds.availRequestStatusIV).setImageResource(R.drawable.ic_pending)}
                    "D"->{itemView.findViewById<ImageView>(ViewIds.availRequestStatusIV).setImageResource(R.drawable.ic_cross_red)}
                }
            }catch (e:java.lang.Exception){
               // A failure here, such as a date that cannot be parsed, is logged and the row stays
               // partly filled instead of crashing the list.
               AppLogger.error(TAG,e)
            }

        }
    }
    interface ItemClickListener {
        /**
         * selectedRec is the holder's adapter position at the moment of the click.
         */
        fun onItemClick(selectedRec: Int, availabilityData: ESSAvailabilityData)
    }

}
