// Stand-in for the outside class oracle.ewt.lwAWT.lwWindow.WindowType: the kind of a lightweight window (frame, dialog, palette).
package oracle.ewt.lwAWT.lwWindow;

public class WindowType {
    public static final WindowType FRAME = new WindowType("frame", true);

    private final String name;
    private final boolean hasTitleBar;

    public WindowType() {
        this("frame", true);
    }

    protected WindowType(String name, boolean hasTitleBar) {
        this.name = name;
        this.hasTitleBar = hasTitleBar;
    }

    public boolean hasTitleBar() {
        return hasTitleBar;
    }

    public String toString() {
        return name;
    }
}
