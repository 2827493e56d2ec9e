// Stand-in for the outside class oracle.cabo.servlet.ui.UIEventResult: only the members this project uses; plain bodies.
package oracle.cabo.servlet.ui;

import oracle.cabo.servlet.Page;

public class UIEventResult {
    public UIEventResult() {
    }

    public UIEventResult(Page page) {
    }

    public void setDataProvider(Object object) {
    }
}
