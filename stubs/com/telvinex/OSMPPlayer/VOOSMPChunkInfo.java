// Stand-in for the video player SDK's VOOSMPChunkInfo (not served by any registry): one downloaded
// segment, the obj of a VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_CHUNK_DOWNLOADOK event.
package com.telvinex.OSMPPlayer;

public class VOOSMPChunkInfo {
    private final String rootURL;
    private final String url;
    private final long duration;
    private final long timeScale;
    private final int downloadSize;
    private final long downloadTime;

    /**
     * @param duration     in timeScale units
     * @param downloadSize bytes
     * @param downloadTime milliseconds
     */
    public VOOSMPChunkInfo(String rootURL, String url, long duration, long timeScale, int downloadSize,
                           long downloadTime) {
        this.rootURL = rootURL;
        this.url = url;
        this.duration = duration;
        this.timeScale = timeScale;
        this.downloadSize = downloadSize;
        this.downloadTime = downloadTime;
    }

    /** The URL of the playlist the segment belongs to. */
    public String getRootURL() {
        return rootURL;
    }

    public String getURL() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public long getTimeScale() {
        return timeScale;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public long getDownloadTime() {
        return downloadTime;
    }
}
