// Stand-in for the outside class oracle.cabo.ui.beans.nav.QuickLinksBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class QuickLinksBean extends MarlinBean {
    public QuickLinksBean() {
        super("quickLinks");
    }

    public void setLabelCSSClassName(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("labelCSSClassName"), value);
    }
}
