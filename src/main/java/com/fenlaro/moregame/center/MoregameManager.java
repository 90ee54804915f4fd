package com.fenlaro.moregame.center;

import android.app.Activity;
import android.content.Intent;

import com.fenlaro.moregame.service.MoregameService;

import java.util.Random;

/**
 * Opens the more-game screens for a result and starts or stops the update service.
 */
public class MoregameManager {

	/**
	 * The request and result codes share the value 1000000, so check each against its own
	 * constant.
	 */
	public static final int REQUEST_CODE_SELECT_MORE_GAME = 1000000;
	public static final int RESULT_CODE_SELECT_MORE_GAME = 1000000;
	/**
	 * Mutable and static: setUrlOne changes the URL for every later MoreGameOneActivity, whichever
	 * manager instance set it.
	 */
	public static String URL_MORE_GAME_ONE = "http://files.publisher.example/gamedownloadabledata/moregame/more_game_one.xml";
	public static String URL_MORE_GAME_LIST = "http://files.publisher.example/gamedownloadabledata/moregame/more_game_list.xml";
	public static final int MORE_GAME_LIST = 0;
	public static final int MORE_GAME_ONE = 1;
	private Activity mContext;
	private Intent mMoregameIntent;
	private Random mRandom;

	public MoregameManager(Activity context) {
		mContext = context;
		mRandom = new Random();
	}

	/**
	 * Set URL for More Game One activity
	 * 
	 * @param: string of url
	 */
	public void setUrlOne(String url) {
		URL_MORE_GAME_ONE = url;
	}

	/**
	 * Set URL for More Game List activity
	 * 
	 * @param: string of url
	 */
	public void setUrlList(String url) {
		URL_MORE_GAME_LIST = url;
	}

	/**
	 * Show a more game screen specified by index
	 * <p>
	 * Use named constant <code>MORE_GAME_LIST</code> to show More Game List
	 * activity
	 * <p>
	 * Use named constant <code>MORE_GAME_ONE</code> to show More Game One
	 * activity
	 * 
	 * @param moregameIndex:
	 *            index of the screen to show
	 */
	public void show(int moregameIndex) {
		Intent mIt;
		// Any index other than MORE_GAME_LIST or MORE_GAME_ONE opens nothing.
		switch (moregameIndex) {
		case MORE_GAME_LIST:
			mIt = new Intent(mContext, MoreGameListActivity.class);
			mContext.startActivityForResult(mIt,
					MoregameManager.REQUEST_CODE_SELECT_MORE_GAME);
			break;
		case MORE_GAME_ONE:
			mIt = new Intent(mContext, MoreGameOneActivity.class);
			mContext.startActivityForResult(mIt,
					MoregameManager.REQUEST_CODE_SELECT_MORE_GAME);
			break;
		}
	}

	/**
	 * Show a more game screen chosen randomly
	 */
	public void showRandom() {
		// nextInt(2) returns 0 or 1, matching MORE_GAME_LIST and MORE_GAME_ONE.
		show(mRandom.nextInt(2));
	}

	/**
	 * Start the more game update service
	 */
	public void startUpdateMoreGame() {
		mMoregameIntent = new Intent(mContext, MoregameService.class);
		mContext.startService(mMoregameIntent);
	}

	/**
	 * Stop the more game update service
	 */
	public void stopUpdateMoreGame() {
		// Stops only a service started through this same instance. Otherwise it does nothing.
		if (mMoregameIntent != null) {
			mContext.stopService(mMoregameIntent);
		}
	}

}
