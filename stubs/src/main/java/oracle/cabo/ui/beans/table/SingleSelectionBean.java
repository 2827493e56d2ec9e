// Stand-in for the outside class oracle.cabo.ui.beans.table.SingleSelectionBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.table;

import java.io.Serializable;
import oracle.apps.fnd.framework.webui.OAAbstractBoundValue;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.ServletRequestDataSet;

public class SingleSelectionBean implements UINode {
    public SingleSelectionBean() {
    }

    public SingleSelectionBean(int iterator, String selOneMsg) {
    }

    public void addIndexedChild(String tagName) {
    }

    public void addIndexedChild(UINode nodeChild) {
    }

    public void addIndexedChild(int index, UINode nodeChild) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String partialKeyName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rcontext, String partialKeyName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public static int getSelectedIndex(ServletRequestDataSet servletRequestDataSet) {
        return 0;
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

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(Object object, Serializable usageName) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setDisabledBinding(Object object) {
    }

    public void setID(Object object) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setRendered(boolean flag) {
    }

    public void setSelectedBinding(String string) {
    }

    public void setSelectedIndex(int newlyAddedRowIndex) {
    }

    public void setSelectedIndexBinding(OAAbstractBoundValue selector) {
    }

    public void setShortDesc(String selectionTip) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setText(String selectText) {
    }
}
