// Stand-in for the outside class oracle.cabo.servlet.ui.data.PageEventFlattenedDataSet: only the members this project uses; plain bodies.
package oracle.cabo.servlet.ui.data;

import oracle.cabo.servlet.event.PageEvent;

public class PageEventFlattenedDataSet {
    public PageEventFlattenedDataSet() {
    }

    public PageEventFlattenedDataSet(PageEvent pe, String string) {
    }
}
