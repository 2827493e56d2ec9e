// Stand-in for the outside class oracle.ewt.toolBar.ToolBarItem: one item of a tool bar, with an id.
package oracle.ewt.toolBar;

import java.awt.Dimension;
import oracle.ewt.lwAWT.LWComponent;

public class ToolBarItem extends LWComponent {
    private final int id;
    private String helpText;

    public ToolBarItem() {
        this(0);
    }

    public ToolBarItem(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }

    public void setHelpText(String text) {
        helpText = text;
        setToolTipValue(text);
    }

    public String getHelpText() {
        return helpText;
    }

    public Dimension getPreferredSize() {
        return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(24, 24);
    }
}
