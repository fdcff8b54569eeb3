// Stand-in for the video player SDK's ad manager (not served by any registry), the object returned by
// VOOSMPTrackingAdaptorBase.getAdMgr(). It keeps the SDK parameters and the app notifications it is
// given, for the app (and tests) to read.
package com.telvinex.OSMPAdMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VOOSMPAdManager {
    private final Map<String, Object> sdkParams = Collections.synchronizedMap(new HashMap<>());
    private final List<VOOSMPAdType.VO_OSMP_APP_NOTIFICATION_ID> appNotifications =
            Collections.synchronizedList(new ArrayList<>());

    /** A null value removes the parameter. */
    public void setSDKParam(VOOSMPAdType.VO_OSMP_SDK_ID sdkId, String name, Object value) {
        String key = sdkId + "/" + name;
        if (value == null) {
            sdkParams.remove(key);
        } else {
            sdkParams.put(key, value);
        }
    }

    public Object getSDKParam(VOOSMPAdType.VO_OSMP_SDK_ID sdkId, String name) {
        return sdkParams.get(sdkId + "/" + name);
    }

    public void onAppNotify(VOOSMPAdType.VO_OSMP_APP_NOTIFICATION_ID id, Object param1, Object param2) {
        appNotifications.add(id);
    }

    /** The notifications received so far, oldest first. */
    public List<VOOSMPAdType.VO_OSMP_APP_NOTIFICATION_ID> getAppNotifications() {
        return new ArrayList<>(appNotifications);
    }
}
