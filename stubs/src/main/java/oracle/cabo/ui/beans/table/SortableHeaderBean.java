// Stand-in for the outside class oracle.cabo.ui.beans.table.SortableHeaderBean: only the members this project uses.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class SortableHeaderBean extends MarlinBean {
    public SortableHeaderBean() {
        super("sortableHeader");
    }

    public String getPrompt() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("prompt")));
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public void setAbbreviation(String abbrev) {
        setAttributeValue(AttributeKey.getAttributeKey("abbreviation"), abbrev);
    }

    public void setDescription(String description) {
        setAttributeValue(AttributeKey.getAttributeKey("description"), description);
    }

    public void setMessageTypeBinding(String messageTypeBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("messageTypeBinding"), messageTypeBinding);
    }

    public void setNodeID(String nodeID) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), nodeID);
    }

    public void setRequired(String required) {
        setAttributeValue(AttributeKey.getAttributeKey("required"), required);
    }

    public void setSortable(boolean sortable) {
        setAttributeValue(AttributeKey.getAttributeKey("sortable"), sortable);
    }

    public void setSortable(String sortState) {
        setAttributeValue(AttributeKey.getAttributeKey("sortable"), sortState);
    }

    public void setSortableBinding(String sortableBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("sortableBinding"), sortableBinding);
    }

    public void setText(String quickupdateTooltip) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), quickupdateTooltip);
    }

    public void setTextBinding(String textBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("textBinding"), textBinding);
    }

    public void setVAlign(String vAlign) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), vAlign);
    }

    public void setValue(String value) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), value);
    }

    public String getRequired() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("required")));
    }
}
