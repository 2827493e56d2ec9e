/*
 * Defines the worklist data service contract, in which each lookup or search returns its result as
 * a DOM node. The interface also carries shared constants: a synchronized timestamp formatter, a
 * UTC zone, response-required and notification status codes, and the QueryCriteria enum, which
 * pairs criteria names with attribute names and value types. Implementations expose their database
 * transaction through getTxn.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.worklist;

import java.sql.Timestamp;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.IParameterized;

import org.w3c.dom.Node;

public interface IWorklist extends IParameterized
{
   public static final String RCS_ID = "$Header: IWorklist.java 120.0.12020000.11 2016/06/16 09:49:01 rroe noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   /**
    * Every caller shares this one formatter, so the two core methods are overridden as
    * synchronized to serialize access to SimpleDateFormat's mutable state. The trailing Z is a
    * quoted literal, not a zone pattern, so no conversion happens here; output uses the
    * formatter's own time zone.
    */
   public static final SimpleDateFormat ISO8601DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
   {
      @Override
      public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos)
      {
         return super.format(date, toAppendTo, pos);
      }

      @Override
      public synchronized Date parse(String text, ParsePosition pos)
      {
         return super.parse(text, pos);
      }
   };
   public static final TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("UTC");

   /**
    * String codes for whether a notification needs a response.
    */
   public interface RESPONSE_RQD
   {
      public static final String RESP_REQD = "YES";
      public static final String RESP_NOTREQD = "NO";
   }

   /**
    * Notification status codes as plain strings.
    */
   public interface NTF_STATUS
   {
      public static final String OPEN_NTF = "OPEN";
      public static final String CLOSED_NTF = "CLOSED";
      public static final String CANCELED_NTF = "CANCELED";
   }

   /**
    * Each constant holds three strings: its own criteria name, an attribute name, and a value type
    * such as Number, String or Date; the six constants from Responses onward carry an empty
    * attribute and type.
    */
   enum QueryCriteria
   {
      NotificationId("NotificationId", "NOTIFICATION_ID", "Number"),
      PriorityFormat("PriorityFormat", "PRIORITYFORMAT", " String"), 
      Priority("Priority", "NPRIORITY", "Number"), 
      Subject("Subject", "SUBJECT", "String"), 
      Language("Language", "LANGUAGE", "String"), 
      BeginDate("BeginDate", "BEGIN_DATE", "Date"), 
      DueDate("DueDate", "DUE_DATE", "Date"), 
      Status("Status", "STATUS", "String"), 
      FromUser("FromUser", "FROM_USER", "String"), 
      Type("Type", "DISPLAY_NAME", "String"), 
      Name("Name", "NAME", "String"), 
      MoreInfoRole("MoreInfoRole", "MORE_INFO_ROLE",
                   "String"), 
      FromRole("FromRole", "FROM_ROLE", "String"), 
      RecipientRole("RecipientRole", "RECIPIENT_ROLE", "String"), 
      ToUser("ToUser", "TO_USER", "String"), 
      FromMe("FromMe", "FROM_ME", "String"), 
      MessageType("MessageType", "MessageType", "String"), 
      MessageName("MessageName", "MessageName", "String"), 
      EndDate("EndDate", "END_DATE", "Date"), 
      SentDate("SentDate", "SENT_DATE", "Date"), 
      Responses("Responses", "", ""), 
      DueIn("DueIn", "", ""),
      SentIn("SentIn", "", ""),
      SearchTerm("SearchTerm", "", ""),
      ConfiguredItems("ConfiguredItems", "", ""),
      ProxyUserGrantedItems("ProxyUserGrantedItems", "", "");

      String _columnName;
      String _attributeName;
      String _type;

      /**
       * The first argument goes to _columnName and the second to _attributeName, so NotificationId
       * stores "NotificationId" and "NOTIFICATION_ID" respectively.
       */
      private QueryCriteria(String cName, String aName, String type)
      {
         _columnName = cName;
         _attributeName = aName;
         _type = type;

      }

      /**
       * Returns the first constructor argument, which for every constant is the same text as the
       * constant's own name.
       */
      public String getColumnName()
      {
         return _columnName;
      }

      public String getAttributeName()
      {
         return _attributeName;
      }

      public String getType()
      {
         return _type;
      }
   }
   
   public Node getLists() throws Exception;

   public Node getAllLists() throws Exception;

   public Node setPreferredLists(String lis) throws Exception;

   public void setFavorites(String lists);

  public Node getOAHomePGWorklist(String user, String role, String namLang) throws Exception;
  
  public Node getWorklistSummary(String user, String role, String namLang, String viewType) throws Exception;
  
   /**
    * Here the date bounds arrive as Timestamp objects, whereas searchByFilter takes its dates as
    * strings.
    */
   public Node search(String user, String role, String type, String status, Timestamp beginDate, Timestamp endDate,
                        String subject, String fromUserName, String priority) throws Exception;

   public Node searchByFilter(String user, String role, String beginDate, String endDate, String subject,
                              String fromUserName, String priority) throws Exception;

   /**
    * WorklistDetails reads this once, when it wraps an implementation.
    */
   public OADBTransactionImpl getTxn();
}
