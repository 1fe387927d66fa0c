package app.playback;

import android.view.View;

import java.util.Arrays;

/**
 * Holds either the anchor data used while laying out children, or a growable byte buffer that
 * collects one unit of a given type. {@link #layoutType} tells which role is in use.
 */
public class LayoutAnchor {

    public boolean layoutFromEnd;
    public boolean valid;
    public int coordinate;
    public int position;
    public Object helper;
    public final int layoutType;

    /**
     * Type 2 is a plain anchor and starts unset: position -1, coordinate Integer.MIN_VALUE.
     */
    public LayoutAnchor() {
        super();
        this.layoutType = 2;
        this.reset();
    }

    /**
     * Type 1 is a byte collector: position holds the unit type to match, and helper holds a
     * 131-byte buffer whose first three bytes are preset.
     */
    public LayoutAnchor(int targetType) {
        super();
        this.layoutType = 1;
        this.position = targetType;
        byte[] bytes = new byte[131];
        this.helper = bytes;
        bytes[2] = 1;
    }

    /**
     * For the collector, only the flags are cleared, so the buffer and write offset are kept until
     * the next startFilling.
     */
    public void reset() {
        switch (layoutType) {
            case 1:
                this.layoutFromEnd = false;
                this.valid = false;
                return;
            default:
                this.position = -1;
                this.coordinate = Integer.MIN_VALUE;
                this.layoutFromEnd = false;
                this.valid = false;
                return;
        }
    }

    public void startFilling(int type) {
        // Filling must not already be in progress. It starts only when type equals the stored
        // type, and writing resumes after the three preset bytes.
        mediautil.Checks.checkState(!this.layoutFromEnd);
        this.layoutFromEnd = type == this.position;

        if (this.layoutFromEnd) {
            this.coordinate = 3;
            this.valid = false;
        }
    }

    @Override
    public String toString() {
        switch (layoutType) {
            case 2:
                return "AnchorInfo{" +
                        "mPosition=" + this.position +
                        ", mCoordinate=" + this.coordinate +
                        ", mLayoutFromEnd=" + this.layoutFromEnd +
                        ", mValid=" + this.valid +
                        "}";
            default:
                return super.toString();
        }
    }

    /**
     * Type 0 anchors measure through the orientation helper, which must be an OrientationMetrics.
     */
    public LayoutAnchor(layout.OrientationMetrics orientationHelper) {
        super();
        this.layoutType = 0;
        this.helper = orientationHelper;
    }

    /**
     * Assigns the position and coordinate based on the given child view. The assigned coordinate
     * takes the orientation metrics into account.
     *
     * @param anchor The view to use
     * @param position The position of the view to use
     */
    public void assignFromView(View anchor, int position) {
        layout.OrientationMetrics helper = (layout.OrientationMetrics) this.helper;
        // spaceChange is the change in total space since the last layout, or 0 if none was
        // recorded; a negative value means the container shrank.
        int spaceChange = helper.lastTotalSpace == Integer.MIN_VALUE ? 0 : helper.getTotalSpace() - helper.lastTotalSpace;
        if (spaceChange >= 0) {
            if (this.layoutFromEnd) {
                int decoratedEnd = helper.getDecoratedEnd(anchor);
                int totalSpaceChange = helper.lastTotalSpace == Integer.MIN_VALUE ? 0 : helper.getTotalSpace() - helper.lastTotalSpace;
                this.coordinate = decoratedEnd + totalSpaceChange;
            } else {
                this.coordinate = helper.getDecoratedStart(anchor);
            }

            this.position = position;
        } else {
            this.position = position;
            if (this.layoutFromEnd) {
                // When the container shrank, the coordinate is pulled back only as far as needed
                // to keep the child from running past the start edge, and by no more than
                // previousEndMargin.
                int previousEndMargin = helper.getEndAfterPadding() - spaceChange - helper.getDecoratedEnd(anchor);
                this.coordinate = helper.getEndAfterPadding() - previousEndMargin;
                if (previousEndMargin > 0) {
                    int childSize = helper.getDecoratedMeasurement(anchor);
                    int estimatedChildStart = this.coordinate - childSize;
                    int layoutStart = helper.getStartAfterPadding();
                    int previousStartMargin = helper.getDecoratedStart(anchor) - layoutStart;
                    int startReference = layoutStart + Math.min(previousStartMargin, 0);
                    int startMargin = estimatedChildStart - startReference;
                    if (startMargin < 0) {
                        this.coordinate += Math.min(previousEndMargin, -startMargin);
                    }
                }
            } else {
                int childStart = helper.getDecoratedStart(anchor);
                int startMargin = childStart - helper.getStartAfterPadding();
                this.coordinate = childStart;
                // Mirrors the end case: shift toward the start only if the child would overflow
                // the end, capped at its offset from the start padding.
                if (startMargin > 0) {
                    int estimatedEnd = helper.getDecoratedMeasurement(anchor) + childStart;
                    int previousEndMargin = helper.getEndAfterPadding()
                            - spaceChange - helper.getDecoratedEnd(anchor);
                    int endMargin = helper.getEndAfterPadding()
                            - Math.min(0, previousEndMargin) - estimatedEnd;
                    if (endMargin < 0) {
                        this.coordinate -= Math.min(startMargin, -endMargin);
                    }
                }
            }

        }
    }

    public void resetCoordinate() {
        layout.OrientationMetrics helper = (layout.OrientationMetrics) this.helper;
        this.coordinate = this.layoutFromEnd ? helper.getEndAfterPadding() : helper.getStartAfterPadding();
    }

    /**
     * Drops the last discardPadding collected bytes, stops collecting and marks the unit complete.
     * Returns false if nothing was being collected.
     */
    public boolean discardPending(int discardPadding) {
        if (!this.layoutFromEnd) {
            return false;
        }
        this.coordinate -= discardPadding;
        this.layoutFromEnd = false;
        this.valid = true;
        return true;
    }

    public void advancePosition(int diff) {
        // Any positive diff sets layoutFromEnd, and it stays set for later calls with zero or
        // negative diff.
        this.layoutFromEnd |= diff > 0;
        this.position += diff;
    }

    /**
     * Bytes are ignored unless a unit is being collected.
     */
    public void appendBytes(byte[] data, int start, int end) {
        if (!this.layoutFromEnd) {
            return;
        }
        int length = end - start;
        byte[] buffer = (byte[]) this.helper;
        int capacity = buffer.length;
        int required = this.coordinate + length;
        if (capacity < required) {
            // The buffer grows to twice the required size. Example: coordinate 130 and 10 bytes
            // require 140, so it grows from 131 to 280.
            this.helper = Arrays.copyOf(buffer, required * 2);
        }

        System.arraycopy(data, start, (byte[]) this.helper, this.coordinate, length);
        this.coordinate += length;
    }

}
