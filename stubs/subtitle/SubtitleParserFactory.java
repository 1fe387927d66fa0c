// Stand-in for Media3's SubtitleParser.Factory: supportsFormat tells whether it parses a format, create makes the
// parser.
package subtitle;

public interface SubtitleParserFactory {
    boolean supportsFormat(media.Format format);

    Object create(media.Format format);
}
