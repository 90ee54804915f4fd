/*
 * Shows one promoted game at a time, with Install and More buttons, from a list of game entries
 * loaded off the UI thread. onCreate binds the views and makes this activity the page listener of
 * MoreGameView. A GetDataTask then reads the list from a cached XML file, or downloads and caches
 * it, and hands the filtered list to the view. The view's page callbacks fill the header views and
 * record the package name that Install opens.
 */
package com.fenlaro.moregame.center;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlaro.moregame.newversion.R;
import com.fenlaro.moregame.Utility.Common;
import com.fenlaro.moregame.util.AppFilterUtils;
import com.fenlaro.moregame.util.net.DownloadUtils;
import com.fenlaro.morgame.gameitem.GameItemOne;
import com.fenlaro.morgame.gameitem.ParsingMoreGameOneItem;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;

public class MoreGameOneActivity extends Activity implements
		IOnChangePageListener {

	protected static final String FENLARO_WEB_MOREGAME = "http://www.publisher.example/";
	private ArrayList<GameItemOne> mListGameItem = new ArrayList<GameItemOne>();
	private ParsingMoreGameOneItem mParsingListGameItem;
	private MoreGameView mMoreGameView;
	private ProgressBar mProgressBar;
	private ImageView mIconImgView;
	private TextView mGameName;
	private TextView mCategory;
	private Button btQuit;
	private Button btInstall;
	private Button btMore;
	private String mCurrentPackageGame;
	private String mDirPath;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.moregame_one_layout);
		mIconImgView = (ImageView) findViewById(R.id.imgv_game_icon);
		mGameName = (TextView) findViewById(R.id.tv_name);
		mCategory = (TextView) findViewById(R.id.tv_description);

		btMore = (Button) findViewById(R.id.buttonMore);
		btInstall = (Button) findViewById(R.id.buttonInstall);
		btQuit = (Button) findViewById(R.id.buttonQuit);

		btQuit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			    // Quit is the only button that reports RESULT_CODE_SELECT_MORE_GAME. Install and
			    // More finish without setResult, and Back sets RESULT_CANCELED.
			    setResult(MoregameManager.RESULT_CODE_SELECT_MORE_GAME);
				finish();
			}
		});
		btInstall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// mCurrentPackageGame stays null until the view reports a first page, which needs
				// a loaded, non-empty list.
				Common.openAppInAndroidMarket(
						MoreGameOneActivity.this, mCurrentPackageGame);
				finish();
			}
		});

		btMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Common.openCustomWebPageInBrowser(
						MoreGameOneActivity.this, FENLARO_WEB_MOREGAME);
				finish();
			}
		});
		mMoreGameView = (MoreGameView) findViewById(R.id.list_game_ones);
		mProgressBar = (ProgressBar) findViewById(R.id.progress);
		// Set before the task starts so the callbacks fired when the list arrives reach this
		// activity.
		mMoreGameView.setOnChangePageListener(this);
		// doInBackground builds the cache file path from this, so it must be set before execute.
		mDirPath = getCacheDir().toString();
		mParsingListGameItem = new ParsingMoreGameOneItem(this);

		new GetDataTask(this).execute();
	}

	public class GetDataTask extends AsyncTask<Void, Void, Void> {
		private Context mContext;

		public GetDataTask(Context context) {
			mContext = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String mStringData = null;
			try {
				// Use the cached copy if present, otherwise download and cache it
				mStringData = DownloadUtils.readString(mContext,
						mDirPath + "/more_game_one.xml");
				// A null read means no cached copy. Once one is read, it is parsed and nothing is
				// downloaded.
				if (mStringData == null) {
					URI mUri = new URI(MoregameManager.URL_MORE_GAME_ONE);
					mStringData = DownloadUtils.downloadString(mUri);
					if (mStringData != null) {
						mListGameItem = mParsingListGameItem
								.parsingData(mStringData);
						// The text is cached only after parsing returns, so the next launch reads
						// it from disk.
						DownloadUtils.saveString(mContext, mDirPath,
								"more_game_one.xml", mStringData);
					}
				} else {
					mListGameItem = mParsingListGameItem
							.parsingData(mStringData);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mProgressBar.setVisibility(View.GONE);
			// A null parse result leaves the view untouched, and setListMoregameItem ignores an
			// empty filtered list.
			if (mListGameItem != null) {
				mMoreGameView.setListMoregameItem(AppFilterUtils.filterGameOne(
						mContext, mListGameItem));
			}
		}
	}

	@Override
	public void onChangePage(GameItemOne mGameItemOne) {
		mCurrentPackageGame = mGameItemOne.getPackageName();
		mMoreGameView.getImageLoader().displayImage(
				mGameItemOne.getUrlIcon(),mIconImgView,R.drawable.mg_photo_default);
		mGameName.setText(mGameItemOne.getNameGame());
		mCategory.setText(mGameItemOne.getCategory());
	}

	/**
	 * Same update as onChangePage. The view calls this for item 0 right after onChangePage when a
	 * list is set.
	 */
	@Override
	public void onPreChangePage(GameItemOne mGameItemOne) {
		mCurrentPackageGame = mGameItemOne.getPackageName();
		mMoreGameView.getImageLoader().displayImage(
				mGameItemOne.getUrlIcon(),mIconImgView,R.drawable.mg_photo_default);
		mGameName.setText(mGameItemOne.getNameGame());
		mCategory.setText(mGameItemOne.getCategory());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			setResult(Activity.RESULT_CANCELED);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the view's image-loading queue so pending loads for this screen are dropped.
		mMoreGameView.destroy();
	}


}
