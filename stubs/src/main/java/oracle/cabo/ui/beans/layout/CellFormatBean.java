// Stand-in for the outside class oracle.cabo.ui.beans.layout.CellFormatBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class CellFormatBean extends MarlinBean {
    public CellFormatBean() {
        super("cellFormat");
    }

    public CellFormatBean(String string, String string2) {
        super("cellFormat");
    }

    public String getHAlign() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("hAlign")));
    }

    public String getHeight() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("height")));
    }

    public String getWidth() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("width")));
    }

    public void setColumnSpan(Integer colSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("columnSpan"), colSpan);
    }

    public void setHAlign(String alignment) {
        setAttributeValue(AttributeKey.getAttributeKey("hAlign"), alignment);
    }

    public void setHeight(String height) {
        setAttributeValue(AttributeKey.getAttributeKey("height"), height);
    }

    public void setInlineStyle(CSSStyle handbookCssPadding) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), handbookCssPadding);
    }

    public void setOnClick(String strImageUploadURI) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), strImageUploadURI);
    }

    public void setRowSpan(int rowSpan) {
        setAttributeValue(AttributeKey.getAttributeKey("rowSpan"), rowSpan);
    }

    public void setVAlign(String vAlign) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), vAlign);
    }

    public void setWidth(String spacerCellWidth) {
        setAttributeValue(AttributeKey.getAttributeKey("width"), spacerCellWidth);
    }

    public void setWrappingDisabled(boolean wrappingDisabled) {
        setAttributeValue(AttributeKey.getAttributeKey("wrappingDisabled"), wrappingDisabled);
    }

    /**
     * Does nothing here, while the library sets the wrappingDisabled attribute on the given node.
     */
    public static void setWrappingDisabled(UINode cellFormat, boolean flag) {
    }
}
