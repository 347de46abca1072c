package com.ralrefen.android.stockwallpapers;

public class Consts {

	//  shared prefs
	public static final String PREFS_NAME = "StockWallpapers";
	/**
	 * Stored as an int: 1 once the upgrade item is owned, 0 otherwise.
	 */
	public static final String PREF_PURCHASED = "isPurchased";
	public static final String PREF_CLOCK_LOOK = "ClockLook";
	public final static String PREF_CLICK_COMPONENT = "clock_click_component";
	public final static String PREF_CLICK_CLASS = "clock_click_class";
	
	// first part of the billing public key
	public static String settingsLoc = "YOUR_BILLING_KEY_PART_1";
	
	// last part of the billing public key
	private static String testingAds = "YOUR_BILLING_KEY_PART_3";
	
	
	public enum CLOCK_LOOK {ICS, GINGER, CUP, GOOG, REF, DROID, DROIDS}
	
	public static boolean useProgressDialog = false;
	
	/**
	 * Supplies the last segment that UpgradeActivity.getPublicKey appends to build the billing
	 * key.
	 */
	public static String getTestingKeys () {
		return testingAds;
	}
}
