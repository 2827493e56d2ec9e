// Stand-in for the outside class oracle.ewt.statusBar.StatusBar: only the members this project uses; plain bodies.
package oracle.ewt.statusBar;

import oracle.apps.ieu.ui.controller.ControllerEventHandler;
import oracle.apps.ieu.ui.controller.SingleWorkControllerImpl;

public class StatusBar {
    public StatusBar() {
    }

    public StatusBar(int index) {
    }

    public void addItem(Object m_emptyStatusItem) {
    }

    public void addMouseListener(ControllerEventHandler m_ctrlEventHandler) {
    }

    public StatusBarItem getItemAt(int x, int y) {
        return null;
    }

    public boolean isVisible() {
        return false;
    }

    public void removeItem(Object m_emptyStatusItem) {
    }

    public void removeMouseListener(ControllerEventHandler m_ctrlEventHandler) {
    }

    public void setToolTipValue(SingleWorkControllerImpl singleWorkControllerImpl) {
    }

    public void setVisible(boolean visible) {
    }
}
