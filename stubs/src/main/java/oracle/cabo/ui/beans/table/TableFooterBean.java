// Stand-in for the outside class oracle.cabo.ui.beans.table.TableFooterBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.table;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class TableFooterBean {
    public TableFooterBean() {
    }

    public void addIndexedChild(String className) {
    }

    public void addIndexedChild(UINode newChild) {
    }

    public void addIndexedChild(int i, UINode child) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attributeName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attributeName) {
        return null;
    }

    public UINode getIndexedChild(OARenderingContext renderingContext, int totalRowChildIndex) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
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

    public boolean resolveBoolean(Boolean userCustomizable) {
        return false;
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setRendered(boolean flag) {
    }

    public void setStyleClass(String string) {
    }

    public void setTotal(UINode totalRow) {
    }
}
