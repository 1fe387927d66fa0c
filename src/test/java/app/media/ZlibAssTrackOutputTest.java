/*
 * Checks that ZlibAssTrackOutput forwards subtitle samples it cannot inflate without changing
 * them. The test reaches the extractor's sample buffer through a reflected field and fills it
 * directly for each case. It then calls sampleMetadata and checks three things: the buffer still
 * holds the same array, its limit is unchanged, and the next output's sample count went up by one.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import source.ProgressiveMediaSource;

import testutil.Mkv;

/** ZlibAssTrackOutput's rules: the samples it leaves as they are, each still passed on. */
public class ZlibAssTrackOutputTest {
    /**
     * Uses ISO-8859-1 because it writes each char as exactly one byte, so the text prefix is
     * exactly head.length() bytes long.
     */
    private static byte[] join(String head, byte[] tail) {
        byte[] prefix = head.getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = java.util.Arrays.copyOf(prefix, prefix.length + tail.length);
        System.arraycopy(tail, 0, all, prefix.length, tail.length);
        return all;
    }

    @Test
    public void leavesSamplesItCannotInflate() throws Exception {
        byte[] zlib = Mkv.zlib("0,0,Default,,0,0,0,,Hi");
        // Dropping the last six bytes cuts the stream short, so it cannot be inflated to its end.
        byte[] broken = java.util.Arrays.copyOf(zlib, zlib.length - 6);
        byte[] window16k = zlib.clone(); // a zlib stream too, with the header 68 05
        window16k[0] = 0x68;
        window16k[1] = 0x05;
        // Each case holds a label, the sample bytes, and the limit to set on the buffer; -1 stands
        // for the whole array.
        Object[][] cases = {
            {"one comma", join("Dialogue: 0:00:01.00,", zlib), -1},
            {"payload without 0x78", join("Dialogue: 0:00:01.00,0:00:02.00,", window16k), -1},
            {"broken stream", join("Dialogue: 0:00:01.00,0:00:02.00,", broken), -1},
            {"two bytes", join(",,", zlib), 2},
        };
        AssAwareExtractor store = new AssAwareExtractor(null, new ass.AssHandler(new ass.AssHandlerOptions()));
        // Field.get reads the buffer object the output will look at, so each case can load bytes
        // into it without parsing a container.
        mediautil.ParsableByteArray sample = (mediautil.ParsableByteArray) ass.AssMatroskaExtractor.subtitleSampleField.get(store);
        ProgressiveMediaSource.TrackOutputHolder next =
                (ProgressiveMediaSource.TrackOutputHolder) new ProgressiveMediaSource(null, null, null).track(1, 3);
        ZlibAssTrackOutput output = new ZlibAssTrackOutput(next, store);
        for (int i = 0; i < cases.length; i++) {
            byte[] data = (byte[]) cases[i][1];
            // For "two bytes" the limit is 2, so only ",," is visible and the zlib payload lies
            // past the limit.
            int limit = (int) cases[i][2] < 0 ? data.length : (int) cases[i][2];
            sample.reset(data, limit);
            output.sampleMetadata(1000, 1, limit, 0, null);
            // assertSame proves that no inflated copy replaced the array.
            assertSame((String) cases[i][0], data, sample.data);
            assertEquals((String) cases[i][0], limit, sample.limit);
            // The holder's count rises by one per case, so even an unchanged sample is forwarded.
            assertEquals(i + 1, next.sampleCount);
        }
    }
}
