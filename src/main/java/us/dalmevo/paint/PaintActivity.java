/*
 * onCreate builds the palette and selects its first button, then receives or restores the album
 * and picture and loads it into PaintView before setting up ads. loadPicture is the one place that
 * decides what is shown. It also saves that choice to the preferences ListAlbumActivity shares, so
 * the new-picture button and the next launch depend on the mDirSrc and mImgSrc it sets. Palette
 * clicks and the pick-color result both feed the selected button's color to PaintView. Back and
 * the album menu each start another screen and finish this one.
 */
package us.dalmevo.paint;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.fenlaro.adcenter.AdCenterManager;
import com.fenlaro.imgprocesing.ImageProcessUtils;
import com.fenlaro.morealbum.ListAlbumActivity;
import com.fenlaro.morealbum.ShowDownloadedActivity;
import com.google.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import us.prileto.kid.e.R;

/**
 * The colouring screen. Shows a picture from a downloaded album or a built-in one, and fills the
 * tapped region with the color of the selected palette button.
 */
public class PaintActivity extends ZebraActivity implements View.OnClickListener {

	/** Where the picture data starts in a downloaded file. */
	public static int mPositionDecode = 0;

	private static final int REQUEST_PICK_COLOR = 1000;
	private static final int REQUEST_AD_CENTER = 3500;

