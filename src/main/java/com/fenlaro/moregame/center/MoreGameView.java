/*
 * Horizontal pager with one page per game entry, each holding two preview images, that tracks the
 * current page index. setListMoregameItem inflates the pages and shows the first. After that, a
 * fast enough fling moves one page, and any other release snaps to the nearest page. Every page
 * change goes through setImageForPage, which loads that page's previews and notifies the listener.
 * The paging math treats each page as exactly one measured view width.
 */
package com.fenlaro.moregame.center;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenlaro.moregame.newversion.R;
import com.fenlaro.moregame.util.net.ImageLoader;
import com.fenlaro.morgame.gameitem.GameItemOne;

import java.util.ArrayList;

public class MoreGameView extends HorizontalScrollView {

	private Context mContext;
	private LinearLayout mParentMoreGameLayout;
	private int mNumberImage;
	private GestureDetector mGestureDetector;
	/**
	 * Shared by the fling handler, the release snap and setImageForPage.
	 */
	private int mCurrentGameIndex = 0;
	private ArrayList<GameItemOne> mListGameItems;
	private ImageLoader mImgLoader;
	private int mDirection = 0;
	private IOnChangePageListener mOnChangePageListener;
	private ArrayList<LinearLayout> mListGameLayout = new  ArrayList<LinearLayout>();
	private static final int RIGHT_TO_LEFT = -1;
	private static final int LEFT_TO_RIGHT = 1;
	/**
	 * Flings under 30 px horizontally or 300 px/s are not page turns and fall through to the snap
	 * in onTouchEvent.
	 */
	private static final int SWIPE_MIN_DISTANCE = 30;
	private static final int SWIPE_THRESHOLD_VELOCITY = 300;

	public MoreGameView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public MoreGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public MoreGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	private void initView() {
		mParentMoreGameLayout = new LinearLayout(mContext);
		mParentMoreGameLayout.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		mParentMoreGameLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(mParentMoreGameLayout);
		mImgLoader = new ImageLoader(mContext, R.string.dir_cache,
				R.drawable.screen_shot_land);
		mGestureDetector = new GestureDetector(
				new MyGestureDetectorListener());
	}

	private class MyGestureDetectorListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				if (Math.abs(e1.getX() - e2.getX()) < SWIPE_MIN_DISTANCE
						|| Math.abs(velocityX) < SWIPE_THRESHOLD_VELOCITY)
					return false;

				// A positive difference means the finger moved left, so the next page shows. The
				// index is clamped: with 3 pages, index 2 stays 2.
				if (e1.getX() - e2.getX() > 0) {
					mDirection = LEFT_TO_RIGHT;
					int displayWidth = getMeasuredWidth();

					mCurrentGameIndex = (mCurrentGameIndex < mNumberImage - 1 ? mCurrentGameIndex + 1
							: (mNumberImage - 1));
					// With a 480 px view, page 1 starts at x = 480.
					int oriX = mCurrentGameIndex * displayWidth;
					smoothScrollTo(oriX, 0);
					scrollTo(oriX, 0);
					setImageForPage(mCurrentGameIndex);
					return true;

				} else if (e1.getX() - e2.getX() < 0) {
					mDirection = RIGHT_TO_LEFT;
					int displayWidth = getMeasuredWidth();

					mCurrentGameIndex = (mCurrentGameIndex > 0 ? mCurrentGameIndex - 1
							: 0);
					int oriX = mCurrentGameIndex * displayWidth;
					smoothScrollTo(oriX, 0);
					scrollTo(oriX, 0);
					setImageForPage(mCurrentGameIndex);
					return true;
				}
			} catch (Exception e) {
				Log.e("Fling",
						"There was an error processing the Fling event:"
								+ e.getMessage());
			}
			return false;
		}

	}

	public void setListMoregameItem(ArrayList<GameItemOne> listGameItem) {
		mListGameItems = listGameItem;

		if (mListGameItems.size() != 0) {
			setNumberImage(mListGameItems.size());

			smoothScrollTo(0, 0);
			scrollTo(0, 0);
			setImageForPage(0);
			// The listener first gets onChangePage from setImageForPage, then onPreChangePage,
			// both for item 0.
			if (mOnChangePageListener != null) {
				mOnChangePageListener.onPreChangePage(listGameItem.get(0));
			}
		}
	}

	/**
	 * Page i is stored at position i of mListGameLayout, matching item i. Zero is ignored.
	 */
	public void setNumberImage(int numberImage) {
		LinearLayout moreGameLayout;
		if (numberImage != 0) {
			mNumberImage = numberImage;
			for (int i = 0; i < numberImage; i++) {
				moreGameLayout = (LinearLayout) View.inflate(getContext(),
						R.layout.more_game_item, null);
				moreGameLayout.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT));
				mParentMoreGameLayout.addView(moreGameLayout);
				mListGameLayout.add(moreGameLayout);
			}
		}
	}

	/**
	 * Previews load only when a page is shown, so unvisited pages load nothing.
	 */
	public void setImageForPage(int index) {

		if (mListGameLayout != null && mListGameLayout.size() != 0) {
			mCurrentGameIndex = index;
			LinearLayout moreGameLayout = mListGameLayout.get(index);
			ImageView v1 = (ImageView) moreGameLayout
					.findViewById(R.id.img_prev_1);
			ImageView v2 = (ImageView) moreGameLayout
					.findViewById(R.id.img_prev_2);
			GameItemOne mGameItemOne = mListGameItems.get(index);
			mImgLoader.displayImage(mGameItemOne.getImgPrevUrl1(), v1);
			mImgLoader.displayImage(mGameItemOne.getImgPrevUrl2(), v2);
			if (mOnChangePageListener != null) {
				mOnChangePageListener.onChangePage(mGameItemOne);
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With SimpleOnGestureListener defaults, this is true only when onFling accepted the fling
		// and already moved the page.
		if (mGestureDetector.onTouchEvent(event)) {
			return true;
		} else {
			// If someone is still using the finger, it wud say action move else
			// we check the end of event.
			if ((event.getAction() == MotionEvent.ACTION_UP)
					|| (event.getAction() == MotionEvent.ACTION_CANCEL)) {
				int scrollX = getScrollX();
				int featureWidth = getMeasuredWidth();
				// Rounds to the nearest page. With width 480, scrollX 700 gives (700 + 240) / 480
				// = 1, which scrolls to 480. scrollX 730 gives 2, which scrolls to 960.
				mCurrentGameIndex = (scrollX + (featureWidth / 2))
						/ featureWidth;
				int scrollTo = mCurrentGameIndex * featureWidth;
				smoothScrollTo(scrollTo, 0);
				scrollTo(scrollTo, 0);// set up view appeared on screen

				setImageForPage(mCurrentGameIndex);
				return true;
			}
		}
		return super.onTouchEvent(event);

	}

	/**
	 * The activity uses this same loader for the header icon.
	 */
	public ImageLoader getImageLoader(){
		return mImgLoader;
	}
	
	public void setOnChangePageListener(IOnChangePageListener onChangePageListener){
		mOnChangePageListener = onChangePageListener;
	}
	
	/**
	 * Called from the activity's onDestroy.
	 */
	public void destroy(){
		if (mImgLoader != null)
			mImgLoader.clearQueue();
	}
	
}
