// Stand-in for the ad SDK's app info: the app hands no details yet.
package com.millennialmedia;

public class AppInfo {
}
