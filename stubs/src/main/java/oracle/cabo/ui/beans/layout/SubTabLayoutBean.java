// Stand-in for the outside class oracle.cabo.ui.beans.layout.SubTabLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class SubTabLayoutBean extends MarlinBean {
    public SubTabLayoutBean() {
        super("subTabLayout");
    }

    public String getDisplayType() {
        return resolveString(getAttributeValue(AttributeKey.getAttributeKey("displayType")));
    }

    public Object getSubTabs() {
        return getAttributeValue(AttributeKey.getAttributeKey("subTabs"));
    }

    public void setDisplayType(String displayType) {
        setAttributeValue(AttributeKey.getAttributeKey("displayType"), displayType);
    }

    public void setSubTabs(UINode subTabs) {
        setAttributeValue(AttributeKey.getAttributeKey("subTabs"), subTabs);
    }
}
