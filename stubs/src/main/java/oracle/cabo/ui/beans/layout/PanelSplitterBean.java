// Stand-in for the outside class oracle.cabo.ui.beans.layout.PanelSplitterBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class PanelSplitterBean extends MarlinBean {
    public PanelSplitterBean() {
        super("panelSplitter");
    }

    public Object getFirstPanel() {
        return getAttributeValue(AttributeKey.getAttributeKey("firstPanel"));
    }

    public Object getSecondPanel() {
        return getAttributeValue(AttributeKey.getAttributeKey("secondPanel"));
    }

    public boolean isCollapsed() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("collapsed")), false);
    }

    public void setCollapsed(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("collapsed"), flag);
    }

    public void setCollapsiblePanel(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("collapsiblePanel"), string);
    }

    public void setFirstPanel(UINode filterlessRegion) {
        setAttributeValue(AttributeKey.getAttributeKey("firstPanel"), filterlessRegion);
    }

    public void setFirstPanelBorder(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("firstPanelBorder"), string);
    }

    public void setOrientation(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("orientation"), string);
    }

    public void setPosition(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("position"), string);
    }

    public void setSecondPanel(UINode topLevelTableLayout) {
        setAttributeValue(AttributeKey.getAttributeKey("secondPanel"), topLevelTableLayout);
    }

    public void setSecondPanelBorder(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("secondPanelBorder"), string);
    }
}
