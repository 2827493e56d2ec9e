// Stand-in for the outside class oracle.ewt.EwtContainer: a lightweight container of the toolkit.
package oracle.ewt;

import java.awt.LayoutManager;
import oracle.ewt.lwAWT.LWContainer;

public class EwtContainer extends LWContainer {
    public EwtContainer() {
    }

    public EwtContainer(LayoutManager layout) {
        super(layout);
    }
}
