// Stand-in for the outside class oracle.ewt.lwAWT.lwText.LWTextComponent: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwText;

import java.awt.event.TextListener;

public class LWTextComponent {
    public LWTextComponent() {
    }

    public void addTextListener(TextListener eventHandler) {
    }
}
