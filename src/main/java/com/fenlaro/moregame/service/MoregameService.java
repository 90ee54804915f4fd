/*
 * A started service that does its network work on a plain background thread, since onStart runs on
 * the main thread. It downloads both game list files one after the other, then calls stopSelf.
 * onBind returns null, so the service can only be started, not bound.
 */
package com.fenlaro.moregame.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.fenlaro.moregame.Utility.Common;
import com.fenlaro.moregame.center.MoregameManager;
import com.fenlaro.moregame.newversion.R;
import com.fenlaro.moregame.util.net.DownloadUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Refreshes the two cached game lists where MoreGameListActivity and MoreGameOneActivity read them
 * first, then stops itself.
 */
public class MoregameService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String listDir;
				if (Common.hasSDcard()) {
					// The full list goes under the cache directory string on external storage when
					// a card is present, otherwise into the internal cache. The single-game list
					// is always stored in the internal cache.
					listDir = Environment.getExternalStorageDirectory() + getString(R.string.dir_cache);
				} else {
					listDir = getCacheDir().toString();
				}
				update(MoregameManager.URL_MORE_GAME_LIST, listDir, "more_game_list.xml");
				update(MoregameManager.URL_MORE_GAME_ONE, getCacheDir().toString(), "more_game_one.xml");
				stopSelf();
			}
		}).start();
	}

	private void update(String url, String dir, String name) {
		try {
			// A failed download or bad URL only logs and leaves the old cached file unchanged, and
			// the second list is still tried.
			DownloadUtils.saveString(this, dir, name, DownloadUtils.downloadString(new URI(url)));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}
}
