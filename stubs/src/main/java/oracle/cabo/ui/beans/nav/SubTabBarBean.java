// Stand-in for the outside class oracle.cabo.ui.beans.nav.SubTabBarBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class SubTabBarBean {
    public SubTabBarBean() {
    }

    public void addIndexedChild(String type) {
    }

    public void addIndexedChild(UINode uiNode) {
    }

    public void addIndexedChild(int index, UINode uiNode) {
    }

    public void addLink(OALinkBean subTabLink) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String name) {
        return null;
    }

    public Object getIndexedChild(int subTabsCounter) {
        return null;
    }

    public Object getIndexedChild(OARenderingContext rc, int i) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public int getIndexedChildCount(OARenderingContext rc) {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public LinkBean getLink(int i) {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode uiNode) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setNamedChild(String name, UINode uiNode) {
    }

    public void setOrientation(String orientation) {
    }

    public void setSelectedIndex(int selectedIndex) {
    }

    public void setStyleClass(String value) {
    }
}
