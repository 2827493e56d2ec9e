// Stand-in for the outside class oracle.cabo.ui.beans.layout.MessageComponentLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import java.io.Serializable;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class MessageComponentLayoutBean extends MarlinBean {
    public MessageComponentLayoutBean() {
        super("messageComponentLayout");
    }

    /**
     * The body is empty in this stub, so no nodes are added; the library appends the given nodes
     * as indexed children.
     */
    public void addIndexedChildren(UINode[] items) {
    }

    public String getWidth() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("width")));
    }

    public void setColumns(Integer rainboxColumns) {
        setAttributeValue(AttributeKey.getAttributeKey("columns"), rainboxColumns);
    }

    public void setFieldWidth(String fieldWidth) {
        setAttributeValue(AttributeKey.getAttributeKey("fieldWidth"), fieldWidth);
    }

    public void setFooter(UINode footer) {
        setAttributeValue(AttributeKey.getAttributeKey("footer"), footer);
    }

    public void setNodeID(String messageComponentLayoutName) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), messageComponentLayoutName);
    }

    public void setPromptWidth(String promptWidth) {
        setAttributeValue(AttributeKey.getAttributeKey("promptWidth"), promptWidth);
    }

    public void setRows(Integer rainboxRows) {
        setAttributeValue(AttributeKey.getAttributeKey("rows"), rainboxRows);
    }

    public void setWidth(Object mclWidth) {
        setAttributeValue(AttributeKey.getAttributeKey("width"), mclWidth);
    }
}
