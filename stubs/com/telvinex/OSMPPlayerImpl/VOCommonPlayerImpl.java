// Stand-in for the video player SDK's VOCommonPlayerImpl (not served by any registry): a player that
// decodes and draws nothing. open() fetches the URL over HTTP on a background thread and reads the HLS
// playlist (duration, live or not, tracks); playback then follows the clock. Listener events are
// posted to the main thread, as the app expects.
package com.telvinex.OSMPPlayerImpl;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID;
import com.telvinex.OSMPPlayer.VOOSMPAssetIndex;
import com.telvinex.OSMPPlayer.VOOSMPAssetProperty;
import com.telvinex.OSMPPlayer.VOOSMPInitParam;
import com.telvinex.OSMPPlayer.VOOSMPOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_STATE;
import com.telvinex.OSMPPlayer.VOOSMPVerificationInfo;
import com.telvinex.OSMPUtils.voSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All listener events pass through one main-looper Handler. open() bumps openGeneration and
 * fetches on a worker thread, and openDone applies the result only if that generation is still
 * current. The position is never stored while running: it is derived from basePosition, baseTime
 * and speed. A live edge grows with the time elapsed since openedAt. State changes go through
 * setState, which posts VO_OSMP_CB_PLAYSTATE_CHANGED only when the state actually differs.
 */
public class VOCommonPlayerImpl implements VOCommonPlayer {
    private static final String TAG = "VOCommonPlayerImpl";
    private static final int TIMEOUT_MS = 10000;
    private static final int MAX_PLAYLIST_BYTES = 1 << 20;
    /** Media buffered ahead of the position that getValidBufferDuration reports, at most. */
    private static final long BUFFER_MS = 10000;
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> httpHeaders = new LinkedHashMap<>();

    private VOCommonPlayerListener listener;
    private volatile VO_OSMP_STATE state = VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED;
    /** Bumped by open/stop/close so a late result of an earlier open is dropped. */
    private int openGeneration;

    // The opened stream
    private boolean live;
    /** VOD: the sum of the segments; live: the playlist's window. Milliseconds. */
    private long mediaMs;
    /** Live: when the open finished, the live edge then being mediaMs. */
    private long openedAt;
    private List<VOOSMPAssetProperty> videoTracks = new ArrayList<>();
    private List<VOOSMPAssetProperty> audioTracks = new ArrayList<>();
    private List<VOOSMPAssetProperty> subtitleTracks = new ArrayList<>();
    private boolean rendering;

    // The playback clock: position = basePosition + (now - baseTime) * speed while running
    private long basePosition;
    private long baseTime;
    private boolean running;
    private float speed = 1f;
    /** Suspended: the state to return to on resume. */
    private VO_OSMP_STATE suspendedFrom;

    // Track selection (-1: automatic / none)
    private int[] playing = {-1, -1, -1};
    private int[] selected = {-1, -1, -1};

    private final Runnable playComplete = new Runnable() {
        @Override
        public void run() {
            if (state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING && !live) {
                dispatch(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAY_COMPLETE, 0, 0);
            }
        }
    };

    @Override
    public VO_OSMP_RETURN_CODE init(VOOSMPType.VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam param) {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public String getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE module) {
        // A fixed string in this stub, whatever module is asked for.
        return "1.0.0";
    }

    @Override
    public void setLicenseFilePath(String path) {
    }

    @Override
    public void setDRMLibrary(String libName, String apiName) {
    }

