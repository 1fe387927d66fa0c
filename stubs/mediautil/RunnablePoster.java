// Stand-in for a Media3 common-util runner that takes runnables through post.
package mediautil;

public interface RunnablePoster {
    void post(Runnable runnable);
}
