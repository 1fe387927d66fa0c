/*
 * Tests AudioSinkBridge built with kind 25 as a cue list. addCues keeps entries sorted by start
 * time and reports whether the new entry is the one showing at a given time. discardBefore drops
 * entries that have ended, and cuesAt gives the text of the latest started entry while it runs.
 * nextEventTime and previousEventTime walk the starts and ends around a time. UNSET marks an open
 * end and is also the "no previous event"; Long.MIN_VALUE is the "no next event".
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import subtitle.TimedEntry;

/** AudioSinkBridge kind 25: the cue list. */
public class CueListTest {
    /**
     * This is one above Long.MIN_VALUE, so the two answers for "none" stay distinguishable.
     */
    private static final long UNSET = -9223372036854775807L;
    private final AudioSinkBridge cues = new AudioSinkBridge(25);

    private static TimedEntry entry(long start, long end) {
        return new TimedEntry(ImmutableList.of("cue " + start), start, end);
    }

    private List<Long> starts() {
        List<Long> starts = new ArrayList<>();
        // Reads the backing list straight from delegate with a raw cast, so the check sees the
        // stored order and not a copy made by a query method.
        for (Object e : (List) cues.delegate) starts.add(((TimedEntry) e).startTimeUs);
        return starts;
    }

    private void fill(long... startEndPairs) {
        // Passes -1 as the time and ignores the returned flag; fill only builds the list.
        for (int i = 0; i < startEndPairs.length; i += 2) cues.addCues(entry(startEndPairs[i], startEndPairs[i + 1]), -1);
    }

    @Test
    public void addCuesKeepsStartOrderAndTellsWhetherTheEntryShows() {
        assertTrue(cues.addCues(entry(10, 20), 15));
        assertFalse("ended", cues.addCues(entry(0, 5), 15));
        // The entry starts at 30, after the time 15, so it is not showing yet.
        assertFalse("not started", cues.addCues(entry(30, UNSET), 15));
        // The end is unset, so an entry that starts at 12, at or before 15, still shows.
        assertTrue("open-ended, started", cues.addCues(entry(12, UNSET), 15));
        // The entry 5..25 covers 15, but the entry that starts at 12 has also begun, and only the
        // latest started entry shows.
        assertFalse("a later start has begun", cues.addCues(entry(5, 25), 15));
        // The entries were added in the order 10, 0, 30, 12, 5 but are stored by start time.
        assertEquals(List.of(0L, 5L, 10L, 12L, 30L), starts());
        // An entry whose start is unset is rejected whatever time is given.
        assertThrows(IllegalArgumentException.class, () -> cues.addCues(entry(UNSET, 5), 0));
    }

    @Test
    public void discardBeforeKeepsAnEntryStillRunningOrOpenEnded() {
        fill(0, 5, 10, 18, 20, 30);
        // The entry 0..5 has ended by 15 and is dropped; the entry 10..18 still runs and is kept.
        cues.discardBefore(15);
        assertEquals("still running", List.of(10L, 20L), starts());

        cues.clear();
        fill(0, 5, 10, UNSET, 20, 30);
        cues.discardBefore(15);
        assertEquals("open-ended", List.of(10L, 20L), starts());

        cues.clear();
        fill(0, 5, 10, 12, 20, 30);
        // The time -1 lies before every start, so nothing has ended and nothing is dropped.
        cues.discardBefore(-1);
        assertEquals("nothing started", List.of(0L, 10L, 20L), starts());
        // At 15 the entry 10..12 has now ended too, leaving only the entry that starts at 20.
        cues.discardBefore(15);
        assertEquals(List.of(20L), starts());
    }

    @Test
    public void cuesAtGivesTheLatestStartedEntryWhileItRuns() {
        fill(0, 5, 10, UNSET);
        assertEquals(ImmutableList.of(), cues.cuesAt(-1));
        assertEquals(ImmutableList.of("cue 0"), cues.cuesAt(4));
        // The end is exclusive: at 5 the first entry is over and the second has not begun.
        assertEquals(ImmutableList.of(), cues.cuesAt(5));
        assertEquals(ImmutableList.of("cue 10"), cues.cuesAt(1000));
    }

    @Test
    public void eventTimesAroundStartsEndsAndOpenEnds() {
        // With an empty list, the two methods return their different "none" values.
        assertEquals(Long.MIN_VALUE, cues.nextEventTime(0));
        assertEquals(UNSET, cues.previousEventTime(0));
        fill(0, 5, 10, UNSET);
        assertEquals(0, cues.nextEventTime(-1));
        assertEquals(5, cues.nextEventTime(3));
        assertEquals(10, cues.nextEventTime(7));
        // After 12 the only remaining entry has no end, so there is no next event.
        assertEquals(Long.MIN_VALUE, cues.nextEventTime(12));
        assertEquals(UNSET, cues.previousEventTime(-1));
        assertEquals(0, cues.previousEventTime(4));
        assertEquals(5, cues.previousEventTime(7));
        // The search is inclusive: at exactly 10 the start at 10 counts as the previous event.
        assertEquals(10, cues.previousEventTime(10));
        assertEquals(10, cues.previousEventTime(12));

        cues.clear();
        fill(0, 5, 10, 15);
        assertEquals(15, cues.nextEventTime(12));
        // At 15 the end at 15 is not counted as next, so a next event must lie strictly after the
        // time.
        assertEquals(Long.MIN_VALUE, cues.nextEventTime(15));
        assertEquals(15, cues.previousEventTime(20));
    }
}
