// Stand-in for the outside class oracle.cabo.ui.beans.layout.PanelSplitterBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class PanelSplitterBean {
    public PanelSplitterBean() {
    }

    public void addIndexedChild(String uinodeName) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int index, UINode child) {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attrName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext arg0, String attrName) {
        return null;
    }

    public Object getFirstPanel() {
        return null;
    }

    public String getID() {
        return null;
    }

    public Object getIndexedChild(int index) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public Object getSecondPanel() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public boolean isCollapsed() {
        return false;
    }

    public void removeIndexedChild(int index) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, Object splitterCollapsed) {
    }

    public void setAttributeValue(AttributeKey attrKey, Object value) {
    }

    public void setCollapsed(boolean flag) {
    }

    public void setCollapsiblePanel(String string) {
    }

    public void setFirstPanel(UINode filterlessRegion) {
    }

    public void setFirstPanelBorder(String string) {
    }

    public void setID(String panelSplitterId) {
    }

    public void setNamedChild(String property, UINode child) {
    }

    public void setOrientation(String string) {
    }

    public void setPosition(String string) {
    }

    public void setSecondPanel(UINode topLevelTableLayout) {
    }

    public void setSecondPanelBorder(String string) {
    }

    public void setStyleClass(String value) {
    }
}
