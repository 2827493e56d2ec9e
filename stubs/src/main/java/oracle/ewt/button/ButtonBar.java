// Stand-in for the outside class oracle.ewt.button.ButtonBar: only the members this project uses; plain bodies.
package oracle.ewt.button;

import java.awt.Component;
import oracle.ewt.lwAWT.LWButton;

public class ButtonBar extends Component {
    public ButtonBar() {
    }

    public void add(LWButton button1) {
    }

    public Object getComponent(int index) {
        return null;
    }

    public void setBounds(int left, int top, int width, int height) {
    }

    public void setVisible(boolean flag) {
    }
}
