/*
 * Loads rows of FND_OAM_RESTR_MODES into RestrictModeScehdule objects as a list built on
 * OAMBObjListGen. setColumnTypes, createSQL and extractData must agree on one column order: id,
 * status, four dates, contact info, last update date, name. Filters are Criteria objects; every
 * filter method calls resetFilter first, so the last one called wins. One sort attribute number
 * drives both the SQL ORDER BY and the in-memory RestrictModeScehduleComparator. retrieveObject is
 * a separate static path that reads one schedule, with all eighteen columns, on a connection the
 * caller owns.
 */
package oracle.apps.fnd.oam.launchMode.restricted.bobj;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.List;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/**
 * <code>RestrictModeScehduleList</code> contains a list of restrmodes.
 * This is derrived from the base <code>OAMBObjListGen</code> class.  
 * This list contains objects of type  <code>RestrictModeScehdule</code>
 *
 */

public class RestrictModeScehduleList extends OAMBObjListGen
{
  public static final String RCS_ID="$Header: RestrictModeScehduleList.java 120.2 2008/01/10 16:49:19 vgajendi ship $";
   //filter is maintained to  retriveset on the filters
   private  RestrictModeScehdule _filter= null;

   public RestrictModeScehduleList(String p_module)
   {
     super(p_module);
   }

  /**
   * Types are declared by position, starting at 1 like JDBC columns, so they must follow the
   * select list in createSQL: INTEGER id, one-character status, four dates, contact info (80),
   * last update date, name (50).
   */
  protected  void setColumnTypes()throws SQLException
  {
      int count=1;
      defineColumnType(count++,Types.INTEGER);
      defineColumnType(count++,Types.VARCHAR,1);
      defineColumnType(count++,Types.DATE);
      defineColumnType(count++,Types.DATE);
      defineColumnType(count++,Types.DATE);
      defineColumnType(count++,Types.DATE);
      defineColumnType(count++,Types.LONGVARCHAR,80);
      defineColumnType(count++,Types.DATE);
      defineColumnType(count++,Types.LONGVARCHAR,50);
 }

 protected String createSQL()
 {
   String methodName = "oracle.apps.fnd.oam.launchMode.restricted.bobj.RestrictModeScehduleList.createSQL";
   // Use the appropriate alias accrording to the sort attribute.
   
   // get the order as a string
   String order = JavaUtil.sortOrderForSQL(getSortOrder());
   StringBuffer sql =null; 
   String strFilter=null;
   
   // A non-empty filter condition from the criteria becomes " where " plus the condition; with no
   // criteria a single space is used, so the query has no where clause and returns every row.
   if(!JavaUtil.isNullOrEmpty(strFilter=  getFilterCondition()))
     strFilter=" where " +strFilter;
   else
    strFilter=" ";

   // The select list order must match setColumnTypes and the read order in extractData; the alias
   // forstm is the one the filter criteria and the sort columns use.
   sql = new StringBuffer("select ");
   sql.append("  RESTR_MODE_ID ");
   sql.append(" ,STATUS ");
   sql.append(" ,WARNING_START_DATE");
   sql.append(" ,START_DATE");
   sql.append(" ,EXPECTED_END_DATE");
   sql.append(" ,ACTUAL_END_DATE");
   sql.append(" ,CONTACT_INFO");
   sql.append(" ,LAST_UPDATE_DATE");   
   sql.append(" ,NAME ");
   sql.append("from");
   sql.append("  FND_OAM_RESTR_MODES forstm  ");
   sql.append( strFilter); 
   sql.append(" order by ");
   // The ORDER BY column comes from getSortColumnForSQL, and the direction comes from the sort
   // order computed at the top of this method.
   sql.append( getSortColumnForSQL() + " " +order);
   String strSql = sql.toString();
   debug(methodName,strSql);
   return strSql;


 }//end createSQL

