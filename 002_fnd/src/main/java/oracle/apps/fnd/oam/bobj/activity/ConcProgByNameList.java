/*
 * Builds and runs a query that lists concurrent programs with their run statistics: minimum,
 * maximum and average run time, number of runs, success percentage and total time, along with the
 * application and program names in the session language. createSQL joins the fixed SELECT from
 * getSQLSelectQuery with the join conditions, any filter condition and an ORDER BY column that
 * getSortColumnForSQL picks from m_sortAttrib. createCriteria registers optional name-prefix
 * filters. extractData turns each result row into a ConcProgByName by column position, and
 * setComparator keeps an in-memory comparator that follows the same sort attribute. The static
 * getProgramRuntimeDetails works apart from the list and reads one program's last run and
 * completion counts into a Hashtable.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
* This class retrieves data about concurrent programs and
* returns list of summerized details of these programs resources
*/
public class ConcProgByNameList extends OAMBObjListGen
{
    public static final String RCS_ID="$Header: ConcProgByNameList.java 120.3 2008/01/11 12:50:54 jsmith ship $";

    public ConcProgByNameList(String db_name)
    {
        super(db_name);
    }

    /**
     * It returns the SELECT and FROM part of the concurrent program query.
     */
    protected String getSQLSelectQuery()
    {
        // Column order here fixes the indexes 1 to 11 that extractData reads, so adding or moving
        // a column means changing both. Success rate is successes over all completions times 100,
        // rounded: 3 successes out of 4 runs gives 75. Total time is the rounded average
        // multiplied by the run count: an average of 12 over 4 runs gives 48.
        return "SELECT RESET_DATE," +
               "  fatl.application_name, " +
               " fcptl.user_concurrent_program_name, " +
               " round(nvl(MIN_RUN_TIME, 0)), " +
               " round(nvl(MAX_RUN_TIME,0)), " +
               " round(nvl(AVG_RUN_TIME, 0)), " +
               " SUCCESSFUL_COMPLETION+ERROR_COMPLETION+WARNING_COMPLETION, "+
               " round(SUCCESSFUL_COMPLETION/(SUCCESSFUL_COMPLETION+ERROR_COMPLETION+WARNING_COMPLETION)*100), "+
               " round(nvl(AVG_RUN_TIME, 0))*(SUCCESSFUL_COMPLETION+ERROR_COMPLETION+WARNING_COMPLETION), " +
                " fcpoi.program_application_id, " +
                " fcpoi.concurrent_program_id" +
               " FROM fnd_application_tl fatl, " +
               " fnd_concurrent_programs_tl fcptl, " +
               " fnd_conc_prog_onsite_info fcpoi ";
    }

     /**
          * It creates a sql query using criteria
      */
     @Override
     protected String createSQL()
     {
             String sortOrder = JavaUtil.sortOrderForSQL(getSortOrder());

             // get the new filter condition if any
             String filterCondition = getFilterCondition();
        String appendCriteria;
        // The filter is prefixed with AND so it joins the fixed join conditions. With no filter a
        // single space is used, so the following ORDER BY still has whitespace before it.
        if(!JavaUtil.isNullOrEmpty(filterCondition))
        {
                appendCriteria = " AND " + filterCondition;
        }
        else
        {
                appendCriteria = " ";
        }

             String stSQL;

        // create a basic SQL query to retrieve concurrent program list
             stSQL = getSQLSelectQuery() +
         "WHERE fcpoi.program_application_id = fatl.application_id "+
         "and fcpoi.program_application_id = fcptl.application_id "+
         "and fcpoi.concurrent_program_id = fcptl.concurrent_program_id "+
         "and fcptl.language = userenv('LANG') "+
         "and fatl.language = userenv('LANG') "+
         "and (nvl(SUCCESSFUL_COMPLETION, 0) >0 " +
              "OR nvl(ERROR_COMPLETION, 0) >0 " +
              "OR nvl(WARNING_COMPLETION, 0) >0) " +
              appendCriteria +
         " order by ";

         // adding required column for sorting.
         stSQL = stSQL + getSortColumnForSQL() + " " + sortOrder;

        // The full statement is logged at level 3.
        Logger.println("SQL:"+stSQL, 3);

        return stSQL;
    }

