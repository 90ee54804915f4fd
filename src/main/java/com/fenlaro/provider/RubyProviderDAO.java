/*
 * Queries another app's content provider at a fixed URI for one column and copies each row's text
 * into an ItemInfo.
 */
package com.fenlaro.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Reads the expiry dates from the ad-free key app's content provider.
 */
public class RubyProviderDAO {

	public static final Uri CONTENT_URI = Uri.parse("content://com.fenlaro.adfreekey.pro.provider/outofdate");
	public static final String COLUMN_NEW_OUT_OF_DATE = "new_out_of_date";

	/**
	 * @return the provider's rows in order; empty when the key app has no provider or the query
	 *         fails
	 */
	public static ArrayList<ItemInfo> getAllOutOfDates(Context mContext) {
		ArrayList<ItemInfo> mList = new ArrayList<ItemInfo>();
		Cursor mCursor = null;
		try {
			// No selection or sort order is passed, so rows arrive in the provider's own order.
			mCursor = mContext.getContentResolver().query(CONTENT_URI,
					new String[] { COLUMN_NEW_OUT_OF_DATE }, null, null, null);
			// query returns null when no provider answers the URI, which leaves the list empty.
			if (mCursor != null) {
				while (mCursor.moveToNext()) {
					ItemInfo mInfo = new ItemInfo();
					mInfo.setNewOutOfDate(mCursor.getString(0));
					mList.add(mInfo);
				}
			}
		} catch (Exception e) {
			// Any failure, such as a denied permission, is logged and the rows read so far are
			// returned.
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including after an exception.
			if (mCursor != null)
				mCursor.close();
		}
		return mList;
	}
}
