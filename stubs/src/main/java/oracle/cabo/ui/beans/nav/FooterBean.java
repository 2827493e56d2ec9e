// Stand-in for the outside class oracle.cabo.ui.beans.nav.FooterBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class FooterBean {
    public FooterBean() {
    }

    public void addIndexedChild(String itemString) {
    }

    public void addIndexedChild(UINode childNode) {
    }

    public void addIndexedChild(int position, UINode child) {
    }

    public void addLink(OALinkBean link1) {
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

    public Object getAttributeValue(RenderingContext context, String attrName) {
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

    public void setAbout(Object object) {
    }

    public void setCopyright(UINode copyrightBean) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setPrivacy(UINode privacyBean) {
    }

    public void setStyleClass(String cssClass) {
    }
}
