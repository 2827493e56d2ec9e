// Stand-in for the outside class oracle.cabo.ui.beans.layout.CardBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class CardBean {
    public CardBean() {
    }

    public void addIndexedChild(String childType) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int param1, UINode param2) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean addAttrInfo) {
        return null;
    }

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext context, String name) {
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

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setCardtitle(String cardTitle) {
    }

    public void setLocation(OAWebBean childWebBean) {
    }

    public void setNamedChild(String bindType, UINode child) {
    }

    public void setPageButtons(OAWebBean childWebBean) {
    }

    public void setPageStatus(OAWebBean pageStatus) {
    }

    public void setReturnNavigation(OAWebBean returnNavigation) {
    }

    public void setStyleClass(String styleClass) {
    }
}
