package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics library, which cannot be had here: it only logs the calls.
 */
public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		// Only logs; Flurry would open an analytics session.
		Log.i(TAG, "onStartSession " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession");
	}

	public static void onEvent(String eventId) {
		Log.i(TAG, "onEvent " + eventId);
	}

	public static void onPageView() {
		Log.i(TAG, "onPageView");
	}
}
