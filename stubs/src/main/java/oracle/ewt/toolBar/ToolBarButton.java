// Stand-in for the outside class oracle.ewt.toolBar.ToolBarButton: only the members this project uses; plain bodies.
package oracle.ewt.toolBar;

import java.awt.Image;
import java.awt.Point;

public class ToolBarButton {
    public ToolBarButton() {
    }

    public ToolBarButton(int itemID, Image m_icon) {
    }

    public void addToolBarActionListener(ToolBarActionListener toolBarActionListener) {
    }

    public Point getLocation() {
        return null;
    }

    public void setEnabled(boolean en) {
    }

    public void setHelpText(String menuTooltip) {
    }

    public void setIcon(Image image) {
    }
}
