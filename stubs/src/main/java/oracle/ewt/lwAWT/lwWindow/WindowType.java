// Stand-in for the outside class oracle.ewt.lwAWT.lwWindow.WindowType: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwWindow;

public class WindowType {
    public static final Object FRAME = null;

    public WindowType() {
    }
}
