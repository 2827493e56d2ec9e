/*
 * Counts, for each application, the distinct active users who hold an active responsibility for it
 * and have logged on after a fixed cutoff, optionally narrowed to a from/to logon window, and
 * serves the rows sorted and paged. retrieveList picks one of the two getSql builders and hands
 * the text to retreiveUserCountDescription. That method binds the dates in the order the builder
 * placed the placeholders and refills m_list with UserCountModElem rows. The sort settings from
 * setSort are applied by each getList call, which replaces m_list with a newly sorted copy.
 */
package oracle.apps.fnd.oam.lms.bobj;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class UserCountModList
{   
  public static final String RCS_ID="$Header: UserCountModList.java 120.1 2005/10/10 12:36:20 jdoe noship $";
	
  /**
   * Result rows as UserCountModElem objects; refilled by each retrieval and replaced by a new
   * ArrayList on every sort, so a reference taken earlier may point at an older list.
   */
  private ArrayList m_list;
  private String    m_appsName;
  private String    mUpdateTime;   
  
  /**
   * The attribute goes to UserCountModComparator and the order to JavaUtil.sortList; the defaults
   * stay until setSort receives an attribute from 0 to 2.
   */
  private int      m_sortAttrib = 0;
  private boolean  m_sortOrder = true;   
 
  /**
   * Kept only for callers through the getters and setters; the retrieval methods take their dates
   * as arguments and do not read these fields.
   */
  private String searchFromDate = "";
  private String searchToDate   = "";
  
  public UserCountModList()                                            
  {
    m_list = new ArrayList();
  }

  public UserCountModList(String appsName)                                  
  {
    m_appsName = appsName;
    m_list     = new ArrayList();
  }

  public UserCountModElem get(int index) 
  {
    return (UserCountModElem)m_list.get(index);
  }

  /**
   * Sorts with the current settings, then returns the internal list itself, so changes the caller
   * makes to it change this object's rows.
   */
  public ArrayList getList() 
  {
    sortList();
    return m_list;
  }
  
  public String getAppsName()                       
  {                                       
    return m_appsName;                                    
  }   
  
  public void setUpdateTime(String in_UpdateTime)                
  {                           
    mUpdateTime = in_UpdateTime;
  }
  
  public String getUpdateTime()                       
  {                                       
     return mUpdateTime;                                    
  }   
  
  public String getSearchFromDate()
  {
    return searchFromDate;
  }

  public String getSearchToDate()
  {
    return searchToDate;
  }
  
  public void setSearchFromDate(String fromDate)     
  {
    searchFromDate = fromDate;
  }
  
  public void setSearchToDate(String toDate)   
  {
    searchToDate = toDate;
  }

  public boolean isEmpty()
  {
    return m_list.isEmpty();
  }

  public int size()
  {
    return m_list.size();
  }
  
  /**
   * Only placeholder 1, the fixed logon cutoff, is bound here because both dates are passed as
   * null.
   */
  public void retrieveList(Connection ctx) throws SQLException, ParseException                                    
  {
    retreiveUserCountDescription(ctx, getSql(), null, null); 
  }

  /**
   * A null or empty date drops its condition; a non-empty one must be in MM/dd/yy form, or a
   * ParseException is thrown before the query runs.
   */
  public void retrieveList(Connection ctx, String fromDate, String toDate) 
    throws SQLException, ParseException                                    
  {
    retreiveUserCountDescription(ctx, getSql(fromDate, toDate), fromDate, toDate); 
  }

 /**
  * fromDate and toDate must be the values the SQL was built with, because they decide which
  * placeholders exist and so how many parameters are bound.
  */
 public void retreiveUserCountDescription(Connection ctx, String sql,String fromDate, String toDate) 
                                throws SQLException, ParseException
  {
        
    // Clearing first makes a repeated retrieval replace the previous rows instead of appending to
    // them.
    if(!m_list.isEmpty())
    { m_list.clear();}
    ResultSet         rs = null;
    PreparedStatement ps = null;
    try
      {
           
        ps = ctx.prepareStatement(sql);
        // Both SQL builders always contain placeholder 1, so the date from
        // AppUserModList.getDate1Jan1960 is bound unconditionally.
        ps.setDate(1,AppUserModList.getDate1Jan1960());
        // Mirrors the branch order in getSql(String,String): with both dates set, from is bound to
        // 2 and to is bound to 3; with only one set, that one takes position 2. For example, an
        // empty fromDate with a set toDate binds toDate as parameter 2.
        if ((fromDate!=null && !fromDate.equals("")) &&(toDate!=null && !toDate.equals(""))) 
        {
          ps.setDate(2, UserCountModList.getDateFromStr(fromDate));
          ps.setDate(3, UserCountModList.getDateFromStr(toDate));
        }
        else
        {
          if (fromDate!=null && !fromDate.equals(""))
          {
            ps.setDate(2, UserCountModList.getDateFromStr(fromDate));
          }
          else
          {
            if (toDate!=null && !toDate.equals("")) 
            {
              ps.setDate(2, UserCountModList.getDateFromStr(toDate));
            }
          }
        }  
        rs = ps.executeQuery();
        while (rs.next())
        {  
          
          // Column positions follow the select list: short name, name, distinct user count,
          // application id.
          String appShortName      = rs.getString(1);
          String appName           = rs.getString(2);
          int    userCount   = rs.getInt(3);
          int    appId   = rs.getInt(4);   
          UserCountModElem p = null;
          p = new UserCountModElem(appShortName,appName, userCount, appId);
          m_list.add(p);   
        }
      }
    catch (SQLException ex)
      {
        ex.getMessage();
        throw ex;
      }  
    finally
      {
        // Close failures are ignored so they cannot replace an exception already thrown; the
        // Connection belongs to the caller and stays open.
        try 
        {
          if (rs != null) rs.close();
          if (ps != null) ps.close();        
        }
        catch (SQLException ignorr) {}            
      }
  }
  
 /**
  * Groups by application. It keeps users with an id above 999, no past end date on the user or on
  * the responsibility assignment, and a last logon after bind :1.
  */
 private String getSql()
  {
    String sql = "SELECT DISTINCT " +
                 " fa.application_short_name" + 
                 "  , fa.application_name" + 
                 ", count(distinct fu.user_name) " + 
                 ", fa.application_id " + 
                 " FROM " +
                 "  FND_USER_RESP_GROUPS fur" +
                 " ,FND_APPLICATION_VL fa " + 
                 " ,FND_USER fu " + 
                 " WHERE " +
                 "      fu.user_id >999 " + 
                 " AND (fu.end_date is null or fu.end_date > sysdate) " + 
                 " AND (fur.end_date is null or fur.end_date > sysdate) " + 
                 " AND  fu.user_id = fur.user_id " + 
                 " AND  fu.last_logon_date > :1"+  
                 " AND  fur.responsibility_application_id = fa.application_id " + 
                 " GROUP BY " + 
                 " fa.application_name, fa.application_short_name, fa.application_id "; 
    return sql;
  }

  /**
   * Builds the same query as getSql() and appends the window conditions before GROUP BY. The
   * placeholders it adds must match the binding order in retreiveUserCountDescription.
   */
  private String getSql(String fromDate,String toDate)
  {
              StringBuffer returnSqlStr = new StringBuffer(1024);
              returnSqlStr.append("SELECT distinct fa.application_short_name, fa.application_name, count(distinct fu.user_name), fa.application_id ");
              returnSqlStr.append(" FROM  FND_USER_RESP_GROUPS fur,  FND_APPLICATION_VL fa,  FND_USER fu  WHERE ");

              returnSqlStr.append(" fu.user_id >999  ");
              returnSqlStr.append("AND  (fu.end_date is null or fu.end_date > sysdate)  ");
              returnSqlStr.append("AND  (fur.end_date is null or fur.end_date > sysdate)  ");
              returnSqlStr.append("AND  fu.user_id = fur.user_id  ");
              returnSqlStr.append("AND  fu.last_logon_date > :1 "); 
              returnSqlStr.append("AND  fur.responsibility_application_id = fa.application_id ");               
              
               if ((fromDate!=null && !fromDate.equals("")) &&(toDate!=null && !toDate.equals(""))) 
               {
                  returnSqlStr.append(" and (fu.last_logon_date>= :2 ");
                  // Subtracting one day lets the upper bound include the whole to-date day. A
                  // logon at 15:00 on that day, minus one day, falls before its midnight and
                  // matches; a logon at 01:00 on the next day does not match.
                  returnSqlStr.append(" and fu.last_logon_date -1 < :3) ");
               }
               else
                if (fromDate!=null && !fromDate.equals(""))  
                  returnSqlStr.append(" and fu.last_logon_date >= :2 ");
                else
                  if (toDate!=null && !toDate.equals(""))
                  {
                    returnSqlStr.append(" and fu.last_logon_date -1 < :2 ");
                  }     
                
              returnSqlStr.append(   " GROUP BY fa.application_name, ");
              returnSqlStr.append( "fa.application_short_name , fa.application_id");

            return returnSqlStr.toString();
  }
 
 /**
  * Parses with a new MM/dd/yy SimpleDateFormat on each call and converts the result to
  * java.sql.Date for binding. Null input gives null.
  */
 private static java.sql.Date getDateFromStr(String in_sDate) throws ParseException
  {
      java.sql.Date dateObj = null;

      // SQL DATE Format   
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");

      if (in_sDate!=null)
      {
        java.util.Date date = sdf.parse(in_sDate);

        //util date to sql data
        dateObj = new java.sql.Date(date.getTime());
      }
      return dateObj;
   }

  /**
   * An attribute outside 0 to 2 leaves both the attribute and the order unchanged.
   */
  public void setSort(int in_sortAttrib, boolean in_sortOrder) 
  {
    if((in_sortAttrib >= 0) && (in_sortAttrib <= 2)) 
    {
      m_sortAttrib = in_sortAttrib;
      m_sortOrder  = in_sortOrder;
    }
  }

  public int getSortAttrib() 
  {
    return m_sortAttrib;
  }

  public boolean getSortOrder() 
  {
    return m_sortOrder;
  }

  public void sortList(int in_sortAttrib, boolean in_sortOrder) 
  {
    setSort(in_sortAttrib, in_sortOrder);
    sortList();
  }
  
    /**
     * The sorted result is copied into a new ArrayList, replacing the object held in m_list.
     */
    private void sortList() 
  {
    UserCountModComparator comparator = new UserCountModComparator(m_sortAttrib);
    m_list = new ArrayList(JavaUtil.sortList(m_list, comparator, m_sortOrder));
  }

    /**
     * A negative or past-the-end start returns an empty list. With 30 rows, start 20 and block 25,
     * indexes 20 to 29 are copied, then i is pushed past the block size to end the loop.
     */
    public ArrayList getList(int in_startIndex, int in_blockSize) 
  {
    ArrayList returnList = new ArrayList();
    int listLength = m_list.size();
    sortList();
    if((in_startIndex>=0) && (in_startIndex < listLength)) 
    {
      for(int i=0; i<in_blockSize; i++)
      {
        if((i+in_startIndex) < listLength) 
        {
          returnList.add( m_list.get(i + in_startIndex) );
        } 
        else
          i = in_blockSize + 1;
      }
    }
    return returnList;
  }

} //class
