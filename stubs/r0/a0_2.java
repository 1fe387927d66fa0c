// Stand-in for Media3's MediaLoadData: the data type and track type of a load.
package r0;

public final class a0_2 {
    public final int dataType;
    public final int trackType;

    public a0_2(int dataType, int trackType) {
        this.dataType = dataType;
        this.trackType = trackType;
    }
}
