// Stand-in for Media3's MatroskaExtractor: reads the EBML header and the segment's info (duration) and tracks
// (type, codec, language, name, size, rate, channels), calls startMasterElement as each master element starts,
// ends the tracks at the first cluster, then reads the clusters' blocks of SSA/ASS tracks into
// "Dialogue: <start>,<end>,<text>" samples. Other blocks and unknown elements are skipped by their size.
package extractor;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import media.Format;

public class MatroskaExtractor implements Extractor {
    private static final Map<String, String> MIMES = Map.ofEntries(Map.entry("V_MPEG4/ISO/AVC", "video/avc"),
            Map.entry("V_MPEGH/ISO/HEVC", "video/hevc"), Map.entry("V_VP9", "video/x-vnd.on2.vp9"),
            Map.entry("V_VP8", "video/x-vnd.on2.vp8"), Map.entry("V_AV1", "video/av01"),
            Map.entry("A_AAC", "audio/mp4a-latm"), Map.entry("A_OPUS", "audio/opus"), Map.entry("A_AC3", "audio/ac3"),
            Map.entry("A_EAC3", "audio/eac3"), Map.entry("A_FLAC", "audio/flac"), Map.entry("A_VORBIS", "audio/vorbis"),
            Map.entry("S_TEXT/ASS", "text/x-ssa"), Map.entry("S_TEXT/SSA", "text/x-ssa"),
            Map.entry("S_TEXT/UTF8", "application/x-subrip"), Map.entry("S_TEXT/WEBVTT", "text/vtt"));

    private ExtractorOutput output;
    private final mediautil.ParsableByteArray subtitleSample = new mediautil.ParsableByteArray();
    private final ArrayDeque<long[]> masters = new ArrayDeque<>();
    private final Map<Integer, TrackOutput> ssaOutputs = new HashMap<>();
    private final byte[] scratch = new byte[4096];
    private media.DataReader input;
    private long position;
    private long timecodeScale = 1000000L;
    private double duration = -1;
    private boolean tracksEnded;
    private long clusterTimecode;
    private Format track = new Format();
    private int trackNumber;
    private int trackType;
    private int blockTrack;
    private long blockTimecode;
    private long blockDuration;
    private byte[] blockData;

