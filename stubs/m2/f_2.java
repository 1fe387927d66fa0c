// Stand-in for DefaultItemAnimator's ChangeInfo: the changed holder (a).
package m2;

public class f_2 {
    public t0_2 a;
}
