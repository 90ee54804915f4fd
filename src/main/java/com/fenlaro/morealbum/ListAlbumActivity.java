/*
 * Lists the album choices for the paint screen and opens a page from one of them. onCreate wires
 * the back button and starts GetDataTask, which fills mListItem off the main thread with the
 * built-in Default album first and then each non-empty folder in the downloaded directory. Only in
 * onPostExecute does it set the adapter and the grid and more-album click handlers. Picking an
 * album sends PaintActivity a directory, plus a random image name for downloaded albums. The
 * "activity" extra decides where back leads: MainMenuActivity for "mainmenu", PaintActivity
 * otherwise.
 */
package com.fenlaro.morealbum;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.fenlaro.download.Start;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

import us.prileto.kid.e.R;
import us.dalmevo.paint.MainMenuActivity;
import us.dalmevo.paint.PaintActivity;

public class ListAlbumActivity extends Activity {

	/**
	 * KEY_DIR_SRC and KEY_IMG_SRC are the extra keys put on the PaintActivity intent; DEFAULT
	 * names the built-in album and is also the value returned when no downloaded image could be
	 * chosen.
	 */
	public static final String KEY_DIR_SRC = "dirSrc";
	public static final String SHARED_PREFS = "shared prefs";
	public static final String KEY_IMG_SRC = "imgSrc";
	public static final String DEFAULT = "Default";
	public static final String IMAGE_PREFIX = "image_";
	public static final String IMAGE_THUMB_PREFIX = "thumb_";

