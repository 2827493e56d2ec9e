// Stand-in for the outside class oracle.ewt.lwAWT.lwWindow.DesktopContainer: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;

public class DesktopContainer {
    public DesktopContainer() {
    }

    public void addWindow(Object m_findNonDocumentsDialog, boolean flag) {
    }

    public void freezeRepaints() {
    }

    public static Component getFocusedComponent() {
        return null;
    }

    public Component getParent() {
        return null;
    }

    public void repaint() {
    }

    public void unfreezeRepaints() {
    }
}
