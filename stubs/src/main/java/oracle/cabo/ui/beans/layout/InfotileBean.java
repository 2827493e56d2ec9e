// Stand-in for the outside class oracle.cabo.ui.beans.layout.InfotileBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.layout.OATileHeaderBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class InfotileBean implements UINode {
    public InfotileBean() {
    }

    public void addIndexedChild(String namePrefix) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int index, UINode child) {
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

    public Object getAttributeValue(RenderingContext arc, String attrName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public Object getTileHeader() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setCollapseEnabled(Boolean collapsable) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String index, UINode child) {
    }

    public void setOrientation(String orientation) {
    }

    public void setRendered(boolean flag) {
    }

    public void setStyleClass(String cSSClass) {
    }

    public void setTileHeader(OATileHeaderBean tileHeader) {
    }
}
