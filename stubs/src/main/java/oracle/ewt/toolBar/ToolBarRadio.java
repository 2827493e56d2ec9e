// Stand-in for the outside class oracle.ewt.toolBar.ToolBarRadio: only the members this project uses; plain bodies.
package oracle.ewt.toolBar;

import java.awt.Image;

public class ToolBarRadio {
    public ToolBarRadio() {
    }

    public ToolBarRadio(int itemID, Image image) {
    }

    public void addToolBarActionListener(ToolBarActionListener treeViewer) {
    }

    public void setHelpText(String string) {
    }

    public void setState(boolean flag) {
    }
}
