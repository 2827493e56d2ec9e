// Stand-in for the outside class oracle.cabo.ui.beans.nav.FooterBean: only the members this project uses.
package oracle.cabo.ui.beans.nav;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class FooterBean extends MarlinBean {
    public FooterBean() {
        super("footer");
    }

    /**
     * Drops the link, unlike the public class, which adds it as a child of the footer.
     */
    public void addLink(UINode link1) {
    }

    public void setAbout(Object about) {
        setAttributeValue(AttributeKey.getAttributeKey("about"), about);
    }

    public void setCopyright(UINode copyrightBean) {
        setAttributeValue(AttributeKey.getAttributeKey("copyright"), copyrightBean);
    }

    public void setPrivacy(UINode privacyBean) {
        setAttributeValue(AttributeKey.getAttributeKey("privacy"), privacyBean);
    }
}
