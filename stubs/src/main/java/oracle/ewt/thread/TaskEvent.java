// Stand-in for the outside class oracle.ewt.thread.TaskEvent: only the members this project uses; plain bodies.
package oracle.ewt.thread;

public class TaskEvent {
    public TaskEvent() {
    }
}
