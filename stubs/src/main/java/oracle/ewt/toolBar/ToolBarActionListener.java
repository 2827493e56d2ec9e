// Stand-in for the outside interface oracle.ewt.toolBar.ToolBarActionListener: told when a tool bar item is pressed.
package oracle.ewt.toolBar;

import java.util.EventListener;

public interface ToolBarActionListener extends EventListener {
    void toolBarItemActionPerformed(ToolBarEvent e);
}
