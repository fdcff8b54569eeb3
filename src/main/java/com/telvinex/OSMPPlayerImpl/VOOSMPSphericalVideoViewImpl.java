package com.telvinex.OSMPPlayerImpl;

import android.content.Context;
import android.hardware.SensorManager;

import com.telvinex.OSMPPlayer.VOOSMPSphericalVideoView;
import com.telvinex.OSMPSensor.Matrix3x3d;
import com.telvinex.OSMPSensor.Vector3d;
import com.telvinex.OSMPSensor.voSphericalVideoViewImpl;
import com.telvinex.OSMPUtils.voLog;

/**
 * Turns the sensor head-view matrix plus accumulated touch pitch and heading into a rotation
 * matrix for the renderer, optionally keeping the heading inside a constrained window.
 */
public class VOOSMPSphericalVideoViewImpl implements VOOSMPSphericalVideoView {
    public static final String TAG = "@@@@VOOSMPSphericalVideoViewImpl";
    public static final float minFOV = 1f;
    public static final float maxFOV = 65f;
    private float mTouchPitch;
    private float mTouchRoll;
    private float mTouchHeading;
    private float mCompensateHeading;
    private float mFOV;
    private int mHeadingBounded;
    private float mHeadingAngleConstraint;
    private float mHeadingAngleLeftbound;
    private float mHeadingAngleRightbound;
    private float mPitchTopBound;
    private float mPitchBottomBound;
    private float mSensorAngleY; // angle between initial device heading and the heading after rotation

    private Context mContext;

    private voSphericalVideoViewImpl mSphericalImpl;
	private float aspectRatio;

    /**
     * Constructor, initialize instance of VOOSMPSphericalVideoViewImpl
     *
     * @param context : Context object
     */
    public VOOSMPSphericalVideoViewImpl(Context context) {
        mTouchPitch = 0;
        mTouchRoll = 0;
        mTouchHeading = 0;
        mCompensateHeading = 0;
        mFOV = maxFOV;
        mHeadingBounded = 0;
        // A constraint of 360 means unconstrained; with both bounds at 180 the gap test in
        // computeNearestBound can never match.
        mHeadingAngleConstraint = 360;
        mHeadingAngleLeftbound = 180;
        mHeadingAngleRightbound = 180;
        // Half of maxFOV from each pole: 32.5 and 147.5 degrees.
        mPitchTopBound = maxFOV / 2;
        mPitchBottomBound = 180f - (maxFOV / 2);
        mSensorAngleY = 0;
	    aspectRatio = 16f  / 9f;

        mContext = null;
        mSphericalImpl = null;

        if (context != null) {
            mContext = context;
            // createFromContext may yield null; getRotation and every tracking method then log and
            // return early.
            mSphericalImpl = voSphericalVideoViewImpl.createFromContext(context);
        }
        if (mSphericalImpl == null && voLog.enablePrintLog()) {
            voLog.i(TAG, "failed to create instance of voSphericalVideoViewImpl");
        }
    }

    /**
     * Reset the heading, pitch, FOV to default.
     */
    public void reset() {
        mTouchPitch = 0;
        mTouchRoll = 0;
        mTouchHeading = 0;
        mCompensateHeading = 0;
        mFOV = maxFOV;
        mSensorAngleY = 0;
        // The bounds are left as they are; computeNearestBound ignores them while the constraint
        // is 360.
        mHeadingAngleConstraint = 360;
    }

	// Private method to set the heading constraint and recalculate the left and right bounds
	private void setHeadingAngleConstraint(float angle) {
		// Values above 360 are clamped, and zero or negative mean unconstrained.
		float constraint = Math.min(360, angle);

		mHeadingAngleConstraint = constraint <= 0f? 360:constraint;

		if (mHeadingAngleConstraint != 360) {
			// Calculate new heading limit angles
			// calculate horizontal FOV
			float fovh = (float)Math.toDegrees(Math.atan(Math.tan(Math.toRadians(mFOV/2)) * aspectRatio));
			// The view edge, not its centre, stays within half the constraint of heading 0.
			// Example: constraint 180, FOV 65 and ratio 16/9 give fovh about 48.56, left bound
			// 318.56 and right bound 41.44; headings strictly between them get pulled back.
			float replacementAngle = 360f - (mHeadingAngleConstraint/2) + fovh;
			mHeadingAngleLeftbound = replacementAngle;

			replacementAngle = (mHeadingAngleConstraint/2) - fovh;
			mHeadingAngleRightbound = replacementAngle;
		} else {
			mHeadingAngleLeftbound = mHeadingAngleRightbound = 180;
		}
	}

