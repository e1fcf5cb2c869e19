/*
 * Shows or hides the fragment's left and right scroll arrows each time the RecyclerView scroll
 * settles. The choice depends on how many items there are and which item is the last one fully
 * visible.
 */
package com.pelnelio.enstar.Compare.controller

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.enstar.dataset.UsageTopValueDataset

class ComparePagerArrowScrollListener(
    private val topValueDatasets: ArrayList<UsageTopValueDataset>?,
    private val finalSize: Int, private val fragment: ComparePagerFragment
) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // If the datasets are null, the arrows keep their current visibility.
            if (topValueDatasets != null) {
                if (finalSize <= 3) {
                    fragment!!.leftArrow!!.setVisibility(View.INVISIBLE)
                    fragment!!.rightArrow!!.setVisibility(View.INVISIBLE)
                } else {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Adding 1 turns the zero-based index into a count. With 5 items, index 4
                    // gives 5, so the list is at the end and only the left arrow shows. Index 2
                    // gives 3, so both arrows show. Index 0, or -1 when no item is fully visible,
                    // gives at most 1, so only the right arrow shows.
                    val lastVisiblePosition =
                        layoutManager.findLastCompletelyVisibleItemPosition() + 1
                    if (finalSize == lastVisiblePosition) {
                        fragment!!.leftArrow!!.setVisibility(View.VISIBLE)
                        fragment!!.rightArrow!!.setVisibility(View.INVISIBLE)
                    } else if (finalSize > lastVisiblePosition && lastVisiblePosition > 1) {
                        fragment!!.leftArrow!!.setVisibility(View.VISIBLE)
                        fragment!!.rightArrow!!.setVisibility(View.VISIBLE)
                    } else if (finalSize > lastVisiblePosition) {
                        fragment!!.leftArrow!!.setVisibility(View.INVISIBLE)
                        fragment!!.rightArrow!!.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }
}
