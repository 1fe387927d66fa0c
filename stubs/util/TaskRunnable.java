// Stand-in for a library lambda class: kind 3 runs a work item; kind 12 carries an audio-sink error for the
// renderer's event dispatcher (delivered once the engine wires the dispatcher).
package util;

public class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public TaskRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((common.WorkItem) payload).run();
        }
    }
}
