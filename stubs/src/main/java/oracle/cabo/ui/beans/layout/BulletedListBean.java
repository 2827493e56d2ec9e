// Stand-in for the outside class oracle.cabo.ui.beans.layout.BulletedListBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class BulletedListBean extends MarlinBean {
    public BulletedListBean() {
        super("bulletedList");
    }

    public void setRows(int rowCount) {
        setAttributeValue(AttributeKey.getAttributeKey("rows"), rowCount);
    }
}
