// Stand-in for the outside class oracle.ewt.lwAWT.lwMenu.LWMenuSeparator: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwMenu;

public class LWMenuSeparator {
    public LWMenuSeparator() {
    }
}
