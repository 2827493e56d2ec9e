// Stand-in for the outside interface oracle.ewt.thread.Task: work a task scheduler runs later on the event thread.
package oracle.ewt.thread;

public interface Task {
    void runTask(TaskEvent e);
}
