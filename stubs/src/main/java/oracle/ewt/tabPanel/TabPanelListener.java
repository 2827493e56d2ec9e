// Stand-in for the outside interface oracle.ewt.tabPanel.TabPanelListener: told before and after the selected page changes.
package oracle.ewt.tabPanel;

import java.util.EventListener;

public interface TabPanelListener extends EventListener {
    void tabPanelSelectionChanging(TabPanelEvent e);

    void tabPanelSelectionChanged(TabPanelEvent e);
}
