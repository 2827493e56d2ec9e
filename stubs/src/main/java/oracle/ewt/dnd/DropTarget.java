// Stand-in for the outside class oracle.ewt.dnd.DropTarget: only the members this project uses; plain bodies.
package oracle.ewt.dnd;


public class DropTarget {
    public DropTarget() {
    }

    /**
     * Both components are ignored here, unlike the real drop target, which receives drops for its
     * component.
     */
    public DropTarget(java.awt.Component treeControl, java.awt.Component treeControl2) {
    }

    public void setComponent(java.awt.Component treeControl) {
    }
}
