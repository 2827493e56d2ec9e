// Stand-in for the outside class oracle.cabo.ui.beans.StyleSheetBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class StyleSheetBean {
    public StyleSheetBean() {
    }

    public void addIndexedChild(String id) {
    }

    public void addIndexedChild(UINode node) {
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

    public Object getAttributeValue(String attrName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext arc, String attrName) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void render(ServletRenderingContext srContext) {
    }

    public void replaceIndexedChild(int i, UINode node) {
    }

    public void setNamedChild(String name, UINode node) {
    }

    public static StyleSheetBean sharedInstance() {
        return null;
    }
}
