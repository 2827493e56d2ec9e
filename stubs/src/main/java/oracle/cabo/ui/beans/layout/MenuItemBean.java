// Stand-in for the outside class oracle.cabo.ui.beans.layout.MenuItemBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.UINodeList;

public class MenuItemBean {
    public MenuItemBean() {
    }

    public void addIndexedChild(String className) {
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

    public AttributeMap getAttributeMap(boolean flag) {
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

    public String getID() {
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

    public void replaceIndexedChild(int index, UINode node) {
    }

    public boolean resolveBoolean(Boolean tempCustomizable) {
        return false;
    }

    public void setAttributeValue(String string, Boolean booleanValue) {
    }

    public void setAttributeValue(AttributeKey key, Object value) {
    }

    public void setDestination(String target) {
    }

    public void setDisabled(Boolean disableUnfreeze) {
    }

    public void setDisplayAsSeparator(boolean displayAsSeparator) {
    }

    public void setID(String currentMenuItemName) {
    }

    public void setIconHeight(int index) {
    }

    public void setIconURI(String imageSrc) {
    }

    public void setIconWidth(int index) {
    }

    public void setInlineStyle(CSSStyle menuituli) {
    }

    public void setMenu(OAWebBean colGOcm) {
    }

    public void setNamedChild(String key, UINode node) {
    }

    public void setOnClick(String onClick) {
    }

    public void setOnReorderDown(String floatingMenuRedorderAction) {
    }

    public void setOnReorderUp(String floatingMenuRedorderAction) {
    }

    public void setOnSelect(String menuSelectAction) {
    }

    public void setSelectedState(String selectedState) {
    }

    public static void setSelectedState(OAMenuItemBean mItemBean, String string) {
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
    }

    public void setStyleClass(String className) {
    }

    public void setText(Object meaning) {
    }
}
