// Stand-in for the heartbeat SDK's com.adobe.primetime.va.ErrorInfo (not served by any registry): an
// error reported to HeartbeatDelegate.onError.
package com.adobe.primetime.va;

public class ErrorInfo {
    private final String message;
    private final String details;

    public ErrorInfo(String message, String details) {
        this.message = message;
        this.details = details;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
