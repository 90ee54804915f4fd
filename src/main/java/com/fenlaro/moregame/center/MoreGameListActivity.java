/*
 * Screen that lists other games, loaded cache-first: GetDataTask reads more_game_list.xml from a
 * cache folder, or downloads and parses the list and saves it there when no cached copy exists.
 * onPostExecute filters the parsed games through AppFilterUtils and shows them via
 * GameItemAdapter. Yes, No and the back key end the activity with a result code for the caller.
 * Another button opens a fixed web page in the browser.
 */
package com.fenlaro.moregame.center;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fenlaro.moregame.newversion.R;
import com.fenlaro.moregame.Utility.Common;
import com.fenlaro.moregame.util.AppFilterUtils;
import com.fenlaro.moregame.util.net.DownloadUtils;
import com.fenlaro.morgame.gameitem.GameItem;
import com.fenlaro.morgame.gameitem.ParsingMoreGameListItem;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;

public class MoreGameListActivity extends Activity {
	private ListView mListMoreGame;
	private Button mBtNo;
	private Button mBtYes;
	private Button mBtAppStore;
	private ProgressBar mProgressBar;
	private ArrayList<GameItem> mListGameItem = new ArrayList<GameItem>();
	private GameItemAdapter mGameItemAdapter;
	private ParsingMoreGameListItem mParsingListGameItem;

	/**
	 * Cache folder for the list file: external storage plus R.string.dir_cache when a card is
	 * mounted, otherwise the app's internal cache dir.
	 */
	private String mDirPath;
	protected static final String FENLARO_WEB_MOREGAME = "http://mobile.appmaker.example/";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.moregame_layout);
		mListMoreGame = (ListView) findViewById(R.id.list);
		mBtYes = (Button) findViewById(R.id.buttonYes);
		mBtNo = (Button) findViewById(R.id.buttonNo);
		mBtAppStore = (Button) findViewById(R.id.buttonAppStore);
		mProgressBar = (ProgressBar) findViewById(R.id.progress);
		mProgressBar.setIndeterminate(true);
		mParsingListGameItem = new ParsingMoreGameListItem(this);
		mBtYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoreGameListActivity.this
						.setResult(MoregameManager.RESULT_CODE_SELECT_MORE_GAME);
				MoreGameListActivity.this.finish();
			}
		});
		mBtNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoreGameListActivity.this
						.setResult(RESULT_CANCELED);
				MoreGameListActivity.this.finish();
			}
		});
		mBtAppStore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Common.openCustomWebPageInBrowser(
						MoreGameListActivity.this, FENLARO_WEB_MOREGAME);
			}
		});

		if (Common.hasSDcard()) {
			mDirPath = Environment.getExternalStorageDirectory()
					+ getString(R.string.dir_cache);
		} else {
			mDirPath = getCacheDir().toString();
		}
		// Started last, after mDirPath is set, because the task reads the cache path from it.
		new GetDataTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			setResult(RESULT_CANCELED);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Loading background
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
			try {
				// Read the cached list from more_game_list.xml
				String mStringData = DownloadUtils.readString(mContext,
						mDirPath + "/more_game_list.xml");
				// A null read means no cached copy, so the list is fetched from
				// MoregameManager.URL_MORE_GAME_LIST. A cached copy is always used as-is and never
				// refreshed here.
				if (mStringData == null) {
					URI mUri = new URI(MoregameManager.URL_MORE_GAME_LIST);
					mStringData = DownloadUtils.downloadString(mUri);
					if (mStringData != null) {
						mListGameItem = mParsingListGameItem
								.parsingData(mStringData);
						// The raw download is cached only after it has been parsed, so a later run
						// skips the network.
						DownloadUtils.saveString(mContext, mDirPath,
								"more_game_list.xml", mStringData);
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

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The progress bar is hidden whether or not loading succeeded.
			mProgressBar.setVisibility(View.GONE);
			// The parser may return null, and then no adapter is set and the list view stays
			// empty.
			if (mListGameItem != null) {
				mGameItemAdapter = new GameItemAdapter(mContext,
						AppFilterUtils.filterGameList(mContext, mListGameItem));
				mListMoreGame.setAdapter(mGameItemAdapter);
			}
		}

	}
}
