// Stand-in for the outside class oracle.cabo.ui.beans.form.OptionBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class OptionBean extends MarlinBean {
    public OptionBean() {
        super("option");
    }

    /**
     * Both argument constructors here ignore their arguments and set no attribute, while the
     * library ones set the option's text and value.
     */
    public OptionBean(String tempname) {
        super("option");
    }

    public OptionBean(String voName, String equivtag) {
        super("option");
    }

    public void setLongDescBinding(String longDescription) {
        setAttributeValue(AttributeKey.getAttributeKey("longDescBinding"), longDescription);
    }

    public void setSelected(boolean selected) {
        setAttributeValue(AttributeKey.getAttributeKey("selected"), selected);
    }

    public void setText(String optionText) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), optionText);
    }

    public void setTextBinding(String textBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("textBinding"), textBinding);
    }

    public void setValue(String viewAttr) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), viewAttr);
    }

    public void setValueBinding(String valueBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("valueBinding"), valueBinding);
    }
}
