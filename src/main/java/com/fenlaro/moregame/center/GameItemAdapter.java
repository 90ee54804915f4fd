/*
 * List adapter for the more-games screen: each row shows a game's name, an icon loaded
 * asynchronously by ImageLoader from its URL, an alternating divider image, and an install button
 * that opens the game's market page. Rows reuse recycled views through the ViewHolder kept in each
 * view's tag. The game list is held by reference and can be swapped through setListGameItems.
 */
package com.fenlaro.moregame.center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaro.moregame.newversion.R;
import com.fenlaro.moregame.Utility.Common;
import com.fenlaro.moregame.util.net.ImageLoader;
import com.fenlaro.morgame.gameitem.GameItem;

import java.util.ArrayList;

public class GameItemAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<GameItem> mListGameItem = new ArrayList<GameItem>();
	private ImageLoader mImageLoader;

	public GameItemAdapter(Context context, ArrayList<GameItem> listGameItem) {
		mContext = context;
		// The caller's list is kept by reference, not copied, so later changes to it show up in
		// the rows.
		mListGameItem = listGameItem;
		// One ImageLoader serves every row; it takes its cache directory from R.string.dir_cache
		// and shows mg_photo_default until an icon arrives.
		mImageLoader = new ImageLoader(context, R.string.dir_cache, R.drawable.mg_photo_default);
	}

	@Override
	public int getCount() {
		return mListGameItem.size();
	}

	@Override
	public Object getItem(int position) {
		return mListGameItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they stop matching a game once the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GameItem mGameItem = mListGameItem.get(position);
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.game_item_row, null);
			mHolder.mGameItemIcon = (ImageView) convertView.findViewById(R.id.image_moregame);
			mHolder.mGameItemName = (TextView) convertView.findViewById(R.id.text_moregame);
			mHolder.mDevider = (ImageView) convertView.findViewById(R.id.image_divider);
			mHolder.mButton = (Button) convertView.findViewById(R.id.button_install);
			convertView.setTag(mHolder);
		} else {
			// Recycled rows take their holder from the tag set when they were first inflated.
			mHolder = (ViewHolder) convertView.getTag();
			mHolder.mGameItemIcon = (ImageView) convertView.findViewById(R.id.image_moregame);
			mHolder.mGameItemName = (TextView) convertView.findViewById(R.id.text_moregame);
			mHolder.mDevider = (ImageView) convertView.findViewById(R.id.image_divider);
			mHolder.mButton = (Button) convertView.findViewById(R.id.button_install);
		}
		mHolder.mGameItemName.setText(mGameItem.getNameGame());
		mImageLoader.displayImage(mGameItem.getUrlIcon(), mHolder.mGameItemIcon);

		// Even rows get line2 and odd rows line1, so neighbouring rows always alternate.
		if (position % 2 == 0) {
			mHolder.mDevider.setImageResource(R.drawable.line2);
		} else {
			mHolder.mDevider.setImageResource(R.drawable.line1);
		}
		// The listener is set again on every bind, so a recycled button always opens the game now
		// shown rather than the one it first showed.
		mHolder.mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Common.openAppInAndroidMarket(mContext, mGameItem.getPackageName());
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		public ImageView mGameItemIcon;
		public TextView mGameItemName;
		public ImageView mDevider;
		public Button mButton;
	}

	public void clearCache() {
		mImageLoader.clearCache();

	}

	public void setListGameItems(ArrayList<GameItem> mList) {
		// Only the reference changes; nothing here notifies the ListView, so rows update on the
		// next redraw.
		mListGameItem = mList;
	}

}
