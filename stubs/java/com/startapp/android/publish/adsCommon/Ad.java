// Stand-in for StartApp's Ad (ad service, not rebuilt).
package com.startapp.android.publish.adsCommon;

public class Ad {
}
