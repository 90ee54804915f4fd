/*
 * Holds the preference keys used with ConfigManager; classes implement this interface to use the
 * names unqualified.
 */
package com.fenlaro.adcenter.configmanager;

/**
 * Names of the settings the ad centre, the C2DM receiver and the update alarm share.
 */
public interface IAdCenterConstants {
	public static final String SETTING_SELECTED_AD = "selectedAd";
	public static final String SETTING_FLURRY_ID = "flurryId";
	/**
	 * Also the name of the extra that C2DMReceiver reads from the registration answer.
	 */
	public static final String SETTING_REGISTRATION_ID = "registration_id";
	public static final String SETTING_VERSION_CODE = "versionCode";
}
