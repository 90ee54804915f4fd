/*
 * Drives MoreGameOneActivity against the local PublisherServer. The activity fetches
 * more_game_one.xml, shows the first game's name and description text, and keeps a byte-identical
 * copy in its cache dir. A leftward drag on the MoreGameView then moves to the second game, whose
 * preview image arrives later. The install button then opens a market: link for that game's
 * package. The server is stopped in finally so that port 8765 can be bound again by the next test.
 */
package com.fenlaro.moregame.center;

import static com.fenlaro.moregame.center.MoreGameListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaro.moregame.newversion.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.prileto.kid.e.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class MoreGameOneActivityTest {

	@Test
	public void downloadsSavesAndFlingsToTheNextGame() throws Exception {
		// The URL field is static, so it must be set before the activity is built, and it stays
		// set for any later test in the same JVM.
		MoregameManager.URL_MORE_GAME_ONE = "http://localhost:8765/moregame/more_game_one.xml";
		PublisherServer server = PublisherServer.start();
		try {
			MoreGameOneActivity activity = Robolectric.buildActivity(MoreGameOneActivity.class).setup().get();
			final TextView name = (TextView) activity.findViewById(R.id.tv_name);
			// The name is only polled for, not asserted at once, because it is filled in after the
			// download completes.
			waitFor(() -> "Game One".equals(name.getText().toString()));
			assertEquals("Puzzle", ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
			// The cached copy must equal the served file under stubs/publisher byte for byte; both
			// are decoded as UTF-8 before comparing.
			assertEquals(new String(Files.readAllBytes(new File("stubs/publisher/moregame/more_game_one.xml").toPath()), "UTF-8"),
					new String(Files.readAllBytes(new File(activity.getCacheDir(), "more_game_one.xml").toPath()), "UTF-8"));

			MoreGameView view = (MoreGameView) activity.findViewById(R.id.list_game_ones);
			long t = SystemClock.uptimeMillis();
			// Down at x=300, move to 200, up at 100 gives a 200-pixel leftward drag over 40 ms,
			// which must bring up the second game.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 100, 0));
			assertEquals("Game Two", name.getText().toString());
			// The second page's preview is child 1 of the view's first child.
			final ImageView preview = (ImageView) ((android.view.ViewGroup) view.getChildAt(0)).getChildAt(1)
					.findViewById(R.id.img_prev_1);
			waitFor(() -> ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == 120);

			activity.findViewById(R.id.buttonInstall).performClick();
			assertEquals("market://details?id=com.example.games.two",
					shadowOf(activity).getNextStartedActivity().getData().toString());
		} finally {
			server.stop();
		}
	}
}
