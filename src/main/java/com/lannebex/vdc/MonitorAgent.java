package com.lannebex.vdc;

import java.util.HashMap;

/**
 * Process-wide entry point of the monitoring client: holds the current configuration and the
 * login manager. Until a configuration is set the current one is empty.
 */
final class MonitorAgent {
    private static final MonitorAgent INSTANCE = new MonitorAgent();

    private final LoginManager loginManager = new LoginManager();
    private volatile Configuration currentConfig = new Configuration(new HashMap<String, String>());

    private MonitorAgent() {
    }

    static MonitorAgent getInstance() {
        return INSTANCE;
    }

    Configuration getCurrentConfig() {
        return currentConfig;
    }

    void setCurrentConfig(Configuration config) {
        currentConfig = config;
    }

    LoginManager getLoginManager() {
        return loginManager;
    }
}
