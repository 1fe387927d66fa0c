// Stand-in for DefaultItemAnimator's MoveInfo: the moved holder (a).
package m2;

public class g_2 {
    public t0_2 a;
}