	@Override
	public void enableViewAngleRestriction(boolean enabled) {
		if (enabled) {
			// 180 allows a half circle of heading.
			setHeadingAngleConstraint(180);
		} else {
			setHeadingAngleConstraint(360);
		}
	}

    /**
     * Get the rotation matrix for rendering engine from sensor and touch event.
     *
     * @return rotation matrix
     */
    @Override
    public float[] getRotation() {
        // Callers get null when no sensor implementation was created.
        if (mSphericalImpl == null) {
            if (voLog.enablePrintLog()) {
                voLog.i(TAG, "mSphericalImpl is null");
            }
            return null;
        }
        // Read as a 4x4 with stride 4; only the upper-left 3x3 is used. Touch heading is then
        // wrapped once into (0, 360], so a jump of more than 360 in one step is only partly
        // wrapped.
        float[] matrixArray = mSphericalImpl.getLastHeadView();

        // heading normalization
        if (mTouchHeading > 360)
            mTouchHeading = mTouchHeading - 360;
        else if (mTouchHeading <= 0)
            mTouchHeading = mTouchHeading + 360;

        // get the first matrix from sensor
        Matrix3x3d sensorMatrix = new Matrix3x3d(
                matrixArray[0], matrixArray[1], matrixArray[2],
                matrixArray[4], matrixArray[5], matrixArray[6],
                matrixArray[8], matrixArray[9], matrixArray[10]);

        // get the initial heading of device frame, project it to device heading sphere's equator
        Vector3d sphereP = new Vector3d(matrixArray[0], matrixArray[4], matrixArray[8]);
        // get the rotated heading vector on the equator, and define the axis for bounding
        Vector3d headingOnEquator = new Vector3d(0, 0, 1);
        // Fallback for when the view axis equals +z, where crossing with it would give a zero
        // vector.
        Vector3d initHeadingVector = new Vector3d(0, 1, 0);

        Vector3d clipOnAxis = new Vector3d(0, 0, 1);
        Vector3d cross = new Vector3d(1, 0, 0);

        // headingOnEquator becomes the sensor view direction, the sensor matrix applied to +z.
        Matrix3x3d.mult(sensorMatrix, headingOnEquator, headingOnEquator);

        // get the rotation axis from point on unit sphere and compute the clipping point's location
        if (!headingOnEquator.sameValues(clipOnAxis))
            Vector3d.cross(headingOnEquator, clipOnAxis, cross); // for clipping using axis
        else
            Vector3d.cross(initHeadingVector, headingOnEquator, cross);

        // The axis-angle matrix built from ux, uy, uz needs a unit axis.
        cross.normalize();
        // With a zero-length vector the dot product is 0, so the angle falls back to 90 degrees
        // instead of dividing by zero.
        double denominator = sphereP.length() * cross.length();
        // get sensor angleY by calculating the angle between initial heading and rotated heading
        mSensorAngleY = ((float) Math.toDegrees(Math.acos((denominator != 0) ?
                Vector3d.dot(sphereP, cross) / (sphereP.length() * cross.length()) : Vector3d.dot(sphereP, cross))));
        // sphereP is overwritten with cross x sphereP; when it points away from the view direction
        // the angle is negated, so mSensorAngleY spans -180 to 180.
        Vector3d.cross(cross, sphereP, sphereP);
        if (Math.toDegrees(Math.acos(Vector3d.dot(sphereP, headingOnEquator))) > 90.0) {
            mSensorAngleY *= (-1);
        }

        // Pitch axis for the rotation built below.
        double ux = cross.x;
        double uy = cross.y;
        double uz = cross.z;

        // keep the pitch slightly inside the poles
        double upperBound =  Math.toDegrees(Math.acos(headingOnEquator.z)) - 0.1f;
        // Pitch stays 0.1 degree short of both poles so the axis never flips. Example: a level
        // view with z = 0 allows -89.9 to 89.9.
        double bottomBound =  Math.toDegrees(-Math.acos(-headingOnEquator.z)) + 0.1f;

        // The stored touch pitch is clamped in place, so it stays within these limits after this
        // call.
        if (mTouchPitch > upperBound)
            mTouchPitch = (float) upperBound;
        else if (mTouchPitch < bottomBound)
            mTouchPitch = (float) bottomBound;

        // get the sensor heading from matrix
        float sensorHeading = mSphericalImpl.getHeadingDegrees();

        // get rotation angle of phone
        float[] rotations = new float[3];
        // rotations only feeds the log line below and stays in radians unless logging is on.
        SensorManager.getOrientation(matrixArray, rotations);

        if (voLog.enablePrintLog()) {
            StringBuilder sb = new StringBuilder();
            sb.append("angle is: ");
            for (int i = 0; i < 3; i++) {
                rotations[i] = (float) Math.toDegrees(rotations[i]);
                sb.append(rotations[i] + ", ");
            }
            voLog.i(TAG, sb.toString());
        }

        // total heading
        float compensatedHeading = mTouchHeading + sensorHeading + mCompensateHeading;

        // A single wrap into [0, 360); it assumes the sum lies within one turn either side.
        if (compensatedHeading < 0)
            compensatedHeading += 360;
        if (compensatedHeading >= 360)
            compensatedHeading -= 360;

        // get orthogonal view direction heading, not affected by how we hold the device
        float[] pattern3 = sensorMatrix.getArrayF();
        // View heading independent of how the device is held, mapped into [0, 360); for example
        // atan2 giving -90 becomes 270.
        double orthogonalHeading = (Math.toDegrees(Math.atan2(pattern3[6], pattern3[7])) + 360) % 360;

        // Corrections accumulate in mCompensateHeading across frames; a sensor heading of exactly
        // 0 skips them.
        if (sensorHeading != 0)
            mCompensateHeading += computeNearestBound(compensatedHeading, (float) orthogonalHeading);

        // Pitch is applied as an axis-angle (Rodrigues) rotation about the unit axis cross.
        double sinAngleX = Math.sin(Math.toRadians(mTouchPitch));
        double cosAngleX = Math.cos(Math.toRadians(mTouchPitch));

        // Touch and compensation only; the sensor heading already sits inside sensorMatrix.
        double sinAngleZ = Math.sin(Math.toRadians(mTouchHeading + mCompensateHeading));
        double cosAngleZ = Math.cos(Math.toRadians(mTouchHeading + mCompensateHeading));

        // rotate around the cliping line
        Matrix3x3d mRotAroundAxis = new Matrix3x3d(
                ux * ux + (1 - ux * ux) * cosAngleX, ux * uy * (1 - cosAngleX) - uz * sinAngleX, ux * uz * (1 - cosAngleX) + uy * sinAngleX,
                ux * uy * (1 - cosAngleX) + uz * sinAngleX, uy * uy + (1 - uy * uy) * cosAngleX, uy * uz * (1 - cosAngleX) - ux * sinAngleX,
                ux * uz * (1 - cosAngleX) - uy * sinAngleX, uy * uz * (1 - cosAngleX) + ux * sinAngleX, uz * uz + (1 - uz * uz) * cosAngleX
        );


        // rotate heading
        Matrix3x3d mRotHeading = new Matrix3x3d(
                cosAngleZ, -sinAngleZ, 0,
                sinAngleZ, cosAngleZ, 0,
                0, 0, 1);

        // build final rotation matrix

        Matrix3x3d finalRotation = new Matrix3x3d();
        finalRotation.setIdentity();

        // The product is heading x pitch x sensor, so touch offsets act on top of the sensor
        // orientation; swapping operands changes the frame they apply in.
        Matrix3x3d.mult(mRotHeading, mRotAroundAxis, finalRotation);

        Matrix3x3d.mult(finalRotation, sensorMatrix, finalRotation);

        return finalRotation.getArrayF();
    }

