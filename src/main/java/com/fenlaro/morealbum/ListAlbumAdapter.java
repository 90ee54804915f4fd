/*
 * Binds the album list to rows of the album grid, each showing the album name and its preview
 * image. Rows come from row_album and keep their views in an AlbumHolder stored as the tag, so
 * recycled rows skip a fresh inflate. The list is held by reference, not copied, so later changes
 * to it show through.
 */
package com.fenlaro.morealbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import us.prileto.kid.e.R;

public class ListAlbumAdapter extends BaseAdapter {

	protected class AlbumHolder {
		public ImageView mImageView;
		public TextView mNameAlbum;
	}

	private Context mContext;
	private ArrayList<ItemAlbum> mListItemAlbum;

	public ListAlbumAdapter(Context context, ArrayList<ItemAlbum> mListItemAlbum) {
		mContext = context;
		this.mListItemAlbum = mListItemAlbum;
	}

	@Override
	public int getCount() {
		return mListItemAlbum.size();
	}

	@Override
	public Object getItem(int position) {
		return mListItemAlbum.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so an id names an album only while the list order stays the
		// same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemAlbum mAlbum = mListItemAlbum.get(position);
		AlbumHolder mHolder = null;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.row_album, null);
			mHolder = new AlbumHolder();
			mHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.image_preview);
			mHolder.mNameAlbum = (TextView) convertView
					.findViewById(R.id.name_album);
			convertView.setTag(mHolder);
		} else {
			mHolder = (AlbumHolder) convertView.getTag();
			mHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.image_preview);
			mHolder.mNameAlbum = (TextView) convertView
					.findViewById(R.id.name_album);
		}
		// Every bound row sets both the name and the image, so a recycled row keeps nothing from
		// the album it showed before.
		mHolder.mNameAlbum.setText(mAlbum.getNameAlbum());
		// A null bitmap shows the layout's image, in a fresh row and in a recycled one.
		if (mAlbum.getBitmap() != null) {
			mHolder.mImageView.setImageBitmap(mAlbum.getBitmap());
		} else {
			mHolder.mImageView.setImageResource(R.drawable.icon);
		}
		return convertView;
	}

}