 /**
  * Maps the current row of the list's result set in summary mode, reading only the nine columns
  * that createSQL selects.
  */
 public Object extractData()throws SQLException
 {
    return extractData(m_resultSet, false);
 }

  /**
   * Reads columns by position with a running counter, so the reads must follow the select order.
   * Summary mode stops after NAME, the ninth column. Detailed mode goes on with columns 10 to 18,
   * which only retrieveObject selects.
   */
  private  static Object extractData(ResultSet p_rs,boolean  detailed)throws SQLException
  {
          
    int cnt=1;
    Object lst=null;
    RestrictModeScehdule r =null;
    int restr_mode_id       =  p_rs.getInt(cnt++);
    String status           =  p_rs.getString(cnt++);
    Date warning_start_date =  SQLUtil.extractDateWithTime(p_rs,cnt++);
    Date start_date         =  SQLUtil.extractDateWithTime(p_rs,cnt++);
    Date expected_end_date  =  SQLUtil.extractDateWithTime(p_rs,cnt++);
    Date actual_end_date    =  SQLUtil.extractDateWithTime(p_rs,cnt++);
    String contact_info     =  p_rs.getString(cnt++);
    Date last_update_date   =  SQLUtil.extractDateWithTime(p_rs,cnt++);
    String name             =  p_rs.getString(cnt++);
        
    // The constructor takes name third, before the dates, although NAME is the last column read.
    if(! detailed)
    r =new RestrictModeScehdule(
       restr_mode_id      ,
       status             ,
       name             ,
       warning_start_date,
       start_date         ,
       expected_end_date  ,
       actual_end_date    ,
       contact_info       ,
       last_update_date    
      );
    else 
    {
      // Detail columns in retrieveObject's order: STATUS_URL through LAST_UPDATE_LOGIN.
      // LAST_UPDATE_DATE, read as column 8, is passed near the end of the long constructor.
      String status_url  =    p_rs.getString(cnt++);
      String warning_msg =    p_rs.getString(cnt++);
      String warning_msg_name=  p_rs.getString(cnt++);
      String downtime_msg  =    p_rs.getString(cnt++);
      String downtime_msg_name=    p_rs.getString(cnt++);
      int created_by       =    p_rs.getInt(cnt++);
      Date creation_date   =    SQLUtil.extractDateWithTime(p_rs,cnt++);
      int last_updated_by  =    p_rs.getInt(cnt++);
      int last_update_login=     p_rs.getInt(cnt++);
       
      r =new RestrictModeScehdule(
       restr_mode_id    ,
       status             ,
       name             ,
       warning_start_date,
       start_date         ,
       expected_end_date  ,
       actual_end_date    ,
       contact_info       ,  
      status_url        ,
      warning_msg       , 
      warning_msg_name  ,
      downtime_msg      ,
      downtime_msg_name  ,
      created_by        , 
      creation_date     , 
      last_updated_by   , 
      last_update_date  ,
      last_update_login  ); 
    }
    return r;
  }


  //return the sorting column name for the SQL
  private String getSortColumnForSQL()
  {
      String column;
      // The numbers match the cases in RestrictModeScehduleComparator, so sorting in SQL and
      // sorting in memory order by the same field for a given attribute.
      switch(m_sortAttrib)
      {

              case 0:
                  column = "forstm.RESTR_MODE_ID"  ;
              break;

              case 1:
                  column = "forstm.STATUS";
              break;
              
              case 3:
                 column =  "forstm.START_DATE";
              break;
              
              case 4:
                  column = "forstm.EXPECTED_END_DATE";
              break;
              case 5:
                  column = "forstm.ACTUAL_END_DATE";
              break;
              case 6:
                  column ="forstm.CONTACT_INFO";
              break;
              
             case 14:
                 column = "forstm.LAST_UPDATE_DATE";
              break;
              
             case 2:
                  column = "forstm.WARNING_START_DATE"; 
              break;
              
             // Duration is computed in the database as actual end date minus start date, so rows
             // with no actual end date give a null sort value.
             case 18:
                 column = "(forstm.ACTUAL_END_DATE - forstm.START_DATE)"; 
             break;
             
              
              
             // Deviation is actual end date minus expected end date.
             case 17:
                 column = "(forstm.ACTUAL_END_DATE - forstm.EXPECTED_END_DATE)"; 
             break;
              
            case 19:
                 column = "forstm.NAME"; 
             break;
             
              
              // Any other attribute, for example 7, is overwritten with 3 and the sort order is
              // set to false. Later calls, including setComparator, therefore see a start date
              // sort in ascending order.
              default:
                  // revert back to start date asc
                  m_sortAttrib = 3;
                  m_sortOrder = false;
                  column = "forstm.START_DATE";
       }

       return column;
  }

