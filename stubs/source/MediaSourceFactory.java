// Stand-in for Media3's DefaultMediaSourceFactory: progressive sources over a data-source factory and extractors.
package source;

import media.MediaItem;

import upstream.DataSourceFactory;

public final class MediaSourceFactory {
    public final DataSourceFactory dataSourceFactory;
    public final extractor.ExtractorsFactory extractorsFactory;
    public subtitle.SubtitleParserFactory subtitleParserFactory;

    public MediaSourceFactory(DataSourceFactory dataSourceFactory) {
        this(dataSourceFactory, new extractor.DefaultExtractorsFactory());
    }

    public MediaSourceFactory(DataSourceFactory dataSourceFactory, extractor.ExtractorsFactory extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    public void setSubtitleParserFactory(subtitle.SubtitleParserFactory factory) {
        this.subtitleParserFactory = factory;
    }

    /**
     * Always progressive, ignoring subtitleParserFactory; Media3 picks DASH, HLS or others by type
     * and merges sidecar subtitles.
     */
    public BaseMediaSource createMediaSource(MediaItem mediaItem) {
        return new ProgressiveMediaSource(mediaItem, dataSourceFactory, extractorsFactory);
    }
}
