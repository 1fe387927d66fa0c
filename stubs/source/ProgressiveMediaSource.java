// Stand-in for Media3's ProgressiveMediaSource: opens the item's URI, lets the first extractor that knows the
// container read its tracks and duration, and adds the item's sidecar subtitles as text tracks. Loading goes on
// piece by piece through continueLoading.
package source;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.Format;
import media.MediaItem;
import media.SubtitleConfiguration;
import media.TrackGroup;

import sources.PeriodCallback;
import sources.PeriodKey;
import sources.PeriodUpdater;
import sources.SourceInfoListener;

import upstream.DataSource;
import upstream.DataSourceFactory;

public final class ProgressiveMediaSource extends BaseMediaSource implements PeriodUpdater, extractor.ExtractorOutput {
    public final MediaItem mediaItem;
    public final DataSourceFactory dataSourceFactory;
    public final extractor.ExtractorsFactory extractorsFactory;
    public final List<TrackOutputHolder> outputs = new ArrayList<>();
    public long durationUs = -9223372036854775807L;
    public long bytesLoaded;
    private DataSource dataSource;
    private extractor.Extractor extractor;
    private media.DataReader input;
    private boolean tracksEnded;
    private boolean loadingDone;

    public ProgressiveMediaSource(MediaItem mediaItem, DataSourceFactory dataSourceFactory, extractor.ExtractorsFactory extractorsFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    public Uri uri() {
        return mediaItem.localConfiguration.uri;
    }

    @Override
    public void prepareSource(SourceInfoListener caller, Object transferListener, Object playerId) {
        // Loads the container synchronously until tracks end; Media3 reports a placeholder
        // timeline at once and loads on a loader thread in its period.
        try {
            dataSource = dataSourceFactory.createDataSource();
            dataSource.open(uri());
            byte[] head = new byte[64];
            int length = 0;
            for (int read; length < head.length && (read = dataSource.read(head, length, head.length - length)) > 0; ) {
                length += read;
            }
            bytesLoaded = length;
            for (extractor.Extractor candidate : extractorsFactory.createExtractors()) {
                if (candidate.sniff(head, length)) {
                    extractor = candidate;
                    break;
                }
            }
            byte[] replay = head;
            int replayLength = length;
            input = new media.DataReader() {
                int position;

                @Override
                public int read(byte[] buffer, int offset, int count) throws IOException {
                    int read;
                    if (position < replayLength) {
                        read = Math.min(count, replayLength - position);
                        System.arraycopy(replay, position, buffer, offset, read);
                        position += read;
                    } else {
                        read = dataSource.read(buffer, offset, count);
                        if (read > 0) bytesLoaded += read;
                    }
                    return read;
                }
            };
            // No extractor matched the 64-byte head: tracks stay empty and no error is set,
            // whereas Media3 fails with UnrecognizedInputFormatException.
            if (extractor == null) {
                finishLoading();
            } else {
                extractor.init(this);
                while (!tracksEnded && !loadingDone) loadPiece();
            }
        } catch (IOException e) {
            sourceError = e;
            closeQuietly();
            return;
        }
        caller.onInfoRefreshed(this, new common.MediaTimeline(durationUs));
    }

    private void loadPiece() throws IOException {
        if (!extractor.read(input)) finishLoading();
    }

    private void finishLoading() {
        loadingDone = true;
        closeQuietly();
    }

    private void closeQuietly() {
        try {
            if (dataSource != null) dataSource.close();
        } catch (IOException ignored) {
        }
        dataSource = null;
    }

    @Override
    public PeriodUpdater createPeriod(PeriodKey id, upstream.Allocator allocator, long startPositionUs) {
        // The source is its own single period; Media3 makes a new period per call.
        return this;
    }

    @Override
    public void releaseSource(SourceInfoListener caller) {
        closeQuietly();
    }

    @Override
    public void prepare(PeriodCallback callback, long positionUs) {
        // Prepared at once; Media3 waits for the seek map and every track's format.
        callback.onPrepared(this);
    }

    @Override
    public void checkPrepareError() throws IOException {
        checkSourceError();
    }

    /** Reads one more piece; false once the whole input is read or loading failed. */
    @Override
    public boolean continueLoading(app.playback.LoadRequest request) {
        if (loadingDone || sourceError != null) return false;
        try {
            loadPiece();
        } catch (IOException e) {
            sourceError = e;
            finishLoading();
        }
        return !loadingDone;
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        List<TrackGroup> groups = new ArrayList<>();
        for (TrackOutputHolder output : outputs) {
            if (output.format != null) groups.add(new TrackGroup(output.format));
        }
        List subtitles = mediaItem.localConfiguration.subtitleConfigurations;
        for (int i = 0; i < subtitles.size(); i++) {
            SubtitleConfiguration subtitle = (SubtitleConfiguration) subtitles.get(i);
            Format format = new Format();
            format.id = "sidecar:" + i;
            format.sampleMimeType = subtitle.mimeType;
            format.language = subtitle.language;
            format.label = subtitle.label;
            groups.add(new TrackGroup(format));
        }
        return new TrackGroupArray(groups.toArray(new TrackGroup[0]));
    }

    @Override
    public void endTracks() {
        tracksEnded = true;
    }

    @Override
    public void seekMap(extractor.SeekMap seekMap) {
        durationUs = seekMap.durationUs;
    }

    @Override
    public extractor.TrackOutput track(int id, int trackType) {
        for (TrackOutputHolder output : outputs) {
            if (output.id == id) return output;
        }
        TrackOutputHolder output = new TrackOutputHolder(id, trackType);
        outputs.add(output);
        return output;
    }

    /** The output of one track: keeps its format and counts its samples. */
    public static final class TrackOutputHolder implements extractor.TrackOutput {
        public final int id;
        public final int trackType;
        public Format format;
        public int sampleCount;

        TrackOutputHolder(int id, int trackType) {
            this.id = id;
            this.trackType = trackType;
        }

        @Override
        public int sampleData(media.DataReader input, int length, boolean allowEndOfInput) {
            try {
                // The bytes go to a throwaway buffer and allowEndOfInput is ignored; Media3 queues
                // them and reports end of input only when allowed.
                return input.read(new byte[length], 0, length);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }

        @Override
        public void sampleData(mediautil.ParsableByteArray data, int length, int flags) {}

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, extractor.CryptoData cryptoData) {
            sampleCount++;
        }

        @Override
        public void format(Format format) {
            this.format = format;
        }
    }
}
