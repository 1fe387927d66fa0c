/*
 * Exercises the probe end to end through MainActivity's channel, and separately the single-answer
 * logic between the 15 second timeout and completion. All answers land in one list through a
 * main-thread result. The test idles the main looper by hand to run the posted answers.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cz.petruzalekr.amber.MainActivity;

import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Ref;

import media.Format;
import media.TrackGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reply.MethodResult;

import testutil.Mkv;

@RunWith(RobolectricTestRunner.class)
public class LanguageProbeTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Every answer the recording result receives, in arrival order; cleared before each probe.
     */
    private final List<Object> answers = new ArrayList<>();
    private final LanguageProbe host = new LanguageProbe(RuntimeEnvironment.getApplication());
    /**
     * Wraps the recorder as onMethodCall does, posting to the host's main handler. Tests that run
     * tasks directly answer through it.
     */
    private final MainThreadResult result = new MainThreadResult(new MethodResult() {
        public void success(Object value) { answers.add(value); }
        public void error(String code, String message, Object details) { answers.add("error " + code); }
        public void notImplemented() { answers.add("notImplemented"); }
    }, host.mainHandler);

    /** Sends a call to myanime/probe and waits (bounded) for its answer, idling the main looper. */
    private Object probe(channel.ChannelMessenger messenger, String method, Map args) throws InterruptedException {
        answers.clear();
        // The bare recorder goes to the channel; onMethodCall wraps it again for the worker
        // thread.
        messenger.send("myanime/probe", method, args, result.wrapped);
        // At most 500 rounds of 10 ms, about 5 s. Sleeping lets the probe thread work, and idling
        // lets its posted answer run.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Throws if nothing arrived in time, which fails the test.
        return answers.get(0);
    }

    @Test
    public void probeThroughChannel() throws Exception {
        channel.ChannelMessenger messenger = Robolectric.buildActivity(MainActivity.class).setup().get().engine.messenger;
        File mkv = Mkv.file(dir.getRoot(), false);
        // Probing the test file lists the audio languages in track order and the one subtitle
        // language; the video track's language is left out.
        assertEquals(Map.of("audio", List.of("jpn", "eng"), "sub", List.of("spa")),
                probe(messenger, "probeLanguages", Map.of("url", mkv.toURI().toString(), "headers", Map.of())));
        // A file that does not exist still gets a success with two empty lists, not an error.
        assertEquals(Map.of("audio", List.of(), "sub", List.of()),
                probe(messenger, "probeLanguages", Map.of("url", new File(dir.getRoot(), "none.mkv").toURI().toString())));
        // Without a url the call is refused with no_url; any other method name gets
        // notImplemented.
        assertEquals("error no_url", probe(messenger, "probeLanguages", Map.of()));
        assertEquals("notImplemented", probe(messenger, "probe", null));
    }

    private static Format format(String mime, String language) {
        Format format = new Format();
        format.sampleMimeType = mime;
        format.language = language;
        return format;
    }

    @Test
    public void answeredOnceWhenTimeoutAndCompletionRace() {
        SettableFuture future = SettableFuture.create();
        Ref.BooleanRef flag = new Ref.BooleanRef();
        Ref.ObjectRef holder = new Ref.ObjectRef();
        // Kind 0 serves as the timeout and kind 1 as the completion. Both share the flag and the
        // holder that answerOnce reads.
        TrackSelectionTask timeout = new TrackSelectionTask(future, flag, holder, result, host, 0);
        holder.element = timeout;
        host.mainHandler.post(timeout);
        future.addListener(new TrackSelectionTask(future, flag, holder, result, host, 1), host.executor);
        future.set(new source.TrackGroupArray(new TrackGroup(format("audio/opus", "en"))));
        shadowOf(Looper.getMainLooper()).idle();
        // The timeout was queued first, so it answers with empty lists and the later completion
        // finds the flag set. Exactly one answer arrives.
        assertEquals(List.of(Map.of("audio", List.of(), "sub", List.of())), answers);
    }

    @Test
    public void tracksWithoutLanguageSkipped() {
        SettableFuture future = SettableFuture.create();
        Ref.BooleanRef flag = new Ref.BooleanRef();
        Ref.ObjectRef holder = new Ref.ObjectRef();
        TrackSelectionTask timeout = new TrackSelectionTask(future, flag, holder, result, host, 0);
        holder.element = timeout;
        host.mainHandler.postDelayed(timeout, 15000);
        // Four groups: audio with a null and an "en" language, a video in "ja", an SSA subtitle
        // without a language, and a VTT subtitle in "cs".
        future.set(new source.TrackGroupArray(new TrackGroup(format("audio/opus", null), format("audio/opus", "en")),
                new TrackGroup(format("video/avc", "ja")), new TrackGroup(format("text/x-ssa", null)),
                new TrackGroup(format("text/vtt", "cs"))));
        // The completion is run directly, well ahead of the 15 s timeout.
        new TrackSelectionTask(future, flag, holder, result, host, 1).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(host.mainHandler.hasCallbacks(timeout));
        // Null languages and the video group are skipped, and VTT counts as a subtitle. The
        // removed timeout adds no second answer.
        assertEquals(List.of(Map.of("audio", List.of("en"), "sub", List.of("cs"))), answers);
    }

    @Test
    public void timeoutAnswersTwoEmptyListsAfter15s() throws Exception {
        // The socket accepts connections but never replies, so the probe can only end by timeout.
        try (ServerSocket silent = new ServerSocket(0)) {
            new DelayedTask(host, "http://127.0.0.1:" + silent.getLocalPort() + "/a.mkv", null, result, 0).run();
            // One millisecond short of 15 s nothing has been answered; the final millisecond
            // brings the empty answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14999));
            assertEquals(List.of(), answers);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(List.of(Map.of("audio", List.of(), "sub", List.of())), answers);
        }
    }
}
