// Stand-in for the video player SDK's VOCommonPlayerListener (not served by any registry): the event
// callback interface and the event ids the app handles.
package com.telvinex.OSMPPlayer;

/**
 * Events reach the app through onVOEvent as an id plus two ints. The adaptive-streaming sub-event
 * enum maps param1 back to a constant with a linear search over values().
 */
public interface VOCommonPlayerListener {

    VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID id, int param1, int param2, Object obj);

    VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID id, int param1, int param2, Object obj);

    enum VO_OSMP_CB_EVENT_ID {
        VO_OSMP_CB_ERROR,
        VO_OSMP_CB_PLAYSTATE_CHANGED,
        VO_OSMP_CB_PLAY_COMPLETE,
        VO_OSMP_CB_VIDEO_ASPECT_RATIO,
        VO_OSMP_CB_VIDEO_SIZE_CHANGED,
        VO_OSMP_CB_AUDIO_START_BUFFER,
        VO_OSMP_CB_VIDEO_START_BUFFER,
        VO_OSMP_CB_AUDIO_STOP_BUFFER,
        VO_OSMP_CB_VIDEO_STOP_BUFFER,
        VO_OSMP_CB_AUDIO_RENDER_START,
        VO_OSMP_CB_VIDEO_RENDER_START,
        VO_OSMP_CB_SUBTITLE_INFO,
        VO_OSMP_CB_CODEC_NOT_SUPPORT,
        VO_OSMP_CB_LICENSE_FAIL,
        VO_OSMP_CB_OUTPUT_CONTROL_CAPTURE_SOFTWARE_RUNNING,
        VO_OSMP_SRC_CB_OPEN_FINISHED,
        VO_OSMP_SRC_CB_CONNECTION_FAIL,
        VO_OSMP_SRC_CB_CONNECTION_TIMEOUT,
        VO_OSMP_SRC_CB_CONNECTION_REJECTED,
        VO_OSMP_SRC_CB_DOWNLOAD_FAIL,
        VO_OSMP_SRC_CB_IO_HTTP_DOWNLOAD_FAIL,
        VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR,
        VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_INFO,
        VO_OSMP_SRC_CB_DRM_FAIL,
        VO_OSMP_SRC_CB_DRM_NOT_SECURE,
        VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL,
        VO_OSMP_SRC_CB_DRM_WARNING,
        VO_OSMP_SRC_CB_DRM_UNIQUE_IDENTIFIER_READY,
        VO_OSMP_SRC_CB_DRM_PROVISION_FINISH
    }

    enum VO_OSMP_CB_SYNC_EVENT_ID {
    }

    /** Sub-event of VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_INFO, carried in param1. */
    enum VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT {
        VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_CHUNK_BEGINDOWNLOAD(1),
        VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_CHUNK_DOWNLOADOK(2),
        VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_PLAYLIST_DOWNLOADOK(3);

        private final int value;

        VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT(int value) {
            this.value = value;
        }

        /** Unknown values give null. */
        public static VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT valueOf(int value) {
            for (VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT e : values()) {
                if (e.value == value) {
                    return e;
                }
            }
            return null;
        }
    }
}
