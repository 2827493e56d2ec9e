// Stand-in for the outside class oracle.ewt.popup.AbstractToolTip: the lightweight content of a tool tip.
package oracle.ewt.popup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.FixedBorderPainter;

public class AbstractToolTip extends LWContainer {
    public AbstractToolTip() {
        super(new BorderLayout());
        setBackground(new Color(0xff, 0xff, 0xe1));
        setBorderPainter(new FixedBorderPainter(1, 1, 1, 1));
    }

    public void setContent(Container c) {
        removeAll();
        add(c, BorderLayout.CENTER);
        validate();
    }
}
