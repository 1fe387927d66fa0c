// Stand-in for Media3's PlaybackParameters: speed and pitch.
package x;

public final class n0_2 {
    public static final n0_2 DEFAULT = new n0_2(1f, 1f);
    public final float speed;
    public final float pitch;

    public n0_2(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
