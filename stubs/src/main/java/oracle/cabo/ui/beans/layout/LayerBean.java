// Stand-in for the outside class oracle.cabo.ui.beans.layout.LayerBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.OALayerHelper;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class LayerBean {
    public LayerBean() {
    }

    public void addIndexedChild(String bean) {
    }

    public void addIndexedChild(UINode childnode) {
    }

    public void addIndexedChild(int index, UINode node) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean containsKey) {
        return null;
    }

    public Object getAttributeValue(String name) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rcontext, String name) {
        return null;
    }

    public OALayerHelper getID() {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public String getText() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void replaceIndexedChild(int index, UINode uinode) {
    }

    public boolean resolveBoolean(Boolean writResult) {
        return false;
    }

    public void setHeaderButtons(OAPageButtonBarBean headerButtons) {
    }

    public void setID(String string) {
    }

    public void setNamedChild(String bean, UINode node) {
    }

    public void setRendered(boolean flag) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setText(String layerName) {
    }
}
