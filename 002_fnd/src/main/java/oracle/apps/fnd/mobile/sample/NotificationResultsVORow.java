/*
 * Holds one notification row as strings. The full constructor copies its text arguments and
 * formats the begin date as a UTC string, while setBeginDate stores any text as given.
 */
package oracle.apps.fnd.mobile.sample;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class NotificationResultsVORow 
 {
    public static final String RCS_ID = 
        "$Header: NotificationResultsVORow.java 120.0.12020000.1 2015/10/05 16:05:35 devuser noship $";
    
    public NotificationResultsVORow() 
    {
         super();
    }
    
     /**
      * Expects a non-null beginDate, since it goes to the formatter as given. isFYI and isMoreInfo
      * are kept as the caller's strings, with no parsing.
      */
     public NotificationResultsVORow(String id, String fromUser, String subject,
                                   Date beginDate,String isFYI,
                                   String isMoreInfo) {
        this.id = id;
        this.fromUser = fromUser;
        this.subject = subject;
        this.isFYI = isFYI;
        this.isMoreInfo = isMoreInfo;
        this.beginDate= toUTCTimeZone(beginDate);
    }
    
    /**
     * Renders the date in UTC with millisecond precision and a literal Z suffix, using a new
     * formatter on each call. A java.sql.Date is formatted from its underlying millisecond value,
     * time part included.
     */
    private String toUTCTimeZone(Date time) {
            TimeZone tz = TimeZone.getTimeZone("UTC");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); 
            df.setTimeZone(tz);
           return  df.format(time);
        }
    
    private String id;
    private String fromUser;
    private String subject;
    /**
     * Stored already formatted, as a string rather than a Date.
     */
    private String beginDate;
    private String isFYI;
    private String isMoreInfo;

  
 
    
   public void setId(String id) {
        this.id = id;
    }
    
     public String getId() {
        return id;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getIsFYI() {
        return isFYI;
    }

    public void setIsFYI(String fyi) {
        this.isFYI = fyi;
    }

    public void setIsMoreInfo(String moreInfo) {
        this.isMoreInfo = moreInfo;
    }

    public String getIsMoreInfo() {
        return isMoreInfo;
    }
   

}
