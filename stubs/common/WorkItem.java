// Stand-in for a unit of work handed to a work queue.
package common;

public interface WorkItem extends Runnable {
}
