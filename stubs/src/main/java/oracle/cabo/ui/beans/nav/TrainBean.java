// Stand-in for the outside class oracle.cabo.ui.beans.nav.TrainBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class TrainBean extends BaseMutableUINode implements UINode {
    public TrainBean() {
    }

    public void addIndexedChild(String childName) {
    }

    public void addIndexedChild(UINode child) {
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

    public Object getAttributeValue(String attrName) {
        return null;
    }

    public Object getAttributeValue(RenderingContext renderingContext, String attrName) {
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

    public int getMaxVisited() {
        return 0;
    }

    public int getSelectedIndex() {
        return 0;
    }

    public String getStyleClass() {
        return null;
    }

    public int getValue() {
        return 0;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setDestination(String string) {
    }

    public void setMaxVisited(int nosub_maxVisitedInt) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setRendered(boolean flag) {
    }

    public void setSelectedIndex(int i) {
    }

    public void setStyleClass(String cssClassName) {
    }

    public void setValue(int index) {
    }
}
