/*
 * Picasso image-load callback that hides the optional progress spinner once loading ends, and on
 * failure puts a placeholder drawable in the image view.
 */
package com.pelnelio.enstar.utilities

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.Utility.SLog

import com.squareup.picasso.Callback

class PicassoLoadCallback(
    private val prgImageLoader: ProgressBar?,
    private val imgView: ImageView?
) :
    Callback {

    override fun onSuccess() {
        SLog.e("Iamge Load", "Piscaso load sucessfull")


        // INVISIBLE keeps the spinner's layout space reserved, unlike GONE.
        prgImageLoader?.visibility = View.INVISIBLE

    }

    override fun onError(e: Exception?) {
        SLog.e("Iamge Load", "Piscaso load fail")

        // Either view may be null; safe calls skip it.
        imgView?.setImageResource(R.drawable.no_image)
        prgImageLoader?.visibility = View.INVISIBLE
    }
}