	private ArrayList<ItemAlbum> mListItem = new ArrayList<ItemAlbum>();
	private Button mBtBack, mBtMoreAlbum;
	private GridView mGridViewAlbum;
	private ListAlbumAdapter mListAdapter;
	private ProgressDialog mProgressDialog;
	private ArrayList<Integer> mListResIdDrawble = new ArrayList<Integer>();
	/**
	 * Scratch list of candidate file names for randomLoadResIdDownload; the click handler clears
	 * it before each call so names from an earlier album cannot be picked.
	 */
	private ArrayList<String> mTempListName = new ArrayList<String>();
	private Random mRandom = new Random();
	private String KEY_ACTIVITY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_album);
		KEY_ACTIVITY = getIntent().getExtras().getString("activity");
		mBtMoreAlbum = (Button) findViewById(R.id.bt_more_album);
		mBtBack = (Button) findViewById(R.id.bt_back);
		mGridViewAlbum = (GridView) findViewById(R.id.gv_list_album);
		mBtBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (KEY_ACTIVITY.equalsIgnoreCase("mainmenu")) {
					Intent it = new Intent(ListAlbumActivity.this,
							MainMenuActivity.class);
					startActivity(it);
					finish();
				} else {
					finishAndReturnLastActivity();
				}
			}
		});
		mProgressDialog = new ProgressDialog(ListAlbumActivity.this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(false);

		new GetDataTask(ListAlbumActivity.this).execute(new Void[1]);
	}

	/**
	 * Default gets the app icon bitmap. Any other name is looked up as a folder under downloaded
	 * and added only if it is a non-empty directory. It is added before its icon is decoded, so it
	 * stays listed with no bitmap when icon.png is missing or unreadable.
	 */
	private void addNewItem(String mNameAlbum) {
		if (mNameAlbum.equals(DEFAULT)) {
			ItemAlbum mNewAlbum = new ItemAlbum();
			mNewAlbum.setNameAlbum(mNameAlbum);
			Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.icon);
			mNewAlbum.setBitmap(mBitmap);
			mListItem.add(mNewAlbum);
		} else {
			String mPath;
			if (checkSdCard()) {
				mPath = Environment.getExternalStorageDirectory()
						+ "/.rubycellcache/colorme/downloaded/" + mNameAlbum;
			} else {
				mPath = "/data/data/" + getPackageName() + "/"
						+ ".rubycellcache/colorme/downloaded/" + mNameAlbum;
			}
			File mFolderAlbum = new File(mPath);
			if (mFolderAlbum.exists() && mFolderAlbum.isDirectory()) {
				String[] mStrAll = mFolderAlbum.list();
				int size = mStrAll.length;
				if (size != 0) {
					ItemAlbum mNewAlbum = new ItemAlbum();
					mNewAlbum.setNameAlbum(mNameAlbum);
					mListItem.add(mNewAlbum);
					File mFile = new File(mPath, "icon.png");
					if (mFile.exists()) {
						try {
							FileInputStream mInputStream = new FileInputStream(mFile);
							Bitmap mBitmap = BitmapFactory.decodeStream(mInputStream);
							mNewAlbum.setBitmap(mBitmap);
							mInputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * True only when external storage reports MEDIA_MOUNTED; every path builder here uses it to
	 * choose between external storage and the app's data directory.
	 */
	public static boolean checkSdCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (ItemAlbum item : mListItem) {
			item.destroy();
		}
	}

	/**
	 * Collects, by reflection over R.drawable, the ids of each drawable whose field name starts
	 * with "image"; getInt(null) works because resource id fields are static.
	 */
	private void loadResourceIdDrawable() {
		Field[] drawables = R.drawable.class.getDeclaredFields();
		int size = drawables.length;
		for (int i = 0; i < size; i++) {
			if (drawables[i].getName().startsWith("image")) {
				try {
					int value = drawables[i].getInt(null);
					mListResIdDrawble.add(value);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Picks one image name at random from a downloaded album folder, skipping names that start
	 * with thumb_ and icon.png. For a folder holding icon.png, thumb_a.png, a.png and b.png the
	 * candidates are a.png and b.png, and nextInt(2) picks one. A missing folder shows a toast and
	 * returns DEFAULT.
	 */
	private String randomLoadResIdDownload(String mNameAlbum) {
		String mPath;
		if (checkSdCard()) {
			mPath = Environment.getExternalStorageDirectory()
					+ "/.rubycellcache/colorme/downloaded/" + mNameAlbum;
		} else {
			mPath = "/data/data/" + getPackageName() + "/"
					+ ".rubycellcache/colorme/downloaded/" + mNameAlbum;
		}
		File mFile = new File(mPath);
		if (mFile.exists()) {
			String[] mListNameFile = mFile.list();
			int size = mListNameFile.length;
			if (size != 0) {
				for (int i = 0; i < size; i++) {
					String nameFile = mListNameFile[i];
					if (!nameFile.startsWith(IMAGE_THUMB_PREFIX)) {
						mTempListName.add(nameFile);
					}
				}
				if (mTempListName.contains("icon.png")) {
					mTempListName.remove("icon.png");
				}
				// An album holding only its icon and thumbnails falls back to the default
				if (!mTempListName.isEmpty()) {
					int mIndexImgSelected = mRandom.nextInt(mTempListName.size());
					return mTempListName.get(mIndexImgSelected);
				}
			}
		} else {
			Toast.makeText(ListAlbumActivity.this,
					"File not found!Load Resource default", Toast.LENGTH_SHORT)
					.show();
		}
		return DEFAULT;
	}

		public class GetDataTask extends AsyncTask<Void, Void, Void> {
		private Context mContext;

		public GetDataTask(Context context) {
			mContext = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setMessage("Please wait...");
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Adding Default first keeps it at index 0, which the click handler relies on to tell
			// it apart and to fall back to it.
			addNewItem(DEFAULT);
			checkSdCard();

			String mPath;
			if (checkSdCard()) {
				mPath = Environment.getExternalStorageDirectory()
						+ "/.rubycellcache/colorme/downloaded";
			} else {
				mPath = "/data/data/" + getPackageName() + "/"
						+ ".rubycellcache/colorme/downloaded";
			}
			File mFile = new File(mPath);
			if (mFile.exists()) {
				String[] mListFile = mFile.list();
				int size = mListFile.length;
				for (int i = 0; i < size; i++) {
					// Each entry of the downloaded folder goes through addNewItem, which drops
					// plain files and empty folders; an entry named exactly Default is taken as
					// the built-in album again.
					addNewItem(mListFile[i]);
				}
			}
			loadResourceIdDrawable();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mProgressDialog.cancel();
			mListAdapter = new ListAlbumAdapter(ListAlbumActivity.this,
					mListItem);
			mGridViewAlbum.setAdapter(mListAdapter);
			mGridViewAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ItemAlbum mItem = mListItem.get(position);
					// Position 0 is the Default album added first in doInBackground; any other
					// position is a downloaded folder.
					if (position != 0) {
						mTempListName.clear();
						String imgSrc = randomLoadResIdDownload(mItem
								.getNameAlbum());
						Intent it = new Intent(ListAlbumActivity.this,
								PaintActivity.class);
						if (!imgSrc.equals(DEFAULT)) {
							it.putExtra(KEY_IMG_SRC, imgSrc);
							it.putExtra(KEY_DIR_SRC, mItem.getNameAlbum());
						} else {
							it.putExtra(KEY_DIR_SRC, mListItem.get(0)
									.getNameAlbum());
						}
						startActivity(it);
						finish();
					} else {
						Intent it = new Intent(ListAlbumActivity.this,
								PaintActivity.class);
						it.putExtra(KEY_DIR_SRC, mItem.getNameAlbum());
						startActivity(it);
						finish();
					}
				}
			});
			mBtMoreAlbum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(ListAlbumActivity.this,
							Start.class);
					startActivity(it);
					finish();
				}
			});
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With "mainmenu" the back key opens MainMenuActivity and finishes, then still returns
		// whatever super.onKeyDown returns; any other value sends the user to PaintActivity and
		// consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && KEY_ACTIVITY.equalsIgnoreCase("mainmenu")) {
			Intent it = new Intent(this, MainMenuActivity.class);
			startActivity(it);
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishAndReturnLastActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void finishAndReturnLastActivity() {
		Intent mintent = new Intent(ListAlbumActivity.this, PaintActivity.class);
		startActivity(mintent);
		finish();
	}
}
