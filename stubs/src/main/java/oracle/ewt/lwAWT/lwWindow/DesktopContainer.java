// Stand-in for the outside class oracle.ewt.lwAWT.lwWindow.DesktopContainer: the area that holds lightweight windows and tracks the active one.
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import oracle.ewt.lwAWT.LWContainer;

public class DesktopContainer extends LWContainer {
    private LWWindow activeWindow;

    public DesktopContainer() {
        super(null);
    }

    /** Adds the window, sized to its preferred size, and shows it when asked. */
    public void addWindow(LWWindow window, boolean show) {
        add(window, 0);
        Dimension d = window.getSize();
        if (d.width <= 0 || d.height <= 0)
            window.setSize(window.getPreferredSize());
        if (show) {
            window.setVisible(true);
            setActiveWindow(window);
        }
    }

    public void setActiveWindow(LWWindow window) {
        if (activeWindow != null && activeWindow != window)
            activeWindow.setActive(false);
        activeWindow = window;
        if (window != null)
            window.setActive(true);
    }

    /** The component that has the keyboard focus. */
    public static Component getFocusedComponent() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    }

    public void doLayout() {
        // Windows keep the bounds they were given; a window with none fills the desktop.
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponent(i);
            if (c.getWidth() <= 0 || c.getHeight() <= 0)
                c.setBounds(0, 0, getWidth(), getHeight());
        }
    }
}
