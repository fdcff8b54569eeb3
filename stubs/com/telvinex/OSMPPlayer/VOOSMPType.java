// Stand-in for the video player SDK's VOOSMPType (not served by any registry): the enums the app uses.
package com.telvinex.OSMPPlayer;

/**
 * Groups the player enums as nested types. Most carry an int through getValue(), and their
 * valueOf(int) overloads scan values() one constant at a time. This stub declares only two return
 * codes, so every refusal from the stub player is VO_OSMP_ERR_STATUS.
 */
public class VOOSMPType {

    public enum VO_OSMP_RETURN_CODE {
        VO_OSMP_ERR_NONE(0),
        /** The call is not allowed in the player's current state. */
        VO_OSMP_ERR_STATUS(1);

        private final int value;

        VO_OSMP_RETURN_CODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Declaration order and values rise in lifecycle order; callers compare both. */
    public enum VO_OSMP_STATE {
        VO_OSMP_STATE_UNINITIALIZED(0),
        VO_OSMP_STATE_OPENING(1),
        VO_OSMP_STATE_OPENED(2),
        VO_OSMP_STATE_PLAYING(3),
        VO_OSMP_STATE_PAUSED(4),
        VO_OSMP_STATE_SUSPENDED(5),
        VO_OSMP_STATE_MAX(6);

        private final int value;

        VO_OSMP_STATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VO_OSMP_DISPLAY_TYPE {
        VO_OSMP_DISPLAY_NULL(0),
        VO_OSMP_DISPLAY_SOURCE(1);

        private final int value;

        VO_OSMP_DISPLAY_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Unknown values give VO_OSMP_DISPLAY_NULL. */
        public static VO_OSMP_DISPLAY_TYPE valueOf(int value) {
            for (VO_OSMP_DISPLAY_TYPE t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return VO_OSMP_DISPLAY_NULL;
        }
    }

    public enum VO_OSMP_PLAYER_ENGINE {
        VO_OSMP_VOME2_PLAYER
    }

    public enum VO_OSMP_MODULE_TYPE {
        VO_OSMP_MODULE_TYPE_SDK
    }

    public enum VO_OSMP_SRC_VERIFICATION_FLAG {
        VO_OSMP_SRC_VERIFICATION_REQUEST_STRING(1);

        private final int value;

        VO_OSMP_SRC_VERIFICATION_FLAG(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VO_OSMP_SRC_FLAG {
        VO_OSMP_FLAG_SRC_OPEN_ASYNC
    }

    public enum VO_OSMP_SRC_FORMAT {
        VO_OSMP_SRC_AUTO_DETECT
    }

    /** Bit flags, OR-ed by callers. */
    public enum VO_OSMP_DECODER_TYPE {
        VO_OSMP_DEC_VIDEO_HARDWARE_AUTO_SELECTED(0x01),
        VO_OSMP_DEC_AUDIO_MEDIACODEC(0x02);

        private final int value;

        VO_OSMP_DECODER_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VO_OSMP_ASPECT_RATIO {
        VO_OSMP_RATIO_AUTO(0),
        VO_OSMP_RATIO_11(1),
        VO_OSMP_RATIO_43(2),
        VO_OSMP_RATIO_169(3),
        VO_OSMP_RATIO_2331(4);

        private final int value;

        VO_OSMP_ASPECT_RATIO(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Unknown values give VO_OSMP_RATIO_AUTO. */
        public static VO_OSMP_ASPECT_RATIO valueOf(int value) {
            for (VO_OSMP_ASPECT_RATIO r : values()) {
                if (r.value == value) {
                    return r;
                }
            }
            return VO_OSMP_RATIO_AUTO;
        }
    }

    public enum VO_OSMP_ZOOM_MODE {
        VO_OSMP_ZOOM_LETTERBOX
    }
}
