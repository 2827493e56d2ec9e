// Stand-in for the outside class oracle.cabo.ui.beans.form.FileUploadBean: only the members this project uses.
package oracle.cabo.ui.beans.form;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class FileUploadBean extends MarlinBean {
    public FileUploadBean() {
        super("fileUpload");
    }

    public int getColumns() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("columns")), 0);
    }

    public void setColumns(int lengthVal) {
        setAttributeValue(AttributeKey.getAttributeKey("columns"), lengthVal);
    }

    public void setName(String fileUploadNodeId) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), fileUploadNodeId);
    }

    public void setOnClick(String onClick) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), onClick);
    }

    public void setRequired(String required) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), required);
    }

    public String getName() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("name")));
    }

    public String getRequired() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("required")));
    }
}
