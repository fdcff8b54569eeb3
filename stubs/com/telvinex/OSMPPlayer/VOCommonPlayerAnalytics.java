// Stand-in for the video player SDK's VOCommonPlayerAnalytics (not served by any registry): the
// on-screen analytics display switches.
package com.telvinex.OSMPPlayer;

public interface VOCommonPlayerAnalytics {

    void enableAnalyticsDisplay(int time);

    void setAnalyticsDisplayType(VOOSMPType.VO_OSMP_DISPLAY_TYPE type);
}
