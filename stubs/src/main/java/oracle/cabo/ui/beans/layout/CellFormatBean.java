// Stand-in for the outside class oracle.cabo.ui.beans.layout.CellFormatBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class CellFormatBean implements UINode {
    public CellFormatBean() {
    }

    public CellFormatBean(String string, String string2) {
    }

    public void addIndexedChild(Object cDivTextBean) {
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

    public String getHAlign() {
        return null;
    }

    public String getHeight() {
        return null;
    }

    public UINode getIndexedChild(int index) {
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

    public String getWidth() {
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

    public void setColumnSpan(Integer colSpan) {
    }

    public void setHAlign(String alignment) {
    }

    public void setHeight(String height) {
    }

    public void setID(String string) {
    }

    public void setInlineStyle(CSSStyle handbookCssPadding) {
    }

    public void setNamedChild(String nodeName, UINode child) {
    }

    public void setOnClick(String strImageUploadURI) {
    }

    public void setRendered(boolean isHomeList) {
    }

    public void setRowSpan(int rowSpan) {
    }

    public void setShortDesc(String strRegionTitle) {
    }

    public void setStyleClass(String cssStyleClass) {
    }

    public static void setStyleClass(CellFormatBean cCellFormatBean, String string) {
    }

    public void setVAlign(String string) {
    }

    public void setWidth(String spacerCellWidth) {
    }

    public void setWrappingDisabled(boolean flag) {
    }

    public static void setWrappingDisabled(OACellFormatBean cellFormat, boolean flag) {
    }
}
