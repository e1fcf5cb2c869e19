// Stand-in for daimajia's AndroidImageSlider (com.daimajia.slider:library), whose served AAR is built
// on the old support library and calls Picasso.with(), which the Picasso served here lacks, so it
// cannot run (ShopFragment's banner). Plainly: a ViewPager of the slides added, swiped by hand
// (no auto cycling, no transformers), with an optional PagerIndicator of dots.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends RelativeLayout {
    private final ViewPager pager;
    private final List<BaseSliderView> slides = new ArrayList<>();
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = slides.get(position).getView();
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };
    private PagerIndicator indicator;
    private BaseAnimationInterface animation;
    private long duration = 4000;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        // The pager is finite, so swiping stops at the first and last slide; the library's slider
        // wraps around through an infinite adapter.
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        slides.add(slider);
        adapter.notifyDataSetChanged();
        if (indicator != null) indicator.redraw();
    }

    public void removeAllSliders() {
        slides.clear();
        adapter.notifyDataSetChanged();
        if (indicator != null) indicator.redraw();
    }

    public void setCustomIndicator(PagerIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewPager(pager);
    }

    public PagerIndicator getPagerIndicator() {
        // Null until setCustomIndicator is called here; the library starts with a preset
        // centre-bottom indicator.
        return indicator;
    }

    /** Kept; the slides appear without animation here. */
    public void setCustomAnimation(BaseAnimationInterface animation) {
        this.animation = animation;
    }

    /** The cycling interval (ms); kept, the stand-in doesn't cycle by itself. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    public BaseSliderView getCurrentSlider() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    public void setCurrentPosition(int position) {
        // The position goes straight to ViewPager, which clamps it to the slides there are; the
        // library throws IllegalStateException for a position past the last slide.
        pager.setCurrentItem(position);
    }
}
