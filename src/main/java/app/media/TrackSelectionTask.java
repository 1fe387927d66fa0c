package app.media;

import java.util.ArrayList;

import r0.n1_2;

import x.k0_2;
import x.r_2;
import x.z0_2;

/**
 * Type 0 is the timeout path and any other type is the completion path. Both report through c0
 * with the same flag and holder.
 */
public final class TrackSelectionTask implements Runnable {
    public final int type;
    public final h3.g_2 arg2;
    public final t5.k_2 arg3;
    public final t5.l_2 arg4;
    public final t4.j_2 arg0;
    public final a3.f_2 arg1;

    public TrackSelectionTask(h3.g_2 future, t5.k_2 flag, t5.l_2 timeoutHolder, t4.j_2 result, a3.f_2 host, int type) {
        this.type = type;
        this.arg2 = future;
        this.arg3 = flag;
        this.arg4 = timeoutHolder;
        this.arg0 = result;
        this.arg1 = host;
    }

    @Override
    public final void run() {
        int type = this.type;
        t4.j_2 result = this.arg0;
        a3.f_2 host = this.arg1;
        h3.g_2 future = this.arg2;
        t5.l_2 timeoutHolder = this.arg4;
        t5.k_2 flag = this.arg3;
        switch (type) {
            case 0:
                // On timeout the future is cancelled and both language lists are reported empty.
                future.cancel(true);
                k5.l_2 emptyList = k5.l_2.i;
                a3.f_2.c0(flag, timeoutHolder, result, host, emptyList, emptyList);
                return;
            default:
                h3.n_2 pending = future;
                try {
                    // Any exception from get() or from the scan below reports two empty lists.
                    n1_2 groups = (n1_2) pending.get();
                    ArrayList audioLanguages = new ArrayList();
                    ArrayList textLanguages = new ArrayList();
                    int groupCount = groups.a;
                    for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                        z0_2 group = groups.a(groupIndex);
                        int trackCount = group.a;
                        for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                            r_2 format = group.d[trackIndex];
                            format.getClass();
                            // Tracks without a language are skipped. Duplicates are kept in group
                            // and then track order.
                            String language = format.d;
                            // 1: audio, 3: text
                            int trackType = k0_2.i(format.n);
                            if (trackType != 1) {
                                if (trackType == 3 && language != null) {
                                    textLanguages.add(language);
                                }
                            } else if (language != null) {
                                audioLanguages.add(language);
                            }
                        }
                    }
                    a3.f_2.c0(flag, timeoutHolder, result, host, audioLanguages, textLanguages);
                    return;
                } catch (Exception unused) {
                    k5.l_2 emptyList2 = k5.l_2.i;
                    a3.f_2.c0(flag, timeoutHolder, result, host, emptyList2, emptyList2);
                    return;
                }
        }
    }
}
