/*
 * Builds one list row for a downloadable album. The constructor inflates the rowalbum layout into
 * this LinearLayout, looks up its child views, stores the album's values in public fields and
 * fills the icon, title, info, status button and rating from them. After that, callers change only
 * the status button through setStatus and the progress bar and its label through setTextBar. They
 * call clear to drop the icon image.
 */
package com.fenlaro.download;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import us.prileto.kid.e.R;

public class RowAlbum extends LinearLayout {

	public ImageView icon;
	public TextView titletv, infotv;
	public Button statusbtn;
	public RatingBar rating;
	public ProgressBar bar;
	public TextView progressText;
	public String id;
	public String title;
	public String info;
	public String iconPath;
	public String ziplink;
	public String subtitle;
	Context context;
	/**
	 * Holds a drawable resource id, which is applied as the status button's background both in the
	 * constructor and in setStatus.
	 */
	public int status;
	public String rate;

	public RowAlbum(Context context, String id, String icon, String title,
			String subtitle, String info, String ziplink, int status, String rate) {
		super(context);
		this.context = context;
		((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rowalbum,
				this, true);
		this.icon = (ImageView) findViewById(R.id.icon);
		this.titletv = (TextView) findViewById(R.id.title);
		this.infotv = (TextView) findViewById(R.id.info);
		this.statusbtn = (Button) findViewById(R.id.status);
		this.rating = (RatingBar) findViewById(R.id.rating);
		this.bar = (ProgressBar) findViewById(R.id.progress);
		this.progressText = (TextView) findViewById(R.id.progress_text);

		this.id = id;
		this.iconPath = icon;
		this.title = title;
		this.subtitle = subtitle;
		this.info = info;
		this.ziplink = ziplink;
		this.status = status;
		this.rate = rate;

		// If decoding the full file throws an Error such as OutOfMemoryError, the file is decoded
		// again with inSampleSize 2, which halves each side, so an 800x600 image comes back as
		// 400x300.
		try {
			this.icon.setImageBitmap(BitmapFactory.decodeFile(icon));
		} catch (Error e) {
			BitmapFactory.Options op = new BitmapFactory.Options();
		    op.inSampleSize = 2;
		    this.icon.setImageBitmap(BitmapFactory.decodeFile(icon, op));
		}
		this.titletv.setText(title);
		this.infotv.setText(info);
		this.statusbtn.setBackgroundResource(status);
		// The rate string is scaled by 3/5, so "5" gives 3.0 stars and "2.5" gives 1.5; a rate
		// that is not a number makes parseFloat throw, and the constructor fails with it.
		this.rating.setRating(Float.parseFloat(rate) * 3 / 5);
	}

	public void setStatus(int status) {
		this.status = status;
		this.statusbtn.setBackgroundResource(status);
	}

	public int getStatus() {
		return this.status;
	}

	public String getZipLink() {
		return this.ziplink;
	}

	public String getTitle() {
		return this.title;
	}

	public String getSubTitle() {
		return this.subtitle;
	}

	public String getInfo() {
		return this.info;
	}

	public String getID() {
		return this.id;
	}

	public void setTextBar(String text, int color, int value) {
		this.progressText.setText(text);
		this.progressText.setTextColor(color);
		this.bar.setProgress(value);
		this.bar.invalidate();
	}

	public void clear() {
		icon.destroyDrawingCache();
		icon.setImageDrawable(null);
	}
}
