// Stand-in for the outside class oracle.cabo.ui.beans.layout.RowLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class RowLayoutBean implements UINode {
    public RowLayoutBean() {
    }

    public RowLayoutBean(String string) {
    }

    public void addCellFormat(OACellFormatBean buttonCell) {
    }

    public void addIndexedChild(String viewAttributeName) {
    }

    public void addIndexedChild(UINode cCellFormatBean) {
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

    public UINode getIndexedChild(int i) {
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

    public void replaceIndexedChild(int index, UINode value) {
    }

    public boolean resolveBoolean(Boolean userCustomizable) {
        return false;
    }

    public void setAttributeValue(AttributeKey attrKey, Object value) {
    }

    public void setHAlign(String string) {
    }

    public void setID(String id) {
    }

    public void setInlineStyle(CSSStyle style) {
    }

    public void setNamedChild(String attributeName, UINode value) {
    }

    public void setRendered(Boolean booleanValue) {
    }

    public void setStyleClass(Object cssClass) {
    }

    public void setVAlign(String string) {
    }

    public void setWidth(String string) {
    }
}
