// Stand-in for the outside class oracle.cabo.ui.beans.layout.ContentContainerBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class ContentContainerBean {
    public ContentContainerBean() {
    }

    public void addIndexedChild(Object cellFormat) {
    }

    public void addIndexedChild(String cellContents) {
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

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String name) {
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

    public void replaceIndexedChild(int index, UINode newChild) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setBackground(String string) {
    }

    public void setIcon(String string) {
    }

    public void setNamedChild(String nodeName, UINode child) {
    }

    public void setRendered(boolean flag) {
    }

    public void setStyleClass(String style) {
    }

    public void setText(String sctMsgText) {
    }

    public void setWidth(String string) {
    }
}
