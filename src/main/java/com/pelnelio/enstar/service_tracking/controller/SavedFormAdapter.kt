/*
 * Lists saved service-request forms in a RecyclerView. Each row shows labels translated through
 * ScmDBHelper.getControlText for the stored language code, next to the row's transaction ID,
 * reason name and saved date. A row's menu icon opens a popup: edit sends that row's IDs in a
 * Bundle to SmartFormActivity, and delete passes the row to
 * ServiceRequestFragment.deleteSavedForm. The list is the shared state; setData replaces it and
 * cleardata empties it, and both call notifyDataSetChanged so every row is rebound.
 */
package com.pelnelio.enstar.service_tracking.controller

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.enstar.R
import com.pelnelio.enstar.activity.SmartFormActivity
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment
import com.pelnelio.enstar.service_tracking.model.data.SavedandSubmitRequestData
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.room.db.ScmDBHelper

/**
 * Rows are read straight from savedandSubmitRequestList by adapter position, so the list passed in
 * is the data source as held, not a copy made at construction.
 */
class SavedFormAdapter(private val context: Context,
                       private var savedandSubmitRequestList: ArrayList<SavedandSubmitRequestData>?,
                       private var servicerequestFragment: ServiceRequestFragment?) :
    RecyclerView.Adapter<SavedFormAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater

    private var DBNew =
        ScmDBHelper.getInstance(GlobalAccess.getInstance().applicationContext)
    /**
     * The language code is read once when the adapter is built, so later binds keep using that
     * value for label translation.
     */
    private val languageCode = SharedprefStorage.getInstance(GlobalAccess.getInstance().applicationContext)
        .loadPreferences(Constant.LANGUAGE_CODE)

    // Clean all elements of the recycler
    fun cleardata() {
        // The list is emptied in place, so any other holder of the same list instance also sees it
        // become empty.
        if (savedandSubmitRequestList != null && savedandSubmitRequestList!!.size > 0) {
            savedandSubmitRequestList!!.clear()
        }
        notifyDataSetChanged()
    }

    fun setData(savedandSubmitRequestList: ArrayList<SavedandSubmitRequestData>?) {
        // The old list is cleared and dropped only when the incoming list has at least one item; a
        // null or empty argument just replaces the reference.
        if (savedandSubmitRequestList != null && savedandSubmitRequestList.size > 0) {
            this.savedandSubmitRequestList!!.clear()
            this.savedandSubmitRequestList = null
        }
        this.savedandSubmitRequestList = savedandSubmitRequestList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val savedandSubmitRequestData = savedandSubmitRequestList!![position]

        // Label texts come from resource strings used as keys into the translation lookup, each
        // followed by " :", for example a label then " :" and the value in its own TextView.
        holder.txtSavedDate.text = DBNew.getControlText(context.resources.getString(R.string.ML_Saved_Date), languageCode) + " :"
        holder.txtFormTopic.text = DBNew.getControlText(context.resources.getString(R.string.ML_From_Topic),
            languageCode) + " :"
        holder.txtRequestId.text =  DBNew.getControlText(
            context.resources.getString(R.string.ML_Request_Id),
            languageCode) + " :"

        holder.txtRequestIdValue.text = savedandSubmitRequestData.getTrasactionID()
        holder.txtFormTopicValue.text = savedandSubmitRequestData.getReasonName()
        holder.txtSavedDateValue.text = savedandSubmitRequestData.getSavedDate()
        // The listener is reset on every bind, so a recycled holder's menu acts on the position it
        // was most recently bound to.
        setItemMenuClickListener(holder, position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.service_saved_form_item, parent, false)
        return ViewHolder(view)
    }


    private fun setItemMenuClickListener(holder: ViewHolder, position: Int) {

        val txtMenuIcon = holder.txtMenuIcon
        txtMenuIcon.setOnClickListener(View.OnClickListener {


            val popup =
                PopupMenu(context, txtMenuIcon)
            //inflating menu from xml resource
            popup.menuInflater.inflate(R.menu.service_request_option_menu, popup.menu)
            //adding click listener
            popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.editMenu -> {
                        val bundle = Bundle()
                        // These bundle keys carry the row's transaction ID, template type and
                        // reason name to the smart form, and "saveoptionshow" set to true goes
                        // with them.
                        bundle.putString("EncSaveID", savedandSubmitRequestList!![position].getTrasactionID())
                        bundle.putString("templateTypeId", savedandSubmitRequestList!![position].getTemplateTypeID())
                        bundle.putString("templateName", savedandSubmitRequestList!![position].getReasonName())

                        bundle.putBoolean("saveoptionshow", true)
                        // The context is cast to ServiceRequestActivity; its callFor equal to
                        // FOR_SERVICE opens the form in the SERVICE module, and any other value
                        // uses CONNECT_ME.
                        if ((context as ServiceRequestActivity).callFor == ServiceRequestActivity.FOR_SERVICE)
                        SmartFormActivity .startSmartFormActivity(context,SmartFormFragment.Module.SERVICE,bundle,false)
                        else
                            SmartFormActivity .startSmartFormActivity(context,SmartFormFragment.Module.CONNECT_ME,bundle,false)


                    }

                    R.id.deleteMenu -> {
                        servicerequestFragment!!.deleteSavedForm(savedandSubmitRequestList!![position])
                    }
                }
                // The listener returns false for every item, reporting the click as not consumed.
                false
            })
            //displaying the popup
            popup.show()


        })
    }

    override fun getItemCount(): Int {
        // Row count is the current list size, read through the non-null assertion on the list.
        return savedandSubmitRequestList!!.size
    }


    /**
     * Each row's seven TextViews are looked up once here and reused when the holder is rebound to
     * other rows.
     */
    class ViewHolder   // stores and recycles views as they are scrolled off screen
    constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtSavedDate: TextView = itemView.findViewById<View>(R.id.txtSavedDate) as TextView
        var txtRequestId: TextView = itemView.findViewById<View>(R.id.txtRequestId) as TextView
        var txtFormTopic: TextView = itemView.findViewById<View>(R.id.txtFormTopic) as TextView
        var txtMenuIcon: TextView = itemView.findViewById<View>(R.id.txtMenuIcon) as TextView
        var txtRequestIdValue: TextView = itemView.findViewById<View>(R.id.txtRequestIdValue) as TextView
        var txtFormTopicValue: TextView = itemView.findViewById<View>(R.id.txtFormTopicValue) as TextView
        var txtSavedDateValue: TextView = itemView.findViewById<View>(R.id.txtSavedDateValue) as TextView

    }

    init {
        // The inflater is built from the adapter's context and used for every row in
        // onCreateViewHolder.
        this.mInflater = LayoutInflater.from(context)
    }
}
