// Stand-in for Media3's AudioAttributes.
package x;

public final class d_2 {
    public int usage = 1;
}
