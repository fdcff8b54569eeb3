// Stand-in for the video player SDK's VOOSMPOpenParam (not served by any registry): open parameters.
package com.telvinex.OSMPPlayer;

public class VOOSMPOpenParam {
    private Object drmLicenseManager;
    private int decoderType;

    public Object getDrmLicenseManager() {
        return drmLicenseManager;
    }

    public void setDrmLicenseManager(Object drmLicenseManager) {
        this.drmLicenseManager = drmLicenseManager;
    }

    /** OR-ed VOOSMPType.VO_OSMP_DECODER_TYPE values. */
    public int getDecoderType() {
        return decoderType;
    }

    public void setDecoderType(int decoderType) {
        this.decoderType = decoderType;
    }
}
