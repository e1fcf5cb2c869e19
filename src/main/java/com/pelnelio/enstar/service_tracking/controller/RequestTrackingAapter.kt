/*
 * Lists the user's saved and submitted service requests, one card per SavedandSubmitRequestData,
 * showing the request id, type, icon and raised-on time. Label texts come from
 * ScmDBHelper.getControlText with the language code read once from preferences at construction, so
 * a language change needs a new adapter. The host must be a ServiceRequestActivity: it supplies
 * the icon mapping and receives the tapped item through serviceRequestDetailsOpening. setData
 * swaps in a new list and cleardata empties the current one, and both trigger a full redraw.
 */
package com.pelnelio.enstar.service_tracking.controller

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.Utility.DateUtils
import com.pelnelio.enstar.service_tracking.model.data.SavedandSubmitRequestData
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.room.db.ScmDBHelper

import java.util.ArrayList
import java.util.HashMap

class RequestTrackingAapter(
    private val context: Context,
    private var requestTrackingDataList: ArrayList<SavedandSubmitRequestData>?
) : RecyclerView.Adapter<RequestTrackingAapter.RequestTrackingViewHolder>() {
    private val mInflater: LayoutInflater
    private val iconsMapping: HashMap<String?, String?>?
    private val DBNew: ScmDBHelper?
    private val languageCode: String
    /**
     * A null list is tolerated here. The redraw still runs, and getItemCount then reports zero
     * rows.
     */
    fun cleardata() {
        if (requestTrackingDataList != null) {
            if (requestTrackingDataList!!.size > 0) requestTrackingDataList!!.clear()
        }
        notifyDataSetChanged()
    }

    init {
        mInflater = LayoutInflater.from(context)
        iconsMapping = (context as ServiceRequestActivity).mapping
        DBNew =
            ScmDBHelper.getInstance(GlobalAccess.getInstance().applicationContext)
        languageCode = SharedprefStorage.getInstance(
            GlobalAccess.getInstance().applicationContext
        )
            .loadPreferences(Constant.LANGUAGE_CODE)
    }

    /**
     * Only a non-empty incoming list causes the old list to be cleared first. A null or empty
     * argument simply replaces the reference, and a null one leaves the adapter showing zero rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: ArrayList<SavedandSubmitRequestData>?) {
        if (data != null) {
            if (data.size > 0) {
                requestTrackingDataList!!.clear()
                requestTrackingDataList = null
            }
        }
        requestTrackingDataList = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RequestTrackingViewHolder, position: Int) {
        val temp = requestTrackingDataList!![position]
        // The three labels are fetched from the database on every bind, and each gets " :"
        // appended after the localized text.
        holder.tv_request_type_txt.text = DBNew!!
            .getControlText(
                context
                    .getResources().getString(R.string.ML_Service_Request_Type), languageCode
            ) + " :"
        holder.tv_request_updated_txt.text = DBNew!!
            .getControlText(
                context
                    .getResources().getString(R.string.ML_Service_Request_raised_on), languageCode
            ) + " :"
        holder.tv_request_id_label.text = DBNew!!
            .getControlText(
                context
                    .getResources().getString(R.string.ML_Request_Id), languageCode
            ) + " :"
        // The icon comes from the template type id in the activity mapping. Ids that are not in
        // the map fall back to scm_icon_mp.
        if (iconsMapping!!.containsKey(temp.templateTypeID)) {
            holder.tv_request_image.text =
                iconsMapping!![temp.templateTypeID]
        } else {
            holder.tv_request_image.text =
                context.resources.getString(R.string.scm_icon_mp)
        }
        holder.tv_request_number.text = temp.trasactionID
        holder.tv_request_type.text = temp.reasonName
        // Reformats savedDate from a year-first pattern with a T separator and milliseconds into
        // month-day-year with 12-hour time and an AM/PM marker. The result for a string that does
        // not match the pattern depends on DateUtils.
        holder.tv_request_updated.text =
            DateUtils.convertIntoSpecificDateFormat(
                temp.savedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS", "MM-dd-yyyy h:mm a"
            )
        // Hands the bound item to the activity's serviceRequestDetailsOpening. The cast fails if
        // the context is not a ServiceRequestActivity.
        holder.cardview.setOnClickListener { (context as ServiceRequestActivity).serviceRequestDetailsOpening(temp) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RequestTrackingViewHolder {
        val view = mInflater.inflate(R.layout.adapter_track_request, parent, false)
        return RequestTrackingViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Null-safe, so the adapter can exist with no list before setData supplies one.
        return requestTrackingDataList?.size ?: 0
    }

    /**
     * Nested rather than inner because it needs nothing from the adapter. It only caches the
     * card's views once per inflation.
     */
    class RequestTrackingViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tv_request_id_label: TextView
        var tv_request_image: TextView
        var tv_request_type_txt: TextView
        var tv_request_updated_txt: TextView
        var tv_request_number: TextView
        var tv_request_type: TextView
        var tv_request_updated: TextView
        var cardview: CardView

        init {
            tv_request_id_label = itemView.findViewById(R.id.tv_request_id_label)
            tv_request_image = itemView.findViewById(R.id.tv_request_image)
            tv_request_type_txt = itemView.findViewById(R.id.tv_request_type_txt)
            tv_request_updated_txt =
                itemView.findViewById(R.id.tv_request_updated_txt)
            tv_request_number = itemView.findViewById(R.id.tv_request_number)
            tv_request_type = itemView.findViewById(R.id.tv_request_type)
            tv_request_updated = itemView.findViewById(R.id.tv_request_updated)
            cardview = itemView.findViewById(R.id.cardview)
        }
    }
}
