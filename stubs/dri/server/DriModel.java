// Stand-in for the provider's DRI backend (not the real server): the entities it holds. Public
// fields carry the JSON names of the app's Kotlin models; @JsonIgnore fields are
// server-side only. Dates are written as epoch milliseconds, which the app's Jackson reads.
package dri.server;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DriModel {
    private DriModel() {
    }

    /** ChannelData. */
    public static class Channel {
        public int id;
        public String ogcn, sysName, dispName, number, logo, invLogo;
        public boolean adult, streaming, networkStreaming, pvrStreaming, pvr, seriesPvr, recordTs, tv;
        public int ts;
        public Boolean hd, isActive;
        public Date tsStart;
        public Integer pRat = -1;
        /** The seeded timeshift, restored when replay is activated again. */
        @JsonIgnore public int seedTs;
    }

    /** ProgramEntry.Epg (details are served on their own, so lists leave them out). */
    public static class Epg {
        public Long id;
        public Date start;
        public int dur;
        public Integer pRat = -1;
        public String name, subname, year, img, shortDesc;
        public Series series;
        @JsonIgnore public int channelId;
        @JsonIgnore public Details info;

        long end() {
            return start.getTime() + dur * 1000L;
        }
    }

    /** ProgramEntry.Epg.Series. */
    public static class Series {
        public int id, relay, count, numb;
        public String name;
    }

    /** ProgramEntry.Epg.Details. */
    public static class Details {
        public String desc, cat, genre;
        public List<String> image, actors, presenter, director, author, music, camera, production, guest, producer, cutter;
    }

    /** One entry of seed.json "programmes": the guide generator repeats these per channel. */
    public static class Show extends Details {
        public String name, subname, year, img, shortDesc;
        public int dur;
        public Integer pRat = -1;
        public Series series;
    }

    /** Recording (an Epg plus the job); kind is single, manual, episode or series (the job itself). */
    public static class Recording extends Epg {
        public int jobId, chId, recSec, parentId;
        public String chName;
        public boolean isNew = true;
        public Date paused;
        public Schedule schedule;
        @JsonIgnore public String kind;
        @JsonIgnore public boolean active;
        @JsonIgnore public int maxEpisodes;
    }

    /** ScheduleHelper. */
    public static class Schedule {
        public int recorded, max;
        public Date date;
    }

    /** Rights; replayActivation is the ReplayActivation code "0".."3". */
    public static class Rights {
        public String replayActivation;
        public Date replayActivationChanged;
        public Boolean pvr, radio, tvGuide, search;
    }

    /** ParentalControlObject (menuPinProtection = {type, fsk}). */
    public static class Parental {
        public boolean active, hasAdultContent;
        public String pin, parentalPin, adultPin, fskLabel;
        public int fsk;
        public MenuPin menuPinProtection;
        public int maxUnlockTries = 3, pinLockedDur = 10, pinResetDur = 10;
    }

    public static class MenuPin {
        public String type;
        public int fsk;
    }

    /** FskLevel. */
    public static class FskLevel {
        public int id;
        public String icon, name;
        public boolean selected;
    }

    /** PrePostFix (minutes). */
    public static class Padding {
        public int prefix, prefixLower, prefixUpper, suffix, suffixLower, suffixUpper;
    }

    /** RemoteDevice (currentDevice is added per caller); STBs (type 1) carry a stream state. */
    public static class Device {
        public boolean active = true, online, remoteAllowed;
        public Boolean deleteable = false;
        public int type;
        public String serial, name;
        @JsonIgnore public Stb stb;
    }

    /** What a set-top box plays (RemoteStream) and the keys it was sent. */
    public static class Stb {
        public String type = "none";
        public int cid, jid;
        public long pid;
        public boolean playing;
        /** Stream position (epoch ms, 0 = none) at the moment setAt. */
        public long time, setAt;
        /** Counts the changes, so a long poll sees one. */
        public int version;
        public final List<Integer> keys = new ArrayList<>();

        public long position(long now) {
            return time == 0 ? 0 : playing ? time + now - setAt : time;
        }
    }

    /** A logged-in client: its issued Basic credentials and its own device entry. */
    public static class Session {
        public String username, password;
        public Device device;
        public Object deviceInfo, lastStatus;
        public String stream;
        /** The Cellular-Connection header of the session's latest request. */
        public String cellular;
    }

    /** A QR pairing token (RemoteToken) waiting for a device to log in with it. */
    public static class Token {
        public String id;
        public long exp;
        public boolean used;
    }
}
