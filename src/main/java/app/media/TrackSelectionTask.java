/*
 * Turns a track-group retrieval into lists of audio and text languages, or empty lists on timeout
 * or failure. The timeout task cancels the future and reports two empty lists. The completion task
 * reads the groups from the future and gathers each track's non-null language by track type before
 * reporting. Any exception while reading, including the CancellationException that get() throws on
 * a cancelled future, also yields two empty lists.
 */
package app.media;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import source.TrackGroupArray;

import media.Format;
import media.MimeTypes;
import media.TrackGroup;

/**
 * Type 0 is the timeout path and any other type is the completion path. Both report through answerOnce
 * with the same flag and holder.
 */
public final class TrackSelectionTask implements Runnable {
    public final int type;
    public final ListenableFuture future;
    public final Ref.BooleanRef flag;
    /**
     * Holds the timeout task itself, filled by the scheduling code before either task runs.
     */
    public final Ref.ObjectRef timeoutHolder;
    public final MainThreadResult result;
    public final LanguageProbe host;

    public TrackSelectionTask(ListenableFuture future, Ref.BooleanRef flag, Ref.ObjectRef timeoutHolder, MainThreadResult result, LanguageProbe host, int type) {
        this.type = type;
        this.future = future;
        this.flag = flag;
        this.timeoutHolder = timeoutHolder;
        this.result = result;
        this.host = host;
    }

    @Override
    public final void run() {
        int type = this.type;
        MainThreadResult result = this.result;
        LanguageProbe host = this.host;
        ListenableFuture future = this.future;
        Ref.ObjectRef timeoutHolder = this.timeoutHolder;
        Ref.BooleanRef flag = this.flag;
        switch (type) {
            case 0:
                // Passing true lets the cancellation interrupt work still in progress on the
                // retrieval.
                future.cancel(true);
                List emptyList = CollectionsKt.emptyList();
                LanguageProbe.answerOnce(flag, timeoutHolder, result, host, emptyList, emptyList);
                return;
            default:
                try {
                    // The completion task is registered as a listener on this future, so get()
                    // returns without blocking.
                    TrackGroupArray groups = (TrackGroupArray) future.get();
                    ArrayList audioLanguages = new ArrayList();
                    ArrayList textLanguages = new ArrayList();
                    int groupCount = groups.length;
                    // Every track of every group is visited and duplicates are kept: two English
                    // audio tracks give "en" twice in audioLanguages.
                    for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                        TrackGroup group = groups.get(groupIndex);
                        int trackCount = group.length;
                        for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                            Format format = group.formats[trackIndex];
                            format.getClass();
                            String language = format.language;
                            // 1: audio, 3: text
                            int trackType = MimeTypes.getTrackType(format.sampleMimeType);
                            // Tracks of any other type, and tracks without a language, add nothing
                            // to either list.
                            if (trackType != 1) {
                                if (trackType == 3 && language != null) {
                                    textLanguages.add(language);
                                }
                            } else if (language != null) {
                                audioLanguages.add(language);
                            }
                        }
                    }
                    LanguageProbe.answerOnce(flag, timeoutHolder, result, host, audioLanguages, textLanguages);
                    return;
                } catch (Exception unused) {
                    List emptyList2 = CollectionsKt.emptyList();
                    LanguageProbe.answerOnce(flag, timeoutHolder, result, host, emptyList2, emptyList2);
                    return;
                }
        }
    }
}
