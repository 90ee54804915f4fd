/*
 * Draws into an existing bitmap through a Canvas, so the destination must be mutable.
 */
package us.dalmevo.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Bitmap helpers of the colour buttons.
 */
public class DrawUtils {

	/**
	 * Draws src scaled to cover all of dst.
	 */
	public static void convertSizeFill(Bitmap src, Bitmap dst) {
		Canvas canvas = new Canvas(dst);
		// A null source rect means all of src. It is stretched to dst without keeping its aspect
		// ratio, and filtering smooths the scaling.
		canvas.drawBitmap(src, null, new Rect(0, 0, dst.getWidth(), dst.getHeight()),
				new Paint(Paint.FILTER_BITMAP_FLAG));
	}
}
