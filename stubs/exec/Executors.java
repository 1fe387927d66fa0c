// Stand-in for Media3's PlayerId.UNSET as handed to sources.
package exec;

public final class Executors {
    public static final analytics.PlayerId DEFAULT = analytics.PlayerId.UNSET;
}
