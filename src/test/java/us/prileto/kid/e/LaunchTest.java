/*
 * Builds whichever activity the manifest names as launcher and drives its lifecycle step by step,
 * timing the splash delay around onCreate. It then follows started intents from screen to screen.
 * waitForStart pumps the main looper until a start is recorded, open builds and settles the
 * target, and report lists visible texts and saves a screenshot numbered by mScreens. The
 * more-games URLs are pointed at localhost:8765 before anything starts.
 */
package us.prileto.kid.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import com.fenlaro.moregame.center.MoregameManager;

import us.dalmevo.paint.MainMenuActivity;

/**
 * The README's start: launches the app from the manifest's MAIN/LAUNCHER intent, as a launcher would, lets the
 * splash timer run and reports the screen it reaches. -Dtaps=Play,... taps those buttons (by text, or by id name)
 * in turn and reports each screen; the more-games lists come from stubs/publisher on localhost:8765; every screen
 * is also drawn to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	/**
	 * Numbers the screenshot files; it starts at 0 in each test instance.
	 */
	private int mScreens = 0;

	@Test
	public void launcherIntentGoesFromSplashToMainMenu() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// this machine's stand-in of the publisher's server (README)
		new MoregameManager(null).setUrlList("http://localhost:8765/moregame/more_game_list.xml");
		// The setters are instance methods, so they are called on a throwaway manager built with
		// null.
		new MoregameManager(null).setUrlOne("http://localhost:8765/moregame/more_game_one.xml");
		Application app = RuntimeEnvironment.getApplication();
		// The class is resolved from the manifest's MAIN/LAUNCHER entry rather than named here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("no MAIN/LAUNCHER activity", launch);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
		// beforeCreate and created bracket onCreate, when the splash timer is expected to start.
		long beforeCreate = System.currentTimeMillis();
		controller.create();
		long created = System.currentTimeMillis();
		Activity splash = controller.start().postCreate(null).resume().visible().get();
		// A full Back press, down then up, sent while the splash is showing.
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back is swallowed: the splash finishes only once its timer has opened the next screen
		assertTrue(!splash.isFinishing() || shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = waitForStart(splash, 5000);
		long now = System.currentTimeMillis();
		System.out.println("splash timer opened the next screen " + (now - created) + " ms after the splash was created");
		// The next screen must come at least 1800 ms after onCreate began and under 5000 ms after
		// it ended, which also catches a wait that timed out with null.
		assertTrue(now - beforeCreate >= 1800 && now - created < 5000);
		assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
		// the timer thread finishes the splash just after it starts the menu
		for (int i = 0; i < 100 && !splash.isFinishing(); i++) Thread.sleep(10);
		assertTrue(splash.isFinishing());
		report(splash);

		Activity screen = open(next);
		List<String> texts = report(screen);
		// The menu must show all three button labels.
		assertTrue(texts.containsAll(java.util.Arrays.asList("Play", "Albums", "More games")));

		// Robolectric's native graphics sets up its JNI classes on the first picture decoded, and two image
		// loader threads doing that at once can abort the JVM: decode one here first.
		BitmapFactory.decodeFile("stubs/publisher/moregame/one_preview1.png");
		// Empty by default, so only the splash and the menu are reported.
		String taps = System.getProperty("taps", "");
		for (String label : taps.split(",")) {
			if (label.trim().isEmpty()) continue;
			System.out.println("tap \"" + label.trim() + "\"");
			// findByText returns null when nothing matches, so an unknown label ends the run with
			// a NullPointerException.
			findByText(screen.getWindow().getDecorView(), label.trim()).performClick();
			Intent opened = waitForStart(screen, 5000);
			// A tap that starts nothing within 5 s leaves the current screen in place, and that
			// screen is reported again.
			if (opened != null) screen = open(opened);
			report(screen);
		}
	}

	/**
	 * Each round idles the main looper so posted work runs, then sleeps so other threads can
	 * progress. getNextStartedActivity removes the intent it returns, and null means the deadline
	 * passed with no start.
	 */
	private static Intent waitForStart(Activity from, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		Intent next;
		while ((next = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return next;
	}

	private static Activity open(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// About a second of idle-and-sleep rounds, so work the new screen begins off the main
		// thread can post its results before it is reported.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return activity;
	}

	private List<String> report(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collectTexts(root, texts);
		System.out.println("screen: " + activity.getClass().getName() + " shows " + texts);
		// Size is at least 1x1 because createBitmap rejects a zero width or height, as with a
		// window that was never laid out.
		Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// Files are written as target/screen-0.png, screen-1.png and so on, in report order; the
		// FileOutputStream fails if target does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen-" + (mScreens++) + ".png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return texts;
	}

	private static void collectTexts(View view, List<String> texts) {
		// Invisible and gone views are skipped along with their whole subtrees; texts are
		// collected depth-first.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static View findByText(View view, String text) {
		// Checks the exact text first, then the view's id resource name, depth-first, so the first
		// match in tree order wins.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
		// getId() > 0 skips views without an id, since View.NO_ID is -1.
		if (view.getId() > 0 && view.getResources().getResourceEntryName(view.getId()).equals(text)) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findByText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
