/*
 * Shows one demand response entry in detail. onCreateView inflates the layout and reads the
 * DemandResponseDataSet passed in the fragment arguments under the key DEMANDRESPONSEDATASET.
 * initView then puts the entry's title in a TextView, its url field as an image resource in an
 * ImageView, and its subtitle as an HTML page in a WebView. The data field has to be assigned
 * before initView runs, because initView reads it directly.
 */
package com.pelnelio.enstar.demandResponse.controller

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.controller.BaseFragment
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseDataSet

class DemandResponseDetailsFragment : BaseFragment() {

    private var iv_demand: ImageView? = null
    private var tv_Title: TextView? = null
    private lateinit var webview_text: WebView
    /**
     * Assigned in onCreateView from the arguments; being lateinit, any read before that throws.
     */
    private lateinit var data: DemandResponseDataSet

    @SuppressLint("SetJavaScriptEnabled")
    fun initView(view: View) {
        iv_demand = view.findViewById(R.id.iv_demand)
        tv_Title = view.findViewById(R.id.tv_title)
        webview_text = view.findViewById(R.id.webview_text)

        tv_Title?.text = data.title
        // url holds a drawable resource id, as DemandResponseFragment builds its entries with
        // R.drawable values or 0.
        iv_demand?.setImageResource(data.url)
        webview_text.getSettings().javaScriptEnabled = true
        // The subtitle string is loaded as the whole HTML document, with text/html as MIME type
        // and UTF-8 as encoding.
        webview_text.loadData(data.subtitle, "text/html", "UTF-8")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_demandresponse_details, container, false)

        // The cast is to a non-null type, so the arguments must carry this key before the view is
        // created.
        data = arguments?.getSerializable("DEMANDRESPONSEDATASET") as DemandResponseDataSet
        initView(view)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
