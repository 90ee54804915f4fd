/*
 * Shows the ad centre screen, where two check boxes choose between the admob and moblicx networks.
 * The buy button opens the market page of the ad-free key, and confirm writes the chosen network
 * through ConfigManager. onCreate must run before onClick, because onClick uses both check box
 * fields that onCreate sets.
 */
package com.fenlaro.adcenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;

import com.fenlaro.adcenter.configmanager.ConfigManager;
import com.fenlaro.adcenter.configmanager.IAdCenterConstants;
import com.fenlaro.moregame.Utility.Common;

import us.prileto.kid.e.R;

/**
 * Ad centre opened by AdCenterManager.show(): picks the ad network (stored as selectedAd) and
 * offers the ad-free key on the market.
 */
public class FenlaroAdCenterActivity extends Activity implements OnClickListener, IAdCenterConstants {

	private CheckBox mCbAdmob;
	private CheckBox mCbMoblicx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_center);
		mCbAdmob = (CheckBox) findViewById(R.id.admob_select_checkbox);
		mCbMoblicx = (CheckBox) findViewById(R.id.moblicx_select_checkbox);
		Button mBtBuy = (Button) findViewById(R.id.btbuy_noad);
		Button mBtConfirm = (Button) findViewById(R.id.bt_confirm);

		// Same setting and default as AdCenterManager.getLastConfig().
		boolean mMoblicx = ConfigManager.getSetting(this, SETTING_SELECTED_AD, "admob").equals("moblicx");
		// Any stored value other than moblicx, including an unknown one, checks the admob box.
		mCbAdmob.setChecked(!mMoblicx);
		mCbMoblicx.setChecked(mMoblicx);

		mCbAdmob.setOnClickListener(this);
		mCbMoblicx.setOnClickListener(this);
		mBtBuy.setOnClickListener(this);
		mBtConfirm.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.admob_select_checkbox:
		case R.id.moblicx_select_checkbox:
			// One network at a time: the one clicked is checked, the other not.
			mCbAdmob.setChecked(v == mCbAdmob);
			mCbMoblicx.setChecked(v == mCbMoblicx);
			break;
		case R.id.btbuy_noad:
			Common.openAppInAndroidMarket(this, AdCenterManager.NAME_PACKAGE_CHECK_HIDE_AD);
			break;
		case R.id.bt_confirm:
			// The saved value follows the moblicx box alone, so only admob or moblicx is ever
			// written.
			ConfigManager.setSetting(this, SETTING_SELECTED_AD, mCbMoblicx.isChecked() ? "moblicx" : "admob");
			// Only confirm saves; back or the buy button leaves the stored choice as it was and
			// the default canceled result.
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
}
