/*
 * Robolectric tests of the album download screens. Start fetches the publisher's album list from a
 * local PublisherServer and shows one row for each album. An album's download status depends on
 * whether its folder exists under the downloaded directory. A row downloads and unzips its album,
 * and the same button then opens it. The tests also cover a failed zip, a failed list and the
 * terms screen.
 */
package com.fenlaro.download;

import static com.fenlaro.moregame.center.MoreGameListActivityTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlaro.morealbum.ShowDownloadedActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import us.prileto.kid.e.PublisherServer;
import us.prileto.kid.e.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadCentreTest {

	private PublisherServer mServer;
	private File mDownloaded;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Albums are unpacked into one folder each, named after the album, inside this directory
		// on emulated external storage.
		mDownloaded = new File(Environment.getExternalStorageDirectory(), ".rubycellcache/colorme/downloaded");
	}

	@After
	public void tearDown() {
		if (mServer != null) {
			// Stopping the server frees it for the next test. Tests that never started one skip
			// this step.
			mServer.stop();
		}
	}

	/** Starts Start and returns its rows once GetData has filled the list. */
	private RowAlbum[] rows(Start start) throws InterruptedException {
		ListView list = (ListView) start.findViewById(R.id.list);
		// The list is filled in the background, so the rows are read only once the adapter is set.
		waitFor(() -> list.getAdapter() != null);
		RowAlbum[] rows = new RowAlbum[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = (RowAlbum) list.getAdapter().getItem(i);
		}
		return rows;
	}

	@Test
	public void listsThePublishersAlbumsWithTheirStatuses() throws Exception {
		mServer = PublisherServer.start();
		// An existing folder named after an album marks that album as downloaded, so its row shows
		// the play status.
		new File(mDownloaded, "Shapes").mkdirs();
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		RowAlbum[] rows = rows(start);
		assertEquals(2, rows.length);
		assertEquals("Animals", rows[0].titletv.getText().toString());
		assertEquals("Three line pictures to colour", rows[0].infotv.getText().toString());
		assertEquals(3.0f, rows[0].rating.getRating(), 0.01f);
		assertNotNull(rows[0].icon.getDrawable());
		assertEquals(R.drawable.nodownload, rows[0].getStatus());
		assertEquals("Shapes", rows[1].getTitle());
		assertEquals(R.drawable.play, rows[1].getStatus());

		// The extra button opens the terms screen.
		start.findViewById(R.id.button).performClick();
		assertEquals(TOSActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void downloadsAndUnzipsAnAlbumIntoItsFolderThenPlayOpensIt() throws Exception {
		mServer = PublisherServer.start();
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		RowAlbum row = rows(start)[0];
		row.statusbtn.performClick();
		// The status switches to downloading right away, before the background download ends.
		assertEquals(R.drawable.downloading, row.getStatus());
		waitFor(() -> row.getStatus() != R.drawable.downloading);
		assertEquals(R.drawable.play, row.getStatus());
		assertEquals("100 %", row.progressText.getText().toString());
		assertEquals(100, row.bar.getProgress());
		// The zip's entries must land directly in the album's folder.
		String[] files = new File(mDownloaded, "Animals").list();
		Arrays.sort(files);
		assertEquals(Arrays.asList("icon.png", "image_001.png", "image_002.png", "image_003.png",
				"thumb_001.png", "thumb_002.png", "thumb_003.png"), Arrays.asList(files));

		// On a downloaded row the same button opens the album in ShowDownloadedActivity and
		// finishes Start.
		row.statusbtn.performClick();
		assertTrue(start.isFinishing());
		Intent it = shadowOf(start).getNextStartedActivity();
		assertEquals(ShowDownloadedActivity.class.getName(), it.getComponent().getClassName());
		ShowDownloadedActivity album = Robolectric.buildActivity(ShowDownloadedActivity.class, it)
				.setup().get();
		assertEquals(3, ((GridView) album.findViewById(R.id.start_new_grid)).getAdapter().getCount());
	}

	@Test
	public void aFailedZipLeavesTheRowNotDownloadedWithAMessage() throws Exception {
		mServer = PublisherServer.start();
		RowAlbum row = rows(Robolectric.buildActivity(Start.class).setup().get())[1];
		// A path the server doesn't serve makes the download fail.
		row.ziplink = "http://localhost:8765/missing.zip";
		row.statusbtn.performClick();
		waitFor(() -> row.getStatus() != R.drawable.downloading);
		assertEquals(R.drawable.nodownload, row.getStatus());
		assertTrue(row.progressText.getText().length() > 0);
		// After a failure the row returns to not downloaded, shows a message and leaves no album
		// folder.
		assertFalse(new File(mDownloaded, "Shapes").exists());
	}

	@Test
	public void aFailedListShowsAMessageAndBackCloses() throws Exception {
		// No server is started here, so fetching the list fails.
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		TextView text = (TextView) start.findViewById(R.id.text);
		waitFor(() -> text.length() > 0);
		assertTrue(text.length() > 0);
		assertNull(((ListView) start.findViewById(R.id.list)).getAdapter());
		assertFalse(start.isFinishing());
		start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(start.isFinishing());
	}

	@Test
	public void termsBackClosesTheTermsScreen() {
		TOSActivity tos = Robolectric.buildActivity(TOSActivity.class).setup().get();
		tos.findViewById(R.id.win_back).performClick();
		assertTrue(tos.isFinishing());
		// Back on the terms screen finishes it with result 0, which is RESULT_CANCELED.
		assertEquals(0, shadowOf(tos).getResultCode());
	}
}
