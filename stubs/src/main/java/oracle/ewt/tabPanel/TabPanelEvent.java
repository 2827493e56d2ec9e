// Stand-in for the outside class oracle.ewt.tabPanel.TabPanelEvent: only the members this project uses; plain bodies.
package oracle.ewt.tabPanel;

public class TabPanelEvent {
    public TabPanelEvent() {
    }
}
