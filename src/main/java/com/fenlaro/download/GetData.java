/*
 * Runs in stages. The constructor wires the terms button and makes a default progress dialog when
 * none is given, and onPreExecute shows it. doInBackground fetches the album XML and caches every
 * icon, then onPostExecute builds the rows on the UI thread. A row's status drawable doubles as
 * its state: nodownload, downloading or play. The album title is both the downloaded folder name
 * and the key of the downloaded check.
 */
package com.fenlaro.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlaro.morealbum.ListAlbumActivity;
import com.fenlaro.morealbum.ShowDownloadedActivity;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import us.dalmevo.paint.MainMenuActivity;
import us.prileto.kid.e.R;

/**
 * Loads the publisher's album list (R.string.url) and each album's icon, then fills the start
 * layout's list with one RowAlbum per album. A row's status button downloads and unzips its album
 * into the downloaded folder that ListAlbumActivity reads; once downloaded, it opens the album.
 */
public class GetData extends AsyncTask<Void, Void, ArrayList<String[]>> {

	private Activity mActivity;
	private ProgressDialog mProgressDialog;

	public GetData(Activity activity, ProgressDialog dialog) {
		mActivity = activity;
		mProgressDialog = dialog;
		// A caller's own dialog is used as given; the fallback spins without progress and cannot
		// be cancelled, so the task itself must dismiss it.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(activity);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setMessage("Please wait...");
		}
		// The layout must already be set before the task is built, since the button is looked up
		// here.
		activity.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.startActivity(new Intent(mActivity, TOSActivity.class));
			}
		});
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog.show();
	}

	/**
	 * Returns one array per album in RowAlbum's order (id, icon file, title, subtitle, info, zip
	 * link, rate), or null when the list or an icon cannot be loaded.
	 */
	@Override
	protected ArrayList<String[]> doInBackground(Void... params) {
		ArrayList<String[]> mAlbums = new ArrayList<String[]>();
		try {
			InputStream mInputStream = new URL(mActivity.getString(R.string.url)).openStream();
			XmlPullParser mParser = Xml.newPullParser();
			mParser.setInput(mInputStream, "UTF-8");
			// next() moves past START_DOCUMENT first, and album elements are matched at any depth.
			while (mParser.next() != XmlPullParser.END_DOCUMENT) {
				if (mParser.getEventType() == XmlPullParser.START_TAG
						&& mParser.getName().equals("album")) {
					String mId = mParser.getAttributeValue(null, "id");
					// Icons are keyed by album id in the cache folder, so a later fetch overwrites
					// the same file.
					File mIcon = new File(mActivity.getCacheDir(), "album_" + mId + ".png");
					// Icons download one after another before the list shows, so one failing icon
					// fails the whole list and makes it return null.
					copy(new URL(mParser.getAttributeValue(null, "icon")).openStream(),
							new FileOutputStream(mIcon));
					mAlbums.add(new String[] { mId, mIcon.getPath(),
							mParser.getAttributeValue(null, "title"),
							mParser.getAttributeValue(null, "subtitle"),
							mParser.getAttributeValue(null, "info"),
							mParser.getAttributeValue(null, "zip"),
							mParser.getAttributeValue(null, "rate") });
				}
			}
			mInputStream.close();
		} catch (Exception e) {
			// IOException from the network or XmlPullParserException from a broken list
			e.printStackTrace();
			// null, not an empty list, is the signal onPostExecute uses to show the error text.
			return null;
		}
		return mAlbums;
	}

	@Override
	protected void onPostExecute(ArrayList<String[]> result) {
		super.onPostExecute(result);
		mProgressDialog.dismiss();
		if (result == null) {
			((TextView) mActivity.findViewById(R.id.text))
					.setText("Could not load the album list. Check the connection and try again.");
			return;
		}
		final ArrayList<RowAlbum> mRows = new ArrayList<RowAlbum>();
		for (String[] album : result) {
			// A row counts as downloaded when an entry named after its title exists; for example,
			// the title Animals checks downloaded/Animals.
			int mStatus = new File(getDownloadedFolder(), album[2]).exists() ? R.drawable.play
					: R.drawable.nodownload;
			// Array slots map to RowAlbum arguments in doInBackground's order, with the status
			// drawable inserted before rate.
			final RowAlbum mRow = new RowAlbum(mActivity, album[0], album[1], album[2],
					album[3], album[4], album[5], mStatus, album[6]);
			mRow.statusbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The downloading state matches neither branch, so taps on a row during its
					// download do nothing.
					if (mRow.getStatus() == R.drawable.nodownload) {
						new DownloadAlbum(mRow).execute();
					} else if (mRow.getStatus() == R.drawable.play) {
						Intent it = new Intent(mActivity, ShowDownloadedActivity.class);
						it.putExtra(MainMenuActivity.NAME_ALBUM, mRow.getTitle());
						mActivity.startActivity(it);
						// Finishing here means back from the album view does not return to this
						// list.
						mActivity.finish();
					}
				}
			});
			mRows.add(mRow);
		}
		((ListView) mActivity.findViewById(R.id.list)).setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return mRows.size();
			}

			@Override
			public Object getItem(int position) {
				return mRows.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are prebuilt views returned as they are and convertView is ignored, so each
				// row keeps its listener and progress while scrolling.
				return mRows.get(position);
			}
		});
	}

	/**
	 * root + R.string.dir + "/downloaded", with the storage root ListAlbumActivity uses.
	 */
	private File getDownloadedFolder() {
		String mRoot;
		// The same root choice as PaintActivity.loadPicture, so pictures unzipped here are found
		// when painting.
		if (ListAlbumActivity.checkSdCard()) {
			mRoot = Environment.getExternalStorageDirectory().getPath();
		} else {
			mRoot = "/data/data/" + mActivity.getPackageName();
		}
		// R.string.dir is appended straight after the root, so it has to begin with a path
		// separator.
		return new File(mRoot + mActivity.getString(R.string.dir) + "/downloaded");
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] mBuffer = new byte[8192];
		int mRead;
		// Stops at a read of 0 or -1.
		while ((mRead = in.read(mBuffer)) > 0) {
			out.write(mBuffer, 0, mRead);
		}
		// Both streams are closed here, so callers pass fresh streams and must not reuse them.
		in.close();
		out.close();
	}

	/**
	 * Downloads a row's zip into the cache folder, showing the share of bytes received, then
	 * unzips it into downloaded/<title>/.
	 */
	private class DownloadAlbum extends AsyncTask<Void, Integer, Boolean> {

		private RowAlbum mRow;

		public DownloadAlbum(RowAlbum row) {
			mRow = row;
		}

		@Override
		protected void onPreExecute() {
			// Switching to downloading first stops a second tap from starting another task for
			// this row.
			mRow.setStatus(R.drawable.downloading);
			mRow.setTextBar("0 %", Color.WHITE, 0);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// One zip per album id in the cache folder; it is deleted only after a full unzip.
			File mZip = new File(mActivity.getCacheDir(), "album_" + mRow.getID() + ".zip");
			try {
				URLConnection mConnection = new URL(mRow.getZipLink()).openConnection();
				// getContentLength gives -1 when the server sends no length; then no progress is
				// published and the bar stays at 0 % until the end.
				long mLength = mConnection.getContentLength();
				InputStream mInputStream = mConnection.getInputStream();
				OutputStream mOutputStream = new FileOutputStream(mZip);
				byte[] mBuffer = new byte[8192];
				long mDone = 0;
				int mRead;
				while ((mRead = mInputStream.read(mBuffer)) > 0) {
					mOutputStream.write(mBuffer, 0, mRead);
					mDone += mRead;
					if (mLength > 0) {
						// Example: 4096 of 8192 bytes gives 50. The multiplication is done on
						// longs, so a large file cannot overflow it.
						publishProgress((int) (mDone * 100 / mLength));
					}
				}
				mInputStream.close();
				mOutputStream.close();

				// Named by title, the same name onPostExecute tests and the play tap passes to
				// ShowDownloadedActivity.
				File mFolder = new File(getDownloadedFolder(), mRow.getTitle());
				mFolder.mkdirs();
				ZipInputStream mZipInput = new ZipInputStream(new FileInputStream(mZip));
				ZipEntry mEntry;
				while ((mEntry = mZipInput.getNextEntry()) != null) {
					if (!mEntry.isDirectory()) {
						// Only the entry's file name is kept: an album folder is flat.
						OutputStream mFileOut = new FileOutputStream(new File(mFolder,
								new File(mEntry.getName()).getName()));
						int mCount;
						while ((mCount = mZipInput.read(mBuffer)) > 0) {
							mFileOut.write(mBuffer, 0, mCount);
						}
						mFileOut.close();
					}
				}
				mZipInput.close();
				// A failed download skips this, and the next attempt overwrites the leftover zip.
				mZip.delete();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Runs on the UI thread with the percent from publishProgress, used both as label and
			// bar value.
			mRow.setTextBar(values[0] + " %", Color.WHITE, values[0]);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				mRow.setStatus(R.drawable.play);
				mRow.setTextBar("100 %", Color.WHITE, 100);
			} else {
				// Failure puts the row back to nodownload, so the next tap retries the whole
				// download.
				mRow.setStatus(R.drawable.nodownload);
				mRow.setTextBar("Download failed, try again", Color.RED, 0);
			}
		}
	}
}
