/*
 * Tests LayoutAnchor in two roles. Built with an int, it acts as a buffer that collects the bytes
 * of one unit type: it keeps them in helper, keeps the filled length in coordinate, and sets valid
 * once filling ends. Built with OrientationMetrics, it records a child view's position and an edge
 * coordinate. That coordinate is adjusted when the container's width differs from lastTotalSpace,
 * and it is clamped so the child stays inside the 100-wide list.
 */
package app.playback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.Arrays;
import layout.ItemLayoutParams;
import layout.ListLayout;
import layout.OrientationMetrics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutAnchorTest {
    @Test
    public void nalBufferCollectsOnlyTheMatchingTypeAndGrows() {
        // The buffer only collects units of type 6.
        LayoutAnchor nal = new LayoutAnchor(6);
        nal.startFilling(5);
        nal.appendBytes(new byte[] {9, 9}, 0, 2);
        // The type-5 unit was never collected, so there is nothing pending and discardPending
        // returns false.
        assertFalse(nal.discardPending(0));

        nal.startFilling(6);
        // Starting again while a unit is still being filled is an error.
        assertThrows(IllegalStateException.class, () -> nal.startFilling(6));
        byte[] data = new byte[200];
        Arrays.fill(data, (byte) 7);
        nal.appendBytes(data, 0, 127);
        // A 3-byte start prefix plus bytes 0..127 gives 130 bytes, which fit the 131-byte array.
        assertEquals(131, ((byte[]) nal.helper).length);
        // The arguments are a start and an end, so this appends bytes 50..60 (10 bytes); the
        // length becomes 140, more than 131.
        nal.appendBytes(data, 50, 60);
        byte[] buffer = (byte[]) nal.helper;
        // Growing makes the array twice the needed length: 2 × 140 = 280.
        assertEquals(280, buffer.length);
        assertEquals(140, nal.coordinate);
        // The buffer begins with the prefix 0 0 1, followed by the first appended byte 7.
        assertArrayEquals(new byte[] {0, 0, 1, 7}, Arrays.copyOf(buffer, 4));

        // Finishing the unit with 4 pending bytes trims the length from 140 to 136 and marks the
        // buffer valid.
        assertTrue(nal.discardPending(4));
        assertEquals(136, nal.coordinate);
        assertTrue(nal.valid);
        nal.appendBytes(data, 0, 5);
        // Filling has ended, so later appends are ignored.
        assertEquals(136, nal.coordinate);
    }

    /** A 100-wide list; the child spans [left, right) and lastTotalSpace was the previous width. */
    private static LayoutAnchor anchorOn(View child, int left, int right, int lastTotalSpace, boolean fromEnd) {
        // The list is always 100 wide, and lastTotalSpace sets the width the anchor compares
        // against.
        ListLayout list = new ListLayout();
        list.width = 100;
        OrientationMetrics metrics = new OrientationMetrics(list);
        metrics.lastTotalSpace = lastTotalSpace;
        child.setLayoutParams(new ItemLayoutParams(right - left, 10));
        child.layout(left, 0, right, 10);
        LayoutAnchor anchor = new LayoutAnchor(metrics);
        anchor.layoutFromEnd = fromEnd;
        return anchor;
    }

    @Test
    public void assignFromViewWhenTheContainerGrew() {
        View child = new View(RuntimeEnvironment.getApplication());
        LayoutAnchor fromEnd = anchorOn(child, 10, 90, 80, true);
        // The container grew from 80 to 100, so from the end the coordinate is the child's end 90
        // plus 20, which gives 110.
        fromEnd.assignFromView(child, 3);
        assertEquals(3, fromEnd.position);
        assertEquals(110, fromEnd.coordinate);
        LayoutAnchor fromStart = anchorOn(child, 10, 90, 80, false);
        fromStart.assignFromView(child, 3);
        // From the start the coordinate is simply the child's left edge, 10.
        assertEquals(10, fromStart.coordinate);
    }

    @Test
    public void assignFromViewWhenTheContainerShrank() {
        View child = new View(RuntimeEnvironment.getApplication());
        LayoutAnchor fromEnd = anchorOn(child, 10, 90, 120, true);
        // Shrinking by 20 would give 90 − 20 = 70, but the child is 80 wide and would then start
        // at −10, so it is raised to 80.
        fromEnd.assignFromView(child, 2);
        assertEquals(2, fromEnd.position);
        assertEquals("pulled back so the child stays inside the start edge", 80, fromEnd.coordinate);
        LayoutAnchor fits = anchorOn(child, 70, 90, 120, true);
        fits.assignFromView(child, 2);
        // A 20-wide child ending at 70 starts at 50, which is inside the list, so 70 stands.
        assertEquals(70, fits.coordinate);
        LayoutAnchor fromStart = anchorOn(child, 10, 110, 120, false);
        fromStart.assignFromView(child, 2);
        // The child spans 10..110 and overshoots the end of the 100-wide list by 10, so the start
        // coordinate 10 moves back to 0.
        assertEquals("shifted so the child stays inside the end edge", 0, fromStart.coordinate);
    }
}