    /**
     * Returns the heading change that moves finalHeading out of the gap between the right and left
     * bounds onto one of them, or 0. mHeadingBounded remembers the side (1 left, -1 right, 0 free)
     * so later frames keep using the same bound. Example: bounds 318.56/41.44, free state and
     * heading 200 give +118.56.
     */
    private float computeNearestBound(float finalHeading, float orientHeading) {
        if (mHeadingAngleConstraint < 360) {
            if (finalHeading < mHeadingAngleLeftbound && finalHeading > mHeadingAngleRightbound) {
                // Together the two orientation clauses match every orientHeading except exactly 90
                // and 270, so from the free state a heading above 180 picks the left bound and any
                // other the right.
                if ( mHeadingBounded == 1 || ((mHeadingBounded == 0 && finalHeading > 180 && ( orientHeading > 90 && orientHeading < 270)))
                        || ((mHeadingBounded == 0 && finalHeading > 180 && ( orientHeading < 90 || orientHeading > 270)))) {
                    mHeadingBounded = 1;
                    return mHeadingAngleLeftbound - finalHeading;
                } else {
                    mHeadingBounded = -1;
                    return mHeadingAngleRightbound - finalHeading;
                }
            }
        }

        // Leaving the gap, or having no constraint, clears the remembered side.
        mHeadingBounded = 0;
        return 0;
    }

