/*
 * Robolectric tests of the album browser and the picture grid that read downloaded albums straight
 * from their folders. The tests set up two full albums and one empty one. They then check which
 * albums are listed, and which album folder and picture file are sent to PaintActivity when an
 * item is tapped or back is pressed.
 */
package com.fenlaro.morealbum;

import static com.fenlaro.moregame.center.MoreGameListActivityTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import us.dalmevo.paint.PaintActivity;
import us.prileto.kid.e.R;

@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {

	private File mDownloaded;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		mDownloaded = new File(Environment.getExternalStorageDirectory(), ".rubycellcache/colorme/downloaded");
		// Animals has three image and thumbnail pairs, Shapes has one, and Empty has no files.
		album("Animals", "icon.png", "image_001.png", "thumb_001.png", "image_002.png", "thumb_002.png",
				"image_003.png", "thumb_003.png");
		album("Shapes", "icon.png", "image_001.png", "thumb_001.png");
		album("Empty");
	}

	private void album(String name, String... files) throws Exception {
		File dir = new File(mDownloaded, name);
		dir.mkdirs();
		for (String f : files) {
			// Every name gets a copy of the same resource PNG, so each file decodes as a bitmap.
			Files.copy(new File("src/main/res/drawable/image_001.png").toPath(), new File(dir, f).toPath());
		}
	}

	private static GridView grid(Activity activity, int id) throws InterruptedException {
		GridView grid = (GridView) activity.findViewById(id);
		waitFor(() -> grid.getAdapter() != null);
		return grid;
	}

	@Test
	public void listsDefaultThenNonEmptyAlbumsAndSendsAPictureOfThePick() throws Exception {
		ListAlbumActivity activity = Robolectric.buildActivity(ListAlbumActivity.class,
				new Intent().putExtra("activity", "mainmenu")).setup().get();
		GridView grid = grid(activity, R.id.gv_list_album);
		// Default comes first, then the two albums that hold files. The empty album is left out.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Default", ((ItemAlbum) grid.getAdapter().getItem(0)).getNameAlbum());
		int animals = -1;
		// The order of Animals and Shapes is not fixed, so the test looks up where Animals is.
		for (int i = 1; i < 3; i++) {
			ItemAlbum item = (ItemAlbum) grid.getAdapter().getItem(i);
			assertTrue(item.getNameAlbum().matches("Animals|Shapes"));
			assertNotNull(item.getBitmap());
			if (item.getNameAlbum().equals("Animals")) {
				animals = i;
			}
		}
		grid.performItemClick(null, animals, animals);
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(PaintActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("Animals", it.getStringExtra("dirSrc"));
		// A tap on an album sends one of its image files, not a thumbnail.
		assertTrue(it.getStringExtra("imgSrc").matches("image_00[123]\\.png"));
	}

	@Test
	public void anAlbumWithNoPictureToPaintSendsTheDefaultAlbum() throws Exception {
		// Shapes keeps only its icon and thumbnail, so it has no picture to paint.
		new File(mDownloaded, "Shapes/image_001.png").delete();
		ListAlbumActivity activity = Robolectric.buildActivity(ListAlbumActivity.class,
				new Intent().putExtra("activity", "paint")).setup().get();
		GridView grid = grid(activity, R.id.gv_list_album);
		int shapes = ((ItemAlbum) grid.getAdapter().getItem(1)).getNameAlbum().equals("Shapes") ? 1 : 2;
		grid.performItemClick(null, shapes, shapes);
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals("Default", it.getStringExtra("dirSrc"));
		// With nothing to paint in Shapes, the Default album is sent without a picture name.
		assertNull(it.getStringExtra("imgSrc"));
	}

	@Test
	public void backFromAnAlbumWithNoPictureToPaintOpensTheDefaultPicture() throws Exception {
		new File(mDownloaded, "Shapes/image_001.png").delete();
		ShowDownloadedActivity activity = Robolectric.buildActivity(ShowDownloadedActivity.class,
				new Intent().putExtra("nameAlbum", "Shapes")).setup().get();
		activity.findViewById(R.id.backbutton).performClick();
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(PaintActivity.class.getName(), it.getComponent().getClassName());
		// Back from an album with no picture to paint opens PaintActivity without naming an album.
		assertNull(it.getStringExtra("dirSrc"));
	}

	@Test
	public void showsTheThumbnailsAndSendsThePictureOfTheTappedOne() throws Exception {
		ShowDownloadedActivity activity = Robolectric.buildActivity(ShowDownloadedActivity.class,
				new Intent().putExtra("nameAlbum", "Animals")).setup().get();
		GridView grid = grid(activity, R.id.start_new_grid);
		assertEquals(3, grid.getAdapter().getCount());
		ItemAlbum second = (ItemAlbum) grid.getAdapter().getItem(1);
		assertTrue(second.getNameAlbum().matches("thumb_00[123]\\.png"));
		assertNotNull(second.getBitmap());
		grid.performItemClick(null, 1, 1);
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(PaintActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("Animals", it.getStringExtra("dirSrc"));
		// The sent picture is the tapped thumbnail's name with thumb_ replaced by image_.
		assertEquals(second.getNameAlbum().replace("thumb_", "image_"), it.getStringExtra("imgSrc"));
	}
}
