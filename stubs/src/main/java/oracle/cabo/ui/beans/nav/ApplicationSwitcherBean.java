// Stand-in for the outside class oracle.cabo.ui.beans.nav.ApplicationSwitcherBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class ApplicationSwitcherBean {
    public ApplicationSwitcherBean() {
    }

    public void addIndexedChild(String attrName) {
    }

    public void addIndexedChild(UINode node) {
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

    public Object getAttributeValue(RenderingContext context, String attrName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode node) {
    }

    public boolean resolveBoolean(Boolean isUserCust) {
        return false;
    }

    public void setID(String string) {
    }

    public void setNamedChild(String name, UINode node) {
    }

    public void setStyleClass(String cssClass) {
    }
}
