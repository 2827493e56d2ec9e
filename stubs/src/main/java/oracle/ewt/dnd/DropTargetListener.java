// Stand-in for the outside interface oracle.ewt.dnd.DropTargetListener: only the members this project uses; plain bodies.
package oracle.ewt.dnd;

public interface DropTargetListener {
}
