// Stand-in for the outside class oracle.cabo.ui.beans.nav.GlobalButtonBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class GlobalButtonBean implements UINode {
    public static final Object RENDERED_ATTR = null;

    public GlobalButtonBean() {
    }

    public void addIndexedChild(String uinodeObjectName) {
    }

    public void addIndexedChild(UINode childBean) {
    }

    public void addIndexedChild(int idx, UINode uinode) {
    }

    public void clearIndexedChildren() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public AttributeMap getAttributeMap(boolean flag) {
        return null;
    }

    public Object getAttributeValue(String id) {
        return null;
    }

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext arc, String id) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rContext, AttributeKey attributeKey) {
        return null;
    }

    public String getDestination() {
        return null;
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

    public String getText() {
        return null;
    }

    public UINode removeIndexedChild(int i) {
        return null;
    }

    public void replaceIndexedChild(int idx, UINode node) {
    }

    public boolean resolveBoolean(Boolean userCustomizable) {
        return false;
    }

    public void setDestination(String guestHome) {
    }

    public void setDisabled(boolean flag) {
    }

    public void setIcon(String helpImg) {
    }

    public void setMenu(OAMenuBean sessionPrefMenu) {
    }

    public void setName(String name) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setRendered(boolean flag) {
    }

    public void setSelected(boolean flag) {
    }

    public void setShortDesc(String string) {
    }

    public void setStyleClass(String s) {
    }

    public void setTargetFrame(String string) {
    }

    public void setText(String prompt) {
    }
}
