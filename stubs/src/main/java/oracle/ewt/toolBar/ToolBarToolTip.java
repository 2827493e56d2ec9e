// Stand-in for the outside class oracle.ewt.toolBar.ToolBarToolTip: shows the help text of the tool bar item under the mouse as the tool bar's tool tip.
package oracle.ewt.toolBar;

import java.awt.Component;
import java.awt.event.MouseEvent;

public class ToolBarToolTip {
    private final ToolBar toolBar;

    public ToolBarToolTip(final ToolBar toolBar) {
        this.toolBar = toolBar;
        toolBar.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                Component c = toolBar.getComponentAt(e.getX(), e.getY());
                toolBar.setToolTipValue(c instanceof ToolBarItem ? ((ToolBarItem) c).getHelpText() : null);
            }
        });
    }
}
