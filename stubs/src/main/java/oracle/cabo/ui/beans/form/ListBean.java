// Stand-in for the outside class oracle.cabo.ui.beans.form.ListBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class ListBean extends MarlinBean {
    public ListBean() {
        super("list");
    }

    /**
     * Does nothing here, while the library adds the given option as a child of the list.
     */
    public void addOption(UINode option) {
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public void setDisabled(boolean disabled) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), disabled);
    }

    public void setInlineStyle(CSSStyle fixedWidthStyle1) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), fixedWidthStyle1);
    }

    public void setMultiple(boolean multiple) {
        setAttributeValue(AttributeKey.getAttributeKey("multiple"), multiple);
    }
}
