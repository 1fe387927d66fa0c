/*
 * Tests AudioSinkBridge in two roles. Given a separator String it acts as a joiner, writing the
 * text of each element into a StringBuilder with the separator between them. Given a PluginState
 * that wraps a CharIsMatcher it splits strings, keeping empty segments. A SplittingIterator can
 * also be driven directly to cap the number of segments.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import functional.CharIsMatcher;
import functional.SplittingIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import plugin.PluginState;

/** AudioSinkBridge as Joiner (separator String) and Splitter (PluginState with a CharIsMatcher). */
public class JoinerSplitterTest {
    @Test
    public void joinToPutsTheSeparatorBetweenElements() {
        AudioSinkBridge joiner = new AudioSinkBridge(", ");
        StringBuilder builder = new StringBuilder(">");
        // The elements are a String, an Integer and a StringBuilder, and each is written by its
        // text.
        joiner.joinTo(builder, Arrays.asList("a", 1, new StringBuilder("b")).iterator());
        assertEquals(">a, 1, b", builder.toString());
        // An empty iterator writes nothing, not even a separator.
        joiner.joinTo(builder, Collections.emptyIterator());
        assertEquals(">a, 1, b", builder.toString());
        // A null element throws rather than being written as text.
        assertThrows(NullPointerException.class, () -> joiner.joinTo(new StringBuilder(), Arrays.asList("a", null).iterator()));
    }

    @Test
    public void splitToListKeepsEmptySegments() {
        AudioSinkBridge splitter = new AudioSinkBridge(new PluginState(new CharIsMatcher(',')));
        // Adjacent and trailing commas each yield an empty segment.
        assertEquals(List.of("a", "", "b", ""), splitter.splitToList("a,,b,"));
        // Empty input still gives one empty segment, not an empty list.
        assertEquals(List.of(""), splitter.splitToList(""));
        assertEquals(List.of("", ""), splitter.splitToList(","));
    }

    @Test
    public void limitLeavesTheRestInTheLastSegment() {
        AudioSinkBridge splitter = new AudioSinkBridge(new PluginState(new CharIsMatcher(',')));
        // The iterator is built from the splitter's delegate so that limit can be set on it before
        // iteration starts.
        SplittingIterator iterator = new SplittingIterator((PluginState) splitter.delegate, splitter, "a,b,c");
        iterator.limit = 2;
        List<Object> segments = new ArrayList<>();
        while (iterator.hasNext()) segments.add(iterator.next());
        // With limit 2, the second segment keeps the rest of the input, commas included.
        assertEquals(List.of("a", "b,c"), segments);
        assertFalse(iterator.hasNext());
    }
}
