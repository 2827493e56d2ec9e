// Stand-in for the outside class oracle.cabo.ui.beans.form.ListBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.form.OAOptionBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.collection.UINodeList;

public class ListBean implements UINode {
    public ListBean() {
    }

    public void addIndexedChild(String pXMLDefName) {
    }

    public void addIndexedChild(UINode pUINode) {
    }

    public void addIndexedChild(int pNodeIndex, UINode pUINode) {
    }

    public void addOption(OAOptionBean option) {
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

    public Object getAttributeValue(OARenderingContext rc, AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext pContext, String attrName) {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINode getIndexedChild(int index) {
        return null;
    }

    public int getIndexedChildCount() {
        return 0;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public UINode removeIndexedChild(int nodeIndex) {
        return null;
    }

    public void replaceIndexedChild(int nodeIndex, UINode node) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, String pAttributeName) {
    }

    public void setAttributeValue(AttributeKey pAttrKey, Object pAttrValue) {
    }

    public void setDisabled(boolean flag) {
    }

    public void setIndexedNodeList(DataObjectListNodeList nodeList) {
    }

    public void setInlineStyle(CSSStyle fixedWidthStyle1) {
    }

    public void setMultiple(boolean flag) {
    }

    public void setNamedChild(String targetName, UINode child) {
    }

    public void setShortDesc(String trailingContextHeader) {
    }

    public void setStyleClass(String pStyleClass) {
    }
}