    @Override
    public void setDRMFilePath(String path) {
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMVerificationInfo(VOOSMPVerificationInfo info) {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public void setView(voSurfaceView view) {
    }

    @Override
    public void setOnEventListener(VOCommonPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setInitialBitrate(int bitrate) {
    }

    /** The headers go with the HTTP request of the next open(). */
    @Override
    public void setHTTPHeader(String name, String value) {
        synchronized (httpHeaders) {
            httpHeaders.put(name, value);
        }
    }

    /**
     * Starts fetching url and returns at once. A reachable URL then reports
     * VO_OSMP_SRC_CB_OPEN_FINISHED (param1 VO_OSMP_ERR_NONE), any failure
     * VO_OSMP_SRC_CB_CONNECTION_FAIL (param1 the HTTP status, or 0).
     */
    @Override
    public VO_OSMP_RETURN_CODE open(final String url, VOOSMPType.VO_OSMP_SRC_FLAG flag,
                                    VOOSMPType.VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam param) {
        final int generation = ++openGeneration;
        setState(VO_OSMP_STATE.VO_OSMP_STATE_OPENING);
        final Map<String, String> headers;
        synchronized (httpHeaders) {
            headers = new LinkedHashMap<>(httpHeaders);
        }
        new Thread("VOCommonPlayerImpl-open") {
            @Override
            public void run() {
                final Source source = new Source();
                int status = 0;
                try {
                    status = source.load(url, headers);
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "open " + url + " failed: " + e);
                }
                final int failure = source.loaded ? -1 : status;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        openDone(generation, failure < 0 ? source : null, failure);
                    }
                });
            }
        }.start();
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    /** On the main thread: the result of open number generation; source null on failure. */
    private void openDone(int generation, Source source, int httpStatus) {
        if (generation != openGeneration || state != VO_OSMP_STATE.VO_OSMP_STATE_OPENING) {
            return;
        }
        if (source == null) {
            state = VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED;
            notifyListener(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_FAIL, httpStatus, 0);
            return;
        }
        live = source.live;
        mediaMs = source.mediaMs;
        openedAt = SystemClock.elapsedRealtime();
        videoTracks = source.videos;
        audioTracks = source.audios;
        subtitleTracks = source.subtitles;
        playing = new int[]{-1, audioTracks.isEmpty() ? -1 : 0, -1};
        selected = playing.clone();
        rendering = false;
        speed = 1f;
        running = false;
        basePosition = live ? mediaMs : 0;
        baseTime = openedAt;
        state = VO_OSMP_STATE.VO_OSMP_STATE_OPENED;
        notifyListener(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAYSTATE_CHANGED, 0, 0);
        notifyListener(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED,
                VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue(), 0);
    }

    @Override
    public void setVideoAspectRatio(VOOSMPType.VO_OSMP_ASPECT_RATIO ratio) {
    }

    @Override
    public void enableLiveStreamingDVRPosition(boolean enable) {
    }

