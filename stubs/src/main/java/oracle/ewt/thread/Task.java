// Stand-in for the outside class oracle.ewt.thread.Task: only the members this project uses; plain bodies.
package oracle.ewt.thread;

public class Task {
    public Task() {
    }

    public void _showToolTip(Task task) {
    }
}
