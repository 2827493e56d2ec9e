// Stand-in for the outside class oracle.cabo.ui.beans.layout.HideShowSubTabLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class HideShowSubTabLayoutBean {
    public HideShowSubTabLayoutBean() {
    }

    public void addIndexedChild(String pChild) {
    }

    public void addIndexedChild(UINode pChild) {
    }

    public void addIndexedChild(int pIndex, UINode pChild) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String pAttrName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext pEnv, String pAttrName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public Object getSubTabLayout() {
        return null;
    }

    public static Object getSubTabLayout(OAWebBean webBean) {
        return null;
    }

    public UINode removeIndexedChild(int pIndex) {
        return null;
    }

    public void replaceIndexedChild(int pIndex, UINode pChild) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setNamedChild(String name, UINode pChild) {
    }

    public void setStyleClass(String value) {
    }

    public void setSubTabLayout(OASubTabLayoutBean vertSubTabLayoutBean) {
    }
}
