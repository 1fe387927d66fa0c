/*
 * Builds EBML elements as byte arrays and stores them in a file. el prefixes the concatenated
 * children with an id and the shortest size, the leaf helpers wrap payloads, and track, group and
 * block compose entries from those. No state is kept between calls, so a document is built inside
 * out, and write joins the finished parts into one file.
 */
package testutil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.Deflater;

/**
 * Writes small Matroska files. {@link #file} gives: 5 s; track 1 video AVC 1280x720 25 fps BT.2020 PQ 10-bit "Main"; track 2 audio AAC
 * "jpn" "Japanese" 48 kHz stereo; track 3 audio Opus without a language (so "eng") "English" 44.1 kHz 6 ch;
 * track 4 ASS "spa" "Signs" with the blocks {@link #DIALOGUE} at 1.0-2.5 s and 3.0-4.0 s, zlib-compressed if asked.
 * Void, Tags and a title are there to be skipped. {@link #el} and the leaf helpers build other files.
 */
public final class Mkv {
    /**
     * These strings are stored exactly as the block payloads and carry no start or end times,
     * because the Block timecode and the BlockDuration give those.
     */
    public static final String[] DIALOGUE = {"0,0,Default,,0,0,0,,Hello", "1,0,Default,,0,0,0,,World"};

    public static File file(File dir, boolean compressedAss) throws IOException {
        // TimecodeScale 1000000 ns makes one tick 1 ms. So Duration 5000 is 5 s, group timecodes
        // 1000 and 3000 are 1.0 s and 3.0 s, and DefaultDuration 40000000 ns is 40 ms per frame,
        // or 25 fps.
        return write(new File(dir, compressedAss ? "zlib.mkv" : "plain.mkv"), ebml(), segment(
                el(0x1549A966, uint(0x2AD7B1, 1000000), flt(0x4489, 5000), str(0x7BA9, "Title")),
                el(0x1254C367, el(0x7373, new byte[20])),
                el(0x1654AE6B,
                        track(1, 1, "V_MPEG4/ISO/AVC", "und", "Main", uint(0x23E383, 40000000), el(0xE0, uint(0xB0, 1280),
                                uint(0xBA, 720), el(0x55B0, uint(0x55B1, 9), uint(0x55B9, 1), uint(0x55BA, 16), uint(0x55B2, 10)))),
                        track(2, 2, "A_AAC", "jpn", "Japanese", el(0xE1, flt(0xB5, 48000), uint(0x9F, 2))),
                        track(3, 2, "A_OPUS", null, "English", el(0xE1, flt(0xB5, 44100), uint(0x9F, 6))),
                        track(4, 0x11, "S_TEXT/ASS", "spa", "Signs", el(0x63A2, bytes("[Script Info]")))),
                el(0x1F43B675, uint(0xE7, 0), el(0xA3, block(1, 0, 0x80, new byte[16])),
                        el(0xA3, block(2, 0, 0x80, new byte[8])),
                        group(4, 1000, 1500, DIALOGUE[0], compressedAss), group(4, 3000, 1000, DIALOGUE[1], compressedAss))));
    }

    public static File write(File file, byte[]... parts) throws IOException {
        Files.write(file.toPath(), cat(parts));
        return file;
    }

    public static byte[] ebml() {
        return el(0x1A45DFA3, uint(0x4286, 1), str(0x4282, "matroska"), uint(0x4287, 4));
    }

    public static byte[] segment(byte[]... children) {
        return el(0x18538067, children);
    }

    /** A track entry (Void first); language left out when null; extra = Video/Audio/CodecPrivate elements. */
    public static byte[] track(int number, int type, String codec, String language, String name, byte[]... extra) {
        return el(0xAE, el(0xEC, new byte[3]), uint(0xD7, number), uint(0x83, type), str(0x86, codec),
                language == null ? new byte[0] : str(0x22B59C, language), str(0x536E, name), cat(extra));
    }

    /** A BlockGroup of one Block and its BlockDuration (ms); the text deflated with zlib if asked. */
    public static byte[] group(int track, int timecode, int duration, String text, boolean zlib) {
        // The Block timecode is relative to the Cluster Timecode of 0. BlockDuration counts ticks,
        // so a duration of 1500 at 1000 ends the first line at 2.5 s.
        return el(0xA0, el(0xA1, block(track, timecode, 0, zlib ? zlib(text) : bytes(text))), uint(0x9B, duration));
    }

    public static byte[] zlib(String text) {
        Deflater deflater = new Deflater();
        deflater.setInput(bytes(text));
        deflater.finish();
        // The buffer is sized from the char count: DIALOGUE[0] has 25 chars, which gives 164
        // bytes. One deflate call after finish() fills it, and copyOf trims it to the byte count
        // returned.
        byte[] out = new byte[text.length() * 4 + 64];
        return Arrays.copyOf(out, deflater.deflate(out));
    }

    public static byte[] block(int track, int timecode, int flags, byte[] data) {
        // The track number becomes a one-byte vint, so it must be below 128, and the timecode
        // becomes two big-endian bytes. For example, track 4 at 1000 gives 0x84, 0x03, 0xE8,
        // followed by the flags byte.
        return cat(new byte[] {(byte) (0x80 | track), (byte) (timecode >> 8), (byte) timecode, (byte) flags}, data);
    }

    /** An element: id, shortest size, then the children's (or a leaf's) bytes. */
    public static byte[] el(int id, byte[]... children) {
        byte[] body = cat(children);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Id bytes are written from the highest nonzero byte down, because Matroska ids already
        // include their length marker: 0x1A45DFA3 gives four bytes and 0xAE gives one.
        for (int shift = 24; shift >= 0; shift -= 8) if (id >>> shift != 0) out.write(id >>> shift);
        // Picks the fewest size bytes n for which the length is below 2^(7n)-1, because the
        // all-ones value means unknown size. A 126-byte body fits in one size byte, while 127
        // needs two.
        int n = 1;
        while (body.length >= (1L << 7 * n) - 1) n++;
        // The marker bit sits just above the 7n value bits: a 20-byte body gives 0x94, and a
        // 200-byte body gives 0x40C8, written big-endian over n bytes.
        long size = body.length | 1L << 7 * n;
        for (int shift = 8 * (n - 1); shift >= 0; shift -= 8) out.write((int) (size >>> shift));
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    public static byte[] uint(int id, long value) {
        // The payload is always four bytes, so a value must fit in 32 bits because higher bits are
        // dropped. For example, 40000000 is written as 0x02, 0x62, 0x5A, 0x00.
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) bytes[i] = (byte) (value >>> (24 - 8 * i));
        return el(id, bytes);
    }

    public static byte[] flt(int id, double value) {
        long bits = Double.doubleToLongBits(value);
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) bytes[i] = (byte) (bits >>> (56 - 8 * i));
        return el(id, bytes);
    }

    public static byte[] str(int id, String value) {
        return el(id, bytes(value));
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Parts are joined in order; an empty part adds nothing, and a null part throws
        // NullPointerException.
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }
}
