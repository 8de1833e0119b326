/*
 * Stand-in for the full-screen ad network's observer interface (com.sm.adslib),
 * which is not available here: only the members that obsatra calls.
 */
package com.sm.adslib;

import java.util.Vector;

public interface AdsObserver {

    public void adsReceived(Vector ads, GetAds getAds);

    public void adsReceivedError(int error);
}
