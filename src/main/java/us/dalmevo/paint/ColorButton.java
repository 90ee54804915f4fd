package us.dalmevo.paint;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import us.prileto.kid.e.R;

/**
 * A button that allow selecting from a palette of colors. There are two ways to
 * make a ColorButton:
 * <ul>
 * <li>Using the &lt;ColorButton&gt; tag. By default, the color is red. A custom
 * color can be set through the ColorButton style attribute.
 * <li>Inflating a ColorButton programmatically. In this case, the color is
 * red.
 * </ul>
 */
public class ColorButton extends ZebraButton {
	// values for adding color

	public static final int ADD_NORMAL_PERCENT = 0;
	/**
	 * The amount, as a percent of the view's shorter side, by which the color square and ring grow
	 * in each state. A pushed state outranks a selected one.
	 */
	public static final int ADD_SELECTED_PERCENT = 5;
	public static final int ADD_PUSHED_PERCENT = 9;

	private int _color; // color of drawn color
	private Bitmap _mirrorBitmap;
	private Bitmap _originalBitmap;

	private Bitmap _resizedBitmap;
	private GradientDrawable _colorDrawable;
	private boolean _selected;
	private Paint _paint;

	public ColorButton(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.colorButtonStyle);
	}

	public ColorButton(Context context) {
		this(context, null);
	}

	public ColorButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Reads the color at index 0 of the ColorButton styleable, falling back to red when the
		// tag or style leaves it unset.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ColorButton, defStyle, 0);
		// retrieve color from attribute
		_color = a.getColor(0, Color.RED);
		a.recycle();
		_colorDrawable = new GradientDrawable();
		_colorDrawable.setColor(_color);
		_colorDrawable.setShape(GradientDrawable.RECTANGLE);
		// create bitmaps and paint
		_originalBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.broad_select_color);
		_mirrorBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.newpic2);
		_paint = new Paint(Paint.DITHER_FLAG);
	}

	@Override
	public void setSelected(boolean value) {
		if (_selected != value) {
			_selected = value;
			invalidate();
		}
	}

	public int getColor() {
		return _color;
	}

	public void setColor(int color) {
		if (color != _color) {
			_color = color;
			_colorDrawable.setColor(_color);
			invalidate();
		}
	}

	/**
	 * Makes the second image decoded in the constructor the source for the ring drawn over the
	 * color.
	 */
	public void setOriginBitmapisMirrorBitpmap() {
		_originalBitmap = _mirrorBitmap;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		boolean pushed = isPushedDown();
		int width = getWidth();
		int height = getHeight();
		// All geometry fits a square of the shorter side, anchored at the top-left corner. For
		// example, with minsize 100 and pushed, colorPercentage is 9 and the color square spans 6
		// to 94.
		int minsize = Math.min(width, height);

		int colorPercentage;
		// calculate the percentage
		if (pushed)
			colorPercentage = minsize * ADD_PUSHED_PERCENT / 100;
		else if (_selected)
			colorPercentage = minsize * ADD_SELECTED_PERCENT / 100;
		else
			colorPercentage = minsize * ADD_NORMAL_PERCENT / 100;

		// draw the color
		_colorDrawable.setBounds(minsize * 1 / 10 - colorPercentage / 2,
				minsize * 1 / 10 - colorPercentage / 2, minsize * 9 / 10
						+ colorPercentage / 2, minsize * 9 / 10
						+ colorPercentage / 2);
		_colorDrawable.draw(canvas);

		// The ring is sized minsize*4/5 + 2*colorPercentage and drawn offset by colorPercentage.
		// For example, with minsize 100 and selected, the ring is 90 px and drawn at 5.
		if (_resizedBitmap == null || _resizedBitmap.getWidth() != width
				|| _resizedBitmap.getHeight() != height) {
			// Resize ring
			_resizedBitmap = Bitmap
					.createBitmap(minsize * 4 / 5 + colorPercentage * 2,
							minsize * 4 / 5 + colorPercentage * 2,
							_originalBitmap.getConfig());
			DrawUtils.convertSizeFill(_originalBitmap, _resizedBitmap);
		}
		canvas.drawBitmap(_resizedBitmap, minsize * 1 / 10 - colorPercentage,
				minsize * 1 / 10 - colorPercentage, _paint);
	}
}
