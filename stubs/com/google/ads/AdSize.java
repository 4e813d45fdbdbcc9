// Stand-in for the old com.google.ads banner sizes: only the size the app asks for. Ad services
// are not rebuilt here.
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
