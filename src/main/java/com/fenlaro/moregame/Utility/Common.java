/*
 * Static helpers for the more-games screens: constants shared with callers, a log of the external
 * storage state, intents that open market search, market app pages or any web address, a
 * mounted-storage check, and a check for an installed package that hides ads. Each method stands
 * alone and keeps no state.
 */
package com.fenlaro.moregame.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.util.List;

public class Common {
	public static final int MOREGAME_LIST_FINISHED = 1000;
	public static final int MOREGAME_LIST_DISMISS = 2000;
	public static final String MORE_GAME_LIST_URL = "MORE_GAME_LIST_URL";
	public static final String NAME_PACKAGE_CHECK_HIDE_AD = "com.fenlaro.hidead";
	
	public static final String DISABLE_CLOSE_APP_BUTTON_IN_GAME = "DISABLE_CLOSE_APP_BUTTON_IN_GAME";

	/**
	 * Only logs whether external storage is read-write, read-only or unusable; it returns nothing
	 * and changes no state.
	 */
	public static void checkMediaStorage() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			Log.i("DEBUG", "mExternalStorageAvailable = mExternalStorageWriteable = true;");
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			Log.i("DEBUG", "mExternalStorageAvailable = true; mExternalStorageWriteable = false;");
		} else {
			// Something else is wrong. It may be one of many other states, but
			// all we need
			// to know is we can neither read nor write
			Log.i("DEBUG", "mExternalStorageAvailable = mExternalStorageWriteable = false;");
		}
	}

	public static void openAndSubmitSearchQueryToMarket(Activity activity, String searchQuery) {
		// The query is appended as-is without URL encoding, so spaces or '&' in it reach the
		// market URI raw.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + searchQuery));
		activity.startActivity(intent);
	}

	public static void openAppInAndroidMarket(Context context, String pPackageName) {
		// Builds a market: details URI for the package; startActivity throws
		// ActivityNotFoundException when no app handles that scheme.
		Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + pPackageName));
		context.startActivity(intent);
	}

	public static void openCustomWebPageInBrowser(Activity activity, String webAddress) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webAddress));
		activity.startActivity(intent);
	}

	public static boolean hasSDcard() {
		// True only for MEDIA_MOUNTED; read-only media counts as no card.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Returns true when some installed launcher activity answering the HIDE_APP action belongs to
	 * NAME_PACKAGE_CHECK_HIDE_AD. The loop stops at the first match, and an empty query result
	 * gives false.
	 */
	public static boolean isHideAd(Context mContext) {
		boolean hide = false;
		 Intent mainIntent = new Intent("com.fenlaro.action.HIDE_APP", null);
		 mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		 List<ResolveInfo> mApps = mContext.getPackageManager().queryIntentActivities(mainIntent, 0);
		 for (ResolveInfo mRes : mApps) {
			String mNamePackage = mRes.activityInfo.packageName;
			System.out.println(mNamePackage);
			if (mNamePackage.equals(NAME_PACKAGE_CHECK_HIDE_AD)) {
				System.out.println("---------->1");
				hide = true;
				break;
			}
		}
		 return hide;
	}
}
