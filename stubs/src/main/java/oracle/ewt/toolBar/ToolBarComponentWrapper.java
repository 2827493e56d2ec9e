// Stand-in for the outside class oracle.ewt.toolBar.ToolBarComponentWrapper: puts any component in a tool bar.
package oracle.ewt.toolBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

public class ToolBarComponentWrapper extends ToolBarItem {
    private final Component component;

    public ToolBarComponentWrapper(Component component) {
        this.component = component;
        setLayout(new BorderLayout());
        add(component, BorderLayout.CENTER);
    }

    public Dimension getPreferredSize() {
        return component.getPreferredSize();
    }
}
