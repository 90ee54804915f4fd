/*
 * Exercises PaintActivity with Robolectric's native graphics so that the paint view really draws.
 * A tap flood-fills the touched region with the current palette colour and stops at black outline
 * pixels. A colour chosen in PickColorActivity replaces the first palette button's colour. The
 * picture comes from intent extras, or else from the name kept in ListAlbumActivity's shared
 * preferences. at() maps picture fractions to view pixels, assuming the picture is scaled to fit
 * and centred. shown() renders the whole view and reads one pixel, so each assertion checks what
 * is actually on screen.
 */
package us.dalmevo.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.fenlaro.morealbum.ListAlbumActivity;
import com.fenlaro.morealbum.ShowDownloadedActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import us.prileto.kid.e.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintActivityTest {

	/**
	 * setup() runs create, start, resume and visible, so the paint view has been laid out and has
	 * a size.
	 */
	private PaintActivity start(Intent intent) {
		return Robolectric.buildActivity(PaintActivity.class, intent).setup().get();
	}

	/**
	 * This is the preferences file that holds KEY_IMG_SRC, read here to learn which built-in
	 * picture is shown.
	 */
	private SharedPreferences prefs(Activity activity) {
		return activity.getSharedPreferences(ListAlbumActivity.SHARED_PREFS, Activity.MODE_PRIVATE);
	}

	/** View point of the picture point (fx, fy), fractions of a picture of size w x h fitted to the view. */
	private static float[] at(View view, int w, int h, float fx, float fy) {
		// The fit scale is the smaller ratio. A 40x20 picture in a 480x320 view gives min(12,
		// 16)=12 and is drawn 480x240 with 40-pixel bands above and below, so (.5, .1) maps to
		// (240, 64).
		float scale = Math.min((float) view.getWidth() / w, (float) view.getHeight() / h);
		return new float[] { (view.getWidth() - w * scale) / 2 + fx * w * scale,
				(view.getHeight() - h * scale) / 2 + fy * h * scale };
	}

	/**
	 * Down and up at the same point and time reach the view as a tap, not a drag.
	 */
	private static void tap(View view, float[] p) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p[0], p[1], 0));
	}

	/** The colour the view shows at p. */
	private static int shown(View view, float[] p) {
		// A fresh render on every call, so the pixel reflects the view after the latest tap.
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		return screen.getPixel((int) p[0], (int) p[1]);
	}

	/**
	 * Looks up the built-in drawable by the name kept under KEY_IMG_SRC. Returns its centre and a
	 * point 2% in from its top-left corner, which the tests treat as lying in separate regions.
	 */
	private float[][] builtInPoints(PaintActivity paint, View view) {
		String name = prefs(paint).getString(ListAlbumActivity.KEY_IMG_SRC, null);
		Bitmap picture = BitmapFactory.decodeResource(paint.getResources(),
				paint.getResources().getIdentifier(name, "drawable", paint.getPackageName()));
		int w = picture.getWidth(), h = picture.getHeight();
		return new float[][] { at(view, w, h, .5f, .5f), at(view, w, h, .02f, .02f) };
	}

	@Test
	@Config(qualifiers = "land")
	public void tapFillsTheTouchedRegionUpToTheBlackLines() {
		PaintActivity paint = start(new Intent());
		View view = paint.findViewById(R.id.paint_view);
		// Without a layout size, at() would map every point to the view's corner, and shown()
		// could not create its bitmap.
		assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
		float[][] p = builtInPoints(paint, view);
		float[] inside = p[0], outside = p[1];
		// The built-in picture starts uncoloured, so its centre is white.
		assertEquals(Color.WHITE, shown(view, inside));

		// the first palette button (red) is current
		tap(view, inside);
		assertEquals(Color.RED, shown(view, inside));
		assertEquals(Color.WHITE, shown(view, outside));

		Vector<ColorButton> palette = new Vector<ColorButton>();
		paint.findAllColorButtons(palette);
		ColorButton blue = null;
		// Picks the palette button holding exactly Color.BLUE; the palette is assumed to contain
		// one.
		for (ColorButton b : palette) {
			if (b.getColor() == Color.BLUE) {
				blue = b;
			}
		}
		blue.performClick();
		tap(view, outside);
		assertEquals(Color.BLUE, shown(view, outside));
		assertEquals(Color.RED, shown(view, inside));

		// a tap on the line itself leaves it black
		float[] line = inside.clone();
		while (shown(view, line) != Color.BLACK) {
			line[0]--;
		}
		tap(view, line);
		assertEquals(Color.BLACK, shown(view, line));
		assertEquals(Color.RED, shown(view, inside));
	}

	@Test
	public void pickedColourReplacesTheSelectedButtonAndFillsTheNextTap() {
		PaintActivity paint = start(new Intent());
		ShadowActivity shadow = shadowOf(paint);
		// The picker is started for a result. The test plays the picker's part by building it from
		// the same intent and handing its result code back by hand; Back returns RESULT_CANCELED.
		paint.findViewById(R.id.pick_color_button).performClick();
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(PickColorActivity.class.getName(), pick.intent.getComponent().getClassName());

		PickColorActivity picker = Robolectric.buildActivity(PickColorActivity.class, pick.intent).setup().get();
		picker.findViewById(R.id.backbutton).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);

		picker = Robolectric.buildActivity(PickColorActivity.class, pick.intent).setup().get();
		Vector<PickColorButton> buttons = new Vector<PickColorButton>();
		picker.findAllPickColorButtons(buttons);
		// The picker has 12 colour buttons; index 4 is just the one this test picks.
		assertEquals(12, buttons.size());
		PickColorButton green = buttons.elementAt(4);
		green.performClick();
		assertTrue(picker.isFinishing());
		// The chosen colour itself comes back as the result code, not in an intent extra, so
		// receiveResult passes it the same way.
		assertEquals(green.getColor(), shadowOf(picker).getResultCode());
		shadow.receiveResult(pick.intent, green.getColor(), null);

		Vector<ColorButton> palette = new Vector<ColorButton>();
		paint.findAllColorButtons(palette);
		// The first palette button, which is current by default, now holds the picked colour, so
		// the next tap fills with it.
		assertEquals(green.getColor(), palette.elementAt(0).getColor());
		View view = paint.findViewById(R.id.paint_view);
		float[] inside = builtInPoints(paint, view)[0];
		tap(view, inside);
		assertEquals(green.getColor(), shown(view, inside));
	}

	@Test
	public void picturesComeFromTheIntentOrElseTheKeptSetting() throws Exception {
		// External storage must read as mounted for the downloaded-album path under .rubycellcache
		// to be used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), ".rubycellcache/colorme/downloaded/Animals");
		dir.mkdirs();
		// A solid blue 40x20 PNG in the downloaded Animals album, so any point inside the fitted
		// picture reads blue.
		Bitmap file = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		file.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(new File(dir, "image_001.png"));
		file.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		// dirSrc names the album folder and imgSrc the file inside it.
		Intent intent = new Intent().putExtra("dirSrc", "Animals").putExtra("imgSrc", "image_001.png");
		PaintActivity paint = start(intent);
		View view = paint.findViewById(R.id.paint_view);
		assertEquals(Color.BLUE, shown(view, at(view, 40, 20, .5f, .1f)));
		// The album name is kept in a static field of MainMenuActivity, and New picture passes it
		// on to ShowDownloadedActivity.
		assertEquals("Animals", MainMenuActivity.mNameAlbum);
		paint.findViewById(R.id.newpic_button).performClick();
		Intent album = shadowOf(paint).getNextStartedActivity();
		assertEquals(ShowDownloadedActivity.class.getName(), album.getComponent().getClassName());
		assertEquals("Animals", album.getStringExtra(MainMenuActivity.NAME_ALBUM));

		// no extras: the same picture comes back
		paint = start(new Intent());
		view = paint.findViewById(R.id.paint_view);
		// With no extras, the file given by the previous intent is shown again.
		assertEquals(Color.BLUE, shown(view, at(view, 40, 20, .5f, .1f)));

		// Default: a built-in picture, kept; New picture shows another one, which is then kept
		paint = start(new Intent().putExtra("dirSrc", "Default"));
		assertEquals("Default", MainMenuActivity.mNameAlbum);
		// For the Default album, the kept value is a drawable name of the form image_..., read
		// later by builtInPoints.
		String first = prefs(paint).getString(ListAlbumActivity.KEY_IMG_SRC, null);
		assertTrue(first.startsWith("image_"));
		// New picture writes a different built-in name to the preferences at once, and a later
		// plain start reads it back.
		paint.findViewById(R.id.newpic_button).performClick();
		String second = prefs(paint).getString(ListAlbumActivity.KEY_IMG_SRC, null);
		assertNotEquals(first, second);
		paint = start(new Intent());
		assertEquals(second, prefs(paint).getString(ListAlbumActivity.KEY_IMG_SRC, null));
		view = paint.findViewById(R.id.paint_view);
		assertEquals(Color.WHITE, shown(view, builtInPoints(paint, view)[0]));

		shadowOf(paint).clickMenuItem(R.id.select_album);
		Intent albums = shadowOf(paint).getNextStartedActivity();
		assertEquals(ListAlbumActivity.class.getName(), albums.getComponent().getClassName());
		assertEquals("paint", albums.getStringExtra("activity"));
		paint = start(new Intent());
		// Back is handled by the activity, which opens MainMenuActivity itself and finishes.
		assertTrue(paint.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(MainMenuActivity.class.getName(),
				shadowOf(paint).getNextStartedActivity().getComponent().getClassName());
		assertTrue(paint.isFinishing());
	}
}
