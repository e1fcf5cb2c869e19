// Stand-in for daimajia's TextSliderView (see SliderLayout): the description on a plain grey band.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextSliderView extends BaseSliderView {
    private View view;

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Built on the first call and then reused; the library's getView inflates a new view on
        // each call.
        if (view == null) {
            FrameLayout frame = new FrameLayout(mContext);
            frame.setBackgroundColor(Color.rgb(0xB0, 0xBE, 0xC5));
            TextView text = new TextView(mContext);
            text.setText(getDescription());
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
            int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            bindEventAndShow(frame);
            view = frame;
        }
        return view;
    }
}
