// Stand-in for the video player SDK's VOOSMPSphericalVideoView (not served by any registry): the
// 360-degree view interface VOOSMPSphericalVideoViewImpl implements.
package com.telvinex.OSMPPlayer;

public interface VOOSMPSphericalVideoView {

    void enableViewAngleRestriction(boolean enabled);

    /** The 3x3 rotation matrix for the renderer, row-major, or null. */
    float[] getRotation();

    float getFOV();

    void setAspectRatio(float ratio);
}
