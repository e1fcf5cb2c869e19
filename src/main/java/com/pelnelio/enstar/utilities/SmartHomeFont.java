/*
 * A text view that sets its typeface to the smarthome.ttf font from assets and may recolour itself
 * to match the app theme. Every constructor calls init. init loads the typeface once into a static
 * cache under a fixed name and reuses it for later views, then replaces the text colour only when
 * SCMUtils reports that the current colour should follow the theme.
 */
package com.pelnelio.enstar.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.LruCache;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Widget to automatically change typeface to smart home font
 */
public class SmartHomeFont extends AppCompatTextView {
	private static final String NAME = "smarthome";
	/**
	 * Holds up to 18 entries, though only the single NAME key is stored.
	 */
	private static LruCache<String, Typeface> sTypefaceCache =
			new LruCache<String, Typeface>(18);

	public SmartHomeFont(Context context) {
		super(context);
		init(context);
	}

	public SmartHomeFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SmartHomeFont(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		Typeface typeface = sTypefaceCache.get(NAME);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(getContext().getAssets(),"smarthome"+ ".ttf");
			sTypefaceCache.put(NAME, typeface);
		}
		setTypeface(typeface);
		if(SCMUtils.isNeedToChangeColorBasedOnTheme(getCurrentTextColor())){
			SCMUtils.setTextViewTextColor(context,SmartHomeFont.this);
		}
	}
}
