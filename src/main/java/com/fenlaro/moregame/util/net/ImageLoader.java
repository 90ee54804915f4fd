/*
 * displayImage records which url each ImageView now wants and answers from the memory cache at
 * once. Otherwise it sets a placeholder and queues a PhotoLoader. The two-thread pool reads the
 * file cache or downloads into it, decodes the picture, fills the memory cache and posts the
 * bitmap to the main looper. Because list rows reuse views, both the worker and the posted task
 * check mImageViews again, so a view rebound to another url never shows the old picture.
 */
package com.fenlaro.moregame.util.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.fenlaro.moregame.Utility.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shows a default picture at once, loads the real one off the UI thread (memory cache, then a file
 * cache, then the network) and sets it if the view still waits for that url.
 */
public class ImageLoader {
	private static final String FILE_PREFIX = "img";
	private int mDefaultDrawableId;
	private File mCacheDir;
	/**
	 * Keyed by url; entries stay until clearCache, and both maps are synchronized because pool
	 * threads and the UI thread share them.
	 */
	private Map<String, Bitmap> mMemoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys let a discarded ImageView drop out without an explicit remove.
	 */
	private Map<ImageView, String> mImageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * With an unbounded queue the pool never grows past its two core threads, and
	 * allowCoreThreadTimeOut lets them end after 5 idle seconds.
	 */
	private ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(2, 2, 5, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context, int dirCacheStringId, int defaultDrawableId) {
		mDefaultDrawableId = defaultDrawableId;
		if (Common.hasSDcard()) {
			mCacheDir = new File(Environment.getExternalStorageDirectory() + context.getString(dirCacheStringId));
		} else {
			mCacheDir = new File(context.getCacheDir() + context.getString(dirCacheStringId));
		}
		mExecutor.allowCoreThreadTimeOut(true);
	}

	public void displayImage(String url, ImageView imageView) {
		displayImage(url, imageView, mDefaultDrawableId);
	}

	public void displayImage(String url, ImageView imageView, int defaultDrawableId) {
		// Recorded before the cache check, so even a cache hit supersedes any older load still
		// pending for this view.
		mImageViews.put(imageView, url);
		Bitmap bitmap = mMemoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// The per-call default replaces the constructor's only for this call.
		imageView.setImageResource(defaultDrawableId);
		mExecutor.execute(new PhotoLoader(url, imageView));
	}

	public void clearCache() {
		mMemoryCache.clear();
		File[] files = mCacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				// the folder also holds the cached game lists: delete only our pictures
				if (f.getName().startsWith(FILE_PREFIX)) {
					f.delete();
				}
			}
		}
	}

	public void clearQueue() {
		// Drops loads not yet started; running ones still finish and check isWaiting before
		// setting anything.
		mExecutor.getQueue().clear();
	}

	private boolean isWaiting(ImageView imageView, String url) {
		// False once the view has been given another url, or when it was never registered.
		return url.equals(mImageViews.get(imageView));
	}

	private Bitmap getBitmap(String url) throws IOException {
		// The name is img plus the url's hashCode, which carries a minus sign when negative, and
		// matches the prefix clearCache deletes.
		File file = new File(mCacheDir, FILE_PREFIX + url.hashCode());
		// Downloads only when no cached file exists; an existing file is decoded as it is.
		if (!file.isFile()) {
			byte[] data = DownloadUtils.downloadBytes(url);
			mCacheDir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		}
		// decodeFile returns null for data that is not an image, and run then leaves the
		// placeholder.
		return BitmapFactory.decodeFile(file.getPath());
	}

	private class PhotoLoader implements Runnable {
		private String mUrl;
		private ImageView mImageView;

		PhotoLoader(String url, ImageView imageView) {
			mUrl = url;
			mImageView = imageView;
		}

		@Override
		public void run() {
			// Skips the network when the view was rebound while this task waited in the queue.
			if (!isWaiting(mImageView, mUrl)) {
				return;
			}
			final Bitmap bitmap;
			try {
				bitmap = getBitmap(mUrl);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			if (bitmap == null) {
				return;
			}
			// Cached even if the view has moved on, so the next request for this url is instant.
			mMemoryCache.put(mUrl, bitmap);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Checked again on the main thread, since the view may have been rebound
					// during the download.
					if (isWaiting(mImageView, mUrl)) {
						mImageView.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
}
