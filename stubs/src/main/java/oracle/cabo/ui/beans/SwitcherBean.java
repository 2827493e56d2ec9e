// Stand-in for the outside class oracle.cabo.ui.beans.SwitcherBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import java.util.Enumeration;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class SwitcherBean implements UINode {
    public SwitcherBean() {
    }

    public void addIndexedChild(String uinodexml) {
    }

    public void addIndexedChild(UINode tempuiNode) {
    }

    public void addIndexedChild(int i, UINode uinode) {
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

    public Object getAttributeValue(RenderingContext context, String attrName) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, AttributeKey attributeKey) {
        return null;
    }

    public Enumeration getChildNames(RenderingContext context) {
        return null;
    }

    public String getDefaultCase() {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public UINode getNamedChild(String string) {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int i) {
        return null;
    }

    public void replaceIndexedChild(int i, UINode child) {
    }

    public void setAttributeValue(String string, Object value) {
    }

    public void setAttributeValue(AttributeKey key, Object newVal) {
    }

    public void setChildNameBinding(String string) {
    }

    public void setID(String componentName) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setNodeID(String componentName) {
    }

    public void setRendered(boolean isRegionTable) {
    }

    public void setStyleClass(String styleClassName) {
    }
}
