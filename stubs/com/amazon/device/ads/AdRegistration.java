// Stand-in for the ad service's SDK, which is not part of this build: the app's registration.
// There is no service to register with, so these calls do nothing.
package com.amazon.device.ads;

public class AdRegistration {

	public static void enableLogging(boolean enable) {
	}

	public static void enableTesting(boolean enable) {
	}

	public static void setAppKey(String key) {
	}
}
