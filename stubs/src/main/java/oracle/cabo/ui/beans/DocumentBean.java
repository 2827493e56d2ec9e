// Stand-in for the outside class oracle.cabo.ui.beans.DocumentBean: only the members this project uses.
package oracle.cabo.ui.beans;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;

public class DocumentBean extends MarlinBean {
    public DocumentBean() {
        super("document");
    }

    public void setMetaContainer(UINode metaContainer) {
        setAttributeValue(AttributeKey.getAttributeKey("metaContainer"), metaContainer);
    }
}
