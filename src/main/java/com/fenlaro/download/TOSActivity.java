/*
 * Shows the terms and privacy layout; its back button returns RESULT_CANCELED with an empty Intent
 * and closes, so an activity that started it for a result sees a cancellation.
 */
package com.fenlaro.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import us.prileto.kid.e.R;

public class TOSActivity extends Activity {

	private Button buttonBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.touandprivacy);

		buttonBack = (Button) findViewById(R.id.win_back);
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED, new Intent());
				finish();
			}
		});
	}
}
