// Stand-in for the outside class oracle.ewt.plaf.ComponentUI: only the members this project uses; plain bodies.
package oracle.ewt.plaf;

public class ComponentUI {
    public ComponentUI() {
    }
}
