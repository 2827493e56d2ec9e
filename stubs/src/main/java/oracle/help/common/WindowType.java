// Stand-in for the outside class oracle.help.common.WindowType: only the members this project uses; plain bodies.
package oracle.help.common;

public class WindowType {
    public WindowType() {
    }
}
