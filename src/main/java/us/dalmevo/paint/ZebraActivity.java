/*
 * Base activity that collects every view of a given button class from its content view by walking
 * the view tree depth first.
 */
package us.dalmevo.paint;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Vector;

/**
 * Base activity of the colour screens. It finds the colour buttons of its content view.
 */
public class ZebraActivity extends Activity {

	/**
	 * Adds every PickColorButton of the content view to buttons.
	 */
	public void findAllPickColorButtons(Vector<PickColorButton> buttons) {
		findAllViews(findViewById(android.R.id.content), PickColorButton.class, buttons);
	}

	/**
	 * Adds every ColorButton of the content view to buttons.
	 */
	public void findAllColorButtons(Vector<ColorButton> buttons) {
		findAllViews(findViewById(android.R.id.content), ColorButton.class, buttons);
	}

	/**
	 * A matching view is added and its children are not searched. Non-matching groups are searched
	 * in child order. Results are appended, so the caller's vector keeps whatever it held before.
	 */
	private static <T extends View> void findAllViews(View view, Class<T> type, Vector<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				findAllViews(group.getChildAt(i), type, found);
			}
		}
	}
}
