// Stand-in for the outside class oracle.cabo.ui.beans.nav.NavigationBarBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class NavigationBarBean extends MarlinBean {
    public NavigationBarBean() {
        super("navigationBar");
    }

    public int getMinValue() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("minValue")), 0);
    }

    public Object getName() {
        return getAttributeValue(AttributeKey.getAttributeKey("name"));
    }

    public void setFormSubmitted(boolean formSubmitted) {
        setAttributeValue(AttributeKey.getAttributeKey("formSubmitted"), formSubmitted);
    }

    public void setMaxValue(Integer maxSteps) {
        setAttributeValue(AttributeKey.getAttributeKey("maxValue"), maxSteps);
    }

    public void setMaxVisited(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("maxVisited"), index);
    }

    public void setMinValue(Integer minValue) {
        setAttributeValue(AttributeKey.getAttributeKey("minValue"), minValue);
    }

    public void setName(String uiNodeName) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), uiNodeName);
    }

    public void setUnvalidated(boolean unvalidated) {
        setAttributeValue(AttributeKey.getAttributeKey("unvalidated"), unvalidated);
    }

    public void setValue(Integer iActiveStep) {
        setAttributeValue(AttributeKey.getAttributeKey("value"), iActiveStep);
    }
}
