// Stand-in for Media3's ConditionVariable: open() releases waiters; block waits up to a timeout.
package mediautil;

public final class ConditionVariable {
    public final Clock clock;
    private boolean isOpen;

    public ConditionVariable(Clock clock) {
        // Never used for timing here, unlike Media3, whose timed block measures with it.
        this.clock = clock;
    }

    public synchronized void open() {
        isOpen = true;
        notifyAll();
    }

    /** Waits in real time (the playback thread runs outside the device clock) and tells whether it opened. */
    public synchronized boolean blockUninterruptible(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        boolean interrupted = false;
        while (!isOpen) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) break;
            try {
                wait(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
        return isOpen;
    }
}
