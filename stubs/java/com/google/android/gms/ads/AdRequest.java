// Stand-in for play-services-ads, an ad service that no registry here serves: the type alone.
package com.google.android.gms.ads;

public class AdRequest {
}
