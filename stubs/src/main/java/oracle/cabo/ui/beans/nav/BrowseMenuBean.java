// Stand-in for the outside class oracle.cabo.ui.beans.nav.BrowseMenuBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class BrowseMenuBean {
    public BrowseMenuBean() {
    }

    public void addIndexedChild(String id) {
    }

    public void addIndexedChild(UINode un) {
    }

    public void addIndexedChild(int index, UINode un) {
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

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode un) {
    }

    public boolean resolveBoolean(Boolean value) {
        return false;
    }

    public void setNamedChild(String s, UINode un) {
    }

    public void setStyleClass(String inlineStyle) {
    }
}
