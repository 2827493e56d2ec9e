// Stand-in for the outside class oracle.ewt.lwAWT.LWContainer: a lightweight container that lays out and paints its children.
package oracle.ewt.lwAWT;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

public class LWContainer extends LWComponent {
    public LWContainer() {
        this(new FlowLayout());
    }

    public LWContainer(LayoutManager layout) {
        setLayout(layout);
    }
}
