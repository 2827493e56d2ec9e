// Stand-in for the outside class oracle.cabo.ui.beans.table.AddTableRowBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.table;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class AddTableRowBean {
    public AddTableRowBean() {
    }

    public AddTableRowBean(String action) {
    }

    public void addIndexedChild(String mPath) {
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

    public Object getAttributeValue(OARenderingContext rc, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rContext, String attrName) {
        return null;
    }

    public int getIndexedChildCount(OARenderingContext oaRenderingContext) {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public int getRows() {
        return 0;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode node) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setRows(int index) {
    }

    public void setStyleClass(String value) {
    }

    public void setText(String text) {
    }
}
