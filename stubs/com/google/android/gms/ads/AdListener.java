// Stand-in for the ads service's listener (play-services-ads is not served here): only what Bomm calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
