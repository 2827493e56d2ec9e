// Stand-in for the outside class oracle.cabo.ui.beans.form.FileUploadBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class FileUploadBean {
    public FileUploadBean() {
    }

    public void addIndexedChild(String s) {
    }

    public void addIndexedChild(UINode bean) {
    }

    public void addIndexedChild(int i, UINode bean) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String key) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String key) {
        return null;
    }

    public int getColumns() {
        return 0;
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

    public void replaceIndexedChild(int i, UINode bean) {
    }

    public boolean resolveBoolean(Boolean value) {
        return false;
    }

    public void setAttributeValue(String string, Object value) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setColumns(int lengthVal) {
    }

    public void setID(String fileUploadNodeId) {
    }

    public void setName(String fileUploadNodeId) {
    }

    public void setNamedChild(String s, UINode uinode) {
    }

    public void setOnClick(String string) {
    }

    public void setRequired(String string) {
    }

    public void setStyleClass(String value) {
    }
}
