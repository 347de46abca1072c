// Stand-in for the Millennial Media ad SDK (not to be had here): it records the application and
// the app info, and serves no ads.
package com.millennialmedia;

import android.app.Application;

public class MMSDK {

	private static Application application;
	private static AppInfo appInfo;

	public static void initialize(Application app) {
		application = app;
	}

	public static void setAppInfo(AppInfo info) throws MMException {
		if (application == null) {
			throw new MMException("MMSDK.initialize has not been called");
		}
		appInfo = info;
	}
}
