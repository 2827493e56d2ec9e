// Stand-in for the outside class oracle.cabo.ui.beans.layout.LabeledFieldLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class LabeledFieldLayoutBean extends MarlinBean {
    public LabeledFieldLayoutBean() {
        super("labeledFieldLayout");
    }

    public void setColumns(Integer attrValInt) {
        setAttributeValue(AttributeKey.getAttributeKey("columns"), attrValInt);
    }

    public void setLabelWidth(String labelWidthStr) {
        setAttributeValue(AttributeKey.getAttributeKey("labelWidth"), labelWidthStr);
    }
}
