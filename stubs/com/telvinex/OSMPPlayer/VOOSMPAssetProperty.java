// Stand-in for the video player SDK's asset property (not served by any registry): the key/value
// list of one track returned by VOCommonPlayer.get{Video,Audio,Subtitle}Property(int).
package com.telvinex.OSMPPlayer;

import java.util.ArrayList;
import java.util.List;

public class VOOSMPAssetProperty {
    private final List<String> keys = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    public void add(String key, String value) {
        keys.add(key);
        values.add(value);
    }

    public int getPropertyCount() {
        return keys.size();
    }

    /** Returns null for an index outside 0..getPropertyCount()-1 (callers loop one past the end). */
    public Object getKey(int index) {
        return index >= 0 && index < keys.size() ? keys.get(index) : null;
    }

    public Object getValue(int index) {
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }
}
