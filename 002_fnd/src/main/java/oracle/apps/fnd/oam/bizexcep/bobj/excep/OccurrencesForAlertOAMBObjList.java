/*
 * Builds the query that lists logged exception occurrences and maps each result row into a
 * BflowException. createSQL returns the query text: a fixed join, then any filter criteria joined
 * with AND, then an ORDER BY picked from the sort attribute and direction. extractData reads the
 * current m_resultSet row by column position and copies the values into a new exception object.
 * setUniqueExceptionId adds a filter that narrows the rows to one unique exception id, so it has
 * to be called before the query is built. A later setFilterCriteria call replaces the whole filter
 * list, including that criterion.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.excep;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * The class OccurrencesForAlertOAMBObjList is the list class that stores a List 
 * of BflowExceptions for Form Alert.
 *
 *  
 * The class OccurrencesForAlertOAMBObjList is the extension of OAMBObjListGen abstract class
 * and it implements the createSQL, setColumnTypes and extractData methods of OAMBObjListGen.
 * The SQL built for creating the List of exceptions object
 * is restricted by the filter criteria that have been added to the list.
 *
 * 
 * @see      oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen
 */
public class OccurrencesForAlertOAMBObjList extends OAMBObjListGen
{
   public static final String RCS_ID="$Header: OccurrencesForAlertOAMBObjList.java 120.1 2005/11/21 21:23:14 devuser noship $";
   /**
    * Evaluated once when the class is initialized, so the version string is recorded as soon as
    * the class is first used.
    */
   public static final boolean RCS_ID_RECORDED = 
               VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.bizexcep.bobj.excep");

   private static final String DEFAULT_ORDER_BY_CLAUSE = " ORDER BY flm.timestamp desc ";
   /**
    * Column that setUniqueExceptionId filters on with an equality criterion.
    */
   private static final String UNIQUE_EXCEPTION_ID = "fle.unique_exception_id";


   private String m_orderByClause;
   /**
    * Stays -1 until setUniqueExceptionId is called.
    */
   private int m_UniqueExcepId = -1;

   /**
   * Creates a new OccurrencesForAlertOAMBObjList object.
   */
   public OccurrencesForAlertOAMBObjList(String timeStampStr)
   {
      super(timeStampStr);
      // Only a starting value: getOrderByClause overwrites this field each time it runs, and
      // createSQL always calls it.
      m_orderByClause = DEFAULT_ORDER_BY_CLAUSE;
   }

   //abstract methods

   /**
   *
   * @throws SQLException
   */
   protected void setColumnTypes() throws SQLException
   {

   }

   /**
    * This method creates the SQL query to get the exceptions for the given customized list.
    * @return              : string  - Returns the SQL query string
    *
    */
   protected String createSQL()
   {
      // CAUTION: m_filter can be null .Needs close handling .
      ArrayList m_filter = this.m_filter;

      // Returns one row per logged exception, joined to its message, transaction context and user.
      // Display_name is taken from one of four translated name tables, chosen by component_type;
      // for example, 'FORM' reads ffl.USER_FORM_NAME, and a type not listed yields null. Those
      // tables are outer-joined (+) and limited to the session language, so a missing name gives
      // null instead of dropping the row. Function rows are kept only for the listed web types, or
      // when no function matched.
      String sql = " " +
                   "Select  fle.log_sequence, " +
                   "        Decode( fltc.component_type, " +
                   " 'CONCURRENT_PROGRAM', fcpl.USER_CONCURRENT_PROGRAM_NAME, " +
                   " 'FORM',ffl.USER_FORM_NAME, " +
                   " 'SERVICE_INSTANCE',fcql.USER_CONCURRENT_QUEUE_NAME, " +
                   " 'FUNCTION',fffl.user_function_name) Display_name, " +
                   " fa.application_name, " +
                   " fu.user_name, " +
                   " flm.timestamp, " +
                   " fltc.component_type, " +
                   " fltc.component_appl_id, " +
                   " fltc.component_id " +
                   " FROM " +
                   "   fnd_log_messages flm, " +
                   "  fnd_log_transaction_context fltc, " +
                   "  fnd_user fu, " +
                   "  fnd_application_vl fa, " +
                   "  fnd_log_exceptions fle, " +
                   "  fnd_concurrent_programs fcp, " +
                   "  fnd_concurrent_programs_tl fcpl, " +
                   "  fnd_form ff, " +
                   "fnd_form_tl ffl, " +
                   "  fnd_concurrent_queues fcq, " +
                   "  fnd_concurrent_queues_tl fcql, " +
                   "  fnd_form_functions fff, " +
                   "  fnd_form_functions_tl fffl " +
                   " WHERE flm.transaction_context_id = fltc.transaction_context_id " +
                   " AND flm.log_sequence = fle.log_sequence " +
                   " AND flm.user_id = fu.user_id " +
                   " AND  fltc.component_appl_id = fa.application_id (+) " +
                   " AND  fltc.component_appl_id = fcp.application_id (+) " +
                   " AND  fltc.component_id = fcp.concurrent_program_id (+) " +
                   " AND  fcpl.application_id (+) = fcp.application_id " +
                   " AND  fcpl.concurrent_program_id (+) = fcp.concurrent_program_id " +
                   " AND  fcpl.language (+) = userenv ( 'LANG' ) " +
                   " AND  fltc.component_appl_id = ff.application_id (+) " +
                   " AND  fltc.component_id = ff.form_id (+) " +
                   " AND  ffl.application_id (+) = ff.application_id " +
                   " AND  ffl.form_id (+) = ff.form_id " +
                   " AND  ffl.language (+) = userenv ( 'LANG' ) " +
                   " AND  fltc.component_appl_id = fcq.application_id (+) " +
                   " AND  fltc.component_id = fcq.concurrent_queue_id (+) " +
                   " AND  fcql.application_id (+) = fcq.application_id " +
                   " AND  fcql.concurrent_queue_id (+) = fcq.concurrent_queue_id " +
                   " AND  fcql.language (+) = userenv ('LANG' ) " +
                   " AND  decode(fltc.component_type, 'FUNCTION', fltc.component_id) = fff.function_id (+) " +
                   " AND  fffl.function_id (+) = fff.function_id " +
                   " AND  fffl.language (+) = userenv ( 'LANG' ) " +
                   " AND  (fff.type in ( 'WWW' , 'WWK' , 'JSP' , 'SERVLET' ) or fff.type is null) " +
                   "";

      // With a null or empty filter list no AND is appended, so the base WHERE conditions alone
      // decide the rows.
      if(!JavaUtil.isNullOrEmpty(m_filter))
      {
         String rhs = getFilterCondition();
         sql += " AND " + rhs;
      }

    // getOrderByClause can return an empty string, and then the rows come back in no defined
    // order.
    sql = sql + " " + getOrderByClause();


      return sql;
   }

