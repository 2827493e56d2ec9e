// Stand-in for the outside class oracle.cabo.ui.beans.layout.SpacerBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import java.io.Serializable;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class SpacerBean implements UINode {
    public SpacerBean() {
    }

    public SpacerBean(int startIndex, int index) {
    }

    public void addIndexedChild(String text) {
    }

    public void addIndexedChild(UINode node) {
    }

    public void addIndexedChild(int param, UINode node) {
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

    public Object getAttributeValue(RenderingContext renderingContext, String key) {
        return null;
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

    public UINode removeIndexedChild(int position) {
        return null;
    }

    public void replaceIndexedChild(int position, UINode node) {
    }

    public void setHeight(Serializable height) {
    }

    public void setID(String calerSpacer) {
    }

    public void setNamedChild(String attributeKey, UINode node) {
    }

    public void setNodeID(String calerSpacer) {
    }

    public void setRendered(boolean flag) {
    }

    public void setStyleClass(String cssStyleClass) {
    }

    public void setWidth(Serializable width) {
    }
}
