/*
 * Wraps a list of notification rows and a count string for XML output. The count is written as an
 * attribute and is kept apart from the list, so nothing here makes it match the list size.
 */
package oracle.apps.fnd.mobile.sample;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;

public class NotificationResultsVO  {
    public static final String RCS_ID = "$Header: NotificationResultsVO.java 120.0.12020000.1 2015/10/05 16:05:18 devuser noship $";
    
    public NotificationResultsVO() 
    {
         super();
    }
    /**
     * Protected and starting empty; setNotification swaps in the given list instead of copying its
     * rows.
     */
    protected List<NotificationResultsVORow> notification =
            new ArrayList<NotificationResultsVORow>();
        
    public List<NotificationResultsVORow> getNotification() {
        return notification;
    }

    public void setNotification(List<NotificationResultsVORow> notification) {
        this.notification = notification;
    }
    
    @XmlAttribute
    private String count = "0";
    
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
