// Stand-in for the outside class oracle.cabo.ui.beans.nav.ButtonBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.nav;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class ButtonBean implements UINode {
    public ButtonBean() {
    }

    public ButtonBean(String promptName) {
    }

    public void addIndexedChild(String nodeName) {
    }

    public void addIndexedChild(UINode child) {
    }

    public void addIndexedChild(int index, UINode node) {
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

    public String getDestination() {
        return null;
    }

    public static String getDestination(ButtonBean tpButtonBean) {
        return null;
    }

    public String getID() {
        return null;
    }

    public UINodeList getIndexedNodeList() {
        return null;
    }

    public Object getShortDesc() {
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

    public UINode removeIndexedChild(int index) {
        return null;
    }

    public void render(ServletRenderingContext src) {
    }

    public void replaceIndexedChild(int index, UINode node) {
    }

    public boolean resolveBoolean(Boolean booleanValue) {
        return false;
    }

    public void setAttributeValue(String string, Object formName) {
    }

    public void setAttributeValue(AttributeKey attrKey, Object obj) {
    }

    public void setDestination(String destination) {
    }

    public static void setDestination(ButtonBean tpButtonBean, String string) {
    }

    public void setDisabled(boolean flag) {
    }

    public void setID(String buttonId) {
    }

    public void setMenu(OAWebBean menuBean) {
    }

    public void setName(String string) {
    }

    public void setNamedChild(String nodeName, UINode bean) {
    }

    public void setOnClick(String string) {
    }

    public void setOnMouseOut(Object object) {
    }

    public void setRendered(boolean flag) {
    }

    public void setShortDesc(String okLabel) {
    }

    public void setStyleClass(String className) {
    }

    public void setTargetFrame(String targetFrame) {
    }

    public void setText(String btn_cancel_label) {
    }
}
