// Stand-in for the outside class oracle.cabo.ui.beans.layout.HideShowBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class HideShowBean {
    public HideShowBean() {
    }

    public HideShowBean(String linkDisplayText, String linkStyle, String disclosureToPartialTargetId) {
    }

    public void addIndexedChild(String attrLabel) {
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

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String attrName) {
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

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setDisclosed(boolean disclosed) {
    }

    public void setDisclosedText(String string) {
    }

    public void setFormSubmitted(boolean flag) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String location, UINode child) {
    }

    public void setPartialRenderMode(String string) {
    }

    public void setRendered(boolean flag) {
    }

    public void setShortDesc(String string) {
    }

    public void setStyleClass(String className) {
    }

    public void setUndisclosedText(String string) {
    }
}
