// Stand-in for Media3's PlayerId.
package g0;

public final class q_2 {
    public static final q_2 UNSET = new q_2();
}
