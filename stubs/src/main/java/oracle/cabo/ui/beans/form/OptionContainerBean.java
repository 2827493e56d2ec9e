// Stand-in for the outside class oracle.cabo.ui.beans.form.OptionContainerBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class OptionContainerBean extends MarlinBean {
    public OptionContainerBean() {
        super("optionContainer");
    }

    /**
     * Here the argument is ignored and no attribute is set, while the library uses it.
     */
    public OptionContainerBean(String string) {
        super("optionContainer");
    }

    public void setOnChange(String onChange) {
        setAttributeValue(AttributeKey.getAttributeKey("onChange"), onChange);
    }
}
