// Stand-in for the outside interface oracle.ewt.tabPanel.TabPanelListener: only the members this project uses; plain bodies.
package oracle.ewt.tabPanel;

public interface TabPanelListener {
}
