// Stand-in for the outside class oracle.ewt.popup.AbstractToolTip: only the members this project uses; plain bodies.
package oracle.ewt.popup;

import java.awt.Container;

public class AbstractToolTip {
    public AbstractToolTip() {
    }

    public void setContent(Container c) {
    }
}
