/*
 * Loads run statistics for concurrent programs into a list of ProgramRunSum rows: total, average,
 * minimum and maximum runtime, and run count. The list is then served sorted and paged.
 * retrieveList(connection, appName, interval) builds two parallel lists, filter names from
 * getSearchParams and bind values from getSearchCriteria, and getSql turns the names into WHERE
 * clauses. Both lists then go to the four-argument retrieveList, which binds each value by
 * position and fills m_list. Nothing is sorted at load time; getList and sortList sort m_list by
 * the current m_sortAttrib and m_sortOrder on every call. getAppProg_short_IDs is a separate
 * static lookup that shares no state with the list.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ProgramRunSumList
{

   /**
    * Rows in the order left by the last sort. Every sort replaces this with a new ArrayList, so a
    * list returned earlier by getList() does not follow later sorts.
    */
   private ArrayList m_list;
   private String m_appsName;
   private String mUpdateTime;
   /**
    * Stays null until a retrieve reads a row with both date and time present in column 8, or until
    * setRetrieveTime is called. retrieveList never resets it, so a reload that finds no stamp
    * keeps the earlier value.
    */
   private java.util.Date mRetrieveTime;

   /**
    * Key given to ProgramRunSumComparator; setSort only accepts values from ProgramRunSum.COL_APPS
    * to COL_TIMES.
    */
   private int    m_sortAttrib = ProgramRunSum.COL_TOTAL;
   /**
    * Direction flag passed straight to JavaUtil.sortList.
    */
   private boolean m_sortOrder = false;

   private static final String clNm = "oracle.apps.fnd.oam.bobj.activity.ProgramRunSumList";

   public static final String RCS_ID = "$Header: ProgramRunSumList.java 120.4 2006/07/20 20:44:22 devuser noship $";


   public ProgramRunSumList()
   {
      mRetrieveTime = null;
      m_list = new ArrayList();
   }

   public ProgramRunSumList(String appsName)
   {
      mRetrieveTime = null;
      m_appsName = appsName;
      m_list = new ArrayList();
   }

   /**
    * No sort happens here, so index i refers to the order left by the last getList or sortList
    * call.
    */
   public ProgramRunSum get(int i)
   {
      return (ProgramRunSum)m_list.get(i);
   }

   public void setUpdateTime(String updateTime)
   {
     mUpdateTime = updateTime;
   }

   public String getUpdateTime()
   {
     return mUpdateTime;
   }
   
   public java.util.Date getRetrieveTime()
   {
      return mRetrieveTime;
   }

   public void setRetrieveTime(java.util.Date date)
   {
      mRetrieveTime = date;
   }

   /**
    * Sorts first, then returns the live list itself rather than a copy.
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

   public int size()
   {
      return m_list.size();
   }

   public boolean isEmpty()
   {
      return m_list.isEmpty();
   }


   /**
    * Example: appName "fnd" and interval 0 give params ["application_name", "interval"] and
    * criteria ["fnd", "24"]. These produce "upper(a.application_name) LIKE :1" bound to "FND%" and
    * "stats_interval = :2" bound to 24. A null or empty appName leaves only the interval filter,
    * at :1.
    */
   public void retrieveList(Connection connection, String appName, int interval)
                             throws ProgramRunSumException
   {
      String query = null;
      ArrayList searchParams = null;
      ArrayList searchCriteria = null;

      searchParams = getSearchParams(appName, interval);
      try
      {
         // A ParseException is logged and rethrown as ProgramRunSumException, so callers handle a
         // single exception type.
         searchCriteria = getSearchCriteria(appName, interval);
      }
      catch (ParseException pe)
      {
         String msg = pe.getMessage();
         Logger.println(pe, 1);
         throw new ProgramRunSumException(msg);
      }
      query = getSql(searchParams);
      retrieveList(connection, query, searchParams, searchCriteria);
   }


   /**
    * Entry i of searchParams names the filter and entry i of searchCriteria holds its value, which
    * is bound to placeholder i+1. Both lists must have the same length and order as the list given
    * to getSql. If either list is null nothing is bound, so the query must then have no
    * placeholders.
    */
   public void retrieveList(Connection connection, String queryString,
                            ArrayList searchParams, ArrayList searchCriteria)
                            throws ProgramRunSumException
   {
      ResultSet rs = null;
      PreparedStatement ps = null;

      // The list is cleared before the query runs, so after a failure it holds only the rows read
      // before the error.
      if (!m_list.isEmpty())
      {
         m_list.clear();
      }

      try
      {
         ps = connection.prepareStatement(queryString);
         if ( (null != searchParams) &&
              (null != searchCriteria))
         {
            for (int i = 0; i < searchParams.size(); i++)
            {
               if ( ((String)searchParams.get(i)).equals( "application_name" ) )
               {
                  // Uppercasing and appending "%" makes this a case-insensitive prefix match
                  // against upper(a.application_name); for example, "fnd" matches any name
                  // starting with "FND".
                  ps.setString( i + 1, ( (String)searchCriteria.get(i)
                           ).toUpperCase() + "%");
               }
               else if ( ( (String)searchParams.get(i)).equals("interval"))
               {
                  // Values are carried as strings, so the interval is parsed back to an int;
                  // getSearchCriteria always stores a positive number here.
                  ps.setInt( i+1, Integer.parseInt( (String)searchCriteria.get(i) ) );
               }
            }
         }

         rs = ps.executeQuery();
         boolean retrieveTimeObtained = false;

         while(rs.next())
         {
            // Columns 1 to 7 follow the select list in getSql: application name, program name, the
            // four runtimes and times_run.
            ProgramRunSum pinfo = new ProgramRunSum();
            pinfo.setApplication(rs.getString(1));
            pinfo.setProgram(rs.getString(2));
            pinfo.setTotal_duration(rs.getLong(3));
            pinfo.setAve_duration(rs.getLong(4));
            pinfo.setMin_duration(rs.getLong(5));
            pinfo.setMax_duration(rs.getLong(6));
            pinfo.setTimes_run(rs.getInt(7));
            m_list.add(pinfo);

            // set the refresh time from the first row of resultset
            if (retrieveTimeObtained == false)
            {
              // Date and time are both read from column 8 (last_update_date) and combined by
              // DateFormatUtil.formatDate.
              java.sql.Date date = rs.getDate(8);
              java.sql.Time time = rs.getTime(8);
    
              // A row whose stamp lacks either part is skipped for this purpose, and the next row
              // is tried.
              if ((date != null) && (time != null))
              {
                mRetrieveTime = DateFormatUtil.formatDate(date, time);
                retrieveTimeObtained = true;  
              }
            }
         }
      }
      catch (SQLException e)
      {
         // Logged and rethrown as ProgramRunSumException with a formatted message.
         String msg = SQLExceptionFormat.formatMessage(e);
         Logger.println(e, 1);
         throw new ProgramRunSumException(msg);
      }  
      finally
      {
         // Errors while closing are swallowed so they cannot replace the result or an exception
         // already thrown.
         try
         {
            if (rs != null)
               rs.close();
	    if (ps != null)
	       ps.close();
	 }
	 catch (SQLException e) {}
      }
   }


   /**
    * Maps an application display name and a user program name to their short names and numeric
    * ids, under the keys "app", "prog", "appID" and "progID". The ids are stored as decimal
    * strings. With no match the table is empty; with several rows, the last row read overwrites
    * the earlier values.
    */
   public static Hashtable getAppProg_short_IDs(Connection connection, 
				String app_name, String prg_name)
			throws ProgramRunSumException
   {   
     Hashtable ht = new Hashtable();
     ResultSet rs = null;
     PreparedStatement ps = null;

     try
     {
       String sql = "SELECT fa.application_short_name, fcp.concurrent_program_name,"
             	  + " fa.APPLICATION_ID, fcp.CONCURRENT_PROGRAM_ID "
	          + " FROM fnd_concurrent_programs_vl fcpvl, fnd_application_vl favl, "
		  + "fnd_concurrent_programs fcp, fnd_application fa"
	          + " WHERE  fa.application_id = favl.application_id "
	          + " and fcp.concurrent_program_id = fcpvl.concurrent_program_id "
	          + " and fcp.application_id = fcpvl.application_id "
	          + " and fcp.application_id = fa.application_id "
		  + " and favl.application_name= :1 "
	          + " and fcpvl.user_concurrent_program_name= :2 ";

       // parse the query
       ps = connection.prepareStatement(sql);
       ps.setString(1, app_name);
       ps.setString(2, prg_name);
       rs = ps.executeQuery();

       // populate the hashtable
       while(rs.next())
       {
         ht.put("app", rs.getString(1));
         ht.put("prog", rs.getString(2));
         ht.put("appID", String.valueOf(rs.getInt(3)));
         ht.put("progID", String.valueOf(rs.getInt(4)));
       }
     } 
     catch (SQLException e)
     {
       String msg = SQLExceptionFormat.formatMessage(e);
       Logger.println(e, 1);
       throw new ProgramRunSumException(msg);
     }
     finally
     {
       try
       {
         if (rs != null)
           rs.close();
         if (ps != null)
           ps.close();
       }
       catch (SQLException e) {}
     }

     return ht;
  }   


   /**
    * Decides which filters apply: "application_name" only when appName is non-null and non-empty,
    * and "interval" always, as the last entry.
    */
   private ArrayList getSearchParams(String appName, int interval)
   {
      ArrayList params = new ArrayList();
      if ( (appName != null) && !appName.equals(""))
      {
         String searchParam = "application_name";
         params.add(searchParam);
      }

      String searchParam = "interval";
      params.add(searchParam);
      return params;
   }

   /**
    * Builds the bind values in the same order as getSearchParams. An interval of zero or less
    * becomes 24; for example, (null, -3) gives ["24"].
    */
   private ArrayList getSearchCriteria(String appName, int interval)
                                       throws ParseException
   {
      ArrayList criteria = new ArrayList();
      if ( (appName != null) && !appName.equals(""))
      {
         criteria.add(appName);
      }
      if (interval <= 0)
         interval = 24;  
      criteria.add(String.valueOf(interval));

      return criteria;
   }

   /**
    * Each recognized name appends one AND clause, and its placeholder number is its list position
    * plus one; for example, ["interval"] gives "stats_interval = :1". Unrecognized names add
    * nothing, and a null list adds no filters.
    */
   private static String getSql(ArrayList params)
   {
      String query = "select a.application_name, p.user_concurrent_program_name, " 
                     + " total_runtime, ave_runtime, min_runtime, max_runtime, " 
                     + "times_run, s.last_update_date " 
                     + " from fnd_concurrent_programs_vl p, "
                     + " fnd_application_vl a, fnd_oam_cpstats_program s "
                     + " where s.application_id = a.application_id "
                     + " and a.application_id = p.application_id "
                     + " and s.program_id = p.concurrent_program_id ";

      // add the search where clause to the query
      if (params != null)
      {
         for (int i = 0; i < params.size(); i++)
         {
            if ( ( (String)params.get(i)).equals("application_name"))
            {
               query += "  and upper(a.application_name) LIKE :" +
                        (i + 1);
            }
            else if ( ( (String)params.get(i)).equals("interval"))
            {
               query += "  and stats_interval = :" +
		       	(i + 1);
            }
         }
      }

      return query;
   }

  
  /**
   * A key outside the range is ignored, and the sort order is left unchanged along with it.
   */
  public void setSort(int sortAttrib, boolean sortOrder)
  {
   // don't set any values for invalid values
   if (sortAttrib >= ProgramRunSum.COL_APPS &&
       sortAttrib <= ProgramRunSum.COL_TIMES)
    {
      m_sortAttrib = sortAttrib;
      m_sortOrder = sortOrder;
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


   /**
    * If setSort rejects the key, the list is still sorted, using the previous key and order.
    */
   public void sortList(int sortAttrib, boolean sortOrder)
   {
       setSort(sortAttrib, sortOrder);
       sortList();
   }

   /**
    * A new comparator is built from the current key on each call, and the result of
    * JavaUtil.sortList is copied into a fresh ArrayList.
    */
   private void sortList()
   {
      ProgramRunSumComparator pinfoComp = new
                         ProgramRunSumComparator(m_sortAttrib);
      java.util.List temp = JavaUtil.sortList(m_list, pinfoComp, m_sortOrder);
      m_list = new ArrayList(temp);
   }



   /**
    * Returns one page of sorted rows, starting at startIdx and holding at most stepWidth rows. A
    * startIdx outside the list, or a stepWidth of zero or less, gives an empty list.
    */
   public ArrayList getList(int startIdx, int stepWidth)
   {
      ArrayList tempList = new ArrayList();
      // Taken before sorting; this is fine because sorting does not change the size.
      int listSize = m_list.size();

      sortList();

      // don't set any values for invalid values
      if (startIdx < 0 || startIdx >= listSize)
         return tempList;

      // Example: with 10 rows, startIdx 8 and stepWidth 5, rows 8 and 9 are added. At i = 2 the
      // index passes the end, and i is set past stepWidth to leave the loop.
      for (int i = 0; i < stepWidth; i++)
      {
         if ( (i + startIdx) < listSize)
         {
            tempList.add(m_list.get(i + startIdx));
         }
         else
            i = stepWidth + 1;
      }

      return tempList;
   }

}
