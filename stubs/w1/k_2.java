// Stand-in for Media3's SubtitleParser.Factory: b tells whether it parses a format, g makes the parser.
package w1;

public interface k_2 {
    boolean b(media.Format format);

    Object g(media.Format format);
}
