// Stand-in for the outside class oracle.ewt.tabPanel.TabPanelEvent: the selected page of a tab panel is changing or changed.
package oracle.ewt.tabPanel;

import oracle.ewt.event.EwtEvent;

public class TabPanelEvent extends EwtEvent {
    public static final int SELECTION_CHANGING = 2200;
    public static final int SELECTION_CHANGED = 2201;

    private final TabPanelPage page;

    public TabPanelEvent(TabPanel source, int id, TabPanelPage page) {
        super(source, id);
        this.page = page;
    }

    public TabPanelPage getPage() {
        return page;
    }
}
