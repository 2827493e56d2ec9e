// Stand-in for the outside class oracle.cabo.ui.beans.layout.CardBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class CardBean extends MarlinBean {
    public CardBean() {
        super("card");
    }

    public void setCardtitle(String cardTitle) {
        setAttributeValue(AttributeKey.getAttributeKey("cardtitle"), cardTitle);
    }

    public void setLocation(UINode childWebBean) {
        setAttributeValue(AttributeKey.getAttributeKey("location"), childWebBean);
    }

    public void setPageButtons(UINode childWebBean) {
        setAttributeValue(AttributeKey.getAttributeKey("pageButtons"), childWebBean);
    }

    public void setPageStatus(UINode pageStatus) {
        setAttributeValue(AttributeKey.getAttributeKey("pageStatus"), pageStatus);
    }

    public void setReturnNavigation(UINode returnNavigation) {
        setAttributeValue(AttributeKey.getAttributeKey("returnNavigation"), returnNavigation);
    }
}
