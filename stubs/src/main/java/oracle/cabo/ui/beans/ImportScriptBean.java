// Stand-in for the outside class oracle.cabo.ui.beans.ImportScriptBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.UINodeList;

public class ImportScriptBean {
    public ImportScriptBean() {
    }

    public void addIndexedChild(String child) {
    }

    public void addIndexedChild(UINode uiNode) {
    }

    public void addIndexedChild(int index, UINode child) {
    }

    public void clearIndexedChildren() {
    }

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public void setAttributeValue(String string, String script) {
    }

    public void setNamedChild(String name, UINode child) {
    }
}
