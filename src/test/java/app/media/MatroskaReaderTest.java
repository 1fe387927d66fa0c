/*
 * Reads test files through a freshly built MediaSourceFactory. It prepares the source to capture
 * the timeline duration and creates one period to list each group's first format. The tests cover
 * track fields, tolerance of unknown elements and codecs, and a non-Matroska file.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import media.Format;
import media.MediaItemBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import source.BaseMediaSource;
import source.MediaSourceFactory;

import testutil.Mkv;

/** The Matroska reader's rules, through the media-source factory as the player builds its sources. */
@RunWith(RobolectricTestRunner.class)
public class MatroskaReaderTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Set by the prepare listener. The assertions read it right after read(), relying on
     * prepareSource having reported the timeline by then.
     */
    private long durationUs;

    private List<Format> read(File file) {
        MediaItemBuilder item = new MediaItemBuilder();
        item.uri = Uri.fromFile(file);
        BaseMediaSource source = new MediaSourceFactory(new delegate.DelegatingFactory(
                org.robolectric.RuntimeEnvironment.getApplication(), new httpsource.HttpDataSourceFactory())).createMediaSource(item.build());
        source.prepareSource((s, timeline) -> durationUs = timeline.durationUs, null, null);
        source.TrackGroupArray groups = source.createPeriod(null, null, 0).getTrackGroups();
        List<Format> formats = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) formats.add(groups.get(i).formats[0]);
        return formats;
    }

    private static String describe(Format f) {
        // Fields not given for a track show as -1 here, such as the sizes of audio tracks.
        return f.id + " " + f.sampleMimeType + " " + f.language + " " + f.label + " " + f.width + "x" + f.height
                + " " + f.sampleRate + "/" + f.channelCount;
    }

    @Test
    public void readsEachTrackEntryAndTheDuration() throws Exception {
        List<String> tracks = new ArrayList<>();
        for (Format f : read(Mkv.file(dir.getRoot(), false))) tracks.add(describe(f));
        assertArrayEquals(new String[] {"1 video/avc und Main 1280x720 -1/-1", "2 audio/mp4a-latm jpn Japanese -1x-1 48000/2",
                "3 audio/opus eng English -1x-1 44100/6", "4 text/x-ssa spa Signs -1x-1 -1/-1"}, tracks.toArray());
        // 5000000 is five seconds in microseconds.
        assertEquals(5000000L, durationUs);
    }

    @Test
    public void skipsUnknownElementsAndKeepsUnknownCodecs() throws Exception {
        // Builds a file with extra elements around a single track whose codec string, V_NEWCODEC,
        // is unknown to the reader.
        File file = Mkv.write(new File(dir.getRoot(), "odd.mkv"), Mkv.ebml(), Mkv.segment(
                Mkv.el(0x1549A966, Mkv.el(0x6924, new byte[40]), Mkv.uint(0x2AD7B1, 500000), Mkv.flt(0x4489, 10)),
                Mkv.el(0x1654AE6B, Mkv.el(0x7E5B, Mkv.el(0x7E7B, new byte[9])),
                        Mkv.track(7, 1, "V_NEWCODEC", "fin", "X", Mkv.el(0xE0, Mkv.el(0x53B8, new byte[12]), Mkv.uint(0xBA, 480))))));
        List<Format> formats = read(file);
        assertEquals(1, formats.size());
        // The track survives with a null MIME type, its language and label, no width and a height
        // of 480.
        assertEquals("7 null fin X -1x480 -1/-1", describe(formats.get(0)));
        // The duration still comes through although unknown elements sit beside it.
        assertEquals(5000L, durationUs);
    }

    @Test
    public void otherContainersGiveNoTracks() throws Exception {
        // An MP4-style "ftyp" header followed by padding gives the reader no Matroska header, so
        // no tracks.
        File file = Mkv.write(new File(dir.getRoot(), "a.mp4"), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'}, new byte[100]);
        assertEquals(0, read(file).size());
        // Long.MIN_VALUE + 1 is reported here because no duration was read.
        assertEquals(-9223372036854775807L, durationUs);
    }
}
