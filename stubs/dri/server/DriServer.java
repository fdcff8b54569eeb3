// Stand-in for the provider's DRI backend (not the real server): an HTTP server on 127.0.0.1 that
// serves every endpoint of the app's Retrofit interfaces under /dri/v1 (plus /dri/v2/util/logs),
// the images the data refers to and the HLS streams it hands out. Calls other than login, images
// and streams need HTTP Basic with the credentials a login issued. Errors are ServiceError bodies
// with Content-Type exactly application/json. Run: java dri.server.DriServer [port].
package dri.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dri.server.DriModel.Session;
import dri.server.DriStore.Fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static dri.server.DriStore.JSON;
import static dri.server.DriStore.fail;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class DriServer {
    private static final String JSON_TYPE = "application/json";

    /** A handler's answer when it is not a JSON body; a handler returning null answers 204. */
    private record Reply(int status, String type, byte[] body, String cookie) {
    }

    private interface Handler {
        Object handle(Call c) throws Exception;
    }

    private record Route(String method, Pattern path, boolean auth, Handler handler) {
    }

    private final DriStore store = new DriStore();
    private final List<Route> routes = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "dri-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final HttpServer http;

    private DriServer(int port) throws IOException {
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port (see port()). */
    public static DriServer start(int port) throws IOException {
        return new DriServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The in-memory state, for tests to look at. */
    public DriStore store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        DriServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        String domain = "http://127.0.0.1:" + server.port();
        System.out.println("DRI stand-in listening on " + domain + "/dri/v1/ (enter " + domain + " as the app's domain)");
        System.out.println("Log in with e-mail " + server.store.email() + " and password " + server.store.password());
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        open("POST", "auth/login/emailPw", c -> login(c, store.loginByPassword(c.text("email"), c.text("password"),
                c.json().path("device").asText(), c.json().path("type").asInt(2))));
        open("POST", "auth/login", c -> login(c, store.loginByPassword(c.text("contractId"), c.text("pin"),
                c.json().path("device").asText(), 2)));
        open("POST", "auth/token", c -> login(c, store.loginByToken(c.text("token"), c.json().path("device").asText())));
        on("POST", "auth/deviceInfos", c -> none(() -> store.deviceInfo(c.session, c.json())));
        on("DELETE", "auth/logout", c -> none(() -> store.logout(c.session)));

        on("GET", "channels", c -> store.channel(c.qi("id")));
        on("GET", "channels/tv", c -> store.tvChannelIds());
        on("GET", "channels/all", c -> store.channelList());
        on("POST", "channels/tv", c -> none(() -> store.saveOrder(true, c.ints())));
        on("POST", "channels/radio", c -> none(() -> store.saveOrder(false, c.ints())));

        on("GET", "channels/epgEntries/now", c -> store.programmesAt(store.now(), false));
        on("GET", "channels/epgEntries/next", c -> store.programmesAt(store.now(), true));
        on("GET", "channels/epgEntries/date", c -> store.programmesAt(time(c.q("date")), false));
        on("GET", "channels/{}/epgEntries", c -> store.range(c.pi(1), time(c.q("start")), time(c.q("end"))));
        on("GET", "channels/{}/epgEntries/{}/overview", c -> store.event(c.pi(1), c.pl(2)));
        on("GET", "channels/{}/epgEntries/{}/details", c -> store.event(c.pi(1), c.pl(2)).info);
        on("GET", "channels/{}/epgEntries/{}/next", c -> store.neighbour(store.event(c.pi(1), c.pl(2)), 1));
        on("GET", "channels/{}/epgEntries/{}/prev", c -> store.neighbour(store.event(c.pi(1), c.pl(2)), -1));
        on("GET", "channels/{}/epgEntries/{}/episodes", c -> store.episodes(c.pi(1), c.pl(2)));

        on("GET", "streaming/off", c -> {
            store.closeStream(c.session);
            return new Reply(200, "text/plain", new byte[0], null);
        });
        on("GET", "streaming/tv/{}/{}", c -> stream(c, "tv", c.pi(1), c.pl(2)));
        on("GET", "streaming/tv/{}", c -> stream(c, "tv", c.pi(1), null));
        on("GET", "streaming/radio/{}", c -> stream(c, "radio", c.pi(1), null));
        on("GET", "streaming/recording/{}", c -> stream(c, "recording", c.pi(1), null));
        on("POST", "streaming/status", c -> none(() -> store.streamingStatus(c.session, c.json())));

        on("GET", "recordings/widget-data", c -> store.widgetRecordings(c.qi("pvrType")));
        on("GET", "recordings/space", c -> store.space());
        on("GET", "recordings/events", c -> store.mapping());
        on("GET", "recordings/content", c -> store.recordings(true));
        on("GET", "recordings/schedule", c -> store.recordings(false));
        on("GET", "recordings/series", c -> store.seriesOverview());
        on("GET", "recordings/series/{}", c -> store.recordedEpisodes(c.pi(1)));
        on("GET", "recordings", c -> store.recording(c.qi("jobId")));
        on("GET", "recordings/{}/details", c -> store.recording(c.pi(1)).info);
        on("POST", "recordings/event", c -> jobId(store.addEvent(c.field("channelId").asInt(), c.field("eventId").asLong(), false)));
        on("POST", "recordings/series", c -> jobId(store.addSeries(c.field("channelId").asInt(), c.field("eventId").asLong(), false)));
        on("POST", "recordings/manual", c -> jobId(store.addManual(c.field("channelId").asInt(), c.text("title"),
                time(c.field("start")), c.field("dur").asInt(), c.json().path("subtitle").asText(""), c.json().path("desc").asText(""))));
        on("POST", "recordings/{}/watchTime", c -> none(() -> store.watchTime(c.pi(1), c.field("watched").asInt())));
        on("DELETE", "recordings", c -> none(() -> store.delete(c.field("jobId").asInt())));
        on("DELETE", "recordings/series", c -> none(() -> store.deleteEpisodes(c.field("jobId").asInt())));
        on("DELETE", "recordings/seriesJob", c -> none(() -> store.deleteSeriesJob(c.field("jobId").asInt())));
        on("DELETE", "recordings/seriesSchedule", c -> none(() -> store.deleteSeriesSchedule(c.text("channel"), c.field("seriesId").asInt())));

        on("GET", "movies/genres", c -> store.names("genres"));
        on("GET", "movies/details", c -> store.movie(c.movieId()).get("details"));
        on("GET", "movies/overview", c -> store.movie(c.movieId()));
        on("GET", "movies/genres/{}/name", c -> new Reply(200, "text/plain",
                store.named("genres", c.pi(1)).get("name").asText().getBytes(UTF_8), null));
        on("GET", "movies/genres/{}", c -> {
            int genre = store.named("genres", c.pi(1)).get("id").asInt();
            return store.movies(m -> contains(m.get("genres"), genre));
        });
        on("GET", "movies/subsets", c -> store.names("subsets"));
        on("GET", "movies/subsets/{}", c -> {
            JsonNode subset = store.named("subsets", c.pi(1));
            return store.movies(m -> contains(subset.get("movieIds"), m.get("id").asInt()));
        });
        on("GET", "movies/watchlist", c -> {
            List<Integer> ids = store.watchlist();
            return store.movies(m -> ids.contains(m.get("id").asInt()));
        });
        on("POST", "movies/watchlist", c -> none(() -> store.watchlist(c.field("movieId").asInt(), true)));
        on("DELETE", "movies/watchlist", c -> none(() -> store.watchlist(c.movieId(), false)));

        on("GET", "provider/colors", c -> store.seed("/providerColors"));
        on("GET", "provider/colors/extended", c -> store.seed("/extendedColors"));
        on("GET", "provider/menus", c -> store.menus(null));
        on("POST", "provider/menus", c -> store.menus(c.intSet("actionTypes")));
        on("GET", "provider/widget-groups-test/{}", c -> store.widgetGroup(c.pi(1), null));
        on("POST", "provider/widget-groups-test/{}", c -> store.widgetGroup(c.pi(1), c.intSet("widgetTypes")));
        on("GET", "provider/parameters", c -> store.seed("/providerParams"));
        on("GET", "provider/contractInfos", c -> store.seed("/contractInfos"));

        on("GET", "remote/devices", c -> store.deviceList(c.session));
        on("PUT", "remote/devices/{}/displayname", c -> none(() -> store.rename(c.p(1), c.text("displayname"))));
        on("DELETE", "remote/logout", c -> none(() -> store.removeDevice(c.text("snr"))));
        on("POST", "remote/devices/{}/stream/pause", c -> none(() -> store.stbPlay(c.p(1), false)));
        on("POST", "remote/devices/{}/stream/play", c -> none(() -> store.stbPlay(c.p(1), true)));
        on("POST", "remote/start-channel", c -> none(() -> store.stbStartChannel(c.q("snr"), c.field("channelId").asInt(),
                c.json().hasNonNull("timestamp") ? time(c.json().get("timestamp")) : store.now())));
        on("POST", "remote/start-recording", c -> none(() -> store.stbStartRecording(c.q("snr"), c.field("jobId").asInt(),
                c.json().path("played").asInt())));
        on("GET", "remote/stream", c -> store.stbStream(c.q("snr"), c.qi("timeout", 0)));
        on("GET", "remote", c -> none(() -> store.stbKey(c.q("snr"), c.qi("keyCode"))));
        on("GET", "remote/token", c -> store.newToken());
        on("GET", "remote/token/{}", c -> store.awaitToken(c.p(1), c.qi("timeout", 0)) ? new Reply(200, null, null, null) : null);

        on("GET", "rights", c -> store.rights());
        on("POST", "rights/replayActivation", c -> none(() -> store.setReplay(c.field("activated").asBoolean())));

        on("GET", "search", c -> store.search(c.q("value")));
        on("GET", "search/history", c -> store.searchHistory());
        on("POST", "search/history", c -> none(() -> store.addHistory(c.text("value"))));
        on("DELETE", "search/history/all", c -> none(() -> store.deleteHistory(null)));
        on("DELETE", "search/history/{}", c -> none(() -> store.deleteHistory(c.p(1))));

        on("GET", "settings/parental-control", c -> store.parentalControl());
        on("POST", "settings/parental-control", c -> none(() -> store.setPins(c.opt("pin"), c.opt("parentalPin"), c.opt("adultPin"))));
        on("GET", "settings/parental-control/fsk-levels", c -> store.fskLevels());
        on("POST", "settings/parental-control/fsk-level", c -> none(() -> store.setFsk(c.field("id").asInt())));
        on("GET", "settings/recording", c -> store.padding());
        on("PUT", "settings/recording", c -> none(() -> store.setPadding(c.field("prefix").asInt(), c.field("suffix").asInt())));

        on("POST", "/dri/v2/util/logs", c -> none(() -> store.addLogs(c.json())));

        open("GET", "images/{**}", c -> new Reply(200, "image/png", png(c.query.getOrDefault("filename", c.p(1))), null));
        open("GET", "/stream/{}.m3u8", c -> {
            if (!store.isStream(c.p(1))) throw fail(404, "Unknown stream", "There is no stream " + c.p(1) + ".");
            // a master playlist: one video variant, two audio tracks, one subtitle track
            String playlist = "#EXTM3U\n"
                    + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"Deutsch\",LANGUAGE=\"de\",DEFAULT=YES,URI=\"" + c.p(1) + "/media.m3u8\"\n"
                    + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"English\",LANGUAGE=\"en\",URI=\"" + c.p(1) + "/media.m3u8\"\n"
                    + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"sub\",NAME=\"Deutsch\",LANGUAGE=\"de\",URI=\"" + c.p(1) + "/media.m3u8\"\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720,AUDIO=\"aud\",SUBTITLES=\"sub\"\n"
                    + c.p(1) + "/media.m3u8\n";
            return new Reply(200, "application/vnd.apple.mpegurl", playlist.getBytes(UTF_8), null);
        });
        open("GET", "/stream/{}/media.m3u8", c -> {
            if (!store.isStream(c.p(1))) throw fail(404, "Unknown stream", "There is no stream " + c.p(1) + ".");
            long[] media = store.streamMedia(c.p(1));
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (long left = media[0]; left > 0; left -= 10) playlist.append("#EXTINF:").append(Math.min(10, left)).append(".0,\n0.ts\n");
            if (media[1] == 0) playlist.append("#EXT-X-ENDLIST\n");
            return new Reply(200, "application/vnd.apple.mpegurl", playlist.toString().getBytes(UTF_8), null);
        });
        open("GET", "/stream/{}/0.ts", c -> new Reply(200, "video/mp2t", NULL_PACKETS, null));
    }

    /** Answers a login with UserCredentials whose domain is this server. */
    private static Object login(Call c, Map<String, Object> credentials) {
        credentials.put("domains", List.of(base(c)));
        return credentials;
    }

    /** A stream URL as a text body, with the Set-Cookie header the app requires. */
    private Reply stream(Call c, String kind, int id, Long eventId) {
        String name = store.openStream(c.session, kind, id, eventId);
        return new Reply(200, "text/plain", (base(c) + "/stream/" + name + ".m3u8").getBytes(UTF_8),
                "DRI_STREAM=" + name + "." + c.session.username + "; Path=/");
    }

    private static Map<String, Object> jobId(int jobId) {
        return DriStore.obj("jobId", jobId);
    }

    private static Object none(Runnable action) {
        action.run();
        return null;
    }

    private static boolean contains(JsonNode array, int value) {
        for (JsonNode n : array) if (n.asInt() == value) return true;
        return false;
    }

    private static String base(Call c) {
        String host = c.ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + c.ex.getLocalAddress().getPort());
    }

    /** Reads "yyyy-MM-dd'T'HH:mm'Z'" and longer ISO forms as UTC, or epoch milliseconds. */
    private static long time(String text) {
        try {
            String local = text.endsWith("Z") ? text.substring(0, text.length() - 1) : text;
            return LocalDateTime.parse(local).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (DateTimeParseException e) {
            throw fail(400, "Invalid date", "Cannot read the date " + text + ".");
        }
    }

    private static long time(JsonNode value) {
        return value.isNumber() ? value.asLong() : time(value.asText());
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** An MPEG-TS segment of null packets: valid, but with nothing to show. */
    private static final byte[] NULL_PACKETS = new byte[188 * 10];

    static {
        Arrays.fill(NULL_PACKETS, (byte) 0xFF);
        for (int i = 0; i < NULL_PACKETS.length; i += 188) {
            NULL_PACKETS[i] = 0x47;
            NULL_PACKETS[i + 1] = 0x1F;
            NULL_PACKETS[i + 3] = 0x10;
        }
    }

    // ---------------------------------------------------------------- routing and wire rules

    private void on(String method, String path, Handler handler) {
        route(method, path, true, handler);
    }

    private void open(String method, String path, Handler handler) {
        route(method, path, false, handler);
    }

    /** Paths are under /dri/v1/ unless absolute; {} is one path segment, {**} the rest. */
    private void route(String method, String path, boolean auth, Handler handler) {
        String full = path.startsWith("/") ? path : "/dri/v1/" + path;
        String regex = Pattern.quote(full).replace("{**}", "\\E(.+)\\Q").replace("{}", "\\E([^/]+)\\Q");
        routes.add(new Route(method, Pattern.compile(regex), auth, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Fail f) {
            reply = error(f.status, f.code, f.title, f.getMessage());
        } catch (Exception e) {
            reply = error(500, 5000, "Server error", String.valueOf(e));
        }
        try {
            if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.cookie != null) ex.getResponseHeaders().add("Set-Cookie", reply.cookie);
            boolean empty = reply.body == null || reply.body.length == 0;
            ex.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
            if (!empty) ex.getResponseBody().write(reply.body);
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        boolean known = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            known = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Call call = new Call(ex, m);
            if (route.auth) call.session = authenticate(ex);
            Object result = route.handler.handle(call);
            if (result instanceof Reply) return (Reply) result;
            return result == null ? new Reply(204, null, null, null) : new Reply(200, JSON_TYPE, JSON.writeValueAsBytes(result), null);
        }
        throw known ? fail(405, "Method not allowed", ex.getRequestMethod() + " is not served for " + path + ".")
                : fail(404, "Not found", "There is no endpoint " + path + ".");
    }

    /** The session whose issued credentials the request carries as HTTP Basic, or 401. */
    private Session authenticate(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                String[] user = new String(Base64.getDecoder().decode(header.substring(6).trim()), UTF_8).split(":", 2);
                Session s = user.length == 2 ? store.session(user[0], user[1]) : null;
                if (s != null) {
                    s.cellular = ex.getRequestHeaders().getFirst("Cellular-Connection");
                    return s;
                }
            } catch (IllegalArgumentException ignored) {
                // not Base64: treated as missing credentials
            }
        }
        throw new Fail(401, 4010, "Not logged in", "The session is not valid. Please log in again.");
    }

    /** ServiceError body; the app reads it only with Content-Type exactly application/json. */
    private static Reply error(int status, int code, String title, String message) throws IOException {
        byte[] body = JSON.writeValueAsBytes(DriStore.obj("status", status, "code", code, "title", title, "message", message));
        return new Reply(status, JSON_TYPE, body, null);
    }

    /** One request: its path groups, query, JSON body and (after auth) session. */
    private static final class Call {
        final HttpExchange ex;
        final Matcher m;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        Session session;
        private JsonNode json;

        Call(HttpExchange ex, Matcher m) throws IOException {
            this.ex = ex;
            this.m = m;
            this.body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
        }

        /** Path group i, percent-decoded ('+' stays a plus in a path). */
        String p(int i) {
            return URLDecoder.decode(m.group(i).replace("+", "%2B"), UTF_8);
        }

        int pi(int i) {
            return number(p(i)).intValue();
        }

        long pl(int i) {
            return number(p(i));
        }

        String q(String name) {
            String v = query.get(name);
            if (v == null) throw fail(400, "Missing parameter", "The parameter " + name + " is missing.");
            return v;
        }

        int qi(String name) {
            return number(q(name)).intValue();
        }

        int qi(String name, int otherwise) {
            return query.containsKey(name) ? qi(name) : otherwise;
        }

        /** movies?movieId= comes as a number or as "MovieId(movieId=N)". */
        int movieId() {
            return number(q("movieId").replaceAll("[^0-9-]", "")).intValue();
        }

        JsonNode json() {
            if (json == null) {
                try {
                    json = JSON.readTree(body);
                } catch (IOException e) {
                    throw fail(400, "Invalid body", "The request body is not JSON.");
                }
                if (json == null || json.isMissingNode()) throw fail(400, "Missing body", "The request needs a JSON body.");
            }
            return json;
        }

        JsonNode field(String name) {
            JsonNode v = json().get(name);
            if (v == null || v.isNull()) throw fail(400, "Missing field", "The field " + name + " is missing.");
            return v;
        }

        String text(String name) {
            return field(name).asText();
        }

        /** A field that may be absent or null. */
        String opt(String name) {
            JsonNode v = json().get(name);
            return v == null || v.isNull() ? null : v.asText();
        }

        List<Integer> ints() {
            if (!json().isArray()) throw fail(400, "Invalid body", "The body must be an array of channel ids.");
            List<Integer> ids = new ArrayList<>();
            json().forEach(n -> ids.add(n.asInt()));
            return ids;
        }

        Set<Integer> intSet(String name) {
            Set<Integer> set = new HashSet<>();
            field(name).forEach(n -> set.add(n.asInt()));
            return set;
        }

        private static Long number(String text) {
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                throw fail(400, "Invalid number", text + " is not a number.");
            }
        }
    }
}
