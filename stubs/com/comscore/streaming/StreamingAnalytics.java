// Stand-in for comScore's 5.x streaming API (com.comscore.streaming.StreamingAnalytics; not served by
// any registry, and the served 6.x has another API). Measures nothing: it records the calls it gets,
// for the app and tests to read with getCalls() and getLabels().
package com.comscore.streaming;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every notify method only appends a string built by record, such as "notifyPlay(1200, {a=b})" for
 * position 1200 and one label, and sends nothing, unlike comScore's SDK, which reports these
 * events to comScore. setLabels and createPlaybackSession keep a HashMap copy of the caller's map,
 * so later changes to that map do not show through getLabels.
 */
public class StreamingAnalytics {
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private Map<String, String> labels;
    private PlaybackSession playbackSession;

    public StreamingAnalytics() {
    }

    /** The calls so far, oldest first, each as "name(arguments)"; label maps print as {k=v}. */
    public List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    /** The labels of the last setLabels, or null. */
    public Map<String, String> getLabels() {
        return labels;
    }

    public void setLabels(Map<String, String> labels) {
        this.labels = copy(labels);
        record("setLabels", labels);
    }

    public void createPlaybackSession(Map<String, String> labels) {
        playbackSession = new PlaybackSession(copy(labels));
        record("createPlaybackSession", labels);
    }

    /** null until createPlaybackSession. */
    public PlaybackSession getPlaybackSession() {
        return playbackSession;
    }

    public void notifyPlay(long position, Map<String, String> labels) {
        record("notifyPlay", position, labels);
    }

    public void notifyPause(long position, Map<String, String> labels) {
        record("notifyPause", position, labels);
    }

    public void notifyError(long position, Map<String, String> labels) {
        record("notifyError", position, labels);
    }

    public void notifyEnd(long position, Map<String, String> labels) {
        record("notifyEnd", position, labels);
    }

    public void notifyBufferStart(long position, Map<String, String> labels) {
        record("notifyBufferStart", position, labels);
    }

    public void notifyBufferStop(long position, Map<String, String> labels) {
        record("notifyBufferStop", position, labels);
    }

    public void notifyDRMFail(long position, Map<String, String> labels) {
        record("notifyDRMFail", position, labels);
    }

    public void notifyDRMDeny(long position, Map<String, String> labels) {
        record("notifyDRMDeny", position, labels);
    }

    public void notifyDRMApprove(long position, Map<String, String> labels) {
        record("notifyDRMApprove", position, labels);
    }

    public void notifyEngage(long position, Map<String, String> labels) {
        record("notifyEngage", position, labels);
    }

    public void notifySkipAd(long position, Map<String, String> labels) {
        record("notifySkipAd", position, labels);
    }

    public void notifySeekStart(long position, Map<String, String> labels) {
        record("notifySeekStart", position, labels);
    }

    public void notifyTransferPlayback(long position, Map<String, String> labels) {
        record("notifyTransferPlayback", position, labels);
    }

    public void notifyCallToAction(long position, Map<String, String> labels) {
        record("notifyCallToAction", position, labels);
    }

    public void notifyLoad(long position, Map<String, String> labels) {
        record("notifyLoad", position, labels);
    }

    public void notifyCustomEvent(long position, Map<String, String> labels) {
        record("notifyCustomEvent", position, labels);
    }

    public void notifyChangePlaybackRate(int rate, long position, Map<String, String> labels) {
        record("notifyChangePlaybackRate", rate, position, labels);
    }

    public void notifyChangeVolume(int volume, long position, Map<String, String> labels) {
        record("notifyChangeVolume", volume, position, labels);
    }

    public void notifyChangeBitrate(int bitrate, long position, Map<String, String> labels) {
        record("notifyChangeBitrate", bitrate, position, labels);
    }

    public void notifyChangeVideoTrack(String track, long position, Map<String, String> labels) {
        record("notifyChangeVideoTrack", track, position, labels);
    }

    public void notifyChangeAudioTrack(String track, long position, Map<String, String> labels) {
        record("notifyChangeAudioTrack", track, position, labels);
    }

    public void notifyChangeSubtitleTrack(String track, long position, Map<String, String> labels) {
        record("notifyChangeSubtitleTrack", track, position, labels);
    }

    public void notifyChangeCDN(String cdn, long position, Map<String, String> labels) {
        record("notifyChangeCDN", cdn, position, labels);
    }

    public void notifyChangeWindowState(String state, long position, Map<String, String> labels) {
        record("notifyChangeWindowState", state, position, labels);
    }

    private void record(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            sb.append(i > 0 ? ", " : "").append(args[i]);
        }
        calls.add(sb.append(')').toString());
    }

    static Map<String, String> copy(Map<String, String> labels) {
        return labels != null ? new HashMap<>(labels) : null;
    }
}
