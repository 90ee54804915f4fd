/*
 * Adds a category and two preview image URLs to GameItem. Being a GameItem, it goes through the
 * same installed-package filter as the plain list.
 */
package com.fenlaro.morgame.gameitem;

public class GameItemOne extends GameItem {
	private String mCategory;
	private String mImgPrevUrl1;
	private String mImgPrevUrl2;

	public GameItemOne(String nameGame, String urlIcon, String packageName,
			String category, String imgPrevUrl1, String imgPrevUrl2) {
		super(nameGame, urlIcon, packageName);
		mCategory = category;
		mImgPrevUrl1 = imgPrevUrl1;
		mImgPrevUrl2 = imgPrevUrl2;
	}

	public String getCategory() {
		return mCategory;
	}

	public String getImgPrevUrl1() {
		return mImgPrevUrl1;
	}

	public String getImgPrevUrl2() {
		return mImgPrevUrl2;
	}
}
