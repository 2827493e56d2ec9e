// Stand-in for the outside class oracle.ewt.toolBar.ToolBar: only the members this project uses; plain bodies.
package oracle.ewt.toolBar;

import oracle.ewt.lwAWT.LWContainer;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.DirectionalBorderPainter;

public class ToolBar extends LWContainer {
    public ToolBar() {
    }

    public ToolBar(int index) {
    }

    public void addItem(Object tbButton) {
    }

    public void addItem(Object tbButton, Object findButton) {
    }

    public void addToolBarActionListener(ActionListener actionListener) {
    }

    public Object getItem(int pos) {
        return null;
    }

    public ToolBarButton getItemById(int index) {
        return null;
    }

    public int getItemCount() {
        return 0;
    }

    public int getItemIndex(ToolBarButton nextItem) {
        return 0;
    }

    public void removeItem(Object sep) {
    }

    public void setButtonBorderPainter(DirectionalBorderPainter directionalBorderPainter) {
    }
}
