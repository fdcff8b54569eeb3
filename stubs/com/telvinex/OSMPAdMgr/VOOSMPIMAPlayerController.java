// Stand-in for the video player SDK's VOOSMPIMAPlayerController (not served by any registry): the
// player side that VOOSMPIMAPlayerWithAdPlayback drives. Times are in milliseconds.
package com.telvinex.OSMPAdMgr;

public interface VOOSMPIMAPlayerController {

    void playerLoadAd(String url);

    void playerPauseAd();

    void playerPlayAd();

    void playerStopAd();

    /** Whether the next playerPlayAd resumes a paused ad. */
    boolean isResume();

    long playerGetAdDuration();

    long playerGetAdPosition();

    int playerGetVolume();

    long playerGetContentDuration();

    long playerGetContentPosition();

    void playerSetContentPosition(long position);

    void playerPauseContent();

    void playerPlayContent();
}
