/*
 * Compares the versionCode setting, stored as text by pushed messages, with the installed
 * package's versionCode each time the alarm broadcast arrives. Only a strictly higher pushed value
 * posts the notification. An equal, lower or unreadable value posts nothing.
 */
package com.fenlaro.checkupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fenlaro.adcenter.configmanager.ConfigManager;
import com.fenlaro.adcenter.configmanager.IAdCenterConstants;

import us.prileto.kid.e.R;

/**
 * Fired by the update alarm: when the pushed versionCode is above this package's, posts a
 * notification whose tap opens this app's market page.
 */
public class AlarmReceiver extends BroadcastReceiver implements IAdCenterConstants {

	public static final int NOTIFICATION_UPDATE_ID = 3501;

	@Override
	public void onReceive(Context context, Intent intent) {
		int mNewVersion;
		int mThisVersion;
		try {
			// A missing setting defaults to 0, so an unset value never exceeds a normal positive
			// versionCode.
			mNewVersion = Integer.parseInt(ConfigManager.getSetting(context, SETTING_VERSION_CODE, "0"));
			mThisVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NumberFormatException e) {
			// Text that is not an integer, such as 1.2, ends the call silently with no
			// notification.
			return;
		} catch (PackageManager.NameNotFoundException e) {
			// A package lookup for this app's own name failing also ends the call quietly.
			return;
		}
		if (mNewVersion > mThisVersion) {
			Intent mMarket = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + context.getPackageName()));
			// The PendingIntent wraps the market intent, so the notification only opens the page
			// when tapped.
			PendingIntent mContentIntent = PendingIntent.getActivity(context, 0, mMarket, 0);
			Notification mNotification = new Notification.Builder(context)
					.setSmallIcon(R.drawable.icon)
					.setContentTitle(context.getString(R.string.app_name))
					.setContentText("A new version is out")
					.setContentIntent(mContentIntent)
					.setAutoCancel(true)
					.build();
			NotificationManager mManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed id means a repeated alarm replaces the earlier notification instead of
			// adding a second one.
			mManager.notify(NOTIFICATION_UPDATE_ID, mNotification);
		}
	}
}
