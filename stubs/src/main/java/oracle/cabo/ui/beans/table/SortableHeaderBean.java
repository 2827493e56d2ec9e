// Stand-in for the outside class oracle.cabo.ui.beans.table.SortableHeaderBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.table;

import oracle.apps.fnd.framework.webui.OAAbstractBoundValue;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class SortableHeaderBean implements UINode {
    public SortableHeaderBean() {
    }

    public void addIndexedChild(String className) {
    }

    public void addIndexedChild(UINode newChild) {
    }

    public void addIndexedChild(int i, UINode child) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attributeName) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String attributeName) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, AttributeKey attributeKey) {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getPrompt() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public String getText() {
        return null;
    }

    public UINode removeIndexedChild(int i) {
        return null;
    }

    public void replaceIndexedChild(int i, UINode child) {
    }

    public boolean resolveBoolean(Boolean userCustomizable) {
        return false;
    }

    public void setAbbreviation(String abbrev) {
    }

    public void setAttributeValue(String string, OAAbstractBoundValue oaAbstractBoundValue) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setDescription(String string) {
    }

    public void setID(String id) {
    }

    public void setMessageTypeBinding(String string) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setNodeID(String string) {
    }

    public void setRequired(String required) {
    }

    public void setSortable(boolean sortable) {
    }

    public void setSortable(String sortState) {
    }

    public void setSortableBinding(String string) {
    }

    public void setStyleClass(String string) {
    }

    public void setText(String quickupdateTooltip) {
    }

    public void setTextBinding(String string) {
    }

    public void setVAlign(String string) {
    }

    public void setValue(String string) {
    }
}
