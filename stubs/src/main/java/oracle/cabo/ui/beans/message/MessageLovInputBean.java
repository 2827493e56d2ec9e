// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageLovInputBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import java.io.IOException;
import java.io.Serializable;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MessageLovInputBean implements UINode {
    public MessageLovInputBean() {
    }

    public void addIndexedChild(String nodeName) {
    }

    public void addIndexedChild(UINode node) {
    }

    public void addIndexedChild(int index, UINode node) {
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

    public Object getAttributeValue(RenderingContext context, String attrName) {
        return null;
    }

    public Object getID() {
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

    public boolean isShowWindow() {
        return false;
    }

    public boolean isUnvalidated() {
        return false;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void render(RenderingContext rc, UINode node) throws IOException {
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public boolean resolveBoolean(Boolean booleanValue, boolean flag) {
        return false;
    }

    public String resolveString(String string, String string2) {
        return null;
    }

    public void setAttributeValue(String string, Serializable multiDelimiter) {
    }

    public void setAttributeValue(AttributeKey attrName, Object attrValue) {
    }

    public void setColumns(int dispSize) {
    }

    public void setDestination(String destURL) {
    }

    public void setDisabled(boolean flag) {
    }

    public void setEnd(OAButtonBean button) {
    }

    public void setFormSubmitted(boolean flag) {
    }

    public void setID(String hiddenID) {
    }

    public void setMaximumLength(int maxSize) {
    }

    public void setMessageBinding(String string) {
    }

    public void setMessageTypeBinding(String string) {
    }

    public void setName(String prompt) {
    }

    public void setNamedChild(String name, UINode node) {
    }

    public void setOnFocus(String onFocusScript) {
    }

    public void setOnLovInit(String string) {
    }

    public void setPrompt(String roleOrigSystem) {
    }

    public void setReadOnly(Boolean booleanValue) {
    }

    public void setRendered(boolean flag) {
    }

    public void setRequired(String string) {
    }

    public void setSearchDesc(String prompt) {
    }

    public void setSecret(boolean flag) {
    }

    public void setShortDesc(String shortDesc) {
    }

    public void setShowWindow(boolean flag) {
    }

    public void setStyleClass(String styleClass) {
    }

    public void setText(String defaultValue) {
    }

    public void setTextBinding(Object name) {
    }

    public void setTip(String tip) {
    }

    public void setUnvalidated(boolean flag) {
    }

    public void setVAlign(String string) {
    }

    public void setValidateBlanks(boolean flag) {
    }

    public void setWrap(String string) {
    }
}
