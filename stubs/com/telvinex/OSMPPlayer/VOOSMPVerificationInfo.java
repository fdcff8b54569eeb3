// Stand-in for the video player SDK's VOOSMPVerificationInfo (not served by any registry): DRM
// verification data.
package com.telvinex.OSMPPlayer;

public class VOOSMPVerificationInfo {
    private int dataFlag;
    private String verificationString;

    /** A VOOSMPType.VO_OSMP_SRC_VERIFICATION_FLAG value. */
    public int getDataFlag() {
        return dataFlag;
    }

    public void setDataFlag(int dataFlag) {
        this.dataFlag = dataFlag;
    }

    public String getVerificationString() {
        return verificationString;
    }

    public void setVerificationString(String verificationString) {
        this.verificationString = verificationString;
    }
}
