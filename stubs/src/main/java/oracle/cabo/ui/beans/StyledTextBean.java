// Stand-in for the outside class oracle.cabo.ui.beans.StyledTextBean: only the members this project uses.
package oracle.cabo.ui.beans;

import java.io.Serializable;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;

public class StyledTextBean extends MarlinBean {
    public StyledTextBean() {
        super("styledText");
    }

    public StyledTextBean(String string) {
        super("styledText");
    }

    public StyledTextBean(String nodeDataText, String string) {
        super("styledText");
    }

    public String getDestination() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("destination")));
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public void setDestination(Object destination) {
        setAttributeValue(AttributeKey.getAttributeKey("destination"), destination);
    }

    public void setInlineStyle(CSSStyle style) {
        setAttributeValue(AttributeKey.getAttributeKey("inlineStyle"), style);
    }

    /**
     * This stub's body is empty and the node keeps its style; UIX's static setters store the value
     * on the node passed in.
     */
    public static void setInlineStyle(UINode tileTextBean11, CSSStyle cssStyle) {
    }

    public void setText(String text) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), text);
    }

    public void setTextBinding(Object inpName) {
        setAttributeValue(AttributeKey.getAttributeKey("textBinding"), inpName);
    }
}
