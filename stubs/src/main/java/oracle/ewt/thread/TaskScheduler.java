// Stand-in for the outside class oracle.ewt.thread.TaskScheduler: only the members this project uses; plain bodies.
package oracle.ewt.thread;

public class TaskScheduler {
    public TaskScheduler() {
    }

    public void cancel(Object object) {
    }

    public static TaskScheduler getDefaultTaskScheduler() {
        return null;
    }

    public void schedule(Object task, int ticksPerDisplay) {
    }
}
