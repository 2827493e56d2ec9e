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

    public void setDestinationBinding(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("destinationBinding"), string);
    }

    public void setDisabled(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("disabled"), flag);
    }

    public void setIcon(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("icon"), string);
    }

    public void setInlineStyle(CSSStyle lCssStyle) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), lCssStyle);
    }

    public void setMenu(UINode oaWebBean) {
        setAttributeValue(AttributeKey.getAttributeKey("menu"), oaWebBean);
    }

    public void setName(String s) {
        setAttributeValue(AttributeKey.getAttributeKey("name"), s);
    }

    public void setOnClick(String onClickCall) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), onClickCall);
    }

    public void setPrimaryClientAction(FireAction action) {
        setAttributeValue(AttributeKey.getAttributeKey("primaryClientAction"), action);
    }

    public void setSelected(boolean flag) {
        setAttributeValue(AttributeKey.getAttributeKey("selected"), flag);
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
