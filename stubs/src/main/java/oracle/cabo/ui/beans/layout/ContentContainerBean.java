// Stand-in for the outside class oracle.cabo.ui.beans.layout.ContentContainerBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class ContentContainerBean extends MarlinBean {
    public ContentContainerBean() {
        super("contentContainer");
    }

    public void setBackground(String background) {
        setAttributeValue(AttributeKey.getAttributeKey("background"), background);
    }

    public void setIcon(String icon) {
        setAttributeValue(AttributeKey.getAttributeKey("icon"), icon);
    }

    public void setText(String sctMsgText) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), sctMsgText);
    }

    public void setWidth(String width) {
        setAttributeValue(AttributeKey.getAttributeKey("width"), width);
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }
}
