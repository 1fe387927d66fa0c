// Stand-in for Media3's PlayerId.UNSET as handed to sources.
package exec;

public final class Executors {
    public static final g0.q_2 DEFAULT = g0.q_2.UNSET;
}
