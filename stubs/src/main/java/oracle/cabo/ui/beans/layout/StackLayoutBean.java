// Stand-in for the outside class oracle.cabo.ui.beans.layout.StackLayoutBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import java.io.IOException;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.collection.UINodeList;

public class StackLayoutBean implements UINode, MutableUINode {
    public StackLayoutBean() {
    }

    public void addIndexedChild(String name) {
    }

    public void addIndexedChild(UINode messageRow) {
    }

    public void addIndexedChild(int index, UINode name) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attrKey) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext arc, String attrKey) {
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

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public UINode getNamedChild(String string) {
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

    public void replaceIndexedChild(int index, UINode uiNode) {
    }

    public boolean resolveBoolean(Boolean value) {
        return false;
    }

    public boolean resolveBoolean(Object object, boolean flag) {
        return false;
    }

    public void setAttributeValue(Object object, Object viewIdSeedMap) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setID(String string) {
    }

    public void setIndexedNodeList(DataObjectListNodeList nodeList) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setRendered(Boolean booleanValue) {
    }

    public void setStyleClass(String string) {
    }
}
