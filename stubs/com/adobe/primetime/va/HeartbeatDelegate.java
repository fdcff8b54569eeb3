// Stand-in for the heartbeat SDK's com.adobe.primetime.va.HeartbeatDelegate (not served by any
// registry): the delegate the heartbeat library reports errors to.
package com.adobe.primetime.va;

public class HeartbeatDelegate {

    public HeartbeatDelegate() {
    }

    /** Called with each error; subclasses override it. */
    public void onError(ErrorInfo errorInfo) {
    }
}
