/*
 * Pairs a label with its bitmap. The owner calls destroy when the cell goes away, which frees the
 * bitmap's pixel memory at once.
 */
package com.fenlaro.morealbum;

import android.graphics.Bitmap;

/**
 * One cell of an album screen: an album name (or a picture file name) and the bitmap shown for it.
 */
public class ItemAlbum {

	private String mNameAlbum;
	private Bitmap mBitmap;

	public String getNameAlbum() {
		return mNameAlbum;
	}

	public void setNameAlbum(String nameAlbum) {
		mNameAlbum = nameAlbum;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	/**
	 * Frees the bitmap. An item whose picture could not be decoded has none.
	 */
	public void destroy() {
		if (mBitmap != null) {
			mBitmap.recycle();
			// Cleared after recycle, so a second destroy does nothing and getBitmap never hands
			// out a recycled bitmap.
			mBitmap = null;
		}
	}
}
