// Stand-in for Media3's Player.PositionInfo.
package media;

public final class PositionInfo {
    public final long positionMs;

    public PositionInfo(long positionMs) {
        this.positionMs = positionMs;
    }
}
