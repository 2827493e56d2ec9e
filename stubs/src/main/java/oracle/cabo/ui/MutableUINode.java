// Stand-in for the outside interface oracle.cabo.ui.MutableUINode: only the members this project uses.
package oracle.cabo.ui;

public interface MutableUINode extends UINode {
    void setAttributeValue(AttributeKey attrKey, Object value);

    default void setAttributeValue(String name, Object value) {
        setAttributeValue(AttributeKey.getAttributeKey(name), value);
    }

    default void setNodeID(String id) {
        setAttributeValue(UIConstants.ID_ATTR, id);
    }

    void addIndexedChild(UINode child);

    void addIndexedChild(int index, UINode child);

    UINode removeIndexedChild(int index);

    void replaceIndexedChild(int index, UINode child);

    void clearIndexedChildren();

    void setNamedChild(String name, UINode child);
}
