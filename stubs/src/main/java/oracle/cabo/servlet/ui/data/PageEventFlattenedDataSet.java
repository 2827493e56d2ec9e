// Stand-in for the outside class oracle.cabo.servlet.ui.data.PageEventFlattenedDataSet: only the members this project uses.
package oracle.cabo.servlet.ui.data;

import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.ui.data.FlattenedDataSet;

/** A flattened data set read from the parameters of a page event. */
public class PageEventFlattenedDataSet extends FlattenedDataSet {
    private final PageEvent mEvent;

    public PageEventFlattenedDataSet(PageEvent event, String name) {
        super(name);
        mEvent = event;
    }

    protected String getFlatValue(String key) {
        return (mEvent == null) ? null : mEvent.getParameter(key);
    }
}
