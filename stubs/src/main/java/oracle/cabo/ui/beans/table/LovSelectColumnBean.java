// Stand-in for the outside class oracle.cabo.ui.beans.table.LovSelectColumnBean: only the members this project uses.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class LovSelectColumnBean extends MarlinBean {
    public LovSelectColumnBean() {
        super("lovSelectColumn");
    }

    public void setOnClick(String onClick) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), onClick);
    }
}
