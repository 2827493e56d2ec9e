// Stand-in for the outside class oracle.cabo.ui.beans.layout.AccordionBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class AccordionBean {
    public AccordionBean() {
    }

    public void addIndexedChild(String nodeType) {
    }

    public void addIndexedChild(UINode uiNode) {
    }

    public void addIndexedChild(int index, UINode child) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean addKey) {
        return null;
    }

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext renderingcontext, String s) {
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

    public void replaceIndexedChild(int index, UINode value) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setBorderWidth(int borderWidth) {
    }

    public void setDisabled(Boolean booleanValue) {
    }

    public void setDisclosed(Boolean booleanValue) {
    }

    public void setHeaderButtons(OAPageButtonBarBean headerButtonsBarBean) {
    }

    public void setHeight(String height) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String key, UINode value) {
    }

    public void setRendered(boolean flag) {
    }

    public void setStyleClass(String styleClass) {
    }
}
