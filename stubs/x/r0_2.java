// Stand-in for Media3's Player.PositionInfo.
package x;

public final class r0_2 {
    public final long positionMs;

    public r0_2(long positionMs) {
        this.positionMs = positionMs;
    }
}
