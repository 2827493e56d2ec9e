// Stand-in for the outside class oracle.cabo.ui.beans.layout.InfoletDetailBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class InfoletDetailBean extends MarlinBean {
    public InfoletDetailBean() {
        super("infoletDetail");
    }

    public Object getInfoletDashboard() {
        return getAttributeValue(AttributeKey.getAttributeKey("infoletDashboard"));
    }

    public void setInfoletDashboard(UINode infoletDashboardBean) {
        setAttributeValue(AttributeKey.getAttributeKey("infoletDashboard"), infoletDashboardBean);
    }

    public void setOrientation(String orientation) {
        setAttributeValue(AttributeKey.getAttributeKey("orientation"), orientation);
    }
}
