// Stand-in for the video player SDK's VOCommonPlayer (not served by any registry): the player
// interface the app drives. VOCommonPlayerImpl implements it.
package com.telvinex.OSMPPlayer;

import android.graphics.Rect;

import com.telvinex.OSMPUtils.voSurfaceView;

public interface VOCommonPlayer extends VOCommonPlayerStatus, VOCommonPlayerAnalytics {

    VOOSMPType.VO_OSMP_RETURN_CODE init(VOOSMPType.VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam param);

    String getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE module);

    void setLicenseFilePath(String path);

    void setDRMLibrary(String libName, String apiName);

    void setDRMFilePath(String path);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMVerificationInfo(VOOSMPVerificationInfo info);

    /** view may be null, which detaches the current view. */
    void setView(voSurfaceView view);

    void setOnEventListener(VOCommonPlayerListener listener);

    void setInitialBitrate(int bitrate);

    void setHTTPHeader(String name, String value);

    VOOSMPType.VO_OSMP_RETURN_CODE open(String url, VOOSMPType.VO_OSMP_SRC_FLAG flag,
                                        VOOSMPType.VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam param);

    void setVideoAspectRatio(VOOSMPType.VO_OSMP_ASPECT_RATIO ratio);

    void enableLiveStreamingDVRPosition(boolean enable);

    /** rect may be null. */
    VOOSMPType.VO_OSMP_RETURN_CODE setZoomMode(VOOSMPType.VO_OSMP_ZOOM_MODE mode, Rect rect);

    VOOSMPType.VO_OSMP_RETURN_CODE start();

    void pause();

    void stop();

    void close();

    void destroy();

    /** keepAudio: whether audio goes on playing while suspended. */
    void suspend(boolean keepAudio);

    VOOSMPType.VO_OSMP_RETURN_CODE resume(voSurfaceView view);

    void setSurfaceChangeFinished();

    void setViewSize(int width, int height);

    void setPosition(long position);

    void setUTCPosition(long utcPosition);

    void setVolume(float volume);

    void setBitrateThreshold(int upper, int lower);

    void setAudioPlaybackSpeed(float speed);

    boolean isLiveStreaming();

    /** The position on the media timeline, used by the playback sync. */
    long getPTSPosition();

    int getVideoCount();

    int getAudioCount();

    int getSubtitleCount();

    VOOSMPAssetIndex getPlayingAsset();

    VOOSMPAssetIndex getCurrentSelection();

    VOOSMPAssetProperty getVideoProperty(int index);

    VOOSMPAssetProperty getAudioProperty(int index);

    VOOSMPAssetProperty getSubtitleProperty(int index);

    void selectVideo(int index);

    void selectAudio(int index);

    void selectSubtitle(int index);

    void enableSubtitle(boolean enable);

    void clearSelection();

    void commitSelection();
}
