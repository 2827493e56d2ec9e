// Stand-in for the outside class oracle.cabo.ui.beans.layout.MasonryLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MasonryLayoutBean {
    public MasonryLayoutBean() {
    }

    public void addIndexedChild(String childNodeName) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int floatMode, UINode child) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean modifyAttrMap) {
        return null;
    }

    public Object getAttributeValue(String attrName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext arc, String attrName) {
        return null;
    }

    public Object getIndexedChild(OARenderingContext ctx, int indx) {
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

    public boolean resolveBoolean(Boolean val) {
        return false;
    }

    public void setHeightInPixels(int heightInPixels) {
    }

    public void setID(String masonryFavSB) {
    }

    public void setLayoutCols(int layoutCols) {
    }

    public void setLayoutRows(int layoutRows) {
    }

    public void setNamedChild(String name, UINode entry) {
    }

    public void setPaginationEnabled(boolean paginationEnabled) {
    }

    public void setShowPaginationArrow(boolean flag) {
    }

    public void setStyleClass(String str) {
    }

    public void setWidthInPixels(int widthInPixels) {
    }
}
