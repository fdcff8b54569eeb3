// Stand-in for the provider's DRI backend (not the real server): its in-memory state and what each
// call does to it. Seeded from /dri/server/seed.json; the programme guide is generated around the
// current time. All methods are synchronized on the store; long polls wait on it.
package dri.server;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import dri.server.DriModel.Channel;
import dri.server.DriModel.Details;
import dri.server.DriModel.Device;
import dri.server.DriModel.Epg;
import dri.server.DriModel.FskLevel;
import dri.server.DriModel.Padding;
import dri.server.DriModel.Parental;
import dri.server.DriModel.Recording;
import dri.server.DriModel.Rights;
import dri.server.DriModel.Schedule;
import dri.server.DriModel.Series;
import dri.server.DriModel.Session;
import dri.server.DriModel.Show;
import dri.server.DriModel.Stb;
import dri.server.DriModel.Token;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class DriStore {
    static final ObjectMapper JSON = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

    /** A failed call: the server answers it as a ServiceError body. */
    public static class Fail extends RuntimeException {
        final int status, code;
        final String title;

        Fail(int status, int code, String title, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.title = title;
        }
    }

    static Fail fail(int status, String title, String message) {
        return new Fail(status, status * 10, title, message);
    }

    private final JsonNode seed;
    private final String email, password, contract;
    private final List<Channel> tv = new ArrayList<>(), radio = new ArrayList<>();
    private final Map<Integer, List<Epg>> guide = new HashMap<>();
    private final Map<Long, Epg> events = new HashMap<>();
    private final List<Recording> recordings = new ArrayList<>();
    private final LinkedList<String> searchHistory = new LinkedList<>();
    private final List<Device> devices = new ArrayList<>();
    private final List<Session> sessions = new ArrayList<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Set<Integer> watchlist = new LinkedHashSet<>();
    private final Set<String> streams = new HashSet<>();
    private final List<JsonNode> logs = new ArrayList<>();
    private final Rights rights;
    private final Parental parental;
    private final Padding padding;
    private final List<FskLevel> fskLevels;
    private int nextJobId = 1000, nextDevice = 1;

    DriStore() {
        try (InputStream in = DriStore.class.getResourceAsStream("/dri/server/seed.json")) {
            if (in == null) throw new IllegalStateException("/dri/server/seed.json is not on the classpath");
            seed = JSON.readTree(in);
            JsonNode account = seed.get("account");
            email = account.get("email").asText();
            password = account.get("password").asText();
            contract = account.get("contract").asText();
            for (JsonNode c : seed.at("/channels/tv")) tv.add(channel(c));
            for (JsonNode c : seed.at("/channels/radio")) radio.add(channel(c));
            rights = JSON.treeToValue(seed.get("rights"), Rights.class);
            parental = JSON.treeToValue(seed.get("parentalControl"), Parental.class);
            padding = JSON.treeToValue(seed.get("padding"), Padding.class);
            fskLevels = new ArrayList<>(Arrays.asList(JSON.treeToValue(seed.get("fskLevels"), FskLevel[].class)));
            for (JsonNode d : seed.get("devices")) devices.add(device(JSON.treeToValue(d, Device.class)));
            seed.get("searchHistory").forEach(h -> searchHistory.add(h.asText()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        long now = now();
        generateGuide(now);
        for (JsonNode r : seed.get("recordings")) seedRecording(r, now);
    }

    private static Channel channel(JsonNode node) throws IOException {
        Channel c = JSON.treeToValue(node, Channel.class);
        c.seedTs = c.ts;
        return c;
    }

    private static Device device(Device d) {
        if (d.type == 1) d.stb = new Stb();
        return d;
    }

    long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- programme guide

    /** Repeats each channel's shows from 7 days back to 14 days ahead; series episodes count up. */
    private void generateGuide(long now) {
        long from = (now - 7 * DAY) / HOUR * HOUR, to = now + 14 * DAY;
        for (Channel ch : allChannels()) {
            JsonNode seeded = seed.at("/programmes/" + ch.id);
            if (seeded.size() == 0) continue;
            Show[] shows = JSON.convertValue(seeded, Show[].class);
            Details[] details = new Details[shows.length];
            Map<Integer, Integer> aired = new HashMap<>();
            List<Epg> list = new ArrayList<>();
            int i = ch.id % shows.length;
            for (long t = from; t < to; i++) {
                int k = i % shows.length;
                Show s = shows[k];
                if (details[k] == null) {
                    details[k] = JSON.convertValue(s, Details.class);
                    details[k].image = List.of(s.img);
                }
                Epg e = new Epg();
                e.id = ch.id * 1_000_000_000L + t / MIN;
                e.channelId = ch.id;
                e.start = new Date(t);
                e.dur = s.dur * 60;
                e.pRat = s.pRat;
                e.name = s.name;
                e.subname = s.subname;
                e.year = s.year;
                e.img = s.img;
                e.shortDesc = s.shortDesc;
                e.info = details[k];
                if (s.series != null) {
                    int n = aired.merge(s.series.id, 1, Integer::sum) - 1;
                    e.series = new Series();
                    e.series.id = s.series.id;
                    e.series.name = s.series.name;
                    e.series.count = s.series.count;
                    e.series.relay = s.series.relay + n / s.series.count;
                    e.series.numb = n % s.series.count + 1;
                    e.subname = "Episode " + e.series.numb;
                }
                list.add(e);
                events.put(e.id, e);
                t = e.end();
            }
            guide.put(ch.id, list);
        }
    }

    List<Channel> allChannels() {
        List<Channel> all = new ArrayList<>(tv);
        all.addAll(radio);
        return all;
    }

    synchronized Channel channel(int id) {
        return allChannels().stream().filter(c -> c.id == id).findFirst()
                .orElseThrow(() -> fail(404, "Unknown channel", "There is no channel " + id + "."));
    }

    synchronized Map<String, Object> channelList() {
        return obj("tv", new ArrayList<>(tv), "radio", new ArrayList<>(radio));
    }

    synchronized List<Integer> tvChannelIds() {
        return tv.stream().map(c -> c.id).collect(Collectors.toList());
    }

    /** The given ids first, in that order; channels left out keep their order after them. */
    synchronized void saveOrder(boolean isTv, List<Integer> ids) {
        List<Channel> list = isTv ? tv : radio;
        List<Channel> sorted = new ArrayList<>();
        for (int id : ids) {
            Channel c = list.stream().filter(x -> x.id == id).findFirst()
                    .orElseThrow(() -> fail(400, "Invalid order", "Channel " + id + " is not in this list."));
            if (!sorted.contains(c)) sorted.add(c);
        }
        list.stream().filter(c -> !sorted.contains(c)).forEach(sorted::add);
        list.clear();
        list.addAll(sorted);
    }

    synchronized Epg event(int channelId, long eventId) {
        Epg e = events.get(eventId);
        if (e == null || e.channelId != channelId) {
            throw fail(404, "Unknown programme", "There is no programme " + eventId + " on channel " + channelId + ".");
        }
        return e;
    }

    private Epg eventAt(int channelId, long time) {
        for (Epg e : guide.getOrDefault(channelId, List.of())) {
            if (e.start.getTime() <= time && time < e.end()) return e;
        }
        return null;
    }

    /** ProgramEntry per channel ({ch: sysName, epg}) running at time, or the one after it. */
    synchronized List<Map<String, Object>> programmesAt(long time, boolean next) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Channel ch : allChannels()) {
            Epg e = eventAt(ch.id, time);
            if (e != null && next) e = after(e, 1);
            if (e != null) out.add(obj("ch", ch.sysName, "epg", e));
        }
        return out;
    }

    /** The programmes that begin in [from, to); a 400 "No EPG" for a channel without a guide. */
    synchronized List<Epg> range(int channelId, long from, long to) {
        channel(channelId);
        if (!guide.containsKey(channelId)) throw fail(400, "No EPG", "There is no programme guide for this channel.");
        return guide.get(channelId).stream()
                .filter(e -> e.start.getTime() >= from && e.start.getTime() < to).collect(Collectors.toList());
    }

    private Epg after(Epg e, int step) {
        List<Epg> list = guide.get(e.channelId);
        int i = list.indexOf(e) + step;
        return i < 0 || i >= list.size() ? null : list.get(i);
    }

    /** The programme before (-1) or after (+1) an event on its channel. */
    synchronized Epg neighbour(Epg e, int step) {
        Epg n = after(e, step);
        if (n == null) throw fail(404, "No programme", "There is no further programme.");
        return n;
    }

    /** EpisodesProxy: the other airings of the event's series on its channel. */
    synchronized Map<String, Object> episodes(int channelId, long eventId) {
        Epg e = event(channelId, eventId);
        List<Epg> same = e.series == null ? List.of() : guide.get(channelId).stream()
                .filter(x -> x != e && x.series != null && x.series.id == e.series.id).collect(Collectors.toList());
        long tsStart = now() - channel(channelId).ts * 1000L;
        return obj("past", same.stream().filter(x -> x.start.before(e.start) && x.start.getTime() >= tsStart).collect(Collectors.toList()),
                "current", e,
                "future", same.stream().filter(x -> x.start.after(e.start)).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- accounts and devices

    synchronized Map<String, Object> loginByPassword(String user, String pw, String deviceName, int type) {
        if (!(email.equalsIgnoreCase(user) || contract.equals(user)) || !password.equals(pw)) {
            throw new Fail(403, 1001, "Login failed", "The e-mail address or the password is wrong.");
        }
        return openSession(deviceName, type);
    }

    synchronized Map<String, Object> loginByToken(String tokenId, String deviceName) {
        Token t = tokens.get(tokenId);
        if (t == null || t.used || t.exp < now()) throw new Fail(403, 1002, "Login failed", "The QR code is not valid any more.");
        t.used = true;
        notifyAll();
        return openSession(deviceName, 2);
    }

    private Map<String, Object> openSession(String deviceName, int type) {
        Session s = new Session();
        s.username = "u" + contract + "-" + nextDevice;
        s.password = UUID.randomUUID().toString();
        s.device = new Device();
        s.device.serial = "APP-" + nextDevice++;
        s.device.name = deviceName == null || deviceName.isBlank() ? s.device.serial : deviceName;
        s.device.type = type > 0 ? type : 2;
        s.device.online = true;
        s.device.deleteable = true;
        devices.add(s.device);
        sessions.add(s);
        return obj("username", s.username, "password", s.password, "domains", List.of());
    }

    synchronized Session session(String username, String pw) {
        return sessions.stream().filter(s -> s.username.equals(username) && s.password.equals(pw)).findFirst().orElse(null);
    }

    synchronized void logout(Session s) {
        sessions.remove(s);
        devices.remove(s.device);
    }

    synchronized void deviceInfo(Session s, JsonNode info) {
        s.deviceInfo = info;
    }

    /** RemoteDevice list; currentDevice marks the caller's own entry. */
    synchronized List<Map<String, Object>> deviceList(Session caller) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Device d : devices) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = JSON.convertValue(d, Map.class);
            m.put("currentDevice", d == caller.device);
            out.add(m);
        }
        return out;
    }

    synchronized Device device(String serial) {
        return devices.stream().filter(d -> d.serial.equals(serial)).findFirst()
                .orElseThrow(() -> fail(404, "Unknown device", "There is no device " + serial + "."));
    }

    synchronized void rename(String serial, String name) {
        if (name == null || name.isBlank()) throw fail(400, "Invalid name", "The name must not be empty.");
        device(serial).name = name.trim();
    }

    /** Removes a device and ends the sessions that belong to it. */
    synchronized void removeDevice(String serial) {
        Device d = device(serial);
        if (!Boolean.TRUE.equals(d.deleteable)) throw fail(403, "Not allowed", "This device cannot be removed.");
        devices.remove(d);
        sessions.removeIf(s -> s.device == d);
    }

    synchronized Map<String, Object> newToken() {
        Token t = new Token();
        t.id = UUID.randomUUID().toString().substring(0, 8);
        t.exp = now() + 5 * MIN;
        tokens.put(t.id, t);
        return obj("id", t.id, "exp", new Date(t.exp), "image", "qr-" + t.id + ".png");
    }

    /** Waits up to timeout seconds for the token to be used; true once it was. */
    synchronized boolean awaitToken(String id, int timeoutSeconds) throws InterruptedException {
        Token t = tokens.get(id);
        if (t == null) throw fail(404, "Unknown token", "There is no token " + id + ".");
        long end = now() + Math.min(timeoutSeconds, 25) * 1000L;
        while (!t.used && now() < end) wait(Math.max(1, end - now()));
        if (!t.used && t.exp < now()) throw fail(410, "Token expired", "The QR code has expired.");
        return t.used;
    }

    // ---------------------------------------------------------------- set-top boxes

    private Stb stb(String serial) {
        Device d = device(serial);
        if (d.stb == null) throw fail(400, "Not a set-top box", d.name + " cannot play streams.");
        if (!d.online) throw fail(409, "Device offline", d.name + " is not online.");
        return d.stb;
    }

    private void changed(Stb stb, String type, boolean playing, long time) {
        stb.type = type;
        stb.playing = playing;
        stb.time = time;
        stb.setAt = now();
        stb.version++;
        notifyAll();
    }

    synchronized void stbStartChannel(String serial, int channelId, long time) {
        Stb stb = stb(serial);
        Channel ch = channel(channelId);
        Epg e = eventAt(channelId, time);
        stb.cid = channelId;
        stb.pid = e == null ? 0 : e.id;
        stb.jid = 0;
        changed(stb, ch.tv ? "tv" : "radio", true, time);
    }

    synchronized void stbStartRecording(String serial, int jobId, int playedSeconds) {
        Stb stb = stb(serial);
        Recording r = recording(jobId);
        stb.cid = r.chId;
        stb.pid = r.id == null ? 0 : r.id;
        stb.jid = jobId;
        changed(stb, "pvr", true, r.start.getTime() + playedSeconds * 1000L);
    }

    synchronized void stbPlay(String serial, boolean play) {
        Stb stb = stb(serial);
        changed(stb, stb.type, play, stb.position(now()));
    }

    /** Keeps the key; PausePlay (4230), Play (4231) and Stop (4295) act on the stream. */
    synchronized void stbKey(String serial, int keyCode) {
        Stb stb = stb(serial);
        stb.keys.add(keyCode);
        if (keyCode == 4230 || keyCode == 4231) changed(stb, stb.type, keyCode == 4231 || !stb.playing, stb.position(now()));
        if (keyCode == 4295) changed(stb, "none", false, 0);
    }

    /** RemoteStream, after waiting up to timeout seconds for the box to change. */
    synchronized Map<String, Object> stbStream(String serial, int timeoutSeconds) throws InterruptedException {
        Stb stb = stb(serial);
        int since = stb.version;
        long end = now() + Math.min(timeoutSeconds, 25) * 1000L;
        while (stb.version == since && now() < end) wait(Math.max(1, end - now()));
        long pos = stb.position(now());
        return obj("type", stb.type, "cid", stb.cid, "pid", stb.pid, "jid", stb.jid,
                "time", pos == 0 ? null : new Date(pos), "playing", stb.playing);
    }

    // ---------------------------------------------------------------- streaming

    /** Opens a stream for the caller (within the contract's concurrent-stream limit); returns its name. */
    synchronized String openStream(Session s, String kind, int id, Long eventId) {
        String name;
        if (kind.equals("recording")) {
            Recording r = recording(id);
            if (r.kind.equals("series") || r.start.getTime() > now()) throw fail(409, "Not recorded yet", "This recording has not started.");
            name = "rec-" + r.jobId;
        } else {
            Channel ch = channel(id);
            if (ch.tv != kind.equals("tv") || !ch.streaming) throw fail(403, "Not available", ch.dispName + " cannot be played here.");
            name = kind + "-" + ch.id;
            if (eventId != null) {
                Epg e = event(id, eventId);
                if (e.start.getTime() > now()) throw fail(409, "Not started", "This programme has not started yet.");
                if (e.end() <= now() && e.start.getTime() < now() - ch.ts * 1000L) throw fail(403, "Not available", "This programme is no longer available.");
                name += "-" + eventId;
            }
        }
        int max = Integer.parseInt(seed.at("/contractInfos/concurrentStreams").asText("99"));
        if (s.stream == null && sessions.stream().filter(x -> x.stream != null).count() >= max) {
            throw fail(403, "Too many streams", "Stop another stream first.");
        }
        s.stream = name;
        streams.add(name);
        return name;
    }

    synchronized void closeStream(Session s) {
        s.stream = null;
    }

    synchronized boolean isStream(String name) {
        return streams.contains(name);
    }

    /**
     * The media behind a stream as {seconds, live (1) or not (0)}: a programme or recording still
     * running grows from its start, one that has ended is its whole length, and a channel played
     * without a programme keeps a 30 s live window.
     */
    synchronized long[] streamMedia(String name) {
        String[] p = name.split("-");
        Epg e = p[0].equals("rec") ? recording(Integer.parseInt(p[1]))
                : p.length > 2 ? event(Integer.parseInt(p[1]), Long.parseLong(p[2])) : null;
        if (e == null) return new long[]{30, 1};
        return e.end() > now() ? new long[]{Math.max(10, (now() - e.start.getTime()) / 1000), 1} : new long[]{e.dur, 0};
    }

    synchronized void streamingStatus(Session s, JsonNode status) {
        s.lastStatus = status;
    }

    // ---------------------------------------------------------------- recordings

    /** A seed.json recording: at = hours from now; events and series take the first airing of "name" from then on. */
    private void seedRecording(JsonNode r, long now) {
        int cid = r.get("channelId").asInt();
        long at = (now + (long) (r.get("at").asDouble() * HOUR)) / HOUR * HOUR;
        String type = r.get("type").asText();
        int jobId;
        if (type.equals("manual")) {
            jobId = addManual(cid, r.get("title").asText(), at, r.get("minutes").asInt() * 60,
                    r.path("subtitle").asText(""), r.path("desc").asText(""));
        } else {
            Epg first = guide.get(cid).stream().filter(e -> e.start.getTime() >= at && e.name.equals(r.get("name").asText()))
                    .findFirst().orElseThrow(() -> new IllegalStateException("seed.json: no airing for " + r));
            jobId = type.equals("series") ? addSeries(cid, first.id, true) : addEvent(cid, first.id, true);
        }
        if (r.has("watched")) watchTime(jobId, r.get("watched").asInt());
    }

    private Recording jobFor(long eventId) {
        return recordings.stream().filter(r -> !r.kind.equals("series") && r.id != null && r.id == eventId).findFirst().orElse(null);
    }

    private static boolean recorded(Recording r, long now) {
        return !r.kind.equals("series") && r.start.getTime() <= now;
    }

    /** Past programmes can only be recorded from the timeshift of channels that allow it. */
    private void checkRecordable(Channel ch, Epg e, boolean seeding) {
        if (!ch.pvr) throw fail(403, "Not recordable", ch.dispName + " cannot be recorded.");
        if (!seeding && e.end() <= now() && !(ch.recordTs && e.start.getTime() >= now() - ch.ts * 1000L)) {
            throw fail(409, "Programme over", "This programme can no longer be recorded.");
        }
        if (jobFor(e.id) != null) throw fail(409, "Already recorded", "This programme is already being recorded.");
    }

    private void checkSpace(long seconds) {
        long used = recordings.stream().filter(r -> !r.kind.equals("series")).mapToLong(r -> r.dur).sum();
        if (used + seconds > seed.get("recordingSpace").asLong()) {
            throw new Fail(403, 2001, "Recording space full", "Delete recordings to free space.");
        }
    }

    private Recording newJob(String kind, Channel ch, Epg e, int parentId) {
        Recording r = new Recording();
        r.jobId = nextJobId++;
        r.kind = kind;
        r.parentId = parentId;
        r.chId = ch.id;
        r.chName = ch.sysName;
        if (e != null) {
            r.id = e.id;
            r.start = e.start;
            r.dur = e.dur;
            r.pRat = e.pRat == null ? -1 : e.pRat;
            r.name = e.name;
            r.subname = e.subname;
            r.year = e.year;
            r.img = e.img;
            r.shortDesc = e.shortDesc;
            r.series = e.series;
            r.info = e.info;
            // event recordings run with the padding set in the settings
            r.start = new Date(e.start.getTime() - padding.prefix * MIN);
            r.dur = e.dur + (padding.prefix + padding.suffix) * 60;
        }
        recordings.add(r);
        return r;
    }

    synchronized int addEvent(int channelId, long eventId, boolean seeding) {
        Channel ch = channel(channelId);
        Epg e = event(channelId, eventId);
        checkRecordable(ch, e, seeding);
        checkSpace(e.dur);
        return newJob("single", ch, e, 0).jobId;
    }

    /** A series job plus one episode job for each of its next `count` airings on the channel. */
    synchronized int addSeries(int channelId, long eventId, boolean seeding) {
        Channel ch = channel(channelId);
        Epg e = event(channelId, eventId);
        if (!ch.seriesPvr) throw fail(403, "Not recordable", "Series cannot be recorded on " + ch.dispName + ".");
        if (e.series == null) throw fail(400, "No series", e.name + " is not part of a series.");
        checkRecordable(ch, e, seeding);
        if (seriesJob(ch.sysName, e.series.id) != null) throw fail(409, "Already recorded", "This series is already being recorded.");
        List<Epg> airings = guide.get(channelId).stream()
                .filter(x -> x.series != null && x.series.id == e.series.id && !x.start.before(e.start) && jobFor(x.id) == null)
                .limit(e.series.count).collect(Collectors.toList());
        checkSpace(airings.stream().mapToLong(x -> x.dur).sum());
        Recording job = newJob("series", ch, e, 0);
        job.id = -1L;
        job.subname = null;
        job.active = true;
        job.maxEpisodes = e.series.count;
        airings.forEach(x -> newJob("episode", ch, x, job.jobId));
        return job.jobId;
    }

    synchronized int addManual(int channelId, String title, long start, int durSeconds, String subtitle, String desc) {
        Channel ch = channel(channelId);
        if (!ch.pvr) throw fail(403, "Not recordable", ch.dispName + " cannot be recorded.");
        if (durSeconds <= 0 || title == null || title.isBlank()) throw fail(400, "Invalid recording", "Title and duration are required.");
        if (start + durSeconds * 1000L <= now()) throw fail(409, "In the past", "This time is already over.");
        checkSpace(durSeconds);
        Recording r = newJob("manual", ch, null, 0);
        r.start = new Date(start);
        r.dur = durSeconds;
        r.pRat = -1;
        r.name = title;
        r.subname = subtitle;
        r.shortDesc = desc;
        r.info = new Details();
        r.info.desc = desc;
        return r.jobId;
    }

    synchronized Recording recording(int jobId) {
        Recording r = recordings.stream().filter(x -> x.jobId == jobId).findFirst()
                .orElseThrow(() -> fail(404, "Unknown recording", "There is no recording " + jobId + "."));
        return refresh(r, now());
    }

    private Recording seriesJob(String sysName, int seriesId) {
        return recordings.stream().filter(r -> r.kind.equals("series") && r.chName.equals(sysName) && r.series.id == seriesId)
                .findFirst().orElse(null);
    }

    private List<Recording> episodesOf(Recording job) {
        return recordings.stream().filter(r -> r.parentId == job.jobId).collect(Collectors.toList());
    }

    /** Brings the time-dependent fields (recSec, schedule) up to date. */
    private Recording refresh(Recording r, long now) {
        if (r.kind.equals("series")) {
            List<Recording> eps = episodesOf(r);
            r.schedule = new Schedule();
            r.schedule.recorded = (int) eps.stream().filter(x -> recorded(x, now)).count();
            r.schedule.max = r.maxEpisodes;
            r.schedule.date = eps.stream().filter(x -> recorded(x, now)).map(x -> x.start).max(Date::compareTo).orElse(null);
            eps.stream().filter(x -> !recorded(x, now)).findFirst().ifPresent(next -> {
                r.start = next.start;
                r.dur = next.dur;
            });
        } else {
            r.recSec = (int) Math.max(0, Math.min(r.dur, (now - r.start.getTime()) / 1000));
        }
        return r;
    }

    private List<Recording> select(Predicate<Recording> which, boolean newestFirst) {
        long now = now();
        Comparator<Recording> byStart = Comparator.comparing(r -> r.start);
        return recordings.stream().filter(which).map(r -> refresh(r, now))
                .sorted(newestFirst ? byStart.reversed() : byStart).collect(Collectors.toList());
    }

    /** recordings/content (recorded singles and manual ones) or recordings/schedule (future ones and series jobs). */
    synchronized List<Recording> recordings(boolean content) {
        long now = now();
        return select(r -> content ? recorded(r, now) && !r.kind.equals("episode")
                : r.kind.equals("series") ? r.active : !r.kind.equals("episode") && !recorded(r, now), content);
    }

    synchronized List<Recording> recordedEpisodes(int seriesJobId) {
        Recording job = recording(seriesJobId);
        if (!job.kind.equals("series")) throw fail(404, "Unknown series", "Recording " + seriesJobId + " is not a series.");
        long now = now();
        return select(r -> r.parentId == seriesJobId && recorded(r, now), false);
    }

    /** RecordingSeries list. */
    synchronized List<Map<String, Object>> seriesOverview() {
        long now = now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Recording job : select(r -> r.kind.equals("series"), false)) {
            List<Recording> done = episodesOf(job).stream().filter(x -> recorded(x, now)).collect(Collectors.toList());
            out.add(obj("id", job.jobId, "name", job.name, "count", done.size(), "lastRec", job.schedule.date,
                    "unwatched", (int) done.stream().filter(x -> x.isNew).count()));
        }
        return out;
    }

    /** widget-data: 1 recorded singles, 2 recorded episodes, 3 both; newest first. */
    synchronized List<Recording> widgetRecordings(int pvrType) {
        if (pvrType < 1 || pvrType > 3) throw fail(400, "Invalid type", "pvrType must be 1, 2 or 3.");
        long now = now();
        return select(r -> recorded(r, now) && (r.kind.equals("episode") ? pvrType != 1 : pvrType != 2), true)
                .stream().limit(10).collect(Collectors.toList());
    }

    /** RecordingMapping per channel: single jobs by event, and series jobs with their episodes. */
    synchronized List<Map<String, Object>> mapping() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Channel ch : allChannels()) {
            Map<String, Object> eventIds = new LinkedHashMap<>(), series = new LinkedHashMap<>();
            for (Recording r : recordings) {
                if (r.chId != ch.id) continue;
                if (r.kind.equals("single")) eventIds.put(String.valueOf(r.id), r.jobId);
                if (r.kind.equals("series")) {
                    Map<String, Object> eps = new LinkedHashMap<>();
                    episodesOf(r).forEach(x -> eps.put(String.valueOf(x.id), x.jobId));
                    series.put(String.valueOf(r.series.id), obj("active", r.active, "eventIds", eps));
                }
            }
            if (!eventIds.isEmpty() || !series.isEmpty()) out.add(obj("ch", ch.sysName, "eventIds", eventIds, "seriesMapping", series));
        }
        return out;
    }

    /** RecordingSpace in seconds; content + scheduled is the space the jobs take. */
    synchronized Map<String, Object> space() {
        long now = now();
        List<Recording> jobs = select(r -> !r.kind.equals("series"), false);
        return obj("total", seed.get("recordingSpace").asInt(),
                "totalCount", jobs.size(),
                "content", jobs.stream().mapToInt(r -> r.recSec).sum(),
                "contentCount", (int) jobs.stream().filter(r -> recorded(r, now)).count(),
                "scheduled", jobs.stream().mapToInt(r -> r.dur - r.recSec).sum(),
                "scheduledCount", (int) jobs.stream().filter(r -> !recorded(r, now)).count(),
                "seriesCount", (int) recordings.stream().filter(r -> r.kind.equals("series")).count(),
                "seriesContentCount", (int) jobs.stream().filter(r -> r.kind.equals("episode") && recorded(r, now)).count());
    }

    synchronized void watchTime(int jobId, int watchedSeconds) {
        Recording r = recording(jobId);
        r.paused = new Date(r.start.getTime() + watchedSeconds * 1000L);
        r.isNew = false;
    }

    /** Deletes one recording (a series job id ends the whole job). */
    synchronized void delete(int jobId) {
        Recording r = recording(jobId);
        if (r.kind.equals("series")) {
            deleteSeriesJob(jobId);
            return;
        }
        recordings.remove(r);
        prune();
    }

    /** Deletes the recorded episodes of a series job; the job goes on recording. */
    synchronized void deleteEpisodes(int seriesJobId) {
        long now = now();
        recordedEpisodes(seriesJobId);
        recordings.removeIf(r -> r.parentId == seriesJobId && recorded(r, now));
        prune();
    }

    /** Stops a series job: its future episodes go; recorded ones stay until deleted. */
    synchronized void deleteSeriesJob(int jobId) {
        Recording job = recording(jobId);
        if (!job.kind.equals("series")) {
            delete(jobId);
            return;
        }
        long now = now();
        job.active = false;
        recordings.removeIf(r -> r.parentId == jobId && !recorded(r, now));
        prune();
    }

    synchronized void deleteSeriesSchedule(String sysName, int seriesId) {
        Recording job = seriesJob(sysName, seriesId);
        if (job == null) throw fail(404, "Unknown series", "No series " + seriesId + " is recorded on " + sysName + ".");
        deleteSeriesJob(job.jobId);
    }

    /** Drops stopped series jobs that have no episodes left. */
    private void prune() {
        recordings.removeIf(r -> r.kind.equals("series") && !r.active && episodesOf(r).isEmpty());
    }

    // ---------------------------------------------------------------- search

    /** SearchResult over the guide (ch = channel id) and the recordings; the term goes to the history. */
    synchronized Map<String, Object> search(String value) {
        String term = value == null ? "" : value.trim().toLowerCase();
        if (term.isEmpty()) throw fail(400, "Empty search", "Enter a search term.");
        long now = now();
        Predicate<Epg> hit = e -> (e.name + " " + e.subname).toLowerCase().contains(term);
        List<Map<String, Object>> epg = new ArrayList<>();
        for (Channel ch : allChannels()) {
            guide.getOrDefault(ch.id, List.of()).stream().filter(e -> e.end() > now - ch.ts * 1000L && hit.test(e))
                    .forEach(e -> epg.add(obj("ch", String.valueOf(ch.id), "epg", e)));
        }
        epg.sort(Comparator.comparing(m -> ((Epg) m.get("epg")).start));
        addHistory(value.trim());
        return obj("epg", epg.stream().limit(50).collect(Collectors.toList()),
                "pvr", select(r -> recorded(r, now) && hit.test(r), true));
    }

    synchronized void addHistory(String value) {
        if (value == null || value.isBlank()) throw fail(400, "Empty search", "Enter a search term.");
        searchHistory.removeIf(h -> h.equalsIgnoreCase(value));
        searchHistory.addFirst(value);
        while (searchHistory.size() > 20) searchHistory.removeLast();
    }

    synchronized void deleteHistory(String value) {
        if (value == null) searchHistory.clear();
        else if (!searchHistory.removeIf(h -> h.equalsIgnoreCase(value))) throw fail(404, "Not found", value + " is not in the history.");
    }

    // ---------------------------------------------------------------- rights and settings

    /** Consent given (2) or withdrawn (3); without it the channels offer no timeshift. */
    synchronized void setReplay(boolean activated) {
        rights.replayActivation = activated ? "2" : "3";
        rights.replayActivationChanged = new Date(now());
        allChannels().forEach(c -> c.ts = activated ? c.seedTs : 0);
    }

    /** Changes the PINs given (null = unchanged); each must have four digits. */
    synchronized void setPins(String pin, String parentalPin, String adultPin) {
        for (String p : new String[]{pin, parentalPin, adultPin}) {
            if (p != null && !p.matches("\\d{4}")) throw fail(400, "Invalid PIN", "A PIN has four digits.");
        }
        if (pin != null) parental.pin = pin;
        if (parentalPin != null) parental.parentalPin = parentalPin;
        if (adultPin != null) parental.adultPin = adultPin;
    }

    synchronized List<FskLevel> fskLevels() {
        fskLevels.forEach(l -> l.selected = parental.active ? l.id == parental.fsk : l.id == -1);
        return fskLevels;
    }

    /** -1 turns parental control off; another id must be one of the levels. */
    synchronized void setFsk(int id) {
        FskLevel level = fskLevels.stream().filter(l -> l.id == id).findFirst()
                .orElseThrow(() -> fail(400, "Invalid level", "There is no age level " + id + "."));
        parental.active = id != -1;
        if (id != -1) {
            parental.fsk = id;
            parental.fskLabel = level.name;
        }
    }

    synchronized void setPadding(int prefix, int suffix) {
        if (prefix < padding.prefixLower || prefix > padding.prefixUpper || suffix < padding.suffixLower || suffix > padding.suffixUpper) {
            throw fail(400, "Invalid padding", "The padding is out of range.");
        }
        padding.prefix = prefix;
        padding.suffix = suffix;
    }

    // ---------------------------------------------------------------- provider, movies, logs

    JsonNode seed(String pointer) {
        return seed.at(pointer);
    }

    /** Menus without the items whose action type the client does not support. */
    synchronized JsonNode menus(Set<Integer> actionTypes) {
        ArrayNode out = seed.get("menus").deepCopy();
        filterMenus(out, actionTypes);
        return out;
    }

    private static void filterMenus(ArrayNode items, Set<Integer> types) {
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonNode item = items.get(i);
            if (types != null && item.has("action") && !types.contains(item.at("/action/type").asInt())) items.remove(i);
            else if (item.get("subitems") instanceof ArrayNode) filterMenus((ArrayNode) item.get("subitems"), types);
        }
    }

    /** WidgetBundles of a group, keeping only the widget types the client supports. */
    synchronized JsonNode widgetGroup(int id, Set<Integer> widgetTypes) {
        JsonNode group = seed.at("/widgetGroups/" + id);
        if (group.isMissingNode()) throw fail(404, "Unknown widget group", "There is no widget group " + id + ".");
        ArrayNode out = group.deepCopy();
        if (widgetTypes != null) {
            for (JsonNode bundle : out) {
                ArrayNode widgets = (ArrayNode) bundle.get("widgets");
                for (int i = widgets.size() - 1; i >= 0; i--) {
                    if (!widgetTypes.contains(widgets.get(i).path("type").asInt())) widgets.remove(i);
                }
            }
        }
        return out;
    }

    synchronized JsonNode movie(int id) {
        for (JsonNode m : seed.get("movies")) if (m.get("id").asInt() == id) return m;
        throw fail(404, "Unknown movie", "There is no movie " + id + ".");
    }

    synchronized List<JsonNode> movies(Predicate<JsonNode> which) {
        List<JsonNode> out = new ArrayList<>();
        seed.get("movies").forEach(m -> {
            if (which.test(m)) out.add(m);
        });
        return out;
    }

    /** {id, name} of a genre or subset. */
    synchronized JsonNode named(String list, int id) {
        for (JsonNode n : seed.get(list)) if (n.get("id").asInt() == id) return n;
        throw fail(404, "Not found", "There is no entry " + id + " in " + list + ".");
    }

    synchronized List<Map<String, Object>> names(String list) {
        List<Map<String, Object>> out = new ArrayList<>();
        seed.get(list).forEach(n -> out.add(obj("id", n.get("id").asInt(), "name", n.get("name").asText())));
        return out;
    }

    synchronized void watchlist(int movieId, boolean add) {
        movie(movieId);
        if (add) watchlist.add(movieId);
        else if (!watchlist.remove(movieId)) throw fail(404, "Not found", "Movie " + movieId + " is not on the watchlist.");
    }

    synchronized void addLogs(JsonNode entries) {
        if (!entries.isArray()) throw fail(400, "Invalid logs", "Logs must be a JSON array.");
        entries.forEach(logs::add);
    }

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- accessors for tests

    public synchronized List<Recording> recordings() {
        return new ArrayList<>(recordings);
    }

    public synchronized List<String> searchHistory() {
        return new ArrayList<>(searchHistory);
    }

    public synchronized List<Device> devices() {
        return new ArrayList<>(devices);
    }

    /** The stream state and key log of a set-top box. */
    public synchronized Stb stbState(String serial) {
        return device(serial).stb;
    }

    public synchronized List<Channel> tvChannels() {
        return new ArrayList<>(tv);
    }

    public synchronized List<Channel> radioChannels() {
        return new ArrayList<>(radio);
    }

    public synchronized List<Integer> watchlist() {
        return new ArrayList<>(watchlist);
    }

    public synchronized List<JsonNode> logs() {
        return new ArrayList<>(logs);
    }

    public synchronized List<Session> sessions() {
        return new ArrayList<>(sessions);
    }

    /** Live objects: a test may read or change them. */
    public Rights rights() {
        return rights;
    }

    public Parental parentalControl() {
        return parental;
    }

    public Padding padding() {
        return padding;
    }

    public String email() {
        return email;
    }

    public String password() {
        return password;
    }
}
