// Stand-in for the outside class oracle.cabo.ui.beans.message.MessageRadioButtonBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.message;

import java.io.IOException;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MessageRadioButtonBean implements UINode {
    public MessageRadioButtonBean() {
    }

    public void addIndexedChild(String attrKeyString) {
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

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext renderingContext, String name) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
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

    public void render(RenderingContext context, UINode node) throws IOException {
    }

    public void replaceIndexedChild(int index, UINode childAttrKey) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setDisabled(boolean flag) {
    }

    public void setID(String string) {
    }

    public void setName(String string) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setOnChange(String string) {
    }

    public void setOnClick(String string) {
    }

    public void setSelected(Boolean booleanValue) {
    }

    public void setShortDesc(String string) {
    }

    public void setStyleClass(String className) {
    }

    public void setValue(String string) {
    }
}
