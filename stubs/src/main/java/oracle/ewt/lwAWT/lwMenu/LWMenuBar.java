// Stand-in for the outside class oracle.ewt.lwAWT.lwMenu.LWMenuBar: a row of menu titles.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.FlowLayout;
import oracle.ewt.lwAWT.LWContainer;

public class LWMenuBar extends LWContainer {
    public LWMenuBar() {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
    }
}
