// Stand-in for the outside class oracle.cabo.ui.UINodeProxy: only the members this project uses; plain bodies.
package oracle.cabo.ui;

public class UINodeProxy implements UINode {
    public UINodeProxy() {
    }
}
