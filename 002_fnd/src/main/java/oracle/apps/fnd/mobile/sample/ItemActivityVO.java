/*
 * Holds one page of activity rows together with a count string, which JAXB writes as an XML
 * attribute.
 */
package oracle.apps.fnd.mobile.sample;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;

public class ItemActivityVO {

    public static final String RCS_ID = "$Header: ItemActivityVO.java 120.0.12020000.1 2015/10/05 16:04:17 devuser noship $";

    public ItemActivityVO() {
        super();
    }

    /**
     * Starts as "0" and keeps that value until setCount runs.
     */
    @XmlAttribute
    private String count = "0";

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Starts as an empty list; setActivityItem replaces the list reference rather than copying
     * rows.
     */
    private List<ItemActivityVORow> activityItem = new ArrayList<ItemActivityVORow>();


    public List<ItemActivityVORow> getActivityItem() {
        return activityItem;
    }

    public void setActivityItem(List<ItemActivityVORow> activityItem) {
        this.activityItem = activityItem;
    }
}
