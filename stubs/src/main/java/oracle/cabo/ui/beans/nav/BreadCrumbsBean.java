// Stand-in for the outside class oracle.cabo.ui.beans.nav.BreadCrumbsBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class BreadCrumbsBean extends MarlinBean {
    public BreadCrumbsBean() {
        super("breadCrumbs");
    }

    /**
     * Adds nothing here, so getLink always gives null, unlike the public class, which keeps the
     * links as its children.
     */
    public void addLink(LinkBean lLinkBean) {
    }

    public LinkBean getLink(int pPosition) {
        return null;
    }

    public void removeLink(int pPosition) {
    }

    public void setOrientation(String orientation) {
        setAttributeValue(AttributeKey.getAttributeKey("orientation"), orientation);
    }
}
