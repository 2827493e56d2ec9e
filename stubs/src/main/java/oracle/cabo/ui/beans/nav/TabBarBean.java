// Stand-in for the outside class oracle.cabo.ui.beans.nav.TabBarBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class TabBarBean implements UINode {
    public TabBarBean() {
    }

    public void addIndexedChild(String type) {
    }

    public void addIndexedChild(UINode uiNode) {
    }

    public void addIndexedChild(int index, UINode uiNode) {
    }

    public void addIndexedChildren(UINode[] links) {
    }

    public void addLink(OALinkBean maintenanceTab) {
    }

    public void addLink(String label, String action, boolean selected) {
    }

    public void clearIndexedChildren() {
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

    public Object getAttributeValue(RenderingContext rc, String attrName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public int getSelectedIndex() {
        return 0;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void render(ServletRenderingContext src) {
    }

    public void replaceIndexedChild(int index, UINode uiNode) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, boolean flag) {
    }

    public void setAttributeValue(AttributeKey lookup, Object value) {
    }

    public void setNamedChild(String name, UINode uiNode) {
    }

    public void setSelectedIndex(int selectedIndex) {
    }

    public void setStyleClass(String value) {
    }
}
