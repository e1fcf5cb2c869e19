// Stand-in for daimajia's BaseSliderView (see SliderLayout): a slide's description, image address,
// scale type, extra bundle and click listener. The image address is kept (getUrl) but not fetched:
// the library fetched it with Picasso.with(), which the Picasso served here lacks.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseSliderView {
    public enum ScaleType { CenterCrop, CenterInside, Fit, FitCenterCrop }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected Context mContext;
    protected OnSliderClickListener mOnSliderClickListener;
    private String description;
    private String url;
    private Bundle bundle;
    private ScaleType scaleType = ScaleType.Fit;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public Context getContext() {
        return mContext;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    /** Makes the slide's view call the click listener. */
    protected void bindEventAndShow(View view) {
        // Only the click is wired here; the library's bindEventAndShow also loads the image into a
        // target ImageView and shows placeholders while loading or on error.
        view.setOnClickListener(v -> {
            if (mOnSliderClickListener != null) mOnSliderClickListener.onSliderClick(this);
        });
    }

    public abstract View getView();
}
