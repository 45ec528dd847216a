// Stand-in for the ads service's request (play-services-ads is not served here): only what Bomm calls.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	public static class Builder {
		/**
		 * Ignores the device id, unlike the real builder, which records it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
