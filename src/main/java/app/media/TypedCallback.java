package app.media;

import exoplayer.IterationFinishedEvent;

import java.security.GeneralSecurityException;
import java.util.Objects;

import source.MediaLoadData;
import source.MediaSourceEventListener;

import security.HkdfParameters;
import analytics.AnalyticsEvents;

import media.FlagSet;
import media.Player;

import extractor.ExtractorsFactory;

// Shared callback; {@code kind} selects which behaviour applies.
public final class TypedCallback implements ExtractorsFactory, mediautil.Consumer, IterationFinishedEvent, exoplayer.ListenerEvent {
    public final Object extra;
    public final int kind;
    public final Object payload;

    /**
     * Always kind 3; renderTimeMs is not stored, and output becomes extra.
     */
    public TypedCallback(analytics.EventTime eventTime, Object output, long renderTimeMs) {
        this.kind = 3;
        this.payload = eventTime;
        this.extra = output;
    }

    public TypedCallback(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void invoke(Object listener) {
        // Kind 3 calls onRenderedFirstFrame and kind 2 calls onDownstreamFormatChanged; every other kind
        // calls onAudioSinkError, and there extra must be an Exception or a ClassCastException is thrown.
        switch (this.kind) {
            case 3:
                analytics.EventTime eventTime = (analytics.EventTime) this.payload;
                ((analytics.AnalyticsListener) listener).onRenderedFirstFrame(eventTime, this.extra);
                return;

            case 2:
                analytics.EventTime formatTime = (analytics.EventTime) this.payload;
                MediaLoadData mediaLoadData = (MediaLoadData) this.extra;
                ((analytics.AnalyticsListener) listener).onDownstreamFormatChanged(formatTime, mediaLoadData);
                return;

            default:
                analytics.EventTime errorTime = (analytics.EventTime) this.payload;
                Exception audioSinkError = (Exception) this.extra;
                ((analytics.AnalyticsListener) listener).onAudioSinkError(errorTime, audioSinkError);
                return;
        }
    }

    /**
     * Ignores kind; payload must be a SourceEventDispatcher and extra a MediaLoadData.
     */
    @Override
    public void accept(Object o) {
        source.SourceEventDispatcher dispatcher = (source.SourceEventDispatcher) this.payload;
        MediaLoadData loadData = (MediaLoadData) this.extra;

        MediaSourceEventListener listener = (MediaSourceEventListener) o;

        listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadData);
    }

    public Object deriveKey(security.SecretBytes secret) throws GeneralSecurityException {
        security.HkdfDeriver deriver = (security.HkdfDeriver) this.payload;
        HkdfParameters params = (HkdfParameters) this.extra;
        return deriver.deriveKey(secret.getBytes(), params.getSalt());
    }

    /**
     * Ignores kind; payload must be an AnalyticsCollector and extra a Player.
     */
    @Override
    public void invoke(Object listener, FlagSet flags) {
        analytics.AnalyticsCollector collector = (analytics.AnalyticsCollector) this.payload;
        Player player = (Player) this.extra;

        AnalyticsEvents events = new AnalyticsEvents(flags, collector.eventTimes);

        ((analytics.AnalyticsListener) listener).onEvents(player, events);
    }

    @Override
    public extractor.Extractor[] createExtractors() {
        // Kind 0 returns the DefaultExtractorsFactory extractor array; every other kind returns a
        // single extractor.
        if (this.kind == 0) {

            subtitle.SubtitleParserFactory parserFactory = (subtitle.SubtitleParserFactory) this.payload;

            PlayerPlatformView view = (PlayerPlatformView) this.extra;

            extractor.Extractor[] extractors = new extractor.DefaultExtractorsFactory().createExtractors();

            extractors.getClass();
            int count = extractors.length;

            int target = 0;
            // target always equals i, so matches are replaced in place and the array length does not
            // change.
            for (int i = 0; i < count;) {
                if (extractors[i] instanceof extractor.MatroskaExtractor) {
                    // Throws NullPointerException when view.assHandler is null, but only if a
                    // MatroskaExtractor entry exists.
                    extractors[target] = new AssAwareExtractor(parserFactory, Objects.requireNonNull(view.assHandler));
                }
                i++;
                target = target + 1;
            }
            return extractors;
        } else {

            source.MediaSourceFactory mediaSourceFactory = (source.MediaSourceFactory) this.payload;
            media.Format format = (media.Format) this.extra;

            extractor.Extractor subtitleExtractor;
            // Uses SubtitleExtractor when subtitleParserFactory.supportsFormat accepts the format,
            // otherwise UnknownSubtitlesExtractor.
            if (mediaSourceFactory.subtitleParserFactory.supportsFormat(format)) {
                subtitleExtractor = new subtitle.SubtitleExtractor(mediaSourceFactory.subtitleParserFactory.create(format), null);
            } else {
                subtitleExtractor = new subtitle.UnknownSubtitlesExtractor(format);
            }
            return new extractor.Extractor[] { subtitleExtractor };
        }
    }


}
