// Stand-in for a Media3 common-util runner that takes runnables through d.
package a0;

public interface i0_2 {
    void d(Runnable runnable);
}
