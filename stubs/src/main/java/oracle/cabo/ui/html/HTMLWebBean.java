// Stand-in for the outside class oracle.cabo.ui.html.HTMLWebBean: only the members this project uses.
package oracle.cabo.ui.html;

import oracle.cabo.ui.beans.MarlinBean;

public class HTMLWebBean extends MarlinBean {
    public HTMLWebBean() {
        super("hTMLWeb");
    }

    public HTMLWebBean(String elementName) {
        super(elementName);
    }

    /**
     * Both arguments are ignored in this stub, unlike the library, which sets the named HTML
     * attribute on the element.
     */
    public void setHTMLAttributeValue(String string, Object finalTextForFilters) {
    }
}
