// Stand-in for the outside class oracle.cabo.ui.beans.layout.HeaderBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import java.io.Serializable;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class HeaderBean implements UINode {
    public HeaderBean() {
    }

    public HeaderBean(String content) {
    }

    public void addIndexedChild(Object table) {
    }

    public void addIndexedChild(String childId) {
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

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext arc, String key) {
        return null;
    }

    public Object getAttributeValue(RenderingContext renderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getID() {
        return null;
    }

    public UINode getIndexedChild(int i) {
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

    public String getText() {
        return null;
    }

    public boolean isRendered() {
        return false;
    }

    public UINode removeIndexedChild(int n) {
        return null;
    }

    public void render(ServletRenderingContext srContext) {
    }

    public void replaceIndexedChild(int n, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String key, Serializable categoryForAddList) {
    }

    public void setAttributeValue(AttributeKey attrKey, Object objVal) {
    }

    public void setAutoflip(Boolean autoflip) {
    }

    public void setHeaderButtons(OAFlowLayoutBean buttonFlow) {
    }

    public void setID(String deviationHeaderUniqueID) {
    }

    public void setIcon(String fileName) {
    }

    public void setMessageType(String messageType) {
    }

    public void setNamedChild(String id, UINode child) {
    }

    public void setNodeID(String deviationHeaderUniqueID) {
    }

    public void setRendered(Boolean para) {
    }

    public void setSize(int index) {
    }

    public void setStyleClass(String id) {
    }

    public void setText(String s) {
    }
}
