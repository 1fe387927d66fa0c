// Stand-in for Media3's TrackGroup: tracks of one type that present the same content.
package media;

public final class TrackGroup {
    public final int length;
    public final Format[] formats;
    public final int type;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
        // Media3 then falls back to containerMimeType.
        this.type = MimeTypes.getTrackType(formats[0].sampleMimeType);
    }
}
