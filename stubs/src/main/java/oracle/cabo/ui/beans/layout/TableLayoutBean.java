// Stand-in for the outside class oracle.cabo.ui.beans.layout.TableLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;
import java.io.Serializable;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.collection.UINodeList;

public class TableLayoutBean implements UINode {
    public TableLayoutBean() {
    }

    public void addIndexedChild(String childBeanName) {
    }

    public void addIndexedChild(UINode firstRow) {
    }

    public void addIndexedChild(int index, UINode child) {
    }

    public void addRowLayout(RowLayoutBean row) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean isSecureAttribute) {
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

    public String getID() {
        return null;
    }

    public UINode getIndexedChild(int childCount) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public int getIndexedChildCount(OARenderingContext oaRenderingContext) {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public Object getNamedChild(OARenderingContext oaRenderingContext, String string) {
        return null;
    }

    public RowLayoutBean getRowLayout(int j) {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public boolean isRendered() {
        return false;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void removeRowLayout(int index) {
    }

    public void render(RenderingContext cContext) {
    }

    public void render(RenderingContext rc, UINode node) throws IOException {
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean bool) {
        return false;
    }

    public void setAttributeValue(String string, Serializable pPPRStructureCode) {
    }

    public void setAttributeValue(AttributeKey attrName, Object value) {
    }

    public void setBorderWidth(int index) {
    }

    public void setCellPadding(int index) {
    }

    public void setCellSpacing(int index) {
    }

    public void setHAlign(String string) {
    }

    public void setID(String uiNodeNameCondBean) {
    }

    public void setIndexedNodeList(DataObjectListNodeList baseIndexedNodeList) {
    }

    public void setNamedChild(String id, UINode namedChild) {
    }

    public void setRendered(boolean flag) {
    }

    public void setShortDesc(String strRegionTitle) {
    }

    public void setStyleClass(String cssClass) {
    }

    public static void setStyleClass(TableLayoutBean cTableLayoutBeanFontBar, String string) {
    }

    public void setWidth(String strRTMDispLength) {
    }
}
