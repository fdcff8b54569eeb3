package com.lannebex.vdc;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Small helpers of the monitoring client.
 */
final class MonitorUtils {

    private MonitorUtils() {
    }

    /**
     * URL-encodes a value as UTF-8 (form encoding: a space becomes "+").
     */
    static String urlEncode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }
}
