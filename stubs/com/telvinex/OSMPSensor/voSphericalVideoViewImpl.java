// Stand-in for the video player SDK's voSphericalVideoViewImpl (not served by any registry): the
// device-orientation tracker. It reads no sensors; it keeps a head-view matrix, identity unless set.
package com.telvinex.OSMPSensor;

import android.content.Context;

public class voSphericalVideoViewImpl {
    private final float[] headView = new float[16];
    private boolean tracking;

    private voSphericalVideoViewImpl() {
        headView[0] = headView[5] = headView[10] = headView[15] = 1;
    }

    public static voSphericalVideoViewImpl createFromContext(Context context) {
        return new voSphericalVideoViewImpl();
    }

    /** Sets the 4x4 head-view matrix (row-major, 16 values) that getLastHeadView returns. */
    public void setLastHeadView(float[] matrix) {
        System.arraycopy(matrix, 0, headView, 0, 16);
    }

    /** A copy of the 4x4 head-view matrix, row-major. */
    public float[] getLastHeadView() {
        return headView.clone();
    }

    /** Heading of the view direction (third row) around the vertical axis, in [0, 360). */
    public float getHeadingDegrees() {
        double heading = Math.toDegrees(Math.atan2(headView[8], headView[10]));
        return (float) ((heading + 360) % 360);
    }

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }

    public void pauseTracking() {
        tracking = false;
    }

    public void resumeTracking() {
        tracking = true;
    }
}
