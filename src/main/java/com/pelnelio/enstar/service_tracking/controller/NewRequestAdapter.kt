/*
 * Feeds a RecyclerView with the service request topics a user can start, one tappable row per
 * ServiceRequestTopics entry. The host must be a ServiceRequestActivity: its mapping supplies
 * template icons at construction, and its callFor decides on every bind whether a row shows a
 * headline with a description or only a single connect-me label. Tapping a row packs the topic's
 * template id, name and reason id into a Bundle and opens SmartFormActivity in the SERVICE or
 * CONNECT_ME module, chosen by the same callFor check. cleardata empties the list in place and
 * redraws.
 */
package com.pelnelio.enstar.service_tracking.controller

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.enstar.R
import com.pelnelio.enstar.activity.SmartFormActivity
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment
import com.pelnelio.enstar.service_tracking.model.data.ServiceRequestTopics
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SCMUtils
import com.pelnelio.enstar.utilities.SharedprefStorage

import java.util.ArrayList
import java.util.HashMap

class NewRequestAdapter(
    private val context: Context,
    private var newRequestList: ArrayList<ServiceRequestTopics?>
) : RecyclerView.Adapter<NewRequestAdapter.NewRequestViewHolder>() {
    private val mInflater: LayoutInflater
    private val sharedPreff: SharedprefStorage?
    private val iconsMapping: HashMap<String?, String?>?
    fun cleardata() {
        // Clears the very list object passed to the constructor, not a copy, then asks the
        // RecyclerView to rebind everything so no stale rows stay on screen.
        if (newRequestList.size > 0) newRequestList.clear()
        notifyDataSetChanged()
    }

    init {
        mInflater = LayoutInflater.from(context)
        sharedPreff = SharedprefStorage.getInstance(context)
        // The cast requires the context to be a ServiceRequestActivity; any other Context throws
        // ClassCastException here. The mapping reference is read only once, so if the activity
        // later assigns a new map, this adapter keeps the old one.
        iconsMapping = (context as ServiceRequestActivity).mapping
    }

    override fun onBindViewHolder(holder: NewRequestViewHolder, position: Int) {
        val temp = newRequestList[position]
        var txtcontrolText: String? = ""
        // Service mode shows the two-line text block; any other callFor value falls to the else
        // branch and shows only the connect-me label.
        if ((context as ServiceRequestActivity).callFor ==
            ServiceRequestActivity.FOR_SERVICE
        ) {
            holder.tv_request_connectme.visibility = View.GONE
            holder.ll_request_texts.visibility = View.VISIBLE
            holder.tv_request_headline.text = temp?.reasonName
            // A blank description, or the literal text "null" in any case, counts as missing. It
            // is replaced by the control text stored under the Service_Request_SubLevel key, and
            // that lookup yields null if the key is absent.
            if (SCMUtils.isEmptyString(temp?.serviceDesc) || temp?.serviceDesc.equals(
                    "null",
                    ignoreCase = true
                )
            ) {
                if ((context as ServiceRequestActivity).callFor == ServiceRequestActivity.FOR_SERVICE) {
                    txtcontrolText =
                        GlobalAccess.getInstance()
                            .controlTextMap[GlobalAccess.getInstance().applicationContext
                            .getString(R.string.Service_Request_SubLevel)]
                }
                holder.tv_request_description.text = txtcontrolText
            } else {
                holder.tv_request_description.text = temp?.serviceDesc
            }
        } else {
            holder.tv_request_connectme.visibility = View.VISIBLE
            holder.ll_request_texts.visibility = View.GONE
            holder.tv_request_connectme.text = temp?.reasonName
        }
        // Fixed reason ids pick a built-in icon string, and 10 and 190 share scm_icon_other. Any
        // other id looks up its templateID in the activity mapping and falls back to scm_icon_mp,
        // so an unmapped reason id such as 7 still gets an icon.
        if (temp?.reasonId == "1") {
            holder.tv_request_image.text =
                context.resources.getString(R.string.scm_billing)
        } else if (temp?.reasonId == "2") {
            holder.tv_request_image.text =
                context.resources.getString(R.string.scm_payment_info_icon)
        } else if (temp?.reasonId == "10") {
            holder.tv_request_image.text =
                context.resources.getString(R.string.scm_icon_other)
        } else if (temp?.reasonId == "50") {
            holder.tv_request_image.text =
                context.resources.getString(R.string.scm_contact_us)
        } else if (temp?.reasonId == "190") {
            holder.tv_request_image.text =
                context.resources.getString(R.string.scm_icon_other)
        } else {
            if (iconsMapping!!.containsKey(temp?.templateID)) {
                holder.tv_request_image.text =
                    iconsMapping!![temp?.templateID]
            } else {
                holder.tv_request_image.text =
                    context.resources.getString(R.string.scm_icon_mp)
            }
        }
        // Both the headline and the connect-me views are recolored on each bind, including
        // whichever one is hidden in the current mode.
        SCMUtils.setTextViewTextColor(context, holder.tv_request_headline)
        SCMUtils.setTextViewTextColor(context, holder.tv_request_connectme)
        // The listener captures this bind's temp, so a recycled holder gets a fresh listener for
        // its new topic. saveoptionshow is true for every row started from this list.
        holder.mainlayout.setOnClickListener {
            val data = Bundle()
            data.putString("templateTypeId", temp?.templateID)
            data.putString("templateName", temp?.reasonName)
            data.putString("ReasonId", temp?.reasonId)
            data.putBoolean("saveoptionshow", true)
            if ((context as ServiceRequestActivity).callFor == ServiceRequestActivity.FOR_SERVICE) {
                SmartFormActivity.startSmartFormActivity(
                    context,
                    SmartFormFragment.Module.SERVICE,
                    data,
                    false
                )
            } else {
                SmartFormActivity.startSmartFormActivity(
                    context,
                    SmartFormFragment.Module.CONNECT_ME,
                    data,
                    false
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewRequestViewHolder {
        val view = mInflater.inflate(R.layout.adapter_new_service_request, parent, false)
        return NewRequestViewHolder(view)
    }

    override fun getItemCount(): Int {
        return newRequestList.size
    }

    /**
     * Declared inner so that its init can reach the adapter's sharedPreff. The theme stroke color
     * is applied once when the holder is created, not on each bind.
     */
    inner class NewRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_request_connectme: TextView
        var ll_request_texts: LinearLayout
        var tv_request_image: TextView
        var txtNotificationCount: TextView
        var tv_request_headline: TextView
        var tv_request_description: TextView
        var mainlayout: RelativeLayout

        init {
            tv_request_connectme =
                itemView.findViewById(R.id.tv_request_connectme)
            ll_request_texts = itemView.findViewById(R.id.ll_request_texts)
            tv_request_image = itemView.findViewById(R.id.tv_request_image)
            txtNotificationCount =
                itemView.findViewById(R.id.txtNotificationCount)
            tv_request_headline = itemView.findViewById(R.id.tv_request_headline)
            tv_request_description =
                itemView.findViewById(R.id.tv_request_description)
            mainlayout = itemView.findViewById(R.id.mainlayout)
            SCMUtils.changeViewBackgroundGradientStrokeColor(
                tv_request_image,
                sharedPreff!!.loadThemeColor(),
                2
            )
        }
    }
}
