/*
 * Checks under Robolectric that the application object is a StockWallpapersApplication and that
 * the package's launch intent opens UpgradeActivity. It then expects a fully set-up
 * UpgradeActivity to show an enabled upgrade button while no item is paid.
 */
package com.ralrefen.android.stockwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralrefen.android.androidwallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void appStartsAndOpensUpgradeScreenUnowned() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof StockWallpapersApplication);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(UpgradeActivity.class.getName(), launch.getComponent().getClassName());

		UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, launch).setup().get();
		View button = activity.findViewById(R.id.upgrade_btn);
		assertTrue(button.isShown() && button.isEnabled());
		// The read defaults to -1, so a value of 0 means the activity stored "not purchased"
		// rather than leaving the key unset.
		assertEquals(0, app.getSharedPreferences(Consts.PREFS_NAME, 0).getInt(Consts.PREF_PURCHASED, -1));
	}
}
