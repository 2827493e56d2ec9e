// Stand-in for the outside class oracle.cabo.ui.data.tree.SimpleTreeData: only the members this project uses.
package oracle.cabo.ui.data.tree;

import java.io.Serializable;
import java.util.HashMap;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * A node of an in-memory tree: named properties (text, destination, ...) and a list of children.
 */
public class SimpleTreeData implements DataObject, Serializable {
    private final HashMap<Object, Object> mValues = new HashMap<Object, Object>();
    private ListDataObjectList mChildren;

    public SimpleTreeData() {
    }

    public void addChild(SimpleTreeData child) {
        if (mChildren == null) {
            mChildren = new ListDataObjectList();
        }
        mChildren.addItem(child);
    }

    /** Adds every item of the list as a child. */
    public void addChildren(DataObjectList children) {
        for (int i = 0; children != null && i < children.getLength(); i++) {
            if (mChildren == null) {
                mChildren = new ListDataObjectList();
            }
            mChildren.addItem(children.getItem(i));
        }
    }

    public void addChildren(DataObject[] children) {
        for (int i = 0; children != null && i < children.length; i++) {
            if (mChildren == null) {
                mChildren = new ListDataObjectList();
            }
            mChildren.addItem(children[i]);
        }
    }

    public DataObject getChild(int index) {
        return (mChildren == null) ? null : mChildren.getItem(index);
    }

    public DataObjectList getChildren() {
        return mChildren;
    }

    public Object selectValue(RenderingContext context, Object key) {
        if ("children".equals(key)) {
            return mChildren;
        }
        return mValues.get(key);
    }

    public void put(Serializable key, Object value) {
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.put(key, value);
        }
    }

    private String getString(String key) {
        Object v = mValues.get(key);
        return (v == null) ? null : v.toString();
    }

    public String getDestination() {
        return getString("destination");
    }

    public String getExpandable() {
        return getString("expandable");
    }

    public void setCollapseDestination(String url) {
        put("collapseDestination", url);
    }

    public void setDescription(String description) {
        put("description", description);
    }

    public void setDestination(String url) {
        put("destination", url);
    }

    public void setDestinationText(String text) {
        put("destinationText", text);
    }

    public void setExpandDestination(String url) {
        put("expandDestination", url);
    }

    public void setExpandable(String expandable) {
        put("expandable", expandable);
    }

    public void setSelected(boolean selected) {
        put("selected", Boolean.valueOf(selected));
    }

    public void setTargetFrame(String targetFrame) {
        put("targetFrame", targetFrame);
    }

    public void setText(String text) {
        put("text", text);
    }
}
