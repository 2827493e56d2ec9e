// Stand-in for the outside class oracle.cabo.ui.beans.nav.TreeBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.DataObjectList;

public class TreeBean implements UINode {
    public TreeBean() {
    }

    public TreeBean(String string) {
    }

    public void addIndexedChild(String nodeName) {
    }

    public void addIndexedChild(UINode uiNodeChild) {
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

    public Object getAttributeValue(String attrName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, Object object) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String attrName) {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINode getIndexedChild(int index) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public UINode getNodeStamp() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int i, UINode uiNodeChild) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, Object viewAttributeName) {
    }

    public void setAttributeValue(AttributeKey param, Object value) {
    }

    public void setFormName(String string) {
    }

    public void setFormSubmitted(boolean flag) {
    }

    public void setID(String treeId) {
    }

    public void setNamedChild(String nodeName, UINode bean) {
    }

    public void setNodes(DataObjectList doList) {
    }

    public void setPartialRenderMode(String string) {
    }

    public void setProxy(Object treeProxy) {
    }

    public void setRendered(Boolean retrGrps) {
    }

    public void setStyleClass(String cssClass) {
    }
}
