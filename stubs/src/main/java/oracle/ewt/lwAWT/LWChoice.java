// Stand-in for the outside class oracle.ewt.lwAWT.LWChoice: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.Color;
import java.awt.Component;

public class LWChoice extends Component {
    public LWChoice() {
    }

    public void addItem(String string) {
    }

    public Object getSelectedItem() {
        return null;
    }

    public void select(Object object) {
    }

    public void setBackground(Color color) {
    }
}
