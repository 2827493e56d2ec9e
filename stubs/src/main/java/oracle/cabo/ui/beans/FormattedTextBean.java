// Stand-in for the outside class oracle.cabo.ui.beans.FormattedTextBean: only the members this project uses.
package oracle.cabo.ui.beans;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;

public class FormattedTextBean extends MarlinBean {
    public FormattedTextBean() {
        super("formattedText");
    }

    /**
     * This stub drops the argument, so getText stays null; the UIX constructor sets the bean's
     * text.
     */
    public FormattedTextBean(String inctxtBrandingText) {
        super("formattedText");
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public void setInlineStyle(CSSStyle cssStyle) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), cssStyle);
    }

    public void setStyleUsage(String styleUsage) {
        setAttributeValue(AttributeKey.getAttributeKey("styleUsage"), styleUsage);
    }

    public void setText(String message) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), message);
    }

    public void setTextBinding(String textBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("textBinding"), textBinding);
    }
}
