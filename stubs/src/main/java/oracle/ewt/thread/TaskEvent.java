// Stand-in for the outside class oracle.ewt.thread.TaskEvent: tells a task it is being run, and by which scheduler.
package oracle.ewt.thread;

import java.util.EventObject;

public class TaskEvent extends EventObject {
    private final Task task;

    public TaskEvent(TaskScheduler source, Task task) {
        super(source);
        this.task = task;
    }
}