    @Override
    public VO_OSMP_RETURN_CODE setZoomMode(VOOSMPType.VO_OSMP_ZOOM_MODE mode, Rect rect) {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    /** From OPENED or PAUSED; the first start also reports the end of buffering and render start. */
    @Override
    public VO_OSMP_RETURN_CODE start() {
        if (state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
        if (state != VO_OSMP_STATE.VO_OSMP_STATE_OPENED && state != VO_OSMP_STATE.VO_OSMP_STATE_PAUSED) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        rebase(true);
        setState(VO_OSMP_STATE.VO_OSMP_STATE_PLAYING);
        if (!rendering) {
            rendering = true;
            dispatch(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_STOP_BUFFER, 0, 0);
            dispatch(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_AUDIO_RENDER_START, 0, 0);
            if (!videoTracks.isEmpty()) {
                dispatch(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_RENDER_START, 0, 0);
            }
        }
        schedulePlayComplete();
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public void pause() {
        if (state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            rebase(false);
            setState(VO_OSMP_STATE.VO_OSMP_STATE_PAUSED);
            schedulePlayComplete();
        }
    }

    /** Back to OPENED (position 0) from playback; an open in progress is cancelled. */
    @Override
    public void stop() {
        running = false;
        basePosition = 0;
        rendering = false;
        handler.removeCallbacks(playComplete);
        if (state == VO_OSMP_STATE.VO_OSMP_STATE_OPENING) {
            openGeneration++;
            setState(VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED);
        } else if (state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING || state == VO_OSMP_STATE.VO_OSMP_STATE_PAUSED
                || state == VO_OSMP_STATE.VO_OSMP_STATE_SUSPENDED) {
            setState(VO_OSMP_STATE.VO_OSMP_STATE_OPENED);
        }
    }

    /** Forgets the source: UNINITIALIZED. */
    @Override
    public void close() {
        stop();
        openGeneration++;
        live = false;
        mediaMs = 0;
        videoTracks = new ArrayList<>();
        audioTracks = new ArrayList<>();
        subtitleTracks = new ArrayList<>();
        setState(VO_OSMP_STATE.VO_OSMP_STATE_UNINITIALIZED);
    }

    /** Closes and drops the listener and every pending event. */
    @Override
    public void destroy() {
        close();
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void suspend(boolean keepAudio) {
        if (state == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING || state == VO_OSMP_STATE.VO_OSMP_STATE_PAUSED) {
            suspendedFrom = state;
            if (!keepAudio) {
                rebase(false);
            }
            setState(VO_OSMP_STATE.VO_OSMP_STATE_SUSPENDED);
        }
    }

    @Override
    public VO_OSMP_RETURN_CODE resume(voSurfaceView view) {
        if (state != VO_OSMP_STATE.VO_OSMP_STATE_SUSPENDED) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        rebase(suspendedFrom == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING);
        setState(suspendedFrom);
        schedulePlayComplete();
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public void setSurfaceChangeFinished() {
    }

    @Override
    public void setViewSize(int width, int height) {
    }

    /** Clamped to [min, max] position; reports the end of the buffering the seek started. */
    @Override
    public void setPosition(long position) {
        if (state.getValue() < VO_OSMP_STATE.VO_OSMP_STATE_OPENED.getValue()) {
            return;
        }
        basePosition = Math.max(getMinPosition(), Math.min(position, getMaxPosition()));
        baseTime = SystemClock.elapsedRealtime();
        schedulePlayComplete();
        dispatch(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_STOP_BUFFER, 0, 0);
    }

    @Override
    public void setUTCPosition(long utcPosition) {
        if (live) {
            setPosition(getMaxPosition() - (System.currentTimeMillis() - utcPosition));
        }
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void setAnalyticsDisplayType(VOOSMPType.VO_OSMP_DISPLAY_TYPE type) {
    }

    @Override
    public void enableAnalyticsDisplay(int time) {
    }

    @Override
    public void setBitrateThreshold(int upper, int lower) {
    }

    @Override
    public void setAudioPlaybackSpeed(float speed) {
        rebase(running);
        this.speed = speed;
        schedulePlayComplete();
    }

    @Override
    public VO_OSMP_STATE getPlayerState() {
        return state;
    }

    @Override
    public boolean isLiveStreaming() {
        return live;
    }

    @Override
    public long getDuration() {
        return live ? 0 : mediaMs;
    }

    @Override
    public long getPosition() {
        if (state.getValue() < VO_OSMP_STATE.VO_OSMP_STATE_OPENED.getValue()) {
            return 0;
        }
        long position = basePosition;
        if (running) {
            position += (long) ((SystemClock.elapsedRealtime() - baseTime) * speed);
        }
        return Math.max(getMinPosition(), Math.min(position, getMaxPosition()));
    }

    @Override
    public long getPTSPosition() {
        return getPosition();
    }

    /** Live: the start of the playlist's window, which moves with the clock. */
    @Override
    public long getMinPosition() {
        return live ? Math.max(0, getMaxPosition() - mediaMs) : 0;
    }

    /** Live: the live edge. */
    @Override
    public long getMaxPosition() {
        if (state.getValue() < VO_OSMP_STATE.VO_OSMP_STATE_OPENED.getValue()) {
            return 0;
        }
        return live ? mediaMs + (SystemClock.elapsedRealtime() - openedAt) : mediaMs;
    }

    /** Live: the wall-clock time of the position (the live edge being now); VOD: 0. */
    @Override
    public long getUTCPosition() {
        if (!live || state.getValue() < VO_OSMP_STATE.VO_OSMP_STATE_OPENED.getValue()) {
            return 0;
        }
        return System.currentTimeMillis() - (getMaxPosition() - getPosition());
    }

    @Override
    public int getValidBufferDuration() {
        return (int) Math.min(BUFFER_MS, getMaxPosition() - getPosition());
    }

    @Override
    public int getVideoCount() {
        return videoTracks.size();
    }

    @Override
    public int getAudioCount() {
        return audioTracks.size();
    }

    @Override
    public int getSubtitleCount() {
        return subtitleTracks.size();
    }

    @Override
    public VOOSMPAssetIndex getPlayingAsset() {
        return new VOOSMPAssetIndex(playing[0], playing[1], playing[2]);
    }

    @Override
    public VOOSMPAssetIndex getCurrentSelection() {
        return new VOOSMPAssetIndex(selected[0], selected[1], selected[2]);
    }

    @Override
    public VOOSMPAssetProperty getVideoProperty(int index) {
        return index >= 0 && index < videoTracks.size() ? videoTracks.get(index) : null;
    }

    @Override
    public VOOSMPAssetProperty getAudioProperty(int index) {
        return index >= 0 && index < audioTracks.size() ? audioTracks.get(index) : null;
    }

    @Override
    public VOOSMPAssetProperty getSubtitleProperty(int index) {
        return index >= 0 && index < subtitleTracks.size() ? subtitleTracks.get(index) : null;
    }

    @Override
    public void selectVideo(int index) {
        selected[0] = index;
    }

    @Override
    public void selectAudio(int index) {
        selected[1] = index;
    }

    @Override
    public void selectSubtitle(int index) {
        selected[2] = index;
    }

    @Override
    public void enableSubtitle(boolean enable) {
        if (!enable) {
            selected[2] = -1;
            playing[2] = -1;
        }
    }

    @Override
    public void clearSelection() {
        selected = playing.clone();
    }

    @Override
    public void commitSelection() {
        playing = selected.clone();
    }

    /** Freezes the clock at the current position and lets it run on if run. */
    private void rebase(boolean run) {
        basePosition = getPosition();
        baseTime = SystemClock.elapsedRealtime();
        running = run;
    }

    /** VOD: reports VO_OSMP_CB_PLAY_COMPLETE when the running position reaches the duration. */
    private void schedulePlayComplete() {
        handler.removeCallbacks(playComplete);
        if (running && !live && speed > 0) {
            long remaining = (long) ((mediaMs - getPosition()) / speed);
            handler.postDelayed(playComplete, Math.max(0, remaining));
        }
    }

    private void setState(VO_OSMP_STATE newState) {
        if (state != newState) {
            state = newState;
            dispatch(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAYSTATE_CHANGED, 0, 0);
        }
    }

    /** Posts the event to the main thread; the listener reads the player's state when it arrives. */
    private void dispatch(final VO_OSMP_CB_EVENT_ID id, final int param1, final int param2) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyListener(id, param1, param2);
            }
        });
    }

    private void notifyListener(VO_OSMP_CB_EVENT_ID id, int param1, int param2) {
        if (listener != null) {
            // The obj argument is always null in this stub, so listeners never receive chunk or
            // playlist objects with an event.
            listener.onVOEvent(id, param1, param2, null);
        }
    }

    /** What open() learnt about the URL. */
    private static class Source {
        boolean loaded;
        boolean live = true;
        long mediaMs;
        final List<VOOSMPAssetProperty> videos = new ArrayList<>();
        final List<VOOSMPAssetProperty> audios = new ArrayList<>();
        final List<VOOSMPAssetProperty> subtitles = new ArrayList<>();

        /**
         * Fetches url. An HLS master playlist gives the tracks, and its first variant is fetched for
         * the timing; a media playlist gives one video track; anything else is taken as an endless
         * audio-only stream. Without audio renditions there is one audio track. Returns the HTTP
         * status; loaded tells whether it worked.
         */
        int load(String url, Map<String, String> headers) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int status = connection.getResponseCode();
                if (status < 200 || status >= 300) {
                    return status;
                }
                String playlist = readPlaylist(connection.getInputStream());
                if (playlist != null && playlist.contains("#EXT-X-STREAM-INF")) {
                    String variant = parseMaster(playlist);
                    if (variant != null) {
                        Source media = new Source();
                        int variantStatus = media.load(new URL(connection.getURL(), variant).toString(), headers);
                        if (!media.loaded) {
                            return variantStatus;
                        }
                        live = media.live;
                        mediaMs = media.mediaMs;
                    }
                } else if (playlist != null) {
                    parseMedia(playlist);
                    videos.add(new VOOSMPAssetProperty());
                }
                if (audios.isEmpty()) {
                    audios.add(new VOOSMPAssetProperty());
                }
                loaded = true;
                return status;
            } finally {
                connection.disconnect();
            }
        }

        /** The playlist text, or null when the body is not an HLS playlist (it is not read further). */
        private static String readPlaylist(InputStream in) throws IOException {
            try {
                byte[] magic = "#EXTM3U".getBytes(StandardCharsets.US_ASCII);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    byte[] head = out.toByteArray();
                    for (int i = 0; i < Math.min(head.length, magic.length); i++) {
                        if (head[i] != magic[i]) {
                            return null;
                        }
                    }
                    if (out.size() > MAX_PLAYLIST_BYTES) {
                        throw new IOException("playlist too large");
                    }
                }
                String text = out.toString("UTF-8");
                return text.startsWith("#EXTM3U") ? text : null;
            } finally {
                in.close();
            }
        }

