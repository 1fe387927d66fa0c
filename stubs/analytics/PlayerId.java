// Stand-in for Media3's PlayerId.
package analytics;

public final class PlayerId {
    public static final PlayerId UNSET = new PlayerId();
}
