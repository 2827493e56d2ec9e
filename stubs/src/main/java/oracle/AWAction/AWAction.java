// Stand-in for the outside class oracle.AWAction.AWAction: only the members this project uses; plain bodies.
package oracle.AWAction;

public class AWAction {
    public AWAction() {
    }
}
