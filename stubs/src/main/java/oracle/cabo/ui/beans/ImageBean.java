// Stand-in for the outside class oracle.cabo.ui.beans.ImageBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans;

import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class ImageBean implements UINode {
    public ImageBean() {
    }

    public ImageBean(String imageId) {
    }

    public void addIndexedChild(String child) {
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

    public AttributeMap getAttributeMap(boolean boundValueRequired) {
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

    public String getDestination() {
        return null;
    }

    public String getHeight() {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public String getStyleClass() {
        return null;
    }

    public String getWidth() {
        return null;
    }

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void render(RenderingContext arc) {
    }

    public void replaceIndexedChild(int index, UINode child) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, Object ifbvOnclickActionSelection) {
    }

    public void setAttributeValue(AttributeKey attributeName, Object attributeValue) {
    }

    public void setDestination(String destination) {
    }

    public void setHAlign(String string) {
    }

    public void setHeight(Object mNavIconHeight) {
    }

    public void setID(String componentName) {
    }

    public void setInlineStyle(CSSStyle imageBeanStyle) {
    }

    public void setMenu(OAWebBean menuBean) {
    }

    public void setNamedChild(String name, UINode child) {
    }

    public void setNodeID(String componentName) {
    }

    public void setOnClick(String onClickURL) {
    }

    public void setPrimaryClientAction(Object object) {
    }

    public void setRendered(boolean rendered) {
    }

    public void setShortDesc(Object shortDesc) {
    }

    public static void setShortDesc(OAImageBean imageBean, Object object) {
    }

    public void setSource(String downArrowPath) {
    }

    public static void setSource(OAImageBean favicon, String string) {
    }

    public void setSourceBinding(Object fvalbnd) {
    }

    public void setStyleClass(String styleClass) {
    }

    public void setText(String quickupdateTooltip) {
    }

    public void setWidth(Object mNavIconWidth) {
    }
}
