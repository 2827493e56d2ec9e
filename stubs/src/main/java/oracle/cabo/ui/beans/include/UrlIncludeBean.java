// Stand-in for the outside class oracle.cabo.ui.beans.include.UrlIncludeBean: only the members this project uses.
package oracle.cabo.ui.beans.include;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class UrlIncludeBean extends MarlinBean {
    public UrlIncludeBean() {
        super("urlInclude");
    }

    public void setSource(String source) {
        setAttributeValue(AttributeKey.getAttributeKey("source"), source);
    }
}
