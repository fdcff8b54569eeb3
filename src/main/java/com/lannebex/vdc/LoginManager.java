package com.lannebex.vdc;

/**
 * Login state of the monitoring client at its server.
 */
final class LoginManager {
    private volatile boolean loggedIn;

    boolean isLoggedIn() {
        return loggedIn;
    }

    void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
