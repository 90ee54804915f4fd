/*
 * Handles two push broadcasts and tells them apart by action. It writes what they carry into
 * ConfigManager's preferences, where other code later reads it as settings.
 */
package com.fenlaro.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlaro.adcenter.configmanager.ConfigManager;
import com.fenlaro.adcenter.configmanager.IAdCenterConstants;

/**
 * Takes the C2DM registration answer (stores registration_id) and pushed messages (stores each
 * extra as a setting under its own name).
 */
public class C2DMReceiver extends BroadcastReceiver implements IAdCenterConstants {

	public static final String REGISTRATION_CALLBACK_INTENT = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String C2DM_INTENT = "com.google.android.c2dm.intent.RECEIVE";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (REGISTRATION_CALLBACK_INTENT.equals(intent.getAction())) {
			// An answer without registration_id removes the stored id, because putString with null
			// removes the key.
			ConfigManager.setSetting(context, SETTING_REGISTRATION_ID,
					intent.getStringExtra(SETTING_REGISTRATION_ID));
		} else if (C2DM_INTENT.equals(intent.getAction())) {
			Bundle mExtras = intent.getExtras();
			if (mExtras != null) {
				for (String mKey : mExtras.keySet()) {
					// Every extra of a pushed message becomes text through String.valueOf and is
					// stored under its own key. A pushed versionCode is the value AlarmReceiver
					// later parses, and each key is committed separately.
					ConfigManager.setSetting(context, mKey, String.valueOf(mExtras.get(mKey)));
				}
			}
		}
	}
}
