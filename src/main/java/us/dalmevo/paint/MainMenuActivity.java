/*
 * Shows the full-screen main menu and sends the player on from it. The play button opens
 * PaintActivity and the album button opens ListAlbumActivity with an "activity" extra of
 * "mainmenu"; each finishes this menu so it does not stay on the back stack. A MoregameManager is
 * created and started in onCreate and stopped in onDestroy. The more-games button and the Back key
 * both call its showRandom.
 */
package us.dalmevo.paint;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.fenlaro.morealbum.ListAlbumActivity;
import com.fenlaro.moregame.center.MoregameManager;

import us.prileto.kid.e.R;

/**
 * Displays the main menu.
 */
public class MainMenuActivity extends Activity {

	public static final String NAME_ALBUM = "nameAlbum";

	public static String mNameAlbum = "Default";

	private static final int REQUEST_START_NEW = 2000;

	private ProgressDialog dialog;
	
	private MoregameManager mMoregameManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_menu);

		// Buttons click
		Button btnPlay = (Button) findViewById(R.id.playbutton);
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starting the paint activity
				Intent i = new Intent(MainMenuActivity.this, PaintActivity.class);
				MainMenuActivity.this.startActivity(i);
				finish();
			}
		});
		Button btnAlbum = (Button) findViewById(R.id.albumbutton);
		btnAlbum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(MainMenuActivity.this,
						ListAlbumActivity.class);
				it.putExtra("activity", "mainmenu");
				MainMenuActivity.this.startActivity(it);
				finish();
			}
		});
		Button btnMoregame = (Button)findViewById(R.id.morgamebutton);
		btnMoregame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// mMoregameManager is assigned only after this listener is set, which is fine
				// because clicks cannot arrive until onCreate has returned.
				mMoregameManager.showRandom();
			}
		});
		mMoregameManager = new MoregameManager(this);
		mMoregameManager.startUpdateMoreGame();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the default handling does not finish the menu.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			mMoregameManager.showRandom();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_CODE_SELECT_MORE_GAME closes the menu, and the request code is not checked.
		if (resultCode == MoregameManager.RESULT_CODE_SELECT_MORE_GAME) {
			finish();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with startUpdateMoreGame in onCreate.
		mMoregameManager.stopUpdateMoreGame();
	}
}