     /**
          * It gets the column which has to be used for sorting.
          * It selects the column based on the sort_attrib member
      */
     protected String getSortColumnForSQL()
     {
         String col = null;
         // Each case returns the same expression as the matching SELECT column, so the database
         // orders rows by exactly the values shown.
         switch(m_sortAttrib)
         {
         case ConcProgByName.COL_APPS:
             col = "fatl.application_name";
             break;

         case ConcProgByName.COL_PROGRAM:
             col = "fcptl.user_concurrent_program_name";
             break;

         case ConcProgByName.COL_MIN:
             col = "round(nvl(MIN_RUN_TIME, 0))";
             break;

         case ConcProgByName.COL_MAX:
             col = "round(nvl(MAX_RUN_TIME,0))";
             break;

         case ConcProgByName.COL_AVE:
         col = "round(nvl(AVG_RUN_TIME, 0))";
         break;

         case ConcProgByName.COL_TIMES:
         col ="SUCCESSFUL_COMPLETION+ERROR_COMPLETION+WARNING_COMPLETION";
         break;

         case ConcProgByName.COL_RATE:
         col ="round(SUCCESSFUL_COMPLETION/(SUCCESSFUL_COMPLETION+ERROR_COMPLETION+WARNING_COMPLETION)*100)";
         break;

         case ConcProgByName.COL_TOTAL:
         col ="round(nvl(AVG_RUN_TIME, 0))*(SUCCESSFUL_COMPLETION+ERROR_COMPLETION+WARNING_COMPLETION) ";
         break;

         // An unknown attribute sorts by run count and also resets m_sortAttrib to COL_TIMES, so
         // setComparator later sorts by the same column.
         default:
             col ="SUCCESSFUL_COMPLETION+ERROR_COMPLETION+WARNING_COMPLETION";
             m_sortAttrib = ConcProgByName.COL_TIMES;
         }

         return col;

     }
    /**
     * Creates concurrent program search criteria.
     */
    public void createCriteria(
                                String appName,
                                String progName) throws Exception
    {
        ArrayList customFilter = new ArrayList();

        if( !JavaUtil.isNullOrEmpty(appName) )
        {

            // The column is upper-cased and the value is upper-cased with % appended, giving a
            // case-insensitive prefix match: "gl" matches any application name starting with GL.
            customFilter.add(new Criteria(1 ,
                                          " upper(fatl.application_name) ",
                                          Types.VARCHAR,
                                          appName.toUpperCase() + "%",
                                          " LIKE "));
        }

        if( !JavaUtil.isNullOrEmpty(progName) )
        {

            customFilter.add(new Criteria(1 ,
                    " upper(fcptl.user_concurrent_program_name) ",
                    Types.VARCHAR,
                    progName.toUpperCase() + "%",
                    " LIKE "));
        }
        // The list is passed even when both names are null or empty, in which case it is empty.
        setCustomMultiFilter(customFilter);
    }

    /**
     * It gets the concurrent program search data row.
     */
    @Override
    public Object extractData() throws SQLException
    {
        // Indexes follow the SELECT order in getSQLSelectQuery.
        ConcProgByName prgObject = new ConcProgByName();
                Date reset_date = null;
        java.sql.Date reset_sqldate = m_resultSet.getDate(1);
        java.sql.Time reset_sqltime = m_resultSet.getTime(1);
        // Date and time both come from column 1 and are combined only when both are non-null;
        // otherwise the reset date stays null.
        if(reset_sqldate != null && reset_sqltime!=null)
        {
                          reset_date = DateFormatUtil.formatDate(reset_sqldate,reset_sqltime);
        }
        prgObject.setReset_date(reset_date);
        prgObject.setApplication(m_resultSet.getString(2));
        prgObject.setProgram(m_resultSet.getString(3));
        // JDBC getInt returns 0 for SQL NULL, so a NULL statistic reaches the object as 0.
        prgObject.setMin_duration(m_resultSet.getInt(4));
        prgObject.setMax_duration(m_resultSet.getInt(5));
        prgObject.setAve_duration(m_resultSet.getInt(6));
        prgObject.setTimes_run(m_resultSet.getInt(7));
        prgObject.setSuccess_rate(m_resultSet.getInt(8));
        prgObject.setTotal_time(m_resultSet.getInt(9));
        prgObject.setApplicationID(m_resultSet.getInt(10));
        prgObject.setProgramID(m_resultSet.getInt(11));
        return prgObject;
    }

