/*
 * Shows one picture scaled to fit and centred in the view, and flood-fills the region under each
 * tap with the current colour. setPicture stores a mutable ARGB_8888 copy in mBitmap, and onDraw
 * paints that copy into the rectangle from getPictureRect. onTouchEvent maps a touch-down back to
 * picture pixels through the same rectangle, runs fill on mBitmap and redraws. Drawing and touches
 * do nothing until setPicture has been called, and setColor affects only later fills.
 */
package us.dalmevo.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the picture scaled to fit the view, centred. A tap fills the touched region with the
 * current color.
 */
public class PaintView extends View {

	private Bitmap mBitmap;
	private int mColor = Color.RED;
	private Paint mPaint;

	public PaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	}

	/**
	 * Shows a mutable copy of picture, which the fills then change.
	 */
	public void setPicture(Bitmap picture) {
		mBitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
		invalidate();
	}

	public void setColor(int color) {
		mColor = color;
	}

	/**
	 * Where the picture is drawn: scaled by the same factor both ways to fit the view, and
	 * centred.
	 */
	private RectF getPictureRect() {
		// One factor for both axes keeps the aspect ratio. Example: a 800x600 view and a 400x400
		// picture give min(2, 1.5) = 1.5, so the picture is drawn at 600x600 with left (800 - 600)
		// / 2 = 100 and top 0.
		float scale = Math.min((float) getWidth() / mBitmap.getWidth(),
				(float) getHeight() / mBitmap.getHeight());
		float left = (getWidth() - mBitmap.getWidth() * scale) / 2;
		float top = (getHeight() - mBitmap.getHeight() * scale) / 2;
		return new RectF(left, top, left + mBitmap.getWidth() * scale, top
				+ mBitmap.getHeight() * scale);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap != null) {
			canvas.drawBitmap(mBitmap, null, getPictureRect(), mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && mBitmap != null) {
			RectF rect = getPictureRect();
			// view coordinates to picture pixels
			int x = (int) ((event.getX() - rect.left) * mBitmap.getWidth() / rect.width());
			int y = (int) ((event.getY() - rect.top) * mBitmap.getHeight() / rect.height());
			// Taps in the margins beside the picture map outside the pixel range and are ignored.
			if (x >= 0 && y >= 0 && x < mBitmap.getWidth() && y < mBitmap.getHeight()) {
				fill(x, y);
				invalidate();
			}
		}
		// Returning true for every event, including the down, keeps the rest of the gesture coming
		// to this view.
		return true;
	}

	/**
	 * Scanline flood fill: every pixel of the tapped color connected to (x, y) gets the current
	 * color. Black pixels are lines: a tap on them fills nothing.
	 */
	private void fill(int x, int y) {
		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();
		int[] pixels = new int[width * height];
		mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int target = pixels[y * width + x];
		// When target equals mColor, filled pixels would still match target and the loop would
		// keep reseeding them, so this return is needed. Taps on black lines also stop here.
		if (target == mColor || target == Color.BLACK) {
			return;
		}
		// pending seeds, each stored as y * width + x
		int[] stack = new int[64];
		int size = 0;
		stack[size++] = y * width + x;
		while (size > 0) {
			int seed = stack[--size];
			// A seed can already be painted by a span filled after it was pushed, so stale seeds
			// are skipped.
			if (pixels[seed] != target) {
				continue;
			}
			// Start index of the seed's row. With width 10, seed 37 gives row 30, and the span may
			// reach from 30 to 39.
			int row = seed - seed % width;
			int left = seed;
			while (left > row && pixels[left - 1] == target) {
				left--;
			}
			int right = seed;
			while (right < row + width - 1 && pixels[right + 1] == target) {
				right++;
			}
			for (int i = left; i <= right; i++) {
				pixels[i] = mColor;
			}
			// seed each run of the target color in the rows above and below
			for (int offset = -width; offset <= width; offset += 2 * width) {
				// Skips a neighbour row that lies above the first row or below the last.
				if (row + offset < 0 || row + offset >= pixels.length) {
					continue;
				}
				boolean inRun = false;
				// Only the first pixel of each run of target is pushed. A non-target pixel ends
				// the run, so the next target pixel starts a new seed.
				for (int i = left + offset; i <= right + offset; i++) {
					if (pixels[i] == target) {
						if (!inRun) {
							// The stack starts at 64 entries and doubles whenever it is full.
							if (size == stack.length) {
								int[] bigger = new int[size * 2];
								System.arraycopy(stack, 0, bigger, 0, size);
								stack = bigger;
							}
							stack[size++] = i;
							inRun = true;
						}
					} else {
						inRun = false;
					}
				}
			}
		}
		// The whole buffer is written back once, after the region is done.
		mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	}
}
