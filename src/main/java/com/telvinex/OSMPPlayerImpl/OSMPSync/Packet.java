/*
 * One sync message: request id, two millisecond timestamps whose roles differ between request and
 * reply, media position and player state.
 */
package com.telvinex.OSMPPlayerImpl.OSMPSync;

import com.telvinex.OSMPPlayer.VOOSMPType;

public class Packet {
    long id;
    long ts0;
    long ts1;
    long pts;
    VOOSMPType.VO_OSMP_STATE state;

    @Override
    public String toString() {
        return String.format("id :" + id +
                " ts0 :" + ts0 +
                " ts1 :" + ts1 +
                " pts :" + pts +
                " state: " + state.toString()
        );
    }
}