    /**
     *  Sets the comparator used by the <code>OAMBObjListGen</code> class sort
     * functionality. It first creates the comparator for the first time then
     * just sets the Order attribute.
     */
    @Override
    protected void setComparator()
    {
        // The comparator is built once and then only retargeted, so repeated sorts reuse one
        // instance.
        if (m_comparator == null)
            m_comparator = new ConcProgByNameComparator (m_sortAttrib);
        else
            ((ConcProgByNameComparator)m_comparator).
                            setComparator(m_sortAttrib);
    }
    /**
    * This method gets details for a program from fnd_concurrent_programs_tl and fnd_conc_prog_onsite_info, depending on passed Program Application ID and Program ID
    * @param  conn apps java connection
    * @param  progAppId Conc Program Application ID
    * @param  progId Conc Program ID
    * @return   details  hashtable containing program details
    * @exception SQLException
    */
    public static Hashtable getProgramRuntimeDetails(Connection conn, int progAppId, int progId) throws SQLException
    {
            // The two placeholders are bound by position through setInt(1) and setInt(2).
            String sql="SELECT fcptl.user_concurrent_program_name, LAST_RUN_DATE, LAST_RUN_REQUEST_ID, "+
            "RESET_DATE, SUCCESSFUL_COMPLETION, WARNING_COMPLETION, ERROR_COMPLETION "+
            "FROM fnd_concurrent_programs_tl fcptl, fnd_conc_prog_onsite_info fcpoi "+
            "WHERE fcpoi.program_application_id = fcptl.application_id and "+
            "fcpoi.concurrent_program_id = fcptl.concurrent_program_id and "+
            "fcptl.language = userenv('LANG') and "+
            "fcpoi.program_application_id = :1  and "+
            "fcpoi.concurrent_program_id = :2 ";
            // If no row matches, the empty table is returned.
            Hashtable details=new Hashtable();
            PreparedStatement stmt = null;
            ResultSet rset = null;
            try
            {
                    stmt = conn.prepareStatement(sql);
                    stmt.setInt(1, progAppId);
                    stmt.setInt(2, progId);
                    rset = stmt.executeQuery();
                    // If several rows match, each later row overwrites the keys written by earlier
                    // ones.
                    while(rset!=null && rset.next())
                    {
                            details.put("PROGRAM_NAME", rset.getString(1));
                            java.util.Date date = null;
                            java.sql.Date sqlDate = rset.getDate(2);
                            java.sql.Time sqlTime = rset.getTime(2);
                            if(sqlDate != null && sqlTime!=null)
                            {
                                              date = DateFormatUtil.formatDate(sqlDate,sqlTime);
                            }
                            // The date key is left out rather than given null, because Hashtable
                            // rejects null values.
                            if (date != null)
                                    details.put("LAST_RUN_DATE", date);
                            // Counts and the request id are stored as strings, and a NULL column
                            // becomes "0".
                            details.put("LAST_RUN_REQUEST_ID", String.valueOf(rset.getInt(3)));
                            // The date is cleared before reuse so that a last run date cannot be
                            // stored under RESET_DATE when the reset date is missing.
                            date = null;
                                    sqlDate = rset.getDate(4);
                            sqlTime = rset.getTime(4);
                            if(sqlDate != null && sqlTime!=null)
                            {
                                              date = DateFormatUtil.formatDate(sqlDate,sqlTime);
                            }
                            if (date != null)
                                    details.put("RESET_DATE", date);
                            details.put("SUCCESSFUL_COMPLETION", String.valueOf(rset.getInt(5)));
                            details.put("WARNING_COMPLETION", String.valueOf(rset.getInt(6)));
                            details.put("ERROR_COMPLETION", String.valueOf(rset.getInt(7)));
                    }
            }
            catch (SQLException sqlExp)
            {
                    // The exception is rethrown unchanged, and the finally block still closes the
                    // result set and statement.
                    throw sqlExp;
            }
            finally
            {
                    // Errors during close are swallowed so they cannot replace the result or the
                    // original exception.
                    try
                    {
                            if (rset != null)
                                    rset.close();
                            if (stmt != null)
                                    stmt.close();
                    }
                    catch (SQLException sqlExp)
                    {
                    }
            }
            return details;
    }
}
