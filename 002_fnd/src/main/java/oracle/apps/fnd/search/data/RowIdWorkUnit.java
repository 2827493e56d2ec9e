package oracle.apps.fnd.search.data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.security.validation.ParameterValidator;
import oracle.sql.ROWID;

/**
 * This class implements WorkUnit for providing
 * functionality corresponding to rowId.
 *
 */

public class RowIdWorkUnit implements WorkUnit {

  public static final String RCS_ID =
    "$Header: RowIdWorkUnit.java 120.14.12020000.5 2020/08/25 07:17:32 devuser2 ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.search.data");
  /**
   * Reported by getType and written as id_type when an error row is recorded.
   */
  private static String ROW_ID = "ROWID";
  /**
   * Table names of five characters or fewer must match this: a letter followed by letters, digits,
   * _, $ or #.
   */
  private static final Pattern IDENTIFIER =
    Pattern.compile("^[A-Za-z][A-Za-z0-9_$#]*$");
  private ROWID start;
  private ROWID end;
  private String tableName;
  private String eventId;

  /**
   * Specifically used for creating the work units.
   * @param tableName
   * @param begin
   * @param finish
   * @see DateWorkUnit
   * @see DeleteWorkUnit
   * @see EventLogWorkUnit.
   */
  public RowIdWorkUnit(String tableName, ROWID begin, ROWID finish) {
    this.tableName = tableName;
    start = begin;
    end = finish;
  }

  /**
   * Specifically used for creating the work units.
   * @param tableName
   * @param fromId
   * @param toId
   * @see DateWorkUnit
   * @see DeleteWorkUnit
   * @see EventLogWorkUnit.
   */
  public RowIdWorkUnit(String tableName, String fromId, String toId) {
    this.tableName = tableName;
    // Both ids are taken as the bytes of the string in the default charset. A null id throws
    // NullPointerException here.
    start = new ROWID(fromId.getBytes());
    end = new ROWID(toId.getBytes());
  }

  /**
   * Converts RowId to String.
   * @param rowId;
   * @return String of RowId;
   */
  private String getStringValue(ROWID rowId) {
    // Any failure reading the bytes yields an empty string, which rowIdValidator rejects.
    try {
      return new String(rowId.getBytes());
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Returns the url formed
   * using the data feed url, table name,from and to row Ids,.
   * @param dataFeedUrl
   * @param so
   * @return URL
   * @see DataFeedCrawler
   */
  @Override
  public String getURL(String dataFeedUrl, SearchableObject so) {

    if (dataFeedUrl == null) {
      throw new IllegalArgumentException("URL not specified");
    }
    if (so == null) {
      throw new IllegalArgumentException("Searchable Object not specified");
    }

    // The object name is appended straight after dataFeedUrl, so the prefix must carry its own
    // trailing separator.
    StringBuffer URL = new StringBuffer(dataFeedUrl);
    URL.append(so.getName()).append("?").append("from=").append(getStringValue(start)).append("&to=").append(getStringValue(end)).append("&tableName=").append(tableName);
    return URL.toString();
  }

 
  /**
   * Returns the predicate 
   * using a combination of start,end row Ids and table name.
   * @return predicate
   */
  @Override
  public String getPredicate(SearchContext sc) {
    
    // Both ROWIDs are validated before either is placed in a quoted literal. If either fails,
    // IllegalArgumentException is thrown.
    if (rowIdValidator(start) && rowIdValidator(end)){
    
      // A null or empty table name gives an unqualified ROWID range.
      if (tableName == null || "".equals(tableName)) {
        return "ROWID BETWEEN '" + getStringValue(start) + "' AND '" +
          getStringValue(end) + "'";
      } else {
        // Names longer than five characters must pass both ParameterValidator table checks, while
        // shorter ones need only match the identifier pattern.
        if (tableName.length() > 5 ? (!ParameterValidator.isValidAppsTable(tableName,
                          (AppsContext)sc.getAppsContext()) ||
          !ParameterValidator.isValidNZDTTableName(tableName,
                          (AppsContext)sc.getAppsContext()))
          : !IDENTIFIER.matcher(tableName).matches()){
          throw new IllegalArgumentException("Illegal table name");
        }    

        return tableName + ".ROWID BETWEEN '" + getStringValue(start) +
                    "' AND '" + getStringValue(end) + "'";
      }
    
    } else {
      throw new IllegalArgumentException("Illegal Row Id");
    }
                  
  }

  /** 
   * This method validates the Row Id value for malicious content.
   */
  public boolean rowIdValidator(ROWID rowId){
    // Rejects values under 18 characters or holding whitespace, then pads to a multiple of four
    // with '=' and requires base64 characters. An 18-character value gets "==" and a 19-character
    // one "=", while a 21-character one gets "===", which the pattern never accepts.
    String rowIdStr = getStringValue(rowId);
      if(rowIdStr == null || "".equals(rowIdStr) || 
                rowIdStr.length()<18 ||
                rowIdStr.contains(" ") ||
                rowIdStr.contains("\t") ||
                rowIdStr.contains("\r") ||
                rowIdStr.contains("\n")) {
          return false;
      }
      else {
        String pattern= "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        String padding = rowIdStr + (rowIdStr.length()%4 ==0 ? "" : "===".substring(0, 4-rowIdStr.length()%4));
        Pattern r = Pattern.compile(pattern, 0);
        return(r.matcher(padding).find());
      }  
  }

  /**
   * Returns the start ROWID.
   * @return
   */
  public ROWID getStartRowId() {
    return start;
  }

  /**
   * Returns the end ROWID.
   * @return
   */
  public ROWID getEndRowId() {
    return end;
  }

  /**
   * Returns the start Id.
   * @return
   */
  @Override
  public String getStartId() {
    return getStringValue(start);
  }

  /**
   * Returns the end Id.
   * @return
   */
  @Override
  public String getEndId() {
    return getStringValue(end);
  }

  /**
   * Returns the table name.
   * @return
   */
  @Override
  public String getTableName() {
    return tableName;
  }
  
  @Override
  public String getType(){
    return ROW_ID;
  }

  /**
   * The seven binds in order are object name, change type, id type, row from, row to, crawl status
   * and data feed URL. The id comes from the sequence and the date from sysdate.
   */
  private static String insertError =
    "insert into fnd_searchable_change_log " +
    "(event_instance_id, object_name, change_type, id_type, row_from, row_to, crawl_status, data_feed_url, change_date) " +
    "values (FND_SEARCH_EVENTS_SEQ.nextVal, " + ":1,:2,:3,:4,:5,:6, :7, sysdate)";
  private static String deleteEvent =  "delete " +
      "from fnd_searchable_change_log " +
      "where event_instance_id=:1";
  
  /**
   * Deletes the change log entry of this work unit, if it has an event id.
   * @param sc
   */
  @Override
  public void finish(SearchContext sc) {
    // Only a unit with an event id deletes its change log entry. The delete is committed on the
    // context's connection, which is released even on failure.
    if (eventId != null) {
      PreparedStatement stmt = null;
      WebAppsContext ctx = (WebAppsContext)sc.getAppsContext();
      Connection conn =  ctx.getJDBCConnection();;
      try {
        stmt = conn.prepareStatement(deleteEvent);
        stmt.setString(1, eventId);
        stmt.execute();
        conn.commit();
      } catch (SQLException e) {
        // SQL errors are rethrown unchecked, carrying only the message.
        throw new RuntimeException(e.getMessage());
      } finally {
        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException e) {
          }
        }
        if  (ctx != null)
          ctx.releaseJDBCConnection();  
      }
      
    }
    
  }
  
  @Override
  public String getEventId(){
    return eventId;
  }
  
  @Override
  public void setEventId(String value){
    eventId = value;
  }
  
  /**
   * Records this work unit as an error in the change log, if it has no event id.
   * @param sc
   */
  @Override
  public void reset(SearchContext sc) {
    WebAppsContext ctx = (WebAppsContext)sc.getAppsContext();
    Connection conn =  ctx.getJDBCConnection();
    try {
      // Only a unit without an event id records an ERROR row, with crawl status Y and its range as
      // row_from and row_to. The URL attribute on the context must be non-null.
      if (eventId == null){
        PreparedStatement stmt = conn.prepareStatement(insertError);
        stmt.setString(1, sc.getSearchableObject().getName());
        stmt.setString(2, "ERROR");
        stmt.setString(3, ROW_ID);
        stmt.setString(4,getStartId());
        stmt.setString(5,getEndId());
        stmt.setString(6, "Y");
        stmt.setString(7, sc.getAttribute("URL").toString());
        stmt.execute();
        stmt.close();
        conn.commit();
      }
    } catch (SQLException e) {
        throw new RuntimeException(e.getMessage());
      }
      finally {
          // The connection is released whether or not the insert ran.
          if  (ctx != null)
            ctx.releaseJDBCConnection();  
    }
  }
 
   
}
