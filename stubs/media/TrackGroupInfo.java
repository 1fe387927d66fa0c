// Stand-in for Media3's Tracks.Group: one track group with per-track support and selection.
package media;

public final class TrackGroupInfo {
    public final TrackGroup mediaTrackGroup;
    public final int length;
    public final boolean[] trackSelected;

    public TrackGroupInfo(TrackGroup group, boolean[] trackSelected) {
        this.mediaTrackGroup = group;
        this.length = group.length;
        this.trackSelected = trackSelected;
    }

    public boolean isTrackSupported(int index) {
        // Media3 uses the renderer-reported support, not the MIME type.
        return MimeTypes.getTrackType(mediaTrackGroup.formats[index].sampleMimeType) != -1;
    }

    public Format getTrackFormat(int index) {
        return mediaTrackGroup.formats[index];
    }
}
