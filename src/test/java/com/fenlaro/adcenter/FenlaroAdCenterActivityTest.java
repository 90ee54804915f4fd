/*
 * Robolectric tests of the ad centre reached from the colouring screen. A menu click starts the ad
 * centre for a result, and the test builds that activity from the started intent. It then clicks
 * confirm and hands the result back to PaintActivity. The tests check which checkbox is chosen,
 * the stored config, the visibility of the banner, and the market page opened by the remove-ads
 * button.
 */
package com.fenlaro.adcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import us.dalmevo.paint.PaintActivity;
import us.prileto.kid.e.R;

@RunWith(RobolectricTestRunner.class)
public class FenlaroAdCenterActivityTest {
	private PaintActivity mPaint;

	@Before
	public void setUp() {
		// Each test starts with a newly created, started and resumed colouring screen.
		mPaint = Robolectric.buildActivity(PaintActivity.class).setup().get();
	}

	/** The colouring screen's menu item opens the ad centre for request 3500. */
	private FenlaroAdCenterActivity openAdCenter() {
		shadowOf(mPaint).clickMenuItem(R.id.adscenter);
		// The ad centre must be started for a result with request code 3500, so its answer can
		// return to the colouring screen.
		ShadowActivity.IntentForResult started = shadowOf(mPaint).getNextStartedActivityForResult();
		assertEquals(3500, started.requestCode);
		return Robolectric.buildActivity(FenlaroAdCenterActivity.class, started.intent).setup().get();
	}

	/** OK returns the ad centre's result to the colouring screen, as the system would. */
	private void confirm(FenlaroAdCenterActivity center) {
		center.findViewById(R.id.bt_confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(center).getResultCode());
		assertTrue(center.isFinishing());
		// Robolectric does not deliver results between activities by itself, so the RESULT_OK is
		// handed to the colouring screen here.
		shadowOf(mPaint).receiveResult(center.getIntent(), Activity.RESULT_OK, null);
	}

	private int banner() {
		return mPaint.findViewById(R.id.adview).getVisibility();
	}

	@Test
	public void choiceDecidesTheBanner() {
		assertEquals(View.VISIBLE, banner());
		assertEquals("Ad", ((TextView) mPaint.findViewById(R.id.adview)).getText().toString());
		FenlaroAdCenterActivity center = openAdCenter();
		CheckBox admob = (CheckBox) center.findViewById(R.id.admob_select_checkbox);
		CheckBox moblicx = (CheckBox) center.findViewById(R.id.moblicx_select_checkbox);
		assertTrue(admob.isChecked());
		assertFalse(moblicx.isChecked());

		moblicx.performClick();
		assertFalse(admob.isChecked());
		// The two checkboxes act as a single choice: checking one unchecks the other, and clicking
		// the checked one again leaves it checked.
		moblicx.performClick(); // clicking the checked one keeps it the choice
		assertTrue(moblicx.isChecked());
		confirm(center);
		assertEquals("moblicx", new AdCenterManager(mPaint).getLastConfig());
		// Choosing moblicx is saved as the last config and hides the banner. Choosing admob again
		// shows the banner.
		assertEquals(View.GONE, banner());

		center = openAdCenter();
		assertTrue(((CheckBox) center.findViewById(R.id.moblicx_select_checkbox)).isChecked());
		center.findViewById(R.id.admob_select_checkbox).performClick();
		confirm(center);
		assertEquals(View.VISIBLE, banner());
	}

	@Test
	public void removeAdsOpensTheKeyMarketPageAndAdsStay() {
		FenlaroAdCenterActivity center = openAdCenter();
		center.findViewById(R.id.btbuy_noad).performClick();
		Intent market = shadowOf(center).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.fenlaro.adfreekey.pro", market.getDataString());
		// The market page opens while the ad centre stays open, and confirming afterwards keeps
		// the banner visible.
		assertFalse(center.isFinishing());
		confirm(center);
		assertEquals(View.VISIBLE, banner());
	}

	@Test
	public void keyCheckStaysClosedWithoutTheKeyApp() {
		// The emulated device has no key app installed, so ads must not be hidden.
		assertFalse(AdCenterManager.isHideAd(mPaint));
	}
}
