// Stand-in for the outside class oracle.cabo.ui.beans.nav.LinkBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import java.io.Serializable;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.beans.MarlinBean;

public class LinkBean extends MarlinBean {
    public LinkBean() {
        super("link");
    }

    /**
     * Ignores both arguments and sets no attributes, while the public constructor stores them on
     * the link.
     */
    public LinkBean(String destination, String topicURLText) {
        super("link");
    }

    public String getDestination() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("destination")));
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public boolean isSelected() {
        return resolveBoolean(getAttributeValue(AttributeKey.getAttributeKey("selected")), false);
    }

    public void setDestination(String destination) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), destination);
    }

    public void setDestinationBinding(String destinationBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("destinationBinding"), destinationBinding);
    }

    public void setDisabled(boolean disabled) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), disabled);
    }

    public void setIcon(String icon) {
        setAttributeValue(AttributeKey.getAttributeKey("icon"), icon);
    }

    public void setInlineStyle(CSSStyle lCssStyle) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), lCssStyle);
    }

    public void setMenu(UINode oaWebBean) {
        setAttributeValue(AttributeKey.getAttributeKey("menu"), oaWebBean);
    }

    public void setName(String name) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), name);
    }

    public void setOnClick(String onClickCall) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), onClickCall);
    }

    public void setPrimaryClientAction(FireAction action) {
        setAttributeValue(AttributeKey.getAttributeKey("primaryClientAction"), action);
    }

    public void setSelected(boolean selected) {
        setAttributeValue(AttributeKey.getAttributeKey("selected"), selected);
    }

    public void setTargetFrame(String targetFrame) {
        setAttributeValue(AttributeKey.getAttributeKey("targetFrame"), targetFrame);
    }

    public void setTextBinding(Object serializable) {
        setAttributeValue(AttributeKey.getAttributeKey("textBinding"), serializable);
    }

    public void setText(String text) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), text);
    }
}
