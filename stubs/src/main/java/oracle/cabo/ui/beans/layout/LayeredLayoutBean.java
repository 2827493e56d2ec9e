// Stand-in for the outside class oracle.cabo.ui.beans.layout.LayeredLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class LayeredLayoutBean {
    public static final Object ON_CLICK_ATTR = null;

    public LayeredLayoutBean() {
    }

    public void addIndexedChild(String webBeanName) {
    }

    public void addIndexedChild(UINode uiNode) {
    }

    public void addIndexedChild(int index, UINode uiNode) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean valuePresent) {
        return null;
    }

    public Object getAttributeValue(String attrib) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attrib) {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINode getIndexedChild(int i) {
        return null;
    }

    public Object getIndexedChild(OARenderingContext oaRenderingContext, int m) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public void getIndexedChildCount(OARenderingContext oaRenderingContext) {
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getSelectedLayerId() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode newComponent) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setID(String string) {
    }

    public void setLayerSelectionEvent(String string) {
    }

    public void setNamedChild(String name, UINode valueNode) {
    }

    public void setRendered(boolean flag) {
    }

    public void setSelectedLayerId(String selectedLayer) {
    }

    public void setStyleClass(String cssClassName) {
    }
}
