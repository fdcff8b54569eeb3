// Stand-in for comScore's com.comscore.Analytics (the 5.x SDK is not served by any registry). The app
// only probes for this class by name to see whether comScore is present.
package com.comscore;

public class Analytics {
}
