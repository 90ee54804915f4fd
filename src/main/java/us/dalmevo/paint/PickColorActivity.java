package us.dalmevo.paint;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.util.Vector;

import us.prileto.kid.e.R;

/**
 * Color Picker Activity. 
 */
public class PickColorActivity extends ZebraActivity implements View.OnClickListener
{
	/**
	 * This closes without calling setResult, so the caller gets the default RESULT_CANCELED.
	 */
	public View.OnClickListener listenerbuttonBack = new View.OnClickListener(){

		@Override
		public void onClick(View arg0) {
			finish();
		}
	};
	/**
	 * Called when the activity starts
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
			WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		setContentView(R.layout.pick_color);
		
		// find all pick color buttons on the activity
		Vector<PickColorButton> allPickColorButtons = new Vector<PickColorButton>();
		// Every PickColorButton that is found reports to this activity's onClick.
		findAllPickColorButtons(allPickColorButtons);
		// register click event
		for (int i = 0; i < allPickColorButtons.size(); i++) {
			allPickColorButtons.elementAt(i).setOnClickListener(this);
		}
		
		Button btnBack = (Button) findViewById(R.id.backbutton);
		btnBack.setOnClickListener(listenerbuttonBack);
	}
	
	/**
	 * When a Pick Color button on the activity is pushed.
	 */
	@Override
	public void onClick(View view)
	{
		if (view instanceof PickColorButton) {
			PickColorButton btn = (PickColorButton) view;
			// The picked color is sent as the result code itself, with no data Intent.
			setResult(btn.getColor());			
			finish();
		}
	}
}
