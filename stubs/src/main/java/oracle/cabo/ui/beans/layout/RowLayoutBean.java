// Stand-in for the outside class oracle.cabo.ui.beans.layout.RowLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class RowLayoutBean extends MarlinBean {
    public RowLayoutBean() {
        super("rowLayout");
    }

    public RowLayoutBean(String string) {
        super("rowLayout");
    }

    public void addCellFormat(UINode buttonCell) {
    }

    public void setHAlign(String hAlign) {
        setAttributeValue(AttributeKey.getAttributeKey("hAlign"), hAlign);
    }

    public void setInlineStyle(CSSStyle style) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), style);
    }

    public void setVAlign(String vAlign) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), vAlign);
    }

    public void setWidth(String width) {
        setAttributeValue(AttributeKey.getAttributeKey("width"), width);
    }
}
