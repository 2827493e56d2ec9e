// Stand-in for the outside class oracle.cabo.ui.beans.form.OptionContainerBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;

public class OptionContainerBean {
    public OptionContainerBean() {
    }

    public OptionContainerBean(String string) {
    }

    public void addIndexedChild(OptionBean optionBean) {
    }

    public Object getID() {
        return null;
    }

    public void setAttributeValue(AttributeKey attributeKey, Object object) {
    }

    public void setID(String string) {
    }

    public void setOnChange(String string) {
    }

    public void setShortDesc(String string) {
    }
}
