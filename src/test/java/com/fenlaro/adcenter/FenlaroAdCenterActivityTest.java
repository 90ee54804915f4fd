package com.fenlaro.adcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import us.prileto.kid.e.R;

@RunWith(RobolectricTestRunner.class)
public class FenlaroAdCenterActivityTest {
	private Activity mHost;
	private AdCenterManager mManager;

	@Before
	public void setUp() {
		mHost = Robolectric.buildActivity(Activity.class).setup().get();
		mManager = new AdCenterManager(mHost);
	}

	@After
	public void tearDown() {
		mManager.onDestroyScheduleCheckUpdate();
	}

	/** show() opens the ad centre for request 3500; it starts from the stored choice. */
	private FenlaroAdCenterActivity openAdCenter() {
		mManager.show();
		ShadowActivity.IntentForResult started = shadowOf(mHost).getNextStartedActivityForResult();
		assertEquals(3500, started.requestCode);
		return Robolectric.buildActivity(FenlaroAdCenterActivity.class, started.intent).setup().get();
	}

	@Test
	public void choiceIsStoredAndGetLastConfigFollows() {
		assertEquals("admob", mManager.getLastConfig());
		FenlaroAdCenterActivity center = openAdCenter();
		CheckBox admob = (CheckBox) center.findViewById(R.id.admob_select_checkbox);
		CheckBox moblicx = (CheckBox) center.findViewById(R.id.moblicx_select_checkbox);
		assertTrue(admob.isChecked());
		assertFalse(moblicx.isChecked());

		moblicx.performClick();
		assertFalse(admob.isChecked());
		moblicx.performClick(); // clicking the checked one keeps it the choice
		assertTrue(moblicx.isChecked());
		center.findViewById(R.id.bt_confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(center).getResultCode());
		assertTrue(center.isFinishing());
		assertEquals("moblicx", mManager.getLastConfig());

		center = openAdCenter();
		admob = (CheckBox) center.findViewById(R.id.admob_select_checkbox);
		assertTrue(((CheckBox) center.findViewById(R.id.moblicx_select_checkbox)).isChecked());
		admob.performClick();
		center.findViewById(R.id.bt_confirm).performClick();
		assertEquals("admob", mManager.getLastConfig());
	}

	@Test
	public void removeAdsOpensTheKeyMarketPageAndAdsStay() {
		FenlaroAdCenterActivity center = openAdCenter();
		center.findViewById(R.id.btbuy_noad).performClick();
		Intent market = shadowOf(center).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.fenlaro.adfreekey.pro", market.getDataString());
		assertFalse(center.isFinishing());
	}

	@Test
	public void keyCheckStaysClosedWithoutTheKeyApp() {
		assertFalse(AdCenterManager.isHideAd(mHost));
	}
}
