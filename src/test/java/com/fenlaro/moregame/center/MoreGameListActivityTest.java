/*
 * Robolectric tests of the more-games list. waitFor is shared with the other test classes. One
 * test starts from a cached game list, with one of its packages installed and the local server
 * running, and checks the list, the icon download, the market link and the result code. The other
 * has no cache and no server and checks that the list is empty but still usable.
 */
package com.fenlaro.moregame.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlaro.moregame.newversion.R;
import com.fenlaro.moregame.util.net.DownloadUtils;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import us.prileto.kid.e.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class MoreGameListActivityTest {

	/** Lets background work and the main looper run until done holds, for up to 10 s. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void cachedListShowsGamesNotInstalled() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String icon = "http://localhost:8765/moregame/two_icon.png";
		// Writes the cached list where the activity reads it, so rows appear before any network
		// answer.
		DownloadUtils.saveString(null, Environment.getExternalStorageDirectory() + "/.rubycellcache/moregame",
				"more_game_list.xml", "<games><game name=\"Cached A\" package=\"com.example.a\" icon=\"" + icon + "\"/>"
						+ "<game name=\"Cached B\" package=\"com.example.b\" icon=\"" + icon + "\"/></games>");
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.a";
		// com.example.a is installed, so only Cached B should be listed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		MoregameManager.URL_MORE_GAME_LIST = "http://localhost:8765/moregame/more_game_list.xml";
		PublisherServer server = PublisherServer.start();
		try {
			MoreGameListActivity activity = Robolectric.buildActivity(MoreGameListActivity.class).setup().get();
			final ListView list = (ListView) activity.findViewById(R.id.list);
			waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
			final View row = list.getChildAt(0);
			assertEquals("Cached B", ((TextView) row.findViewById(R.id.text_moregame)).getText().toString());
			final ImageView image = (ImageView) row.findViewById(R.id.image_moregame);
			// The row's icon is replaced by the 64-pixel-wide image loaded from its URL.
			waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);

			row.findViewById(R.id.button_install).performClick();
			assertEquals("market://details?id=com.example.b",
					shadowOf(activity).getNextStartedActivity().getData().toString());
			activity.findViewById(R.id.buttonYes).performClick();
			// Yes finishes with RESULT_CODE_SELECT_MORE_GAME, while No gives 0 in the other test.
			assertEquals(MoregameManager.RESULT_CODE_SELECT_MORE_GAME, shadowOf(activity).getResultCode());
		} finally {
			server.stop();
		}
	}

	@Test
	public void noCacheAndNoServerLeavesAnEmptyUsableList() throws Exception {
		// No server runs and nothing is cached, so the list must end up with an adapter that has
		// no rows.
		MoregameManager.URL_MORE_GAME_LIST = "http://localhost:8765/moregame/more_game_list.xml";
		MoreGameListActivity activity = Robolectric.buildActivity(MoreGameListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());
		activity.findViewById(R.id.buttonNo).performClick();
		assertEquals(0, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
