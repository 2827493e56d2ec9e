// Stand-in for the outside class oracle.cabo.ui.beans.table.TotalRowBean: only the members this project uses.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class TotalRowBean extends MarlinBean {
    public TotalRowBean() {
        super("totalRow");
    }

    public void setText(String calculateAltText) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), calculateAltText);
    }
}
