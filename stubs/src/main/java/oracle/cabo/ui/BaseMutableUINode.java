// Stand-in for the outside class oracle.cabo.ui.BaseMutableUINode: only the members this project uses.
package oracle.cabo.ui;

import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class BaseMutableUINode extends BaseUINode implements MutableUINode {
    public BaseMutableUINode() {
    }

    public BaseMutableUINode(String namespace, String localName) {
        super(namespace, localName);
    }

    public BaseMutableUINode(String namespace, String localName, String id) {
        super(namespace, localName);
        if (id != null) {
            setID(id);
        }
    }

    public AttributeMap getAttributeMap() {
        return getAttributeMap(true);
    }

    public void setAttributeValue(AttributeKey attrKey, Object value) {
        AttributeMap map = getAttributeMap(value != null);
        if (map != null) {
            map.setAttribute(attrKey, value);
        }
    }

    public void setID(String id) {
        setAttributeValue(UIConstants.ID_ATTR, id);
    }

    public void addIndexedChild(UINode child) {
        getIndexedNodeList(true).addUINode(child);
    }

    public void addIndexedChild(int index, UINode child) {
        getIndexedNodeList(true).addUINode(index, child);
    }

    public UINode removeIndexedChild(int index) {
        UINodeList list = getIndexedNodeList();
        if (list == null) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return list.removeUINode(index);
    }

    public void replaceIndexedChild(int index, UINode child) {
        getIndexedNodeList(true).setUINode(index, child);
    }

    public void clearIndexedChildren() {
        UINodeList list = getIndexedNodeList();
        if (list != null) {
            list.clearUINodes();
        }
    }

    public void setNamedChild(String name, UINode child) {
        putNamedChild(name, child);
    }

    public boolean isRendered() {
        Object v = getAttributeValue(null, UIConstants.RENDERED_ATTR);
        return !(Boolean.FALSE.equals(v) || "false".equals(v));
    }

    public void setRendered(boolean rendered) {
        setAttributeValue(UIConstants.RENDERED_ATTR, Boolean.valueOf(rendered));
    }
}
