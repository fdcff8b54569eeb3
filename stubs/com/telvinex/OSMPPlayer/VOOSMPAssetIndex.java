// Stand-in for the video player SDK's asset index (not served by any registry): the track indices
// returned by VOCommonPlayer.getPlayingAsset()/getCurrentSelection(); -1 means none/automatic.
package com.telvinex.OSMPPlayer;

public class VOOSMPAssetIndex {
    private final int videoIndex;
    private final int audioIndex;
    private final int subtitleIndex;

    public VOOSMPAssetIndex(int videoIndex, int audioIndex, int subtitleIndex) {
        this.videoIndex = videoIndex;
        this.audioIndex = audioIndex;
        this.subtitleIndex = subtitleIndex;
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    public int getAudioIndex() {
        return audioIndex;
    }

    public int getSubtitleIndex() {
        return subtitleIndex;
    }
}
