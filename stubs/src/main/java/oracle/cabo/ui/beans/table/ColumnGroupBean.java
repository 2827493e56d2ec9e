// Stand-in for the outside class oracle.cabo.ui.beans.table.ColumnGroupBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.table;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.DictionaryData;

public class ColumnGroupBean {
    public ColumnGroupBean() {
    }

    public void addIndexedChild(String viewUsage) {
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

    public Object getAttributeValue(OARenderingContext renCtx, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attrName) {
        return null;
    }

    public UINode getColumnHeader() {
        return null;
    }

    public Object getIndexedChild(int i) {
        return null;
    }

    public Object getIndexedChild(OARenderingContext renCtx, int index) {
        return null;
    }

    public int getIndexedChildCount(OARenderingContext renCtx) {
        return 0;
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

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setColumnHeaderFormat(DictionaryData dd) {
    }

    public void setNamedChild(String key, UINode child) {
    }

    public void setStyleClass(String cssClass) {
    }
}
