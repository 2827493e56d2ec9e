// Stand-in for the outside class oracle.cabo.ui.beans.form.ShuttleBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class ShuttleBean implements UINode {
    public ShuttleBean() {
    }

    public void addIndexedChild(String beanType) {
    }

    public void addIndexedChild(UINode newChild) {
    }

    public void addIndexedChild(int index, UINode newChild) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String attribute) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext pageContext, String attribute) {
        return null;
    }

    public Object getFilter() {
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

    public Object getLeading() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public Object getTrailing() {
        return null;
    }

    public UINode removeIndexedChild(int childIndex) {
        return null;
    }

    public void replaceIndexedChild(int childIndex, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setFilter(OAWebBean filterFormBean) {
    }

    public void setID(String string) {
    }

    public void setLeading(Object leadingList) {
    }

    public void setLeadingFooter(UINode footerForLeadingList) {
    }

    public void setLeadingHeader(String colsAvailableHeaderTxt) {
    }

    public void setName(String string) {
    }

    public void setNamedChild(String nodeName, UINode node) {
    }

    public void setRendered(Boolean booleanValue) {
    }

    public void setReorderable(Boolean rOderable) {
    }

    public void setShortDesc(String header) {
    }

    public void setSize(Integer numberOfRows) {
    }

    public void setStyleClass(String sCSSClass) {
    }

    public void setTrailing(OADefaultListBean trailingList) {
    }

    public void setTrailingFooter(UINode footerForTrailingList) {
    }

    public void setTrailingHeader(String colsDisplayedHeaderTxt) {
    }
}
