/*
 * Runs MoregameService once against the local PublisherServer. The list URL points at a file the
 * server has, and the one-game URL at a path it does not have, so that request gets a 404. The
 * service must stop itself, leave the list under .rubycellcache/moregame on external storage, and
 * write no one-game file to its cache dir.
 */
package com.fenlaro.moregame.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.fenlaro.moregame.center.MoregameManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import us.prileto.kid.e.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class MoregameServiceTest {

	@Test
	public void savesListWhereScreenReadsItAndSkipsAMissingOne() throws Exception {
		// External storage is marked mounted because the list is expected under the external
		// storage directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MoregameManager.URL_MORE_GAME_LIST = "http://localhost:8765/moregame/more_game_list.xml";
		MoregameManager.URL_MORE_GAME_ONE = "http://localhost:8765/moregame/missing.xml";
		PublisherServer server = PublisherServer.start();
		try {
			MoregameService service = Robolectric.buildService(MoregameService.class).create().startCommand(0, 1).get();
			// Polls up to 400 times at 25 ms, about 10 seconds, for the service to stop itself.
			for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) {
				Thread.sleep(25);
			}
			assertTrue(shadowOf(service).isStoppedBySelf());
			assertTrue(new File(Environment.getExternalStorageDirectory(), ".rubycellcache/moregame/more_game_list.xml").isFile());
			assertFalse(new File(service.getCacheDir(), "more_game_one.xml").exists());
		} finally {
			server.stop();
		}
	}
}
