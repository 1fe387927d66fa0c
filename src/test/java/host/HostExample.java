/*
 * Drives MainActivity under Robolectric from a script of channel calls. Before the activity
 * starts, four video codecs are registered in the shadow codec list. Each script line is then
 * either skipped, turned into a timed run of the main looper, or parsed into a channel, a method
 * and an optional JSON argument that fromJson converts to Java collections. Calls on a numbered
 * exo channel first create the platform view and an event listener, and those views stay in a map
 * shared across lines. Every reply, error and event is printed with json.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Looper;

import channel.ChannelMessenger;

import cz.petruzalekr.amber.MainActivity;

import io.flutter.plugin.platform.PlatformView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodecList;

import reply.MethodResult;

/**
 * Plays the Dart side: runs MainActivity and sends the calls of a file (-Dcalls, else
 * examples/calls.txt), one a line: "<channel> <method> [JSON argument]", or "wait <ms>" to let the
 * main looper run that long. The first call on myanime/exo/<id> creates view <id> through the
 * registered factory and listens on its events; "myanime/exo/<id> dispose" disposes it for good.
 * Every reply and event is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Views are kept by id for the whole script, so later lines reach the same view and dispose
     * can find it.
     */
    private final Map<Integer, PlatformView> views = new HashMap<>();

    @Test
    public void run() throws Exception {
        // The device: two AVC decoders, an HEVC decoder and an AVC encoder.
        addVideoCodec("c2.hw.avc.decoder", false, "video/avc", 2160);
        addVideoCodec("c2.sw.avc.decoder", false, "video/AVC", 1088);
        addVideoCodec("c2.hw.hevc.decoder", false, "video/hevc", 2160);
        addVideoCodec("c2.hw.avc.encoder", true, "video/avc", 1080);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The path comes from the system property "calls" when it is set, else the default file
        // relative to the working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            // The line is split into at most three parts, so the JSON argument may itself contain
            // spaces.
            String[] parts = line.trim().split(" ", 3);
            // Blank lines and lines starting with # are skipped.
            if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                continue;
            }
            if (parts[0].equals("wait")) {
                // Real time too, for the threads that post to the main looper.
                for (long ms = Long.parseLong(parts[1]); ms > 0; ms -= 10) {
                    Thread.sleep(10);
                    looper.idleFor(Duration.ofMillis(10));
                }
                continue;
            }
            try {
                // A line with no method leaves parts[1] absent; the resulting exception, like a
                // JSON parse error, is caught below.
                call(activity, parts[0], parts[1], parts.length > 2 ? fromJson(new JSONTokener(parts[2]).nextValue()) : null);
            } catch (Exception e) {
                // A failed line is printed and the script goes on to the next line.
                System.out.println(line + " -> " + e);
            }
            // Running the looper after each call lets posted replies and events print before the
            // next line.
            looper.idle();
        }
    }

    private void call(MainActivity activity, String channel, String method, Object args) {
        ChannelMessenger messenger = activity.engine.messenger;
        // Only channel names ending in digits are treated as views.
        if (channel.matches("myanime/exo/\\d+")) {
            int id = Integer.parseInt(channel.substring("myanime/exo/".length()));
            if (method.equals("dispose")) {
                views.get(id).dispose();
                System.out.println(channel + " disposed");
                return;
            }
            if (!views.containsKey(id)) {
                // The view is created through the factory registered under "myanime/exo", with the
                // channel's id and no creation arguments. Its events are listened for on the
                // channel name plus "/events".
                views.put(id, activity.engine.registry.factories.get("myanime/exo").create(activity, id, null));
                String events = channel + "/events";
                messenger.listen(events, event -> System.out.println(events + " <- " + json(event)), printer(events, "listen"));
            }
        }
        // Every call, including the first one that created a view, is then sent on the channel
        // itself.
        messenger.send(channel, method, args, printer(channel, method));
    }

    private static String json(Object value) {
        // JSONObject.wrap turns maps and collections into JSON, and its output escapes slashes;
        // the replace undoes that so values like "video/avc" print as written.
        return String.valueOf(JSONObject.wrap(value)).replace("\\/", "/");
    }

    private static MethodResult printer(String channel, String method) {
        String call = channel + " " + method + " -> ";
        return new MethodResult() {
            public void success(Object result) {
                System.out.println(call + json(result));
            }

            public void error(String code, String message, Object details) {
                System.out.println(call + "error " + code + ": " + message);
            }

            public void notImplemented() {
                System.out.println(call + "notImplemented");
            }
        };
    }

    /** JSON objects become HashMaps and arrays ArrayLists, as Flutter's codec gives them. */
    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes a Java null; other scalars pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    private static void addVideoCodec(String name, boolean encoder, String mime, int height) {
        // Every codec gets a 3840-wide format with the given height, no profile levels and one
        // flexible YUV color format.
        CodecCapabilities caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(mime, 3840, height)).setIsEncoder(encoder)
                .setProfileLevels(new CodecProfileLevel[0])
                .setColorFormats(new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible}).build();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(encoder)
                .setCapabilities(caps).build());
    }
}
