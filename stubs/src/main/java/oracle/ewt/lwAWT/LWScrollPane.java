// Stand-in for the outside class oracle.ewt.lwAWT.LWScrollPane: a pane that scrolls one component, through an AWT ScrollPane inside.
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ScrollPane;

public class LWScrollPane extends LWComponent {
    private final ScrollPane pane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
    private Component scrollComponent;

    public LWScrollPane() {
        setLayout(new BorderLayout());
        add(pane, BorderLayout.CENTER);
    }

    public void addScrollComponent(Component c) {
        if (scrollComponent != null)
            pane.remove(scrollComponent);
        scrollComponent = c;
        pane.add(c);
    }

    public Component getScrollComponent() {
        return scrollComponent;
    }
}
