// Stand-in for the ad service's AdRequest, which no package registry serves: a request that
// carries nothing, since no ads are fetched here.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
