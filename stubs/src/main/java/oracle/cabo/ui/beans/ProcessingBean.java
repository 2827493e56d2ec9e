// Stand-in for the outside class oracle.cabo.ui.beans.ProcessingBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class ProcessingBean {
    public ProcessingBean() {
    }

    public void addIndexedChild(String s) {
    }

    public void addIndexedChild(UINode node) {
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

    public Object getAttributeValue(String arg0) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(OARenderingContext oaRenderingContext, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext arg0, String arg1) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean value) {
        return false;
    }

    public void setID(String string) {
    }

    public void setNamedChild(String name, UINode c) {
    }

    public void setPercentComplete(int index) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setTimeInterval(int index) {
    }
}
