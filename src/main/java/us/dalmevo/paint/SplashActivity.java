/*
 * Shows a full-screen splash, stores the display size in static fields and slides the title image
 * upward. After 1.8 seconds a background thread opens MainMenuActivity and finishes the splash.
 * The Back key is swallowed, so the splash cannot be left early.
 */
package us.dalmevo.paint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import us.prileto.kid.e.R;

public class SplashActivity extends Activity {
	/**
	 * Set in onCreate; they stay 0 until the splash has been created.
	 */
	public static int DEVICE_WIDTH = 0;
	public static int DEVICE_HEIGHT = 0;
	private ImageView mImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_screen);

		mImageView = (ImageView) findViewById(R.id.splash_game_title);
		Display d = getWindowManager().getDefaultDisplay();
		DEVICE_WIDTH = d.getWidth();
		DEVICE_HEIGHT = d.getHeight();
		// start animation
		TranslateAnimation anim = new TranslateAnimation(0, 0,
				DEVICE_HEIGHT * 0.3f, -100);
		// The image starts 30% of the screen height below its layout position and ends 100 px
		// above it, so on an 800 px screen it starts 240 px down. Fill-after keeps it at the end
		// position.
		anim.setFillAfter(true);
		anim.setDuration(2000);

		mImageView.setAnimation(anim);
		anim.start();

		// Start a thread that waits 1.8 seconds
		Thread timerThread = new Thread() {
			@Override
			public void run() {
				try {
					// The 1800 ms wait is shorter than the 2000 ms slide, so the menu opens just
					// before the animation ends. An interrupt only cuts the wait short.
					sleep(1800);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// starting the main activity
				Intent it = new Intent(SplashActivity.this,
						MainMenuActivity.class);
				SplashActivity.this.startActivity(it);
				SplashActivity.this.finish();
			}
		};

		timerThread.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
