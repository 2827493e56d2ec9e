// Stand-in for the outside class oracle.cabo.ui.beans.layout.SubTabLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASubTabBarBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class SubTabLayoutBean {
    public SubTabLayoutBean() {
    }

    public void addIndexedChild(String nodeName) {
    }

    public void addIndexedChild(UINode newChild) {
    }

    public void addIndexedChild(int index, UINode node) {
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

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String attributeID) {
        return null;
    }

    public String getDisplayType() {
        return null;
    }

    public OABodyBean getID() {
        return null;
    }

    public UINode getIndexedChild(int i) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public Object getNamedChild(String string) {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public Object getSubTabs() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode newNode) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setDisplayType(String displayType) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String key, UINode node) {
    }

    public void setRendered(boolean flag) {
    }

    public void setStyleClass(String classStr) {
    }

    public void setSubTabs(OASubTabBarBean subTabs) {
    }
}
