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

    public void setCollapsed(boolean collapsed) {
        setAttributeValue(AttributeKey.getAttributeKey("collapsed"), collapsed);
    }

    public void setCollapsiblePanel(String collapsiblePanel) {
        setAttributeValue(AttributeKey.getAttributeKey("collapsiblePanel"), collapsiblePanel);
    }

    public void setFirstPanel(UINode filterlessRegion) {
        setAttributeValue(AttributeKey.getAttributeKey("firstPanel"), filterlessRegion);
    }

    public void setFirstPanelBorder(String firstPanelBorder) {
        setAttributeValue(AttributeKey.getAttributeKey("firstPanelBorder"), firstPanelBorder);
    }

    public void setOrientation(String orientation) {
        setAttributeValue(AttributeKey.getAttributeKey("orientation"), orientation);
    }

    public void setPosition(String position) {
        setAttributeValue(AttributeKey.getAttributeKey("position"), position);
    }

    public void setSecondPanel(UINode topLevelTableLayout) {
        setAttributeValue(AttributeKey.getAttributeKey("secondPanel"), topLevelTableLayout);
    }

    public void setSecondPanelBorder(String secondPanelBorder) {
        setAttributeValue(AttributeKey.getAttributeKey("secondPanelBorder"), secondPanelBorder);
    }
}
