/*
 * Immutable record of one offered game: its display name, its icon URL, and the package name
 * AppFilterUtils checks against installed apps.
 */
package com.fenlaro.morgame.gameitem;

public class GameItem {
	private String mNameGame;
	private String mUrlIcon;
	private String mPackageName;

	public GameItem(String nameGame, String urlIcon, String packageName) {
		mNameGame = nameGame;
		mUrlIcon = urlIcon;
		mPackageName = packageName;
	}

	public String getNameGame() {
		return mNameGame;
	}

	public String getUrlIcon() {
		return mUrlIcon;
	}

	public String getPackageName() {
		return mPackageName;
	}
}
