// Stand-in for the outside class oracle.cabo.ui.data.tree.SimpleTreeData: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.tree;

import java.io.Serializable;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;

public class SimpleTreeData implements DataObject {
    public SimpleTreeData() {
    }

    public void addChild(SimpleTreeData child) {
    }

    public void addChildren(Object listDataObjectList) {
    }

    public DataObject getChild(int index) {
        return null;
    }

    public DataObjectList getChildren() {
        return null;
    }

    public String getDestination() {
        return null;
    }

    public String getExpandable() {
        return null;
    }

    public void put(Serializable k, Object value) {
    }

    public Object selectValue(RenderingContext renderingContext, Object key) {
        return null;
    }

    public void setCollapseDestination(String expandUrl) {
    }

    public void setDescription(String description) {
    }

    public void setDestination(String level3DD) {
    }

    public void setDestinationText(String string) {
    }

    public void setExpandDestination(String expandUrl) {
    }

    public void setExpandable(String expandable) {
    }

    public void setSelected(boolean flag) {
    }

    public void setTargetFrame(String className) {
    }

    public void setText(String text) {
    }
}