   /**
   *
   * @return
   * @throws SQLException
   */
   public Object extractData() throws SQLException
   {

      // The column positions follow the select list order: 1 log_sequence, 2 Display_name, 3
      // application_name, 4 user_name, 5 timestamp, 6 component_type, 7 component_appl_id, 8
      // component_id.
      int sequence = m_resultSet.getInt(1);

      String compDispName = m_resultSet.getString(2);

      String compAppDisplayName = m_resultSet.getString(3);

      String userName = m_resultSet.getString(4);

      Date date = m_resultSet.getDate(5);

      // Column 5 is read twice, once for the date part and once for the time part, and the two are
      // merged further down.
      Time time = m_resultSet.getTime(5);

      java.util.Date time1 = null;
      String compType = m_resultSet.getString(6);

      // Under JDBC, getInt returns 0 for a SQL NULL, so an absent application or component id
      // shows up as 0, not as an error.
      int compAppId = m_resultSet.getInt(7);

      int compId = m_resultSet.getInt(8);

      // The time stays null unless both the date and the time parts are present.
      if (date != null && time != null)
         time1 = DateFormatUtil.formatDate(date, time);

      BflowException e = new BflowException(getLocale());

      e.setSequence(sequence);
      e.setCompDispName(compDispName);
      e.setCompAppDisplayName(compAppDisplayName);
      e.setUserName(userName);
      e.setTime(time1);
      e.setCompType(compType);
      e.setCompAppID(compAppId);
      e.setCompID(compId);

      return e;
   }

   protected void setComparator()
   {
      // The comparator is built from the current sort attribute, so it has to be rebuilt after
      // that attribute changes.
      m_comparator = new BflowExcepComparator(m_sortAttrib);
   }


   private Locale getLocale()
   {
      return null;
   }

   /**
    * This method returns the order by clause.
    * @return   : String - Returns the order by clause.
    *
    */
   public String getOrderByClause()
   {
      // Resetting the field on every call keeps earlier column and direction suffixes from piling
      // up.
      m_orderByClause = " ORDER BY ";

      // Check the sort attribute and change ORDER BY CLAUSE accordingly

      switch (m_sortAttrib)

      {
         // Sort attribute codes map to columns: 7 timestamp, 6 user name, 2 the Display_name
         // alias, 5 application name.
         case 7:
            m_orderByClause = m_orderByClause + " flm.timestamp ";
            break;

         case 6:
            m_orderByClause = m_orderByClause + " fu.user_name ";
            break;

         case 2:
            m_orderByClause = m_orderByClause + " Display_name ";
            break;

           case 5:
            m_orderByClause = m_orderByClause + " fa.application_name ";
            break;

         // Any other code returns an empty clause and ignores the sort direction.
         default:
            m_orderByClause = "";
            return m_orderByClause;
      }

      // Check the sortOrder and change the order accordingly
      if (m_sortOrder)
      {
         // Example: attribute 6 with m_sortOrder false gives " ORDER BY  fu.user_name  DESC".
         m_orderByClause += " ASC";
      }
      else
      {
         m_orderByClause += " DESC";
      }

      return m_orderByClause;
   }

   public void setFilterCriteria(ArrayList filter)
   {
       // Replaces the list outright, so any criterion added earlier through setUniqueExceptionId
       // is dropped.
       m_filter = filter;

   }

   public ArrayList getFilterCriteria()
   {
      // Returns the field itself, so changes to the list change the query built next.
      return m_filter;
   }

   public void setUniqueExceptionId(int pUniqueExId)
   {
      m_UniqueExcepId = pUniqueExId;
      // Each call adds one more equality criterion through addFilter.
      addFilter(new Criteria(1, UNIQUE_EXCEPTION_ID,
            Types.INTEGER, new Integer(m_UniqueExcepId), "="));

   }

   public int getUniqueExceptionId()
   {
      return m_UniqueExcepId;
   }


}
