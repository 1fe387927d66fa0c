/*
 * Lazily splits a CharSequence at each char matched by the strategy's matcher, cast to
 * CharIsMatcher, and yields segments as Strings. hasNext computes the next segment into
 * nextSegment and marks it pending, and next hands it out and resets the state. offset is where
 * the next scan begins, or -1 once input is used up. limit caps the segment count, with the last
 * segment taking the rest. For example, "a,,b" split on ',' gives "a", "", "b".
 */
package functional;

import app.playback.AudioSinkBridge;

import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.NoSuchElementException;

import plugin.PluginState;

import util.Ordinals;

public final class SplittingIterator implements Iterator {
    public String nextSegment;
    public final PluginState strategy;
    /**
     * Starting at 2 makes the first hasNext compute a segment.
     */
    public int state = 2;
    public int offset = 0;
    /**
     * Integer.MAX_VALUE leaves the segment count effectively unlimited.
     */
    public int limit = Integer.MAX_VALUE;
    public final CharSequence toSplit;

    public SplittingIterator(PluginState strategy, AudioSinkBridge audioSinkBridge, CharSequence toSplit) {
        this.strategy = strategy;
        this.toSplit = toSplit;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int end;
        int currentState = this.state;
        // State 4 is set while a segment is computed, so it remains only after a failed computation
        if (currentState == 4) {
            Preconditions.checkState(false);
            return false;
        }
        int ordinal = Ordinals.ordinalOf(currentState);
        if (ordinal == 0) {
            // A segment is already pending, so nothing is recomputed.
            return true;
        }
        if (ordinal == 2) {
            return false;
        }
        // Marks computation in progress, so an exception mid-scan leaves state 4 and later calls
        // fail the state check.
        this.state = 4;
        int start = this.offset;
        while (true) {
            int position = this.offset;
            if (position == -1) {
                this.state = 3;
                break;
            }
            PluginState splitter = this.strategy;
            CharSequence charSequence = this.toSplit;
            int length = charSequence.length();
            // position may equal length, so input ending in a separator yields a final empty
            // segment.
            Preconditions.checkPositionIndex(position, length);
            while (true) {
                if (position >= length) {
                    position = -1;
                    break;
                } else if (((CharIsMatcher) splitter.matcher).matches(charSequence.charAt(position))) {
                    break;
                } else {
                    position++;
                }
            }
            // With no further separator, the segment runs to the end, and an offset of -1 ends the
            // iteration on the next call.
            end = position == -1 ? this.toSplit.length() : position;
            if (position == -1) {
                this.offset = -1;
            } else {
                this.offset = position + 1;
            }
            int nextOffset = this.offset;
            if (nextOffset == start) {
                nextOffset++;
                this.offset = nextOffset;
                if (nextOffset > this.toSplit.length()) {
                    this.offset = -1;
                }
            } else {
                if (start < end) {
                    this.toSplit.charAt(start);
                }
                if (end > start) {
                    this.toSplit.charAt(end - 1);
                }
                int remaining = this.limit;
                // When one segment remains allowed, it takes the rest of the input. With limit 2,
                // "a,b,c" gives "a" and then "b,c".
                if (remaining == 1) {
                    end = this.toSplit.length();
                    this.offset = -1;
                    if (end > start) {
                        this.toSplit.charAt(end - 1);
                    }
                } else {
                    this.limit = remaining - 1;
                }
                this.nextSegment = this.toSplit.subSequence(start, end).toString();
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
            }
        }
        // On exhaustion, state 3 is left, so later calls return false without scanning.
        this.nextSegment = null;
        return false;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            // Resetting to 2 makes the following hasNext scan for a new segment.
            this.state = 2;
            String str = this.nextSegment;
            this.nextSegment = null;
            return str;
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
