// Stand-in for the outside class oracle.cabo.ui.beans.layout.PageHeaderLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class PageHeaderLayoutBean extends MarlinBean {
    public PageHeaderLayoutBean() {
        super("pageHeaderLayout");
    }

    public void setNamedChildMap(Object namedChildMap) {
        setAttributeValue(AttributeKey.getAttributeKey("namedChildMap"), namedChildMap);
    }
}
