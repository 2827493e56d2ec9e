// Stand-in for the outside class oracle.ewt.dnd.DropTargetDragEvent: only the members this project uses; plain bodies.
package oracle.ewt.dnd;

public class DropTargetDragEvent {
    public DropTargetDragEvent() {
    }
}
