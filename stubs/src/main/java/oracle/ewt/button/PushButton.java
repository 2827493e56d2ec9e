// Stand-in for the outside class oracle.ewt.button.PushButton: the toolkit's push button, with label and/or image.
package oracle.ewt.button;

import java.awt.Image;
import oracle.ewt.lwAWT.LWButton;

public class PushButton extends LWButton {
    public PushButton() {
        super((String) null);
    }

    public PushButton(String label) {
        super(label);
    }

    public PushButton(Image image) {
        super(image);
    }

    public PushButton(String label, Image image) {
        super(label);
        setImage(image);
    }
}
