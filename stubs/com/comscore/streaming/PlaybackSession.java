// Stand-in for comScore's 5.x streaming playback session (not served by any registry): keeps the
// labels and the asset it is given.
package com.comscore.streaming;

import java.util.Map;

public class PlaybackSession {
    private Map<String, String> labels;
    private Asset asset;

    PlaybackSession(Map<String, String> labels) {
        this.labels = labels;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    public void setLabels(Map<String, String> labels) {
        this.labels = StreamingAnalytics.copy(labels);
    }

    public void setAsset(Map<String, String> labels) {
        asset = new Asset(StreamingAnalytics.copy(labels));
    }

    /** The stand-in sets the asset at once, whatever async says. */
    public void setAsset(Map<String, String> labels, boolean async) {
        setAsset(labels);
    }

    /** null until setAsset. */
    public Asset getAsset() {
        return asset;
    }
}
