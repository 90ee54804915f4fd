/*
 * Entry screen of the download flow: it shows the start layout and at once runs a GetData task
 * built with this activity and null, while the back key just finishes it.
 */
package com.fenlaro.download;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import us.prileto.kid.e.R;

public class Start extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        
        setContentView(R.layout.start);
        new GetData(this, null).execute(new Void[1]);       
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
