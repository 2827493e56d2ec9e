// Stand-in for the outside class oracle.cabo.ui.beans.form.FormElementBean: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.AttributeMap;

public class FormElementBean implements UINode {
    public FormElementBean() {
    }

    public AttributeMap getAttributeMap() {
        return null;
    }

    public String getName() {
        return null;
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isRendered() {
        return false;
    }

    public void setOnBlur(String string) {
    }

    public void setReadOnly(boolean flag) {
    }

    public void setStyleClass(String string) {
    }
}
