// Stand-in for the outside class oracle.cabo.ui.beans.table.MultipleSelectionBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.table;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.ServletRequestDataSet;

public class MultipleSelectionBean implements UINode {
    public MultipleSelectionBean() {
    }

    public void addIndexedChild(String attributeValue) {
    }

    public void addIndexedChild(UINode attributeValue) {
    }

    public void addIndexedChild(int index, UINode attributeValue) {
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

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attrName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public static int[] getSelectedIndices(ServletRequestDataSet requestDataSet) {
        return null;
    }

    public String getShortDesc() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode c) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, String viewAttributeName) {
    }

    public void setAttributeValue(AttributeKey attrKey, Object value) {
    }

    public void setDisabledBinding(String string) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String key, UINode child) {
    }

    public void setRendered(boolean flag) {
    }

    public void setSelectedBinding(String string) {
    }

    public void setShortDesc(String multipleSelectionTip) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setText(String selectText) {
    }
}
