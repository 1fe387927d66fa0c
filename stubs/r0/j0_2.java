// Stand-in for Media3's MediaSourceEventListener: s = downstream format changed.
package r0;

public interface j0_2 {
    void s(int windowIndex, Object mediaPeriodId, a0_2 mediaLoadData);
}
