// Stand-in for the outside class oracle.cabo.ui.beans.nav.LinkBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import java.io.Serializable;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class LinkBean implements UINode {
    public static final Object DESTINATION_ATTR = null;
    public static final Object DISPLAY_CIRCULAR_ICON_ATTR = null;

    public LinkBean() {
    }

    public LinkBean(String destination, String topicURLText) {
    }

    public void addIndexedChild(String child) {
    }

    public void addIndexedChild(UINode imageBean) {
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

    public Object getAttributeValue(AttributeKey attributeKey) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, String attrName) {
        return null;
    }

    public Object getAttributeValue(RenderingContext rc, AttributeKey attributeKey) {
        return null;
    }

    public String getDestination() {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINode getIndexedChild(int index) {
        return null;
    }

    public Object getIndexedChild(OARenderingContext oaRenderingContext, int index) {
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

    public boolean isRendered() {
        return false;
    }

    public boolean isSelected() {
        return false;
    }

    public UINode removeIndexedChild(int iIndex) {
        return null;
    }

    public void replaceIndexedChild(int iIndex, UINode newChild) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public boolean resolveBoolean(Boolean booleanValue, boolean flag) {
        return false;
    }

    public void setAttributeValue(Object object, Object attLisBoundVal) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setDestination(String destination) {
    }

    public void setDestinationBinding(String string) {
    }

    public void setDisabled(boolean flag) {
    }

    public void setID(String portletizeLinkId) {
    }

    public void setIcon(String string) {
    }

    public void setInlineStyle(CSSStyle lCssStyle) {
    }

    public void setMenu(OAWebBean oaWebBean) {
    }

    public void setName(String s) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setOnClick(String onClickCall) {
    }

    public void setPrimaryClientAction(FireAction action) {
    }

    public void setRendered(Boolean flag) {
    }

    public void setSelected(boolean flag) {
    }

    public void setShortDesc(String downloadText) {
    }

    public void setStyleClass(String cssClass) {
    }

    public void setTargetFrame(String targetFrame) {
    }

    public void setText(Object pText) {
    }

    public void setTextBinding(Serializable serializable) {
    }
}