  /**
   * Criteria are rebuilt only when JavaUtil.areEqual reports a different filter. Passing null
   * after a non-null filter clears all criteria, because the private setFilter adds nothing.
   */
  public void setFilter(RestrictModeScehdule p_mod)
  {
    if(!JavaUtil.areEqual(p_mod,_filter))
    {
      _filter = p_mod;
      setFilter();
    }
  }

    /**
     * Replaces all criteria with STATUS like 'S' and leaves _filter unchanged. A later setFilter
     * with a schedule equal to _filter is skipped by the equality check, so these criteria stay.
     */
    public void setFilterForScheduled()
    {
        resetFilter();
        Criteria criteria =new Criteria(0,"forstm.STATUS",Types.VARCHAR,"S","like");
        addFilter(criteria);
        criteria =null;
    }

    /**
     * The complement of setFilterForScheduled: every row whose STATUS is not like 'S'.
     */
    public void setFilterForCompleteOrCompleted()
    {
        resetFilter();
        Criteria criteria =new Criteria(0,"forstm.STATUS",Types.VARCHAR,"S", "not like");
        addFilter(criteria);
        criteria =null;
    }

   /**
    * Only the status of the filter schedule becomes a criterion. A null or empty status leaves no
    * criteria at all, so the whole table is returned.
    */
   private void setFilter()
   {
       resetFilter();
       RestrictModeScehdule l_scehdule = _filter;
       int attrib = 0;
       Criteria criteria = null;
       if(l_scehdule!=null)
       {
            if(! JavaUtil.isNullOrEmpty(l_scehdule.get_status()))
           {
                criteria =new Criteria(attrib++,"forstm.STATUS",Types.VARCHAR,l_scehdule.get_status(),"=");
                addFilter( criteria);
           }
       }// end if
   }//end setFilter


   /**
    * Keeps one comparator instance and only updates its attribute, so a sort change on an existing
    * list takes effect without a new object.
    */
   protected void setComparator()
   {
      if(m_comparator==null)
         m_comparator = new RestrictModeScehduleComparator(m_sortAttrib);
      else
        ((RestrictModeScehduleComparator)m_comparator).setComparator(m_sortAttrib);
   }//end setComparator

