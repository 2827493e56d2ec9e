// Stand-in for the outside class oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import oracle.apps.ieu.ui.hgrid.HGridApp;

public class LWCheckboxMenuItem extends Component {
    public LWCheckboxMenuItem() {
    }

    public void addActionListener(HGridApp hGridApp) {
    }

    public boolean getState() {
        return false;
    }
}