    /**
     * Obtain the FOV.
     *
     * @return a float value represent FOV
     */
    @Override
    public float getFOV() {
		return mFOV;
    }

    /**
     * Start sensor tracking.
     */
    public void start() {
        if (mSphericalImpl == null) {
            if (voLog.enablePrintLog()) {
                voLog.i(TAG, "mSphericalImpl is null");
            }
            return;
        }
        if (voLog.enablePrintLog()) {
            voLog.i(TAG, "sensor start");
        }

        mSphericalImpl.startTracking();
    }

    /**
     * Stop sensor tracking.
     */
    public void stop() {
        if (mSphericalImpl == null) {
            if (voLog.enablePrintLog()) {
                voLog.i(TAG, "mSphericalImpl is null");
            }
            return;
        }
        if (voLog.enablePrintLog()) {
            voLog.i(TAG, "sensor stop");
        }

        mSphericalImpl.stopTracking();

    }

    /**
     * Pause sensor tracking.
     */
    public void pause() {
        if (mSphericalImpl == null) {
            if (voLog.enablePrintLog()) {
                voLog.i(TAG, "mSphericalImpl is null");
            }
            return;
        }
        if (voLog.enablePrintLog()) {
            voLog.i(TAG, "sensor pause");
        }

        mSphericalImpl.pauseTracking();
    }

    /**
     * Resume sensor tracking.
     */
    public void resume() {
        if (mSphericalImpl == null) {
            if (voLog.enablePrintLog()) {
                voLog.i(TAG, "mSphericalImpl is null");
            }
            return;
        }
        if (voLog.enablePrintLog()) {
            voLog.i(TAG, "sensor resume");
        }

        mSphericalImpl.resumeTracking();
    }

    /**
     * To detect the gesture movement on screen and update the pitch value of rotation.
     *
     * @param pitch : touch position on screen
     */
    public void setTouchPitch(float pitch) {
        // Deltas accumulate; the value is only clamped inside getRotation.
        mTouchPitch += pitch;
    }

    @Deprecated
    public void setTouchRoll(float roll) {
        this.mTouchRoll = roll;
    }

    /**
     * To detect the gesture movement on screen and update the heading value of rotation.
     *
     * @param heading : touch position on screen
     */
    public void setTouchHeading(float heading) {
        // Deltas accumulate; wrapping happens in getRotation.
        mTouchHeading += heading;
    }

    /**
     * Set FOV for rendering
     *
     * @param fov : fov
     */
    public void setFOV(float fov) {
        // Not clamped to minFOV..maxFOV; heading bounds keep the FOV from the last
        // setHeadingAngleConstraint call.
        this.mFOV = fov;
    }

    /**
     * Get the sensor Y angle, which can be used to render 'tiny planet'.
     *
     * @return angle
     */
    public float getSensorRoll() {
        // Degrees from the last getRotation call, 0 after reset.
        return mSensorAngleY;
    }

	/**
	 * set aspect ratio for constraint heading angle.
	 */
	@Override
	public void setAspectRatio(float ratio) {
		aspectRatio = ratio;
		// recalculate constraint for new aspect ratio
		setHeadingAngleConstraint(mHeadingAngleConstraint);

	}

}
