/*
 * Runs the same check on a compressed and an uncompressed test file. Each file is read fully
 * through the media source the player view itself builds, then the dialogue lines its ASS handler
 * collected are compared.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.util.Arrays;

import media.MediaItemBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import source.BaseMediaSource;

import sources.PeriodUpdater;

import testutil.Mkv;

/** The ASS job: the player's own source factory hands the ASS handler inflated dialogue, plain dialogue as is. */
@RunWith(RobolectricTestRunner.class)
public class AssDialogueTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void assHandlerHoldsTheInflatedDialogue() throws Exception {
        for (boolean compressed : new boolean[] {true, false}) {
            PlayerPlatformView view = new PlayerPlatformView(RuntimeEnvironment.getApplication(), new channel.ChannelMessenger(), 1);
            MediaItemBuilder item = new MediaItemBuilder();
            item.uri = Uri.fromFile(Mkv.file(dir.getRoot(), compressed));
            BaseMediaSource source = view.player.mediaSourceFactory.createMediaSource(item.build());
            // A no-op listener is enough, since only the period's loading is checked.
            source.prepareSource((s, timeline) -> {}, null, null);
            PeriodUpdater period = source.createPeriod(null, null, 0);
            // Loops until continueLoading reports false, reading everything before the check.
            while (period.continueLoading(null)) {}
            // Each line is "Dialogue: " plus the start and end times plus the test file's event
            // text, in file order.
            assertEquals(Arrays.asList("Dialogue: 0:00:01.00,0:00:02.50," + Mkv.DIALOGUE[0],
                    "Dialogue: 0:00:03.00,0:00:04.00," + Mkv.DIALOGUE[1]), view.assHandler.dialogues);
            // Each pass releases its view, so the next pass starts fresh.
            view.release();
        }
    }
}
