// Stand-in for the outside class oracle.cabo.ui.beans.layout.ContentFooterBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class ContentFooterBean extends MarlinBean {
    public ContentFooterBean() {
        super("contentFooter");
    }

    public void setStart(UINode returnNavigation) {
        setAttributeValue(AttributeKey.getAttributeKey("start"), returnNavigation);
    }
}
