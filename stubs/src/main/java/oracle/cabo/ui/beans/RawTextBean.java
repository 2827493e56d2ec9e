// Stand-in for the outside class oracle.cabo.ui.beans.RawTextBean: only the members this project uses.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;

public class RawTextBean extends MarlinBean {
    public RawTextBean() {
        super("rawText");
    }

    public RawTextBean(String text) {
        this();
        setText(text);
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public void setText(String dividerTag) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), dividerTag);
    }

    /** Sets the text of a raw text node. */
    public static void setText(MutableUINode node, String text) {
        node.setAttributeValue(AttributeKey.getAttributeKey("text"), text);
    }

    public void setPostText(String postText) {
        setAttributeValue(AttributeKey.getAttributeKey("postText"), postText);
    }

    public void setPreText(String preText) {
        setAttributeValue(AttributeKey.getAttributeKey("preText"), preText);
    }
}
