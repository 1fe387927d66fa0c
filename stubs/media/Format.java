// Stand-in for Media3's Format: the description of one track.
package media;

public final class Format {
    public String id;
    public String label;
    public String language;
    public String sampleMimeType;
    public String codecs;
    public int width = -1;
    public int height = -1;
    public int bitrate = -1;
    public float frameRate = -1f;
    public ColorInfo colorInfo;
    public int channelCount = -1;
    public int sampleRate = -1;
}
