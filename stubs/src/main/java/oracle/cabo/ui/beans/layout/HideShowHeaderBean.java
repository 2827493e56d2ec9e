// Stand-in for the outside class oracle.cabo.ui.beans.layout.HideShowHeaderBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class HideShowHeaderBean {
    public HideShowHeaderBean() {
    }

    public void addIndexedChild(String id) {
    }

    public void addIndexedChild(UINode vb) {
    }

    public void addIndexedChild(int indexId, UINode vb) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attributeid) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String attributeid) {
        return null;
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

    public void replaceIndexedChild(int index, UINode indexedChild) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAutoflip(Boolean autoflip) {
    }

    public void setFormSubmitted(boolean flag) {
    }

    public void setIcon(String fileName) {
    }

    public void setNamedChild(String indexKey, UINode namedChild) {
    }

    public void setPartialRenderMode(String string) {
    }

    public void setRendered(Boolean booleanValue) {
    }

    public void setStyleClass(String value) {
    }

    public void setText(String searchable_obj_name) {
    }
}
