// Stand-in for the outside class oracle.cabo.ui.beans.FormattedTextBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.apps.fnd.framework.webui.OADataBoundValueId;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class FormattedTextBean implements UINode {
    public FormattedTextBean() {
    }

    public FormattedTextBean(String inctxtBrandingText) {
    }

    public void addIndexedChild(String id) {
    }

    public void addIndexedChild(UINode node) {
    }

    public void addIndexedChild(int i, UINode node) {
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

    public Object getAttributeValue(RenderingContext ctx, String attrName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public String getText() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode node) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, OADataBoundValueId oaDataBoundValueId) {
    }

    public void setAttributeValue(AttributeKey attrKey, Object value) {
    }

    public void setID(String string) {
    }

    public void setInlineStyle(CSSStyle cssStyle) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setRendered(boolean flag) {
    }

    public void setShortDesc(String inContextDescription) {
    }

    public void setStyleClass(String styleClass) {
    }

    public void setStyleUsage(String string) {
    }

    public void setText(String message) {
    }

    public void setTextBinding(String string) {
    }
}
