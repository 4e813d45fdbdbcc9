// Stand-in for the old com.google.ads request: it carries nothing. Ad services are not rebuilt here.
package com.google.ads;

public class AdRequest {
}
