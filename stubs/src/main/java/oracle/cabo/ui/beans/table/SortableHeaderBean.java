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

    public void setDescription(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("description"), string);
    }

    public void setMessageTypeBinding(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("messageTypeBinding"), string);
    }

    public void setNodeID(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), string);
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

    public void setSortableBinding(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("sortableBinding"), string);
    }

    public void setText(String quickupdateTooltip) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), quickupdateTooltip);
    }

    public void setTextBinding(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("textBinding"), string);
    }

    public void setVAlign(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("vAlign"), string);
    }

    public void setValue(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), string);
    }

    public String getRequired() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("required")));
    }
}
