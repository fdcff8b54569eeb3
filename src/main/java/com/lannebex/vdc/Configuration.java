package com.lannebex.vdc;

import java.util.Map;

/**
 * Monitoring configuration: string values by key, e.g. "limit_value" (size of the request
 * queue), "me_id" (the monitored device's id) and "login_url" (the monitoring server's login
 * address, whose scheme is the protocol for addresses given without one).
 */
final class Configuration {
    static final String KEY_ME_ID = "me_id";
    static final String KEY_LOGIN_URL = "login_url";

    private final Map<String, String> values;

    Configuration(Map<String, String> values) {
        this.values = values;
    }

    /**
     * @return the value, or null when the key is not set
     */
    String get(String key) {
        return values.get(key);
    }

    String getMeId() {
        return get(KEY_ME_ID);
    }

    boolean hasLoginProtocol() {
        String loginUrl = get(KEY_LOGIN_URL);
        return loginUrl != null && NetworkUtils.containsProtocol(loginUrl);
    }

    /**
     * @return the scheme of the login URL, e.g. "https"; call only when {@link #hasLoginProtocol()}
     */
    String getLoginProtocol() {
        String loginUrl = get(KEY_LOGIN_URL);
        return loginUrl.substring(0, loginUrl.indexOf("://"));
    }
}
