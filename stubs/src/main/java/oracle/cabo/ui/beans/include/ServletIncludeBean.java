// Stand-in for the outside class oracle.cabo.ui.beans.include.ServletIncludeBean: only the members this project uses.
package oracle.cabo.ui.beans.include;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class ServletIncludeBean extends MarlinBean {
    public ServletIncludeBean() {
        super("servletInclude");
    }

    public void setSource(String source) {
        setAttributeValue(AttributeKey.getAttributeKey("source"), source);
    }
}
