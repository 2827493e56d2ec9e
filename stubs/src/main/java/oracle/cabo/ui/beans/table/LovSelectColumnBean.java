// Stand-in for the outside class oracle.cabo.ui.beans.table.LovSelectColumnBean: only the members this project uses.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class LovSelectColumnBean extends MarlinBean {
    public LovSelectColumnBean() {
        super("lovSelectColumn");
    }

    public void setOnClick(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), string);
    }
}
