// Stand-in for the outside class oracle.cabo.ui.beans.layout.FlowLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;
import java.io.Serializable;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class FlowLayoutBean implements UINode {
    public FlowLayoutBean() {
    }

    public void addIndexedChild(Object loggedInAsSpace) {
    }

    public void addIndexedChild(String uiNodeName) {
    }

    public void addIndexedChild(int uiNodeIdx, UINode uiNode) {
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

    public Object getAttributeValue(RenderingContext context, Object object) {
        return null;
    }

    public Object getAttributeValue(RenderingContext renderingContext, String attributeName) {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINode getIndexedChild(int i) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public int getIndexedChildCount(OARenderingContext oaRenderingContext) {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getShortDesc() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int uiNodeIdx) {
        return null;
    }

    public void render(RenderingContext context, UINode node) throws IOException {
    }

    public void replaceIndexedChild(int uiNodeIdx, UINode uiNode) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String key, Serializable value) {
    }

    public void setAttributeValue(AttributeKey attrKey, Object attrValue) {
    }

    public void setID(String popupId) {
    }

    public void setNamedChild(String key, UINode uiNode) {
    }

    public void setRendered(boolean flag) {
    }

    public void setStyleClass(String className) {
    }
}
