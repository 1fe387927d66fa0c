// Stand-in for a Media3 common-util runner that takes runnables through post.
package a0;

public interface i0_2 {
    void post(Runnable runnable);
}
