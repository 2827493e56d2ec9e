// Stand-in for the outside class oracle.ewt.dnd.DropTargetEvent: only the members this project uses; plain bodies.
package oracle.ewt.dnd;

public class DropTargetEvent {
    public DropTargetEvent() {
    }
}
