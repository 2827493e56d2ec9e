// Stand-in for the outside class oracle.cabo.ui.beans.layout.ContentContainerBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class ContentContainerBean extends MarlinBean {
    public ContentContainerBean() {
        super("contentContainer");
    }

    public void setBackground(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("background"), string);
    }

    public void setIcon(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("icon"), string);
    }

    public void setText(String sctMsgText) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), sctMsgText);
    }

    public void setWidth(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("width"), string);
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }
}
