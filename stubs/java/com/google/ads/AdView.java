package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's AdView, which cannot be had here: loadAd shows a plain "Ad"
 * placeholder instead of a served ad.
 */
public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Placeholder text only; the SDK would fetch a real ad.
	 */
	public void loadAd(AdRequest request) {
		setGravity(Gravity.CENTER);
		setPadding(0, 12, 0, 12);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setText("Ad");
	}
}
