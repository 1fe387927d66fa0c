// Stand-in for a Media3 task; kind 8 releases an analytics collector's listeners.
package mediautil;

public final class UnaryTask implements Runnable {
    public final int kind;
    public final Object target;

    public UnaryTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 8) ((analytics.AnalyticsCollector) target).listeners.release();
    }
}
