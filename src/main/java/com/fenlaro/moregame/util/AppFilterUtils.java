/*
 * Both public methods share one generic filter. It asks PackageManager about each item's package
 * and keeps the item only when that lookup throws NameNotFoundException. The input list is not
 * changed, order is kept, and an empty input gives an empty list.
 */
package com.fenlaro.moregame.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fenlaro.morgame.gameitem.GameItem;
import com.fenlaro.morgame.gameitem.GameItemOne;

import java.util.ArrayList;

/** Leaves out the games whose package is already installed. */
public class AppFilterUtils {

	public static ArrayList<GameItem> filterGameList(Context context, ArrayList<GameItem> list) {
		return filter(context, list);
	}

	public static ArrayList<GameItemOne> filterGameOne(Context context, ArrayList<GameItemOne> list) {
		return filter(context, list);
	}

	private static <T extends GameItem> ArrayList<T> filter(Context context, ArrayList<T> list) {
		ArrayList<T> result = new ArrayList<T>();
		PackageManager pm = context.getPackageManager();
		for (T item : list) {
			try {
				// Only the exception matters here; the returned PackageInfo is ignored.
				pm.getPackageInfo(item.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				result.add(item);
			}
		}
		return result;
	}
}
