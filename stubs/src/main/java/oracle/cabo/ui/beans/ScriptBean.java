// Stand-in for the outside class oracle.cabo.ui.beans.ScriptBean: only the members this project uses.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;

public class ScriptBean extends MarlinBean {
    public ScriptBean() {
        super("script");
    }

    public String getText() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("text")));
    }

    public void setGeneratesContent(boolean generatesContent) {
        setAttributeValue(AttributeKey.getAttributeKey("generatesContent"), generatesContent);
    }

    public void setSource(String source) {
        setAttributeValue(AttributeKey.getAttributeKey("source"), source);
    }

    public void setText(String script) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), script);
    }
}