    @Override
    public boolean sniff(byte[] head, int length) {
        // Only a header at the very start of the input passes here, whereas Media3's sniffer looks
        // for the EBML id anywhere in the first 1024 bytes.
        return length >= 4 && (head[0] & 0xFF) == 0x1A && (head[1] & 0xFF) == 0x45 && (head[2] & 0xFF) == 0xDF
                && (head[3] & 0xFF) == 0xA3;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    /** Reads one element: a master's header, or a leaf whole. */
    @Override
    public boolean read(media.DataReader input) throws IOException {
        this.input = input;
        while (!masters.isEmpty() && position >= masters.peek()[1]) endMaster((int) masters.pop()[0]);
        int first = readByte();
        if (first < 0) {
            while (!masters.isEmpty()) endMaster((int) masters.pop()[0]);
            if (!tracksEnded) endTracks();
            return false;
        }
        int id = (int) readVint(first, false);
        long size = readVint(readByte(), true);
        switch (id) {
            case 0x1A45DFA3: case 0x18538067: case 0x1549A966: case 0x1654AE6B: case 0xAE: case 0xE0: case 0xE1:
            case 0x1F43B675: case 0xA0: case 0x55B0:
                masters.push(new long[] {id, size < 0 ? Long.MAX_VALUE : position + size});
                try {
                    startMasterElement(id, position, size);
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
                return true;
            case 0xA3: case 0xA1:
                readBlock(id == 0xA3, size);
                return true;
            default:
        }
        if (isText(id)) {
            String text = new String(readBytes((int) size), StandardCharsets.UTF_8).trim();
            if (id == 0x86) track.sampleMimeType = MIMES.get(text);
            else if (id == 0x22B59C) track.language = text;
            else track.label = text;
            return true;
        }
        if (size < 0) throw new media.ParserException("leaf element of unknown size");
        // Any leaf of more than 8 bytes is skipped here, including a malformed integer or float
        // element, whereas Media3 rejects such integer and float elements with a ParserException.
        if (size > 8) {
            skip(size);
            return true;
        }
        byte[] value = readBytes((int) size);
        long number = 0;
        for (byte b : value) number = number << 8 | (b & 0xFF);
        double real = size == 4 ? Float.intBitsToFloat((int) number) : Double.longBitsToDouble(number);
        switch (id) {
            case 0x2AD7B1: timecodeScale = number; break;
            case 0x4489: duration = real; break;
            case 0xD7: trackNumber = (int) number; track.id = String.valueOf(number); break;
            case 0x83: trackType = (int) number; break;
            case 0xB0: track.width = (int) number; break;
            case 0xBA: track.height = (int) number; break;
            case 0xB5: track.sampleRate = (int) real; break;
            case 0x9F: track.channelCount = (int) number; break;
            case 0x23E383: track.frameRate = 1e9f / number; break;
            case 0x55B1: colorInfo().colorSpace = number == 1 ? 1 : number == 5 || number == 6 ? 2 : number == 9 ? 6 : -1; break;
            case 0x55B9: colorInfo().colorRange = number == 1 ? 2 : number == 2 ? 1 : -1; break;
            case 0x55BA: colorInfo().colorTransfer = number == 1 || number == 6 ? 3 : number == 16 ? 6 : number == 18 ? 7 : -1; break;
            case 0x55B2: colorInfo().bitDepth = (int) number; break;
            case 0xE7: clusterTimecode = number; break;
            case 0x9B: blockDuration = number; break;
            default:
        }
        return true;
    }

    /** The track's colour: matrix, range and transfer as Media3's constants, and the bit depth. */
    private media.ColorInfo colorInfo() {
        if (track.colorInfo == null) track.colorInfo = new media.ColorInfo();
        return track.colorInfo;
    }

    private static boolean isText(int id) {
        return id == 0x86 || id == 0x22B59C || id == 0x536E;
    }

    /** Starts a master element (the app's extractor hooks in here). */
    public void startMasterElement(int id, long contentPosition, long contentSize) throws IllegalAccessException, media.ParserException {
        if (id == 0xAE) {
            track = new Format();
            track.language = "eng";
            trackType = 0;
        } else if (id == 0xA0) {
            blockData = null;
            blockDuration = 0;
        } else if (id == 0x1F43B675 && !tracksEnded) {
            endTracks();
        }
    }

    private void endMaster(int id) {
        // Only the duration is reported here, as soon as the segment info ends, whereas Media3
        // builds a seekable map from the Cues element.
        if (id == 0x1549A966 && duration >= 0) {
            output.seekMap(new SeekMap((long) (duration * timecodeScale / 1000)));
        } else if (id == 0xAE) {
            int type = trackType == 1 ? 2 : trackType == 2 ? 1 : trackType == 0x11 ? 3 : -1;
            if (type < 0) return;
            TrackOutput trackOutput = output.track(trackNumber, type);
            trackOutput.format(track);
            if ("text/x-ssa".equals(track.sampleMimeType)) ssaOutputs.put(trackNumber, trackOutput);
        } else if (id == 0xA0 && blockData != null) {
            writeSsa();
        }
    }

    private void endTracks() {
        tracksEnded = true;
        output.endTracks();
    }

    private void readBlock(boolean simple, long size) throws IOException {
        long end = position + size;
        blockTrack = (int) readVint(readByte(), true);
        byte[] header = readBytes(3);
        // The third header byte (the block's flags) is never read, so lacing and keyframe flags
        // are not handled, unlike in Media3's extractor.
        blockTimecode = clusterTimecode + (short) ((header[0] & 0xFF) << 8 | (header[1] & 0xFF));
        if (simple) blockDuration = 0;
        // Blocks of every track but SSA/ASS are skipped unread, so video, audio and other subtitle
        // tracks get a format but no samples, whereas Media3 writes samples for all of them.
        if (!ssaOutputs.containsKey(blockTrack)) {
            skip(end - position);
            return;
        }
        blockData = readBytes((int) (end - position));
        if (simple) writeSsa();
    }

    private void writeSsa() {
        long startUs = blockTimecode * timecodeScale / 1000;
        byte[] prefix = ("Dialogue: " + time(startUs) + "," + time(startUs + blockDuration * timecodeScale / 1000)
                + ",").getBytes(StandardCharsets.UTF_8);
        byte[] sample = new byte[prefix.length + blockData.length];
        System.arraycopy(prefix, 0, sample, 0, prefix.length);
        System.arraycopy(blockData, 0, sample, prefix.length, blockData.length);
        blockData = null;
        subtitleSample.reset(sample, sample.length);
        TrackOutput trackOutput = ssaOutputs.get(blockTrack);
        trackOutput.sampleData(subtitleSample, sample.length, 0);
        trackOutput.sampleMetadata(startUs, 1, sample.length, 0, null);
    }

    private static String time(long us) {
        long cs = us / 10000;
        return String.format(Locale.US, "%d:%02d:%02d.%02d", cs / 360000, cs / 6000 % 60, cs / 100 % 60, cs % 100);
    }

    /** An EBML variable-size integer whose first byte is given; with the marker bit for ids, -1 for unknown sizes. */
    private long readVint(int first, boolean strip) throws IOException {
        if (first <= 0) throw new media.ParserException("bad EBML vint");
        int length = Integer.numberOfLeadingZeros(first) - 23;
        long value = strip ? first & (0xFF >> length) : first;
        long allOnes = 0xFF >> length;
        for (int i = 1; i < length; i++) {
            int b = readByte();
            if (b < 0) throw new EOFException();
            value = value << 8 | b;
            allOnes = allOnes << 8 | 0xFF;
        }
        return strip && value == allOnes ? -1 : value;
    }

    private int readByte() throws IOException {
        int read = input.read(scratch, 0, 1);
        if (read <= 0) return -1;
        position++;
        return scratch[0] & 0xFF;
    }

    private byte[] readBytes(int length) throws IOException {
        byte[] data = new byte[length];
        for (int done = 0, read; done < length; done += read) {
            read = input.read(data, done, length - done);
            if (read < 0) throw new EOFException();
        }
        position += length;
        return data;
    }

    private void skip(long length) throws IOException {
        for (long left = length; left > 0; ) {
            int read = input.read(scratch, 0, (int) Math.min(left, scratch.length));
            if (read < 0) throw new EOFException();
            left -= read;
        }
        position += length;
    }
}
