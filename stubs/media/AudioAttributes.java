// Stand-in for Media3's AudioAttributes.
package media;

public final class AudioAttributes {
    public int usage = 1;
}
