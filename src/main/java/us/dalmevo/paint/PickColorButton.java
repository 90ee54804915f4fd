/*
 * Draws a colour swatch for the colour picker: a rectangle GradientDrawable filled with _color,
 * with a frame bitmap decoded from broad_pick_color and scaled by DrawUtils.convertSizeFill drawn
 * over it. The colour comes from the first entry of the ColorButton styleable and defaults to red.
 * setColor and setSelected repaint only when the value actually changes. While the button is
 * pushed, onDraw grows both the swatch and the frame by 8% of the view's shorter side.
 */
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
 * A button that allow selecting a pick color.
 * @see PickColorActivity
 */
public class PickColorButton extends ZebraButton
{
	// values for adding color
	public final static int ADD_NORMAL_PERCENT = 0;
	/**
	 * Percent of the shorter view side that is added to the swatch and frame size; with a 100 px
	 * side, pushing adds 8 px.
	 */
	public final static int ADD_PUSHED_PERCENT = 8;
	
	private GradientDrawable _colorDrawable;
	private Bitmap _originalBitmap;
	private Bitmap _resizedBitmap;
	private Paint _paint;
	
	private int _color;
	private boolean _selected;
	
	/**
	 * Creates a new PickColorButton.
	 */
	public PickColorButton(Context context, AttributeSet attrs)
	{
		this(context, attrs, R.attr.colorButtonStyle);
	}
	
	public PickColorButton(Context context)
	{
		this(context, null);
	}
	
	public PickColorButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// Reuses ColorButton's styleable, so the same colour attribute sets up both button kinds;
		// index 0 is its first attribute.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorButton, defStyle, 0);
		// retrieve color from attribute
		_color = a.getColor(0, Color.RED);
		a.recycle();
		_colorDrawable = new GradientDrawable();
		_colorDrawable.setColor(_color);
		_colorDrawable.setShape(GradientDrawable.RECTANGLE);
		// create bitmaps and paint 
		_originalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.broad_pick_color);	
		_paint = new Paint(Paint.DITHER_FLAG);
	}
	
	@Override
	public void setSelected(boolean value)
	{
		if (_selected != value) {
			_selected = value;
			invalidate();
		}
	}
	
	public int getColor()
	{
		return _color;
	}
	
	public void setColor(int color)
	{
		if (color != _color) {
			_color = color;
			_colorDrawable.setColor(_color);
			invalidate();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		boolean pushed = isPushedDown();
		int width = getWidth();
		int height = getHeight();
		int minsize = Math.min(width, height);
				
		int colorPercentage;
		// calculate the percentage
		
		if (pushed) {
			// Example: in a 120x100 view minsize is 100, so colorPercentage is 8 when pushed and 0
			// otherwise.
			colorPercentage = minsize * ADD_PUSHED_PERCENT / 100;
		} else {
			colorPercentage = minsize * ADD_NORMAL_PERCENT / 100;
		}
		// get the width and height from original bitmap
		int originalWidth = _originalBitmap.getWidth();
		int originalHeight = _originalBitmap.getHeight();

		// draw the color
		_colorDrawable.setBounds(
			originalWidth * 1 / 10 - colorPercentage / 2, 
			originalHeight * 1 / 10 - colorPercentage / 2,
			originalWidth * 9 / 10 + colorPercentage / 2, 
			originalHeight * 9 / 10 + colorPercentage / 2);
		
		_colorDrawable.draw(canvas);
		
		if (_resizedBitmap == null || 
			_resizedBitmap.getWidth() != width || 
			_resizedBitmap.getHeight() != height) {
			
			// Resize ring
			_resizedBitmap = Bitmap.createBitmap(originalWidth * 4 / 5 + colorPercentage, originalHeight * 4 / 5 + colorPercentage, _originalBitmap.getConfig());
			// Scales the frame into the new bitmap. With a 50x50 original and colorPercentage 8
			// the target is 40+8=48 px square, drawn at offset 1 so it lines up with the swatch.
			DrawUtils.convertSizeFill(_originalBitmap, _resizedBitmap);
		}
		// draw the ring show border
		canvas.drawBitmap(_resizedBitmap, 
			originalWidth * 1 / 10 - colorPercentage / 2, 
			originalHeight * 1 / 10 - colorPercentage / 2, 
			_paint);
		
	}
}
