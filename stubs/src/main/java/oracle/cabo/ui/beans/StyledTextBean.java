// Stand-in for the outside class oracle.cabo.ui.beans.StyledTextBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import java.io.Serializable;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class StyledTextBean implements UINode {
    public StyledTextBean() {
    }

    public StyledTextBean(String string) {
    }

    public StyledTextBean(String nodeDataText, String string) {
    }

    public void addIndexedChild(String nodeType) {
    }

    public void addIndexedChild(UINode node) {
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

    public Object getAttributeValue(String key) {
        return null;
    }

    public Object getAttributeValue(AttributeKey classAttr) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String key) {
        return null;
    }

    public String getDestination() {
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

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, Object value) {
    }

    public void setAttributeValue(AttributeKey key, Object newAttributeValue) {
    }

    public void setDestination(Object destination) {
    }

    public void setID(String string) {
    }

    public void setInlineStyle(CSSStyle style) {
    }

    public static void setInlineStyle(OAWebBean tileTextBean11, CSSStyle cssStyle) {
    }

    public void setNamedChild(String attrName, UINode child) {
    }

    public void setRendered(boolean isHomeList) {
    }

    public void setShortDesc(String htmlShortDesc) {
    }

    public void setStyleClass(String value) {
    }

    public void setText(String text) {
    }

    public void setTextBinding(Serializable inpName) {
    }
}
