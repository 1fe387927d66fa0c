/*
 * Drives one player view, made by MainActivity's registered factory with id 3, over its
 * "myanime/exo/3" method channel, and records every map sent on its events channel. Tests load the
 * test files or a local HTTP server, then check track lists and selection, seek and position
 * events, volume and stretch, statistics, load errors and disposal. Helpers idle the main looper
 * to run answers; playback work happens on the player's own thread, so waits are bounded polls.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import cz.petruzalekr.amber.MainActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import reply.MethodResult;

import testutil.Mkv;

/** The player view as MainActivity's factory makes it, driven over myanime/exo/3. */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Every event map in arrival order; some tests clear it to look only at later events.
     */
    final List<Map> events = new ArrayList<>();
    channel.ChannelMessenger messenger;
    PlayerPlatformView view;

    @Before
    public void setUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger = activity.engine.messenger;
        view = (PlayerPlatformView) activity.engine.registry.factories.get("myanime/exo").create(activity, 3, null);
        // Listening starts before any call, so no early event is missed.
        messenger.listen("myanime/exo/3/events", event -> events.add((Map) event), reply(new Object[1]));
    }

    static MethodResult reply(Object[] out) {
        return new MethodResult() {
            public void success(Object value) { out[0] = value; }
            public void error(String code, String message, Object details) { out[0] = "error " + code; }
            public void notImplemented() { out[0] = "notImplemented"; }
        };
    }

    Object call(String method, Object args) {
        // A call nobody answers returns "unanswered" rather than null, which could not be told
        // apart from a null success.
        Object[] out = {"unanswered"};
        messenger.send("myanime/exo/3", method, args, reply(out));
        // Idling runs whatever the call posted to the main looper, including its answer.
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    static Map map(Object... pairs) {
        Map map = new HashMap();
        // Pairs go in order, key then value. HashMap allows the null values some expectations
        // hold, such as w and h for subtitles.
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    /** Lets the playback thread work while the main looper runs, until the condition holds (at most 5 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 5 ms, about 5 s. The final assertion fails the test if the
        // condition never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    void load(Map args) throws Exception {
        call("loadFile", args);
        // Event 8 or any map with an errorCode ends the wait, so failing loads return too.
        await(() -> events.contains(map("event", 8)) || events.stream().anyMatch(e -> e.containsKey("errorCode")));
    }

    void loadMkv() throws Exception {
        // The first subtitle adds a VTT track labelled Deutsch. The second has no url and adds no
        // track, so readTracks lists 5: the file's four plus one.
        load(map("url", Uri.fromFile(Mkv.file(dir.getRoot(), false)).toString(), "subtitles",
                Arrays.asList(map("url", "file:///de.vtt", "lang", "de", "label", "Deutsch"), map("lang", "fr"))));
    }

    List<Object> selected(String type) {
        List<Object> ids = new ArrayList<>();
        for (Object track : (List) call("readTracks", null)) {
            Map t = (Map) track;
            // Track ids have the form "group:track"; only the selected tracks of one type are
            // returned.
            if (t.get("type").equals(type) && (Boolean) t.get("selected")) ids.add(t.get("id"));
        }
        return ids;
    }

    @Test
    public void loadFileReadsTracksAndSendsEventsInOrder() throws Exception {
        loadMkv();
        List tracks = (List) call("readTracks", null);
        // The file's four tracks plus the German subtitle, which as group 4 gets id "4:0".
        assertEquals(5, tracks.size());
        assertEquals(map("id", "0:0", "type", "video", "lang", "und", "title", "Main", "codec", "video/avc", "w", 1280,
                "h", 720, "selected", true), tracks.get(0));
        assertEquals(map("id", "4:0", "type", "sub", "lang", "de", "title", "Deutsch", "codec", "text/vtt", "w", null,
                "h", null, "selected", false), tracks.get(4));
        // The last two property events before event 8 are buffering false and the duration, 5000
        // ms.
        int ready = events.indexOf(map("event", 8));
        assertEquals(map("prop", "buffering", "value", false), events.get(ready - 2));
        assertEquals(map("prop", "duration", "value", 5000L), events.get(ready - 1));
        assertTrue(events.contains(map("prop", "width", "value", 1280)));
        assertTrue(events.contains(map("prop", "paused", "value", false)));
        // Seeking 100 ms before the 5000 ms end and letting 200 ms pass must produce event 7.
        call("seekTo", 4900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(events.contains(map("event", 7)));
    }

    @Test
    public void trackIdsKeepTheIndexOfGroupsOfOtherTypes() throws Exception {
        // The first track has a codec the player does not know and no language; the second is Opus
        // audio in German.
        File file = Mkv.write(new File(dir.getRoot(), "odd.mkv"), Mkv.ebml(), Mkv.segment(Mkv.el(0x1654AE6B,
                Mkv.track(1, 1, "V_NEWCODEC", null, "X"), Mkv.track(2, 2, "A_OPUS", "deu", "Deutsch"))));
        load(map("url", Uri.fromFile(file).toString()));
        List tracks = (List) call("readTracks", null);
        // The unknown-codec group is left out of the list, yet the audio keeps group index 1 in
        // its id.
        assertEquals(1, tracks.size());
        assertEquals("1:0", ((Map) tracks.get(0)).get("id"));
    }

    @Test
    public void setTrackAndPreferredLanguagesChangeSelection() throws Exception {
        loadMkv();
        // The default audio is the first audio group, the Japanese track.
        assertEquals(Arrays.asList("1:0"), selected("audio"));
        call("setTrack", map("type", "audio", "id", "2:0"));
        assertEquals(Arrays.asList("2:0"), selected("audio"));
        // An id that matches no track falls back to the default selection.
        call("setTrack", map("type", "audio", "id", "9:9"));
        assertEquals(Arrays.asList("1:0"), selected("audio"));
        // A non-numeric id for video leaves no video track selected.
        call("setTrack", map("type", "video", "id", "no"));
        assertEquals(Arrays.asList(), selected("video"));
        // "en" picks the English track, whose language is "eng", and "de" picks the added VTT
        // subtitle.
        call("setPreferredLanguages", map("audio", Arrays.asList("en"), "sub", Arrays.asList("de")));
        assertEquals(Arrays.asList("2:0"), selected("audio"));
        assertEquals(Arrays.asList("4:0"), selected("sub"));
        // subOff turns subtitles off without touching the audio choice.
        call("setPreferredLanguages", map("subOff", true));
        assertEquals(Arrays.asList(), selected("sub"));
        assertEquals(Arrays.asList("2:0"), selected("audio"));
    }

    @Test
    public void seekPauseAndAudioDelayShowInPosition() throws Exception {
        loadMkv();
        call("seekTo", 2000);
        call("setAudioDelay", 120);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The 2000 ms seek plus the 500 ms idled plus the 120 ms audio delay gives 2620.
        assertEquals(map("prop", "position", "value", 2620L), events.get(events.size() - 1));
        call("setPaused", true);
        assertTrue(events.contains(map("prop", "paused", "value", true)));
        // A step back past the start clamps to zero, and the reported position adds the delay: 0 +
        // 120.
        call("seekBy", -5000);
        assertEquals(120L, view.player.getCurrentPosition());
        call("blackout", null);
        // blackout detaches the player from its view.
        assertNull(view.playerView.player);
    }

    @Test
    public void volumeIsClampedAndStretchScalesTheSurface() throws Exception {
        // A volume above 1 is clamped to 1 at the player.
        call("setVolume", 1.5);
        assertEquals(1f, view.player.volume, 0f);
        call("setVolume", -0.2);
        // A negative volume ends as 0 at the audio sink, which the playback thread updates, hence
        // the wait.
        await(() -> ((audio.DefaultAudioSink) view.audioSinkWrapper.lastSink.delegate).volume == 0f);
        call("setStretchX", 1.5);
        call("setStretchY", 0.5);
        // Stretch factors land as scale on the video surface view, one per axis.
        assertEquals(1.5f, view.playerView.getVideoSurfaceView().getScaleX(), 0f);
        assertEquals(0.5f, view.playerView.getVideoSurfaceView().getScaleY(), 0f);
    }

    @Test
    public void videoStatsReportsFormatsAndLoadErrors() throws Exception {
        loadMkv();
        // Throughput is only known after some bytes have loaded, so the stats wait for it.
        await(() -> view.throughputBytes > 0);
        Map stats = (Map) call("videoStats", null);
        // The stats map holds 39 keys; only some of them are checked here.
        assertEquals(39, stats.size());
        assertEquals("video/avc", stats.get("videoCodec"));
        assertEquals(720, stats.get("videoHeight"));
        assertEquals(Arrays.asList(25f, 6, 2, 6, 10), Arrays.asList(stats.get("videoFrameRate"), stats.get("colorSpace"),
                stats.get("colorRange"), stats.get("colorTransfer"), stats.get("bitDepth")));
        assertEquals(Arrays.asList("audio/mp4a-latm", 48000, 2, "jpn"), Arrays.asList(stats.get("audioCodec"),
                stats.get("audioSampleRate"), stats.get("audioChannels"), stats.get("audioLang")));
        assertTrue((Long) stats.get("throughputKbps") > 0);
        File missing = new File(dir.getRoot(), "missing.mkv");
        events.clear();
        load(map("url", Uri.fromFile(missing).toString()));
        // A missing file reports its error code name as the message of an error event.
        assertTrue(events.stream().anyMatch(e -> "ERROR_CODE_IO_FILE_NOT_FOUND".equals(e.get("message"))));
        stats = (Map) call("videoStats", null);
        assertEquals(1, stats.get("loadErrors"));
        // lastLoadError begins with the failing file's path, and the player is left in state 1.
        assertTrue(((String) stats.get("lastLoadError")).startsWith(missing.getPath()));
        assertEquals(1, view.player.getPlaybackState());
    }

    @Test
    public void httpLoadSendsHeadersAndReportsBadStatus() throws Exception {
        byte[] mkv = Files.readAllBytes(Mkv.file(dir.getRoot(), false).toPath());
        List<String> seen = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the X-Token header of every request, null when it is absent.
            seen.add(exchange.getRequestHeaders().getFirst("X-Token"));
            boolean found = exchange.getRequestURI().getPath().equals("/a.mkv");
            // Any path other than /a.mkv gets a 404 with no body, marked by the -1 length.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? mkv.length : -1);
            if (found) exchange.getResponseBody().write(mkv);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            load(map("url", base + "/a.mkv", "headers", map("X-Token", "t1")));
            assertEquals(5000L, view.player.getDuration());
            events.clear();
            load(map("url", base + "/gone.mkv"));
            // The header went only with the load it was given; the second load sent none.
            assertEquals(Arrays.asList("t1", null), seen);
            // The bad status arrives as an error event with code 2004, and as lastLoadError "HTTP
            // 404".
            assertTrue(events.stream().anyMatch(e -> Integer.valueOf(2004).equals(e.get("errorCode"))));
            assertEquals("HTTP 404", ((Map) call("videoStats", null)).get("lastLoadError"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void statsArithmetic() {
        PlaybackStatsListener listener = view.playerListener;
        // 2500000 bytes in 4000 ms gives 2500000 * 8 / 4000 = 5000 kbps. The later zero-time calls
        // leave that throughput unchanged.
        listener.onBandwidthEstimate(null, 4000, 2500000L, 3000000L);
        // The estimates 3000000, 999 and 2000000 leave a minimum of 2000 kbps; the 999 call does
        // not become the minimum.
        listener.onBandwidthEstimate(null, 0, 0L, 999L);
        listener.onBandwidthEstimate(null, 0, 0L, 2000000L);
        Map stats = (Map) call("videoStats", null);
        assertEquals(5000L, stats.get("throughputKbps"));
        assertEquals(2000L, stats.get("throughputMinKbps"));
        // A start count of -1 makes gcBlockingCount report -1.
        view.gcCountStart = -1;
        assertEquals(-1L, ((Map) call("videoStats", null)).get("gcBlockingCount"));
    }

    @Test
    public void disposeEndsPlaybackAndRemovesHandlers() throws Exception {
        // A method the view does not handle is answered notImplemented.
        assertEquals("notImplemented", call("nope", null));
        view.dispose();
        // dispose must end the playback thread within a second.
        view.player.internalPlayer.playbackThread.join(1000);
        assertFalse(view.player.internalPlayer.playbackThread.isAlive());
        // After dispose even setPaused gets notImplemented, since the handler is gone.
        assertEquals("notImplemented", call("setPaused", true));
        int count = events.size();
        // Two seconds pass with no further events, so the periodic updates have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(count, events.size());
    }
}
