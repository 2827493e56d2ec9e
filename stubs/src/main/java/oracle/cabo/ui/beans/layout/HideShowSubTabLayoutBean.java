// Stand-in for the outside class oracle.cabo.ui.beans.layout.HideShowSubTabLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class HideShowSubTabLayoutBean extends MarlinBean {
    public HideShowSubTabLayoutBean() {
        super("hideShowSubTabLayout");
    }

    public Object getSubTabLayout() {
        return getAttributeValue(AttributeKey.getAttributeKey("subTabLayout"));
    }

    /**
     * This stub always returns null; the library reads this attribute from the given node.
     */
    public static Object getSubTabLayout(UINode webBean) {
        return null;
    }

    public void setSubTabLayout(UINode vertSubTabLayoutBean) {
        setAttributeValue(AttributeKey.getAttributeKey("subTabLayout"), vertSubTabLayoutBean);
    }
}
