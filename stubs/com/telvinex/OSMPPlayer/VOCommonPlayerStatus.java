// Stand-in for the video player SDK's VOCommonPlayerStatus (not served by any registry): the
// playback status getters the app's seekbar reads.
package com.telvinex.OSMPPlayer;

public interface VOCommonPlayerStatus {

    VOOSMPType.VO_OSMP_STATE getPlayerState();

    /** Milliseconds; 0 for a live stream. */
    long getDuration();

    long getPosition();

    long getMinPosition();

    long getMaxPosition();

    /** Wall-clock time (ms since the epoch) of the playing position; 0 when unknown. */
    long getUTCPosition();

    /** Milliseconds of media buffered ahead of the position. */
    int getValidBufferDuration();
}
