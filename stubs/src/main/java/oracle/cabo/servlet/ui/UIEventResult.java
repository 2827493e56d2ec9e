// Stand-in for the outside class oracle.cabo.servlet.ui.UIEventResult: only the members this project uses.
package oracle.cabo.servlet.ui;

import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.ui.data.DataProvider;

/** An event result that also hands the next page a data provider. */
public class UIEventResult extends EventResult {
    private DataProvider mDataProvider;

    public UIEventResult() {
    }

    public UIEventResult(Page page) {
        super(page);
    }

    public void setDataProvider(DataProvider provider) {
        mDataProvider = provider;
    }
}
