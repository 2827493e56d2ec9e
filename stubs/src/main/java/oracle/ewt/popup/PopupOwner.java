// Stand-in for the outside class oracle.ewt.popup.PopupOwner: keeps the window a popup is shown in, to take it down again.
package oracle.ewt.popup;

import java.awt.Component;
import java.awt.Window;

public class PopupOwner {
    private Window window;

    PopupOwner(Window window) {
        this.window = window;
    }

    public void removePopup(Component content) {
        Window w = window;
        window = null;
        if (w != null) {
            w.setVisible(false);
            w.remove(content);
            w.dispose();
        }
    }
}
