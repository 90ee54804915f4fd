/*
 * Button that records whether a finger is holding it down and redraws when that changes, so
 * subclasses can draw a pushed look while the normal click handling carries on.
 */
package us.dalmevo.paint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * Base of the palette buttons. It remembers whether a finger holds it down, so that the
 * subclasses can draw a pushed state.
 */
public class ZebraButton extends Button {

	private boolean mPushedDown;

	public ZebraButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * True from the touch down until the touch is lifted or cancelled.
	 */
	public boolean isPushedDown() {
		return mPushedDown;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mPushedDown = true;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mPushedDown = false;
			invalidate();
			break;
		}
		// The superclass still handles clicks and the default press behaviour. The flag only
		// tracks the touch.
		return super.onTouchEvent(event);
	}
}
