// Stand-in for the outside class oracle.ewt.alert.BaseAlert: a dialog whose content goes in its pane.
package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;

public class BaseAlert extends BufferedDialog {
    private static Frame sharedOwner;

    private final LWContainer pane = new LWContainer(new BorderLayout());
    private final int buttonSet;

    public BaseAlert() {
        this(null, 0);
    }

    public BaseAlert(int buttonSet) {
        this(null, buttonSet);
    }

    public BaseAlert(Frame owner, int buttonSet) {
        super(owner != null ? owner : sharedOwner(), true);
        this.buttonSet = buttonSet;
        setLayout(new BorderLayout());
        super.add(pane, BorderLayout.CENTER);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });
    }

    private static synchronized Frame sharedOwner() {
        if (sharedOwner == null)
            sharedOwner = new Frame();
        return sharedOwner;
    }

    /** The container the alert's content goes in. */
    public LWContainer getPane() {
        return pane;
    }
}
