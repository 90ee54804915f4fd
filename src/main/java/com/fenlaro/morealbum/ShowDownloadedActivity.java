/*
 * Shows a grid of the thumbnails stored for one downloaded album and sends the user to
 * PaintActivity with the chosen image. onCreate reads the album name from the "nameAlbum" extra
 * and starts ShowTask. ShowTask lists the album folder off the UI thread and decodes each "thumb_"
 * file into an ItemAlbum in mListItems. It builds the grid adapter only once that list is
 * complete. Tapping a thumbnail opens the matching "image_" file. Back, or the back button,
 * instead opens a random full image from the album, or PaintActivity with no extras when none is
 * found.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.fenlaro.download.Start;
import com.fenlaro.imgprocesing.ImageProcessUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import us.prileto.kid.e.R;
import us.dalmevo.paint.PaintActivity;

public class ShowDownloadedActivity extends Activity {

	/**
	 * Created in ShowTask.onPostExecute, so it stays null until the background listing has
	 * finished.
	 */
	public GridViewAdapter mGridViewAdapter;
	/**
	 * Filled only on ShowTask's worker thread and read after onPostExecute; grid positions index
	 * straight into this list.
	 */
	private ArrayList<ItemAlbum> mListItems = new ArrayList<ItemAlbum>();
	private GridView mGridview;
	private ProgressDialog mProgressDialog;

	private static final String TAG = "ShowDownloadActivity";
	public static final String IMAGE_RESOURCE = "IMAGE_RESOURCE";
	public static final String DIR_RESOURCE = "DIR_RESOURCE";

	public static final String IMAGE_PREFIX = "image_";
	public static final String IMAGE_THUMB_PREFIX = "thumb_";
	/**
	 * Static and shared, so it keeps the last storage state any instance saw; checkSdCard
	 * refreshes it.
	 */
	public static boolean isHasSdCard = false;

	private String mNameResource;
	/**
	 * Scratch list of candidate image names; randomLoadResIdDownload only appends, so every caller
	 * clears it first.
	 */
	private ArrayList<String> mTempListName = new ArrayList<String>();
	private Button mBtBack, mBtMoreAlbum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.start_new);
		mGridview = (GridView) findViewById(R.id.start_new_grid);
		mBtBack = (Button) findViewById(R.id.backbutton);
		mBtBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mintent = new Intent(ShowDownloadedActivity.this,
						PaintActivity.class);
				// "Default" acts as a marker for no real album; then PaintActivity starts without
				// source extras.
				if (!mNameResource.equals("Default")) {
					mTempListName.clear();
					String mImgSrc = randomLoadResIdDownload(mNameResource);
					if (!mImgSrc.equals("Default")) {
						mintent.putExtra("dirSrc", mNameResource);
						mintent.putExtra("imgSrc", mImgSrc);
					}
				}
				startActivity(mintent);
				finish();
			}
		});

		mBtMoreAlbum = (Button) findViewById(R.id.bt_morealbum1);
		mBtMoreAlbum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(ShowDownloadedActivity.this, Start.class);
				startActivity(it);
				finish();
			}
		});
		mNameResource = getIntent().getStringExtra("nameAlbum");
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(false);

		// Must run after mNameResource is read above, because the task builds its folder path from
		// it.
		new ShowTask(this).execute();
	}

	/**
	 * Decodes one file from the album folder into a grid item, and silently adds nothing when the
	 * file is missing. The folder is external storage plus the R.string.dir path plus
	 * "/downloaded/<album>" when isHasSdCard is set, otherwise the same suffix under
	 * /data/data/<package>.
	 */
	private void addNewItem(String mNameImg) {
		String mPath;
		
			if (isHasSdCard) {
				mPath = Environment.getExternalStorageDirectory()
						+ getString(R.string.dir) + "/downloaded/"
						+ mNameResource;
			} else {
				mPath = "/data/data/" + getPackageName()
						+ getString(R.string.dir) + "/downloaded/"
						+ mNameResource;
			}
			File mFile = new File(mPath, mNameImg);
			if (mFile.exists()) {
				InputStream mInputStream = ImageProcessUtils.decodeImage(mFile,
						PaintActivity.mPositionDecode);

				// Null options decode the stream at full size; the stream is closed right after,
				// since the Bitmap no longer needs it.
				Bitmap mBitmap = BitmapFactory.decodeStream(mInputStream, null,
						null);
				if (mInputStream != null) {
					try {
						mInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				ItemAlbum mNewAlbum = new ItemAlbum();
				mNewAlbum.setNameAlbum(mNameImg);
				mNewAlbum.setBitmap(mBitmap);
				mListItems.add(mNewAlbum);
			}
		
	}

	public void checkSdCard() {
		isHasSdCard = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hands each item its destroy call when the activity ends, so the bitmaps decoded for the
		// grid are dealt with.
		for (ItemAlbum item : mListItems) {
			item.destroy();
		}
	}

	/**
	 * Handle event when user press back button on the devices
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mintent = new Intent(ShowDownloadedActivity.this,
					PaintActivity.class);
			// Same flow as mBtBack's click handler, so the hardware back key and the on-screen
			// button lead to the same place.
			if (!mNameResource.equals("Default")) {
				mTempListName.clear();
				String mImgSrc = randomLoadResIdDownload(mNameResource);
				if (!mImgSrc.equals("Default")) {
					mintent.putExtra("dirSrc", mNameResource);
					mintent.putExtra("imgSrc", mImgSrc);
				}
			}
			startActivity(mintent);
			finish();
			// Returning true consumes the key, so the default back handling (finishing without
			// starting PaintActivity) never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Picks a random full-size image name from the album folder, or "Default" when the folder is
	 * missing, empty, or holds only thumbnails and icon.png. For example, files thumb_1.png,
	 * image_1.png, image_2.png and icon.png leave image_1.png and image_2.png, and nextInt(2)
	 * chooses between them.
	 */
	private String randomLoadResIdDownload(String mNameAlbum) {
			String mPath;
			if (ListAlbumActivity.checkSdCard()) {
				mPath = Environment.getExternalStorageDirectory()
						+ getString(R.string.dir) + "/downloaded/" + mNameAlbum;
			} else {
				mPath = "/data/data/" + getPackageName()
						+ getString(R.string.dir) + "/downloaded/" + mNameAlbum;
			}
			File mFile = new File(mPath);
			if (mFile.exists()) {
				String[] mListNameFile = mFile.list();
				int size = mListNameFile.length;
				if (size != 0) {
					for (int i = 0; i < size; i++) {
						String nameFile = mListNameFile[i];
						// Thumbnails are skipped here because only full images are passed to
						// PaintActivity.
						if (!nameFile.startsWith(IMAGE_THUMB_PREFIX)) {
							mTempListName.add(nameFile);
						}
					}
					if (mTempListName.contains("icon.png")) {
						mTempListName.remove("icon.png");
					}
					// An album holding only its icon and thumbnails falls back to the default
					if (mTempListName.isEmpty()) {
						return "Default";
					}
					Random mRandom = new Random();
					int mIndexImgSelected = mRandom.nextInt(mTempListName
							.size());
					return mTempListName.get(mIndexImgSelected);
				} else {
					return "Default";
				}
			} else {
				// A missing folder also shows a short toast before falling back.
				Toast.makeText(this,
						"File not found!Load Resource default",
						Toast.LENGTH_SHORT).show();
				return "Default";
			}

		
	}

	public class ShowTask extends AsyncTask<Void, Void, Void> {

		private Context mContext;

		public ShowTask(Context context) {
			mContext = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setMessage("Please wait...");
			mProgressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			// Tries a file literally named "Default" first, so if such a file exists it becomes
			// grid position 0.
			addNewItem("Default");
			// Refreshes the static flag before the path below is chosen.
			checkSdCard();
			String mPath;
			if (isHasSdCard) {
				mPath = Environment.getExternalStorageDirectory()
						+ getString(R.string.dir) + "/downloaded/"
						+ mNameResource;
			} else {
				mPath = "/data/data/" + getPackageName()
						+ getString(R.string.dir) + "/downloaded/"
						+ mNameResource;
			}
			File mFile = new File(mPath);
			if (mFile.exists()) {
				String[] mListFile = mFile.list();
				int size = mListFile.length;
				for (int i = 0; i < size; i++) {
					String mNameFile = mListFile[i];
					// Only thumbnail files become grid items; their names are mapped back to full
					// images on click.
					if (mNameFile.startsWith(IMAGE_THUMB_PREFIX)) {
						addNewItem(mNameFile);
					}
				}
				return null;
			} else {
				return null;
			}

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread, so dismissing the dialog and setting the adapter here is
			// allowed.
			mProgressDialog.cancel();
			mGridViewAdapter = new GridViewAdapter(mContext, mListItems);
			mGridview.setAdapter(mGridViewAdapter);

			mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ItemAlbum mItemAlbum = mListItems.get(position);
					// replace swaps every "thumb_" occurrence, e.g. "thumb_3.png" becomes
					// "image_3.png" in the same album folder.
					String mNameImgSrc = mItemAlbum.getNameAlbum().replace(
							IMAGE_THUMB_PREFIX, IMAGE_PREFIX);
					Intent resultIntent = new Intent(
							ShowDownloadedActivity.this, PaintActivity.class);
					// The directory and image are sent under two key pairs, "dirSrc"/"imgSrc" and
					// DIR_RESOURCE/IMAGE_RESOURCE, so readers of either pair get them.
					resultIntent.putExtra("dirSrc", mNameResource);
					resultIntent.putExtra("imgSrc", mNameImgSrc);
					resultIntent.putExtra(DIR_RESOURCE, mNameResource);
					resultIntent.putExtra(IMAGE_RESOURCE, mNameImgSrc);
					startActivity(resultIntent);
					finish();
				}
			});
		}

	}
}
