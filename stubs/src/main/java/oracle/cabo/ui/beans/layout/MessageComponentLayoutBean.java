// Stand-in for the outside class oracle.cabo.ui.beans.layout.MessageComponentLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import java.io.Serializable;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MessageComponentLayoutBean {
    public MessageComponentLayoutBean() {
    }

    public void addIndexedChild(Object messageText) {
    }

    public void addIndexedChild(String newNodeId) {
    }

    public void addIndexedChild(int index, UINode child) {
    }

    public void addIndexedChildren(UINode[] items) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attributeName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attributeName) {
        return null;
    }

    public Object getIndexedChild(int i) {
        return null;
    }

    public UINode getIndexedChild(OARenderingContext rc, int index) {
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

    public UINode removeIndexedChild(int nodeIndex) {
        return null;
    }

    public void replaceIndexedChild(int nodePosition, UINode newNode) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, String viewAttributeName) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setColumns(Integer rainboxColumns) {
    }

    public void setFieldWidth(String string) {
    }

    public void setFooter(UINode footer) {
    }

    public void setID(String messageComponentLayoutName) {
    }

    public void setNamedChild(String childName, UINode child) {
    }

    public void setNodeID(String messageComponentLayoutName) {
    }

    public void setPromptWidth(String string) {
    }

    public void setRendered(Boolean booleanValue) {
    }

    public void setRows(Integer rainboxRows) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setWidth(Serializable mclWidth) {
    }
}
