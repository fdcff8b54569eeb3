// Stand-in for the video player SDK's VOOSMPPlaylistData (not served by any registry): the obj of a
// VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_PLAYLIST_DOWNLOADOK event.
package com.telvinex.OSMPPlayer;

public class VOOSMPPlaylistData {
    private final byte[] data;

    public VOOSMPPlaylistData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
