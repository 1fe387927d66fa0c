// Stand-in for Media3's SubtitleParser.Factory: b tells whether it parses a format, g makes the parser.
package subtitle;

public interface SubtitleParserFactory {
    boolean b(media.Format format);

    Object g(media.Format format);
}
