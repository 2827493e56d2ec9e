// Stand-in for the outside class oracle.ewt.button.ButtonBar: a row of buttons, set to the end of the line.
package oracle.ewt.button;

import java.awt.FlowLayout;
import oracle.ewt.lwAWT.LWContainer;

public class ButtonBar extends LWContainer {
    public ButtonBar() {
        super(new FlowLayout(FlowLayout.RIGHT, 6, 4));
    }
}
