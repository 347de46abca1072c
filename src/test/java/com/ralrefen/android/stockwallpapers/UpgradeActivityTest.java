/*
 * Drives UpgradeActivity through its billing callbacks, then checks the upgrade button and the
 * purchase flag in shared preferences. Ownership is set through PaidItems, and BillingProcessor
 * reads that set for both isPurchased and purchase. Because the set is static, the @After hook
 * empties it so a paid id cannot leak into the next test.
 */
package com.ralrefen.android.stockwallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import com.anjlab.android.iab.v3.PaidItems;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.ralrefen.android.androidwallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

	private static final String ITEM = "app_all_wallpapers";

	@After
	public void unpay() {
		PaidItems.ids().clear();
	}

	private static UpgradeActivity open() {
		return Robolectric.buildActivity(UpgradeActivity.class).setup().get();
	}

	private static Button button(UpgradeActivity activity) {
		return activity.findViewById(R.id.upgrade_btn);
	}

	/**
	 * Reading with a default of -1 gives three outcomes: -1 means the key was never written, 0
	 * means not owned and 1 means owned.
	 */
	private static int purchased() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Consts.PREFS_NAME, 0)
				.getInt(Consts.PREF_PURCHASED, -1);
	}

	private static void assertShownPurchased(UpgradeActivity activity) {
		assertEquals(1, purchased());
		assertEquals(activity.getString(R.string.btnlabel_purchased), button(activity).getText().toString());
		assertFalse(button(activity).isEnabled());
	}

	@Test
	public void ownedItemShowsPurchasedAtStart() {
		PaidItems.ids().add(ITEM);
		assertShownPurchased(open());
	}

	@Test
	public void buyWritesOwnershipOnlyWhenPaid() {
		UpgradeActivity activity = open();
		// With ITEM unpaid, purchase reports error code 1 (user canceled), which should show no
		// dialog and leave the button enabled.
		button(activity).performClick();
		assertEquals(0, purchased());
		assertTrue(button(activity).isEnabled());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		PaidItems.ids().add(ITEM);
		button(activity).performClick();
		assertShownPurchased(activity);
	}

	@Test
	public void purchaseOfAnotherProductIsIgnored() {
		UpgradeActivity activity = open();
		activity.onProductPurchased("other_item", new TransactionDetails("other_item"));
		assertEquals(0, purchased());
		assertTrue(button(activity).isEnabled());
	}

	@Test
	public void billingErrorsDisableTheButtonOrWarn() {
		// Each case pairs a code with a dialog title, where 0 means no dialog, and with the
		// expected button state: 1 is user canceled, 3 billing unavailable, 4 item unavailable and
		// 6 a general error.
		assertBillingError(1, 0, true);
		assertBillingError(3, R.string.billing_not_supported_title, false);
		assertBillingError(4, R.string.billing_item_unavailable, false);
		assertBillingError(6, R.string.billing_unexpected_error, true);
	}

	private static void assertBillingError(int code, int titleId, boolean enabled) {
		UpgradeActivity activity = open();
		activity.onBillingError(code, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (titleId == 0) {
			assertNull(dialog);
		} else {
			assertTrue(dialog.isShowing());
			assertEquals(activity.getString(titleId), shadowOf(dialog).getTitle().toString());
		}
		assertEquals(enabled, button(activity).isEnabled());
	}

	@Test
	public void closingBeforeBillingIsReadyReleasesIt() {
		Robolectric.buildActivity(UpgradeActivity.class).create().destroy();
		// Idling runs the onBillingInitialized callback that the BillingProcessor constructor
		// posted. The test expects destroy to have released the processor, so the callback finds
		// no handler and the flag stays at -1.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-1, purchased());
	}
}
