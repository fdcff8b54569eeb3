// Stand-in for the video player SDK's VOOSMPAdType (not served by any registry): the ad-manager enums
// the ad adaptors use.
package com.telvinex.OSMPAdMgr;

public class VOOSMPAdType {

    public enum VO_OSMP_AD_RETURN_CODE {
        VO_OSMP_AD_ERR_NONE,
        VO_OSMP_AD_ERR_UNKNOWN
    }

    public enum VO_OSMP_SDK_ID {
        VO_OSMP_SDK_IMADAI
    }

    public enum VO_OSMP_APP_NOTIFICATION_ID {
        VO_OSMP_APP_NOTIFICATION_CLICK_THROUGH
    }
}