  /**
    * This retrieves a single object from the DB against the primary key.
    * The connection must be passed for the retrieval.
    *
    * @param  p_conn    java.sql.Connection
    * @param  scheduleId  int
    *
    */
  public static RestrictModeScehdule retrieveObject(Connection p_conn
                             ,int scheduleId
                             )throws SQLException
  {
          String sql=null;
          // The first nine columns match createSQL. The next nine are the detail columns that
          // extractData reads when detailed is true.
          StringBuffer sb = new StringBuffer("select ");
          sb.append(" RESTR_MODE_ID ");
          sb.append(" ,STATUS ");
          sb.append(" ,WARNING_START_DATE ");
          sb.append(" ,START_DATE ");
          sb.append(" ,EXPECTED_END_DATE  ");
          sb.append(" ,ACTUAL_END_DATE ");
          sb.append(" ,CONTACT_INFO ");
          sb.append(" ,LAST_UPDATE_DATE  ");
          sb.append(" ,NAME ");
          sb.append(" ,STATUS_URL  ");
          sb.append(" ,WARNING_MSG  ");
          sb.append(" ,WARNING_MSG_NAME ");
          sb.append(" ,DOWNTIME_MSG ");
          sb.append(" ,DOWNTIME_MSG_NAME ");
          sb.append(" ,CREATED_BY ");
          sb.append(" ,CREATION_DATE  ");
          sb.append(" ,LAST_UPDATED_BY ");
          sb.append(" ,LAST_UPDATE_LOGIN  "); 
          sb.append(" From ");
          sb.append("FND_OAM_RESTR_MODES ");
          // The single bind position is filled by setInt(1, scheduleId) below.
          sb.append(" where RESTR_MODE_ID=:1");
          sql = sb.toString();
          RestrictModeScehdule lt = null;
          PreparedStatement ps=null;
          ResultSet rs = null;
          try
          {

              ps=p_conn.prepareStatement(sql);
             
                ps.setInt(1,scheduleId);
             
            rs = ps.executeQuery();
            // Only the first row is used; when no schedule has this id the method returns null.
            if(rs.next())
            {
                lt  = (RestrictModeScehdule) extractData(rs, true);
            }

            return lt;
          }
          finally
        {
            // The result set and statement are closed even when the query fails, and errors while
            // closing are ignored. The connection stays open and remains the caller's to close.
            try{if(rs!=null)rs.close();}catch(Exception ex){}
            try{if(ps!=null)ps.close();}catch(Exception ex){}
        }

  }//end retrieveObject



    private static boolean DEBUG = true;
    public  static final String clNm = "oracle.apps.fnd.oam.launchMode.restricted.bobj.RestrictModeScehduleList";


    /**
     * Fetches every element through getList(0, size) and logs each schedule with its own
     * debugPrint.
     */
    public void debugPrint() throws Exception
    {
        int len = this.size();
        List list = getList(0,len);
        Logger.println("Size:"+len,0);
        for(int i=0;i< len;i++)
         {
            Logger.println("Prinitng RestrictModeScehdule:"+ i,0);
            RestrictModeScehdule obj = (RestrictModeScehdule) list.get(i);
            obj.debugPrint("");
         }
    }

    /**
     * Writes the full method name, a dash and the text through Logger.systemOutPrintln; createSQL
     * uses it to show the generated query.
     */
    private void debug(String methodName,String p_content )
    {
      Logger.systemOutPrintln(methodName+"-"+p_content);
    }

    /**
     * Manual test. It lists the schedules whose status is "S", returns and closes the list's
     * connection, then opens a new connection to load schedule 3 with retrieveObject.
     */
    public static void main(String args[])
    {
        String cStr = "jdbc:oracle:thin:@dbhost.example:1521:oamdev";
        Connection conn =null;
        RestrictModeScehduleList lst = null;
        try
        {
            Class.forName("oracle.jdbc.OracleDriver");
            conn = DriverManager.getConnection( cStr,"apps","<password>");
            lst = new RestrictModeScehduleList("test");
            lst.setConnection(conn);
            RestrictModeScehdule filter= new RestrictModeScehdule();
            filter.set_status("S");
            lst.setFilter(filter);
            lst.retrieveList();
            Connection conn1=lst.returnConnection();
            if(conn1!=null) conn1.close();
            Logger.systemOutPrintln("Size:"+lst.size());
            Logger.systemOutPrintln("Test RetriveObject***************");
            conn = DriverManager.getConnection( cStr,"apps","<password>");
            RestrictModeScehdule r = retrieveObject(conn,3);
            r.debugPrint("");
            conn.close();
       }
      catch(Exception e)
      {
       Logger.print_stack_trace(e);
      }

    }// end main



}//end RestrictModeScehduleList
