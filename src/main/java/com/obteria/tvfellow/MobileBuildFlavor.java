/*
 * Answers the shared BuildFlavor questions for the mobile app from compiled BuildConfig constants,
 * so every answer is fixed per build and never changes at runtime. The TV check and the
 * isLiwestHack flag are hard-coded to false.
 */
package com.obteria.tvfellow;

import com.obteria.com.vanek_core.utils.BuildFlavor;

public class MobileBuildFlavor implements BuildFlavor {

    @Override
    public boolean getHasQrScanner() {
        // Reports the build flag as is, so the scanner option can only be switched by building
        // with a different BuildConfig.
        return BuildConfig.HAS_QR_SCANNER;
    }

    @Override
    public String getDomain() {
        return BuildConfig.DOMAIN;
    }

    @Override
    public String getAppHeaderId() {
        return BuildConfig.APP_HEADER_ID;
    }

    @Override
    public String getImprintUrl() {
        return BuildConfig.IMPRINT_URL;
    }

    @Override
    public String getWorldId() {
        return BuildConfig.WORLD_ID;
    }

    @Override
    public String getFlavorString() {
        return BuildConfig.FLAVOR;
    }

    /**
     * Returns false, so shared code taking TV-specific branches will treat this build as mobile.
     */
    @Override
    public boolean isTV() {
        return false;
    }

    @Override
    public boolean isLiwestHack() {
        return false;
    }
}
