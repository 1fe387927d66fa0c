// Stand-in for Media3's DefaultMediaSourceFactory: progressive sources over a data-source factory and extractors.
package source;

import media.MediaItem;

import upstream.DataSourceFactory;

public final class MediaSourceFactory {
    public final DataSourceFactory dataSourceFactory;
    public final z0.r_2 extractorsFactory;
    public w1.k_2 subtitleParserFactory;

    public MediaSourceFactory(DataSourceFactory dataSourceFactory) {
        this(dataSourceFactory, new z0.l_2());
    }

    public MediaSourceFactory(DataSourceFactory dataSourceFactory, z0.r_2 extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    public void setSubtitleParserFactory(w1.k_2 factory) {
        this.subtitleParserFactory = factory;
    }

    public BaseMediaSource createMediaSource(MediaItem mediaItem) {
        return new ProgressiveMediaSource(mediaItem, dataSourceFactory, extractorsFactory);
    }
}
