/*
 * Initializes the Millennial Media SDK once when the application process starts, then gives it a
 * fresh AppInfo; an initialization failure is only printed, so startup continues.
 */
package com.ralrefen.android.stockwallpapers;

import android.app.Application;

import com.millennialmedia.AppInfo;
import com.millennialmedia.MMException;
import com.millennialmedia.MMSDK;

public class StockWallpapersApplication extends Application {

	@Override
	public void onCreate() {
			super.onCreate();
			AppInfo appInfo = new AppInfo();
			
			try {
				MMSDK.initialize(this);
				MMSDK.setAppInfo(appInfo);
				
				
			} catch (MMException e) {
				e.printStackTrace();
			}
	}
}
