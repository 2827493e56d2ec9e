// Stand-in for the outside class oracle.cabo.ui.beans.layout.MenuItemBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class MenuItemBean extends MarlinBean {
    public MenuItemBean() {
        super("menuItem");
    }

    public void setDestination(String target) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), target);
    }

    public void setDisabled(Boolean disableUnfreeze) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), disableUnfreeze);
    }

    public void setDisplayAsSeparator(boolean displayAsSeparator) {
        setAttributeValue(AttributeKey.getAttributeKey("displayAsSeparator"), displayAsSeparator);
    }

    public void setIconHeight(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("iconHeight"), index);
    }

    public void setIconURI(String imageSrc) {
        setAttributeValue(AttributeKey.getAttributeKey("iconURI"), imageSrc);
    }

    public void setIconWidth(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("iconWidth"), index);
    }

    public void setInlineStyle(CSSStyle menuituli) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), menuituli);
    }

    public void setMenu(UINode colGOcm) {
        setAttributeValue(AttributeKey.getAttributeKey("menu"), colGOcm);
    }

    public void setOnClick(String onClick) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), onClick);
    }

    public void setOnReorderDown(String floatingMenuRedorderAction) {
        setAttributeValue(AttributeKey.getAttributeKey("onReorderDown"), floatingMenuRedorderAction);
    }

    public void setOnReorderUp(String floatingMenuRedorderAction) {
        setAttributeValue(AttributeKey.getAttributeKey("onReorderUp"), floatingMenuRedorderAction);
    }

    public void setOnSelect(String menuSelectAction) {
        setAttributeValue(AttributeKey.getAttributeKey("onSelect"), menuSelectAction);
    }

    public void setSelectedState(String selectedState) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedState"), selectedState);
    }

    /**
     * The body is empty in this stub, so the given node keeps its state; the library's static
     * setter stores the state on that node.
     */
    public static void setSelectedState(UINode mItemBean, String string) {
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        setAttributeValue(AttributeKey.getAttributeKey("selectionEnabled"), selectionEnabled);
    }

    public void setText(Object meaning) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), meaning);
    }
}
