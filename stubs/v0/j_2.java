// Stand-in for an androidx task that ScheduledTask's default case runs (run); it has nothing to do here.
package v0;

public class j_2 {
    public void run() {
    }
}
