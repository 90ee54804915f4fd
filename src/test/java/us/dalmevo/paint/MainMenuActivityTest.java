/*
 * Checks the main menu's navigation through the intents Robolectric records. Creating the menu
 * starts MoregameService, Play opens PaintActivity and finishes the menu, and Albums opens
 * ListAlbumActivity with caller "mainmenu". More games and Back both start a more-games screen for
 * a result. The menu closes only when that screen returns RESULT_CODE_SELECT_MORE_GAME, not on a
 * cancel.
 */
package us.dalmevo.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.fenlaro.morealbum.ListAlbumActivity;
import com.fenlaro.moregame.center.MoreGameListActivity;
import com.fenlaro.moregame.center.MoreGameOneActivity;
import com.fenlaro.moregame.center.MoregameManager;
import com.fenlaro.moregame.service.MoregameService;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import us.prileto.kid.e.R;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	/**
	 * Either more-games activity is accepted, so the test does not fix which one the menu opens.
	 */
	private static final List<String> MORE_GAME_SCREENS = Arrays.asList(
			MoreGameListActivity.class.getName(), MoreGameOneActivity.class.getName());

	@Test
	public void buttonsOpenTheirScreens() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		assertEquals(MoregameService.class.getName(),
				shadowOf(menu).getNextStartedService().getComponent().getClassName());

		menu.findViewById(R.id.playbutton).performClick();
		assertEquals(PaintActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());

		// A fresh menu is built because the first one is already finishing after Play.
		menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.albumbutton).performClick();
		Intent albums = shadowOf(menu).getNextStartedActivity();
		assertEquals(ListAlbumActivity.class.getName(), albums.getComponent().getClassName());
		assertEquals("mainmenu", albums.getStringExtra("activity"));
	}

	@Test
	public void moreGamesAndBackOpenAMoreGamesScreenAndOnlyItsQuitClosesTheMenu() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(menu);

		menu.findViewById(R.id.morgamebutton).performClick();
		ShadowActivity.IntentForResult more = shadow.getNextStartedActivityForResult();
		assertTrue(MORE_GAME_SCREENS.contains(more.intent.getComponent().getClassName()));
		assertEquals(MoregameManager.REQUEST_CODE_SELECT_MORE_GAME, more.requestCode);

		// onKeyDown must return true: Back is handled by opening a more-games screen instead of
		// closing the menu.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		ShadowActivity.IntentForResult back = shadow.getNextStartedActivityForResult();
		assertTrue(MORE_GAME_SCREENS.contains(back.intent.getComponent().getClassName()));
		assertFalse(menu.isFinishing());

		// Hands results to the menu as if the more-games screen had ended; the intent matches the
		// recorded request, so the menu receives its request code.
		shadow.receiveResult(back.intent, Activity.RESULT_CANCELED, null);
		assertFalse(menu.isFinishing());
		shadow.receiveResult(back.intent, MoregameManager.RESULT_CODE_SELECT_MORE_GAME, null);
		assertTrue(menu.isFinishing());
	}
}
