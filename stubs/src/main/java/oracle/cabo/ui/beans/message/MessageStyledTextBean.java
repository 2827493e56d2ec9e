// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageStyledTextBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MessageStyledTextBean implements UINode {
    public MessageStyledTextBean() {
    }

    public MessageStyledTextBean(String value, String string) {
    }

    public void addIndexedChild(String indexedId) {
    }

    public void addIndexedChild(UINode oldChild) {
    }

    public void addIndexedChild(int index, UINode node) {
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

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String name) {
        return null;
    }

    public String getDestination() {
        return null;
    }

    public Object getEnd() {
        return null;
    }

    public Object getID() {
        return null;
    }

    public UINode getIndexedChild(int index) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getPrompt() {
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

    public boolean resolveBoolean(Boolean booleanValue, boolean flag) {
        return false;
    }

    public void setAttributeValue(String key, Object value) {
    }

    public void setAttributeValue(AttributeKey attrKey, Object value) {
    }

    public void setDestination(String destination) {
    }

    public void setID(String beanId) {
    }

    public void setInlineStyle(CSSStyle neverUsedResourcesStyle) {
    }

    public void setLabeledNodeID(String string) {
    }

    public void setMessage(String msg) {
    }

    public void setNamedChild(String s, UINode node) {
    }

    public void setPrimaryClientAction(Object object) {
    }

    public void setPrompt(String prompt) {
    }

    public void setRendered(Boolean booleanValue) {
    }

    public void setRequired(String string) {
    }

    public void setShortDesc(String helpText) {
    }

    public void setStyleClass(String className) {
    }

    public void setTargetFrame(String string) {
    }

    public void setText(Object valueName) {
    }

    public void setTextBinding(String string) {
    }

    public void setVAlign(String string) {
    }

    public void setWrappingDisabled(boolean flag) {
    }
}
