// Stand-in for a work queue that runs its items on an executor.
package work;

import java.util.concurrent.Executor;

public class WorkQueue {
    public final Executor executor;

    public WorkQueue(Executor executor) {
        this.executor = executor;
    }
}
