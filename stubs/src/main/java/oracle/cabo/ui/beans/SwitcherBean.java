// Stand-in for the outside class oracle.cabo.ui.beans.SwitcherBean: only the members this project uses.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;

public class SwitcherBean extends MarlinBean {
    public SwitcherBean() {
        super("switcher");
    }

    public String getDefaultCase() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("defaultCase")));
    }

    public void setChildNameBinding(String childNameBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("childNameBinding"), childNameBinding);
    }

    public void setNodeID(String componentName) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), componentName);
    }
}
