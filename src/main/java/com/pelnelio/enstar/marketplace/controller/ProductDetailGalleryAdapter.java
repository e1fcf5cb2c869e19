/*
 * Feeds a ViewPager with one page per image item. Each page is inflated from the gallery layout,
 * its picture is loaded from the item's URL through the shared Utils helper, and the page is
 * attached to the pager's container. The inflated view itself is returned as the page key, so the
 * pager matches and later removes pages by identity.
 */
package com.pelnelio.enstar.marketplace.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.marketplace.model.productdetaildata.ImgUrlsItem;

import java.util.List;

public class ProductDetailGalleryAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    List<ImgUrlsItem> imageItem;

    /**
     * The list is kept by reference, not copied. The raw List parameter is assigned to the typed
     * field unchecked, so its elements must be ImgUrlsItem or get(position).getUrl() fails.
     */
    public ProductDetailGalleryAdapter(Context context, List imageItem) {
        this.context = context;
        this.imageItem = imageItem;
        // The inflater is fetched once from the context and reused for every page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Page count follows the list size, so an empty list gives a pager with no pages.
        return imageItem.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a plain identity comparison is
        // enough. The cast assumes the page root is a LinearLayout.
        return view == ((LinearLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly a few lines
        // below.
        View itemView = layoutInflater.inflate(R.layout.adapter_gallery, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_gallery);
        Utils.loadImageWithPicasso(context,imageItem.get(position).getUrl(),null,imageView);
        container.addView(itemView);

        //listening to image click
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is 0-based, so the first page reports image 1.
                Toast.makeText(context, "you clicked image "+(position+1), Toast.LENGTH_LONG).show();
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same object that instantiateItem added and returned as the key.
        container.removeView((LinearLayout) object);
    }
}
