/*
 * Feeds a list of ItemAlbum objects to a grid, one image cell per item showing that item's bitmap.
 * Cells come from item_img_album and keep their ImageView in an ImageInAlbumHolder set as the view
 * tag, so a recycled cell reaches its image through the tag instead of a fresh inflate.
 */
package com.fenlaro.morealbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import us.prileto.kid.e.R;

public class GridViewAdapter extends BaseAdapter {

	protected class ImageInAlbumHolder {
		public ImageView mImageView;
	}

	/**
	 * Held by reference, not copied, so the count and items follow whatever the caller later does
	 * to this list.
	 */
	private ArrayList<ItemAlbum> mListItems;
	private Context mContext;

	public GridViewAdapter(Context context, ArrayList<ItemAlbum> list) {
		mContext = context;
		mListItems = list;
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mListItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names the same item only while the list order
		// stays unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemAlbum mAlbum = mListItems.get(position);
		ImageInAlbumHolder mHolder = null;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.item_img_album, null);
			mHolder = new ImageInAlbumHolder();
			mHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.image_item);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ImageInAlbumHolder) convertView.getTag();
			mHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.image_item);
		}
		mHolder.mImageView.setImageBitmap(mAlbum.getBitmap());
		return convertView;
	}

}
