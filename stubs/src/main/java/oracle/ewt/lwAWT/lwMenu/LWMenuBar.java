// Stand-in for the outside class oracle.ewt.lwAWT.lwMenu.LWMenuBar: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwMenu;

public class LWMenuBar {
    public LWMenuBar() {
    }

    public void add(LWMenu m_controlMenu) {
    }
}
