/*
 * Wraps one private SharedPreferences file, adcenter_config, in plain string get and set calls.
 * The ad centre, the push receiver and the update alarm all read and write their settings through
 * it.
 */
package com.fenlaro.adcenter.configmanager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ad centre's settings in SharedPreferences.
 */
public class ConfigManager implements IAdCenterConstants {

	private static final String PREFS_NAME = "adcenter_config";

	private static SharedPreferences getPreferences(Context mContext) {
		return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getSetting(Context mContext, String mKey, String mDefault) {
		return getPreferences(mContext).getString(mKey, mDefault);
	}

	public static void setSetting(Context mContext, String mKey, String mValue) {
		// commit writes synchronously on the caller's thread, so the value is stored before
		// setSetting returns.
		getPreferences(mContext).edit().putString(mKey, mValue).commit();
	}

	public static boolean hasRegistrationId(Context mContext) {
		// A registration id that was never stored and one stored as empty both count as absent.
		return !getSetting(mContext, SETTING_REGISTRATION_ID, "").equals("");
	}

	public static String getFlurryId(Context mContext) {
		// Empty text when no id has been stored.
		return getSetting(mContext, SETTING_FLURRY_ID, "");
	}
}
