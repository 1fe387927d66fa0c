// Stand-in for Media3's DASH RangedUri: the single segment's location.
package manifest;

public class SegmentUri {
}