        /** Fills the tracks; returns the URI of the first variant. */
        private String parseMaster(String playlist) {
            String firstVariant = null;
            String[] lines = playlist.split("\r?\n");
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i].trim();
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    Map<String, String> a = attributes(line);
                    VOOSMPAssetProperty p = new VOOSMPAssetProperty();
                    String resolution = a.get("RESOLUTION");
                    if (resolution != null && resolution.contains("x")) {
                        p.add("width", resolution.substring(0, resolution.indexOf('x')));
                        p.add("height", resolution.substring(resolution.indexOf('x') + 1));
                    }
                    if (a.containsKey("BANDWIDTH")) {
                        p.add("bitrate", a.get("BANDWIDTH") + " bps");
                    }
                    if (a.containsKey("CODECS")) {
                        p.add("codec", a.get("CODECS"));
                    }
                    videos.add(p);
                    if (firstVariant == null && i + 1 < lines.length) {
                        firstVariant = lines[i + 1].trim();
                    }
                } else if (line.startsWith("#EXT-X-MEDIA:")) {
                    Map<String, String> a = attributes(line);
                    VOOSMPAssetProperty p = new VOOSMPAssetProperty();
                    if (a.containsKey("NAME")) {
                        p.add("description", a.get("NAME"));
                    }
                    if (a.containsKey("LANGUAGE")) {
                        p.add("language", a.get("LANGUAGE"));
                    }
                    if ("AUDIO".equals(a.get("TYPE"))) {
                        if (a.containsKey("CHANNELS")) {
                            p.add("channelcount", a.get("CHANNELS"));
                        }
                        audios.add(p);
                    } else if ("SUBTITLES".equals(a.get("TYPE"))) {
                        p.add("type", "subtitle");
                        subtitles.add(p);
                    }
                }
            }
            return firstVariant;
        }

        /** Sums the #EXTINF durations; #EXT-X-ENDLIST makes it VOD. */
        private void parseMedia(String playlist) {
            double seconds = 0;
            for (String line : playlist.split("\r?\n")) {
                line = line.trim();
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring(8);
                    int comma = value.indexOf(',');
                    seconds += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
                } else if (line.startsWith("#EXT-X-ENDLIST")) {
                    live = false;
                }
            }
            mediaMs = Math.round(seconds * 1000);
        }

        private static Map<String, String> attributes(String line) {
            Map<String, String> map = new LinkedHashMap<>();
            Matcher m = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
            while (m.find()) {
                String value = m.group(2);
                if (value.startsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                map.put(m.group(1), value);
            }
            return map;
        }
    }
}