	private PaintView mPaintView;
	/**
	 * Filled once in onCreate; element 0 becomes the first selection, so the palette needs at
	 * least one button.
	 */
	private Vector<ColorButton> mColorButtons = new Vector<ColorButton>();
	private ColorButton mSelectedButton;
	private AdCenterManager mAdCenterManager;
	private ArrayList<String> mListNameDrawable = new ArrayList<String>();
	private Random mRandom = new Random();
	private String mDirSrc;
	private String mImgSrc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.paint);
		mPaintView = (PaintView) findViewById(R.id.paint_view);

		// palette: the first button is selected at start
		findAllColorButtons(mColorButtons);
		for (int i = 0; i < mColorButtons.size(); i++) {
			mColorButtons.elementAt(i).setOnClickListener(this);
		}
		// Calling onClick directly sets mSelectedButton and the PaintView color before any picture
		// loads.
		onClick(mColorButtons.elementAt(0));

		Button btnPickColor = (Button) findViewById(R.id.pick_color_button);
		btnPickColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(PaintActivity.this, PickColorActivity.class);
				startActivityForResult(it, REQUEST_PICK_COLOR);
			}
		});
		Button btnNewPic = (Button) findViewById(R.id.newpic_button);
		btnNewPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The built-in album swaps in another random built-in picture in place, while a
				// downloaded album returns to its picture list.
				if (mDirSrc.equals(ListAlbumActivity.DEFAULT)) {
					loadPicture(ListAlbumActivity.DEFAULT, null);
				} else {
					Intent it = new Intent(PaintActivity.this, ShowDownloadedActivity.class);
					it.putExtra(MainMenuActivity.NAME_ALBUM, mDirSrc);
					startActivity(it);
					finish();
				}
			}
		});

		// Must run before loadPicture, which draws its random choice from this list.
		loadResourceNameDrawable();
		// With no album in the intent, the last picture comes back.
		String dirSrc = getIntent().getStringExtra(ListAlbumActivity.KEY_DIR_SRC);
		String imgSrc = getIntent().getStringExtra(ListAlbumActivity.KEY_IMG_SRC);
		// Only a missing album extra triggers the restore; an album given without a picture falls
		// back to a random built-in one.
		if (dirSrc == null) {
			SharedPreferences prefs = getSharedPreferences(ListAlbumActivity.SHARED_PREFS,
					MODE_PRIVATE);
			// The first launch gets the built-in album with no picture, so a random one is picked.
			dirSrc = prefs.getString(ListAlbumActivity.KEY_DIR_SRC, ListAlbumActivity.DEFAULT);
			imgSrc = prefs.getString(ListAlbumActivity.KEY_IMG_SRC, null);
		}
		loadPicture(dirSrc, imgSrc);

		mAdCenterManager = new AdCenterManager(this);
		showAd();
	}

	/**
	 * Shows the picture imgSrc of the downloaded album dirSrc, or for the album "Default" the
	 * built-in picture named imgSrc, a random other one when imgSrc is null. A downloaded picture
	 * that cannot be read gives a random built-in one. The choice is kept for the next start.
	 */
	private void loadPicture(String dirSrc, String imgSrc) {
		Bitmap mBitmap = null;
		// Example: dirSrc Animals with imgSrc cat.png reads downloaded/Animals/cat.png under the
		// same root GetData writes to.
		if (!dirSrc.equals(ListAlbumActivity.DEFAULT) && imgSrc != null) {
			String mPath;
			if (ListAlbumActivity.checkSdCard()) {
				mPath = Environment.getExternalStorageDirectory()
						+ getString(R.string.dir) + "/downloaded/" + dirSrc;
			} else {
				mPath = "/data/data/" + getPackageName()
						+ getString(R.string.dir) + "/downloaded/" + dirSrc;
			}
			InputStream mInputStream = ImageProcessUtils.decodeImage(
					new File(mPath, imgSrc), mPositionDecode);
			// decodeStream of a null stream gives null, so an unreadable file falls through to the
			// built-in branch.
			mBitmap = BitmapFactory.decodeStream(mInputStream);
			if (mInputStream != null) {
				try {
					mInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (mBitmap == null) {
			dirSrc = ListAlbumActivity.DEFAULT;
			// A built-in name that still exists is kept. A downloaded file name or an unknown name
			// is replaced by a random one.
			if (imgSrc == null || !mListNameDrawable.contains(imgSrc)) {
				ArrayList<String> mOthers = new ArrayList<String>(mListNameDrawable);
				// another picture than the one shown now
				if (mOthers.size() > 1) {
					mOthers.remove(mImgSrc);
				}
				// nextInt throws when there are no built-in pictures, so the drawable list must
				// not be empty.
				imgSrc = mOthers.get(mRandom.nextInt(mOthers.size()));
			}
			// getIdentifier looks the name up at run time, matching the field names collected by
			// reflection.
			mBitmap = BitmapFactory.decodeResource(getResources(),
					getResources().getIdentifier(imgSrc, "drawable", getPackageName()));
		}
		mPaintView.setPicture(mBitmap);
		// A downloaded picture that failed is stored as the built-in album, so the next launch
		// does not try it again.
		mDirSrc = dirSrc;
		mImgSrc = imgSrc;
		MainMenuActivity.mNameAlbum = dirSrc;
		// commit writes synchronously, so the choice is kept even when the activity finishes right
		// after.
		getSharedPreferences(ListAlbumActivity.SHARED_PREFS, MODE_PRIVATE).edit()
				.putString(ListAlbumActivity.KEY_DIR_SRC, dirSrc)
				.putString(ListAlbumActivity.KEY_IMG_SRC, imgSrc).commit();
	}

	/**
	 * Collects the names of the built-in pictures, the drawables named image_.
	 */
	private void loadResourceNameDrawable() {
		// Every drawable field whose name starts with IMAGE_PREFIX counts as a coloring picture,
		// so adding such a drawable is enough to include it.
		Field[] drawables = R.drawable.class.getDeclaredFields();
		for (int i = 0; i < drawables.length; i++) {
			if (drawables[i].getName().startsWith(ListAlbumActivity.IMAGE_PREFIX)) {
				mListNameDrawable.add(drawables[i].getName());
			}
		}
	}

	/**
	 * The banner shows when the ad-free key does not hide ads and AdMob is the chosen network.
	 */
	private void showAd() {
		AdView mAdView = (AdView) findViewById(R.id.adview);
		// The key check and the stored network are both read on each call, so calling it again
		// after the ad centre applies the new choice.
		if (!AdCenterManager.isHideAd(this) && mAdCenterManager.getLastConfig().equals("admob")) {
			mAdView.setVisibility(View.VISIBLE);
			mAdCenterManager.initAdMob(mAdView, false);
		} else {
			mAdView.setVisibility(View.GONE);
		}
	}

	/**
	 * A palette button makes its color current and is shown selected, the others not.
	 */
	@Override
	public void onClick(View view) {
		// The cast requires every view routed here to be a ColorButton.
		mSelectedButton = (ColorButton) view;
		for (int i = 0; i < mColorButtons.size(); i++) {
			mColorButtons.elementAt(i).setSelected(mColorButtons.elementAt(i) == view);
		}
		mPaintView.setColor(mSelectedButton.getColor());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The ad centre's result code is ignored, because showAd rereads the settings either way.
		if (requestCode == REQUEST_AD_CENTER) {
			showAd();
		} else if (requestCode == REQUEST_PICK_COLOR && resultCode != RESULT_CANCELED) {
			// PickColorActivity sends the picked color as the result code
			mSelectedButton.setColor(resultCode);
			mPaintView.setColor(resultCode);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.paint_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.select_album:
			Intent it = new Intent(this, ListAlbumActivity.class);
			it.putExtra("activity", "paint");
			startActivity(it);
			// This screen finishes, so the album list does not return here on back.
			finish();
			return true;
		case R.id.adscenter:
			mAdCenterManager.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always starts the main menu as a new activity rather than popping the stack.
			Intent it = new Intent(this, MainMenuActivity.class);
			startActivity(it);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onStopFlurry in onStop for each visible period.
		AdCenterManager.onStartFlurry(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AdCenterManager.onStopFlurry(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses the manager created in onCreate, so it relies on onCreate having completed.
		mAdCenterManager.onDestroyScheduleCheckUpdate();
	}
}
