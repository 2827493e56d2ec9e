// Stand-in for the outside class oracle.cabo.ui.beans.table.ColumnBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.table;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.DictionaryData;

public class ColumnBean implements UINode {
    public ColumnBean() {
    }

    public void addIndexedChild(Object colRenderedWithoutContextBean) {
    }

    public void addIndexedChild(String viewUsage) {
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

    public Object getAttributeValue(RenderingContext context, String attrName) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, AttributeKey attributeKey) {
        return null;
    }

    public Object getColumnFormat() {
        return null;
    }

    public UINode getColumnHeader() {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINode getIndexedChild(int index) {
        return null;
    }

    public UINode getIndexedChild(OARenderingContext renCtx, int index) {
        return null;
    }

    public int getIndexedChildCount() {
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

    public void setAttributeValue(String string, Object segKey) {
    }

    public void setAttributeValue(AttributeKey attrKey, Object value) {
    }

    public void setColumnFormat(DictionaryData columnDataFormat) {
    }

    public void setColumnHeader(Object sortableHeaderBean) {
    }

    public void setColumnHeaderData(DictionaryData hdata) {
    }

    public void setColumnHeaderFormat(DictionaryData dd) {
    }

    public void setFooter(OAStyledTextBean jTxtBC) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String key, UINode child) {
    }

    public void setNodeID(String string) {
    }

    public void setRendered(Boolean booleanValue) {
    }

    public void setStyleClass(String cssClass) {
    }
}
