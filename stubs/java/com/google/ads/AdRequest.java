package com.google.ads;

/**
 * Stand-in for the ads SDK's AdRequest, which cannot be had here: it only holds the test flag.
 */
public class AdRequest {

	private boolean mTesting;

	public void setTesting(boolean testing) {
		// Stored only; nothing reads it.
		mTesting = testing;
	}
}
