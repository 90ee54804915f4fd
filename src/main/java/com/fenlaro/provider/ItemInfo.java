/*
 * Mutable holder for one expiry value, kept as the raw text the provider returns, without parsing.
 */
package com.fenlaro.provider;

/**
 * One row of the ad-free key's expiry list.
 */
public class ItemInfo {
	private String mNewOutOfDate;

	public String getNewOutOfDate() {
		return mNewOutOfDate;
	}

	public void setNewOutOfDate(String mNewOutOfDate) {
		this.mNewOutOfDate = mNewOutOfDate;
	}
}
