/*
 * Keeps one in-memory list of ConcProg entries for all concurrent programs, loaded from and
 * written back to the database. retrieveConcProgs replaces the whole list from a joined query
 * built by getSql, and addConcProg fetches one program and either appends it or replaces the entry
 * with the same application and program IDs. getList(type) filters the shared list into the
 * long-running or long-pending view by its enabled flag. updateSLRRValues and updateSLPRValues
 * write every entry's alert settings to fnd_conc_prog_onsite_info without committing, rolling the
 * connection back on failure before throwing ConcProgException.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ConcProgList 
{

      public static final String RCS_ID = 
      "$Header: ConcProgList.java 120.1 2005/08/21 02:14:52 jsmith noship $";

      private static final String clNm = 
          "oracle.apps.fnd.oam.bobj.systems.ConcProgList";

      /**
       * Same codes as ConcProgComparator: 1 selects the long-running view, 2 the long-pending
       * view.
       */
      private static int SLRR_TYPE = 1;
      private static int SLPR_TYPE = 2;
      
        private static String Y = "Y";
       private static String N = "N";

      // The list of concurrent programs
      protected ArrayList m_list;

      /**
       * Left null by the default constructor.
       */
      private String      m_appsName;

      // Default Constructor.
      public ConcProgList()
      {
         m_list        = new ArrayList();

      } // ConcProgList

      public ConcProgList
      (
         String appsName
      )
      {
         m_appsName    = appsName;
         m_list        = new ArrayList();

      } // ConcProgList


      public void clear()
      {
         m_list.clear();
      } // clear


      public String getAppsName()
      {
         return m_appsName;

      } // getAppsName

      /**
       * Returns the internal list itself, so changes a caller makes through it change this object
       * too.
       */
      public ArrayList getList()
      {
          return m_list;
      } // getList

      public ConcProg get(int index)
      {
          return (ConcProg)m_list.get(index);
      } // get

      // Add a program to the list.
      public void addToList
      (
         ConcProg concProg
      )
      {
         m_list.add(concProg);      
      } // addToList

     /**
      * Matches on application ID and program ID only and returns the first matching index, or -1
      * when none matches or the list is empty.
      */
     public int inList( ConcProg toFind ) 
     {
         int index = -1; 
         for ( int i = 0; i < size(); i++) 
         {
            ConcProg tmp = get(i);
            if ( (tmp.getAppID() == toFind.getAppID()) &&
                 (tmp.getProgID() == toFind.getProgID()) )
            {
               index = i; 
               break;
            }
         }
         return index;
      }



      // Since the Alert Long Running Requests and Alert Long Pending List and ALL Conc Progs list 
      // are maintained in one list, we need to extract the lists for
      // the alert monitors.
      public ArrayList getList( int type )
      {
          // An unknown type returns this list empty; entries are shared, not copied, so editing
          // one from the filtered list edits it here too.
          ArrayList retArrList = new ArrayList();
          ConcProg concProg;
          
          if ( type == SLRR_TYPE )
          {
              for ( int i = 0; i < m_list.size(); i++)
              {
                  concProg = get(i);
                  // Y.equals tolerates a null flag and is case-sensitive, so a flag never read or
                  // stored as "y" counts as not enabled.
                  if ( Y.equals(concProg.getAlertLongRunningEnabled()) )
                     retArrList.add( concProg );
              }
          }  
          else if ( type == SLPR_TYPE )
          {
               for ( int i = 0; i < m_list.size(); i++)
              {
                  concProg = get(i);
                 if ( Y.equals(concProg.getAlertLongPendingEnabled() ) )
                     retArrList.add( concProg );
                  
              }

          }
          return retArrList;   
       }

       // Removes a program from the list.
       public void removeFromList
       (
         ConcProg concProg
       )
       {
         // ArrayList.remove(Object) uses equals, and ConcProg keeps Object's identity equality, so
         // only that same instance is removed, not another entry with equal IDs.
         m_list.remove(concProg);
       } // removeFromList

       public int size()
       {
            return m_list.size();
       } // size

       public boolean isEmpty()
       {
            return m_list.isEmpty();
       }



/**
 * Writes the long-running settings of every entry, enabled or not; no commit is issued here, so
 * the caller must commit.
 */
public void updateSLRRValues
(          
            Connection        con, 
            String            loginUserName                           
) throws ConcProgException
{
   ConcProg     concProg;

   String        alertLongRunningEnabled;
   String        alertLongRunningThreshold;  
   String        alertLongRunningTolerance;

   Exception     exception   = null;
   PreparedStatement  pstmt = null; // statement used to update the long-running alert settings


   try
   {         
      // Resolves the login name to a user ID once; it fills both audit columns.
      int userId = CpDbQuery.queryUserID(con, loginUserName);

      // The threshold is multiplied by 60 in SQL to undo the division in getSql, so "5" is stored
      // as 300; the tolerance is written unscaled, as getSql reads it unscaled.
      String sqlStr = 
         " Update fnd_conc_prog_onsite_info "+
         " set alert_long_running_enabled = :1, "+
         " alert_long_running_threshold = (:2*60), "+
         " alert_long_running_tolerance = :3, "+
         " last_update_date = sysdate, "+
         " last_updated_by = :4, "+
         " last_update_login = :5 "+
         " where program_application_id = :6 "+
         " and concurrent_program_id = :7 ";
   
      pstmt = con.prepareStatement(sqlStr); 
   
      // Parameters 4 and 5 are bound once before the loop and stay bound across executions, while
      // 1 to 3, 6 and 7 are rebound for each entry.
      pstmt.setInt(4, userId); 
      pstmt.setInt(5, userId); 

      for (int i = 0; i < size(); i++)
      {
         concProg = (ConcProg)get(i);      

         alertLongRunningEnabled    = concProg.getAlertLongRunningEnabled();
         alertLongRunningThreshold  = concProg.getAlertLongRunningThreshold();
         alertLongRunningTolerance  = concProg.getAlertLongRunningTolerance();
         if (!JavaUtil.isNullOrEmpty(alertLongRunningEnabled)) 
         {
           pstmt.setString(1, alertLongRunningEnabled);
         } 
         else
         {
           // Empty strings are sent as SQL NULL rather than as empty text.
           pstmt.setNull(1, java.sql.Types.VARCHAR);
         }
         if (!JavaUtil.isNullOrEmpty(alertLongRunningThreshold)) 
         {
           pstmt.setString(2, alertLongRunningThreshold);
         } 
         else
         {
           pstmt.setNull(2, java.sql.Types.VARCHAR);
         }
         if (!JavaUtil.isNullOrEmpty(alertLongRunningTolerance)) 
         {
           pstmt.setString(3, alertLongRunningTolerance);
         } 
         else
         {
           pstmt.setNull(3, java.sql.Types.VARCHAR);
         }
      
         pstmt.setInt(6, concProg.getAppID());                                   
         pstmt.setInt(7, concProg.getProgID());                                   

         // One update per entry, not a batch; an entry with no matching onsite row updates nothing
         // and raises no error.
         pstmt.execute();
      } // For All Elements
      pstmt.close();
   } // Try
   catch (SQLException sqlException)
   {
      Logger.println(sqlException, 3);

      exception = sqlException;
   } // catch (SQLException sqlException)
   catch (CpDbQueryException dbQueryException)
   {
      Logger.println(dbQueryException, 3);

      exception = dbQueryException;
   } // catch (CpDbQueryException dbQueryException)

   // An error from the user lookup or any update rolls back all uncommitted work on the
   // connection, including updates already run in this loop, then surfaces as ConcProgException; a
   // failed rollback is only logged.
   if (exception != null)
   {
      try
      {
         Logger.println("Attempting to roll back. ", 1);
         con.rollback();
         Logger.println("Rolled Back. ", 1);
      } // try
      catch(SQLException sqlException)
      { 
         Logger.println("Error while rolling back. ", 1);
         Logger.println(sqlException, 1);
      } // catch(SQLException sqlException)

      throw new ConcProgException(exception.getMessage());

   } // if (exception != null) 

} // updateSLRRValues


/**
 * Same pattern as updateSLRRValues for the long-pending settings, with its own numbering: user ID
 * in 3 and 4, application and program IDs in 5 and 6.
 */
public void updateSLPRValues
(
            Connection            con,                             
            String                loginUserName

) throws ConcProgException
{


   ConcProg     concProg;

   String        alertLongPendingEnabled;
   String        alertLongPendingTolerance;

   Exception     exception   = null;
   PreparedStatement   pstmt = null; // Used for Final Update

   try
   {
      int userId = CpDbQuery.queryUserID(con, loginUserName);

      // Here the tolerance is multiplied by 60, matching the division applied to column 11 in
      // getSql.
      String sqlStr = 
         " Update fnd_conc_prog_onsite_info "+
         " set alert_long_pending_enabled = :1, "+
         " alert_long_pending_tolerance = (:2*60), "+
         " last_update_date = sysdate, "+
         " last_updated_by = :3, "+
         " last_update_login = :4 "+
         " where program_application_id = :5 "+
         " and concurrent_program_id = :6 ";
   
      pstmt = con.prepareStatement(sqlStr);

      pstmt.setInt(3, userId); 
      pstmt.setInt(4, userId); 


      for (int i = 0; i < size(); i++)
      {
         concProg = (ConcProg)get(i);      

         alertLongPendingEnabled    = concProg.getAlertLongPendingEnabled();
         alertLongPendingTolerance  = concProg.getAlertLongPendingTolerance();
         if (!JavaUtil.isNullOrEmpty(alertLongPendingEnabled)) 
         {
           pstmt.setString(1, alertLongPendingEnabled);
         } 
         else
         {
           pstmt.setNull(1, java.sql.Types.VARCHAR);
         }
         if (!JavaUtil.isNullOrEmpty( alertLongPendingTolerance )) 
         {
           pstmt.setString(2, alertLongPendingTolerance);
         } 
         else
         {
           pstmt.setNull(2, java.sql.Types.VARCHAR);
         }

         pstmt.setInt(5, concProg.getAppID());                                   
         pstmt.setInt(6, concProg.getProgID());                                   

         pstmt.execute();
      }

      pstmt.close();

   }
   catch (SQLException sqlException)
   {
      Logger.println(sqlException, 3);
      exception = sqlException;
   }
   catch (CpDbQueryException dbQueryException)
   {
      Logger.println(dbQueryException, 3);

      exception = dbQueryException;
   }


   if (exception != null)
   {
      try
      {
         Logger.println("Attempting to roll back. ", 1);
         con.rollback();
         Logger.println("Rolled Back. ", 1);
      }
      catch(SQLException sqlException)
      { 
         Logger.println("Error while rolling back. ", 1);
         Logger.println(sqlException, 1);
      }

      throw new ConcProgException(exception.getMessage());

   }


}



/**
 * Builds the select shared by both loaders; its 13 columns must stay in the order
 * retrieveConcProgs and addConcProg read them. The where fragment is inserted verbatim after the
 * join conditions, so it must begin with AND, as addConcProg's does.
 */
private String getSql(String where) {
	String sql = "SELECT fcp.application_id, fa.application_short_name," +
	"ft.application_name, fcp.concurrent_program_id, fcp.concurrent_program_name, " +
	"fcp.user_concurrent_program_name " +
	",oi.alert_long_running_enabled, " +
	"round(oi.alert_long_running_threshold/60,0)," +
	"oi.alert_long_running_tolerance, " +
	"oi.alert_long_pending_enabled," +
	"round(oi.alert_long_pending_tolerance/60,0), " +
	"round((oi.avg_run_time/60),2), " +
	"round((oi.max_run_time/60),2) "+
	" FROM fnd_concurrent_programs_vl fcp, fnd_conc_prog_onsite_info oi, " +
	"fnd_application fa , fnd_application_tl ft " +
	"WHERE fcp.application_id = oi.program_application_id " +
	"AND fcp.concurrent_program_id = oi.concurrent_program_id " +
	"AND fa.application_id=ft.application_id "+
	"AND fcp.application_id = fa.application_id  "+
	"AND ft.language (+) = userenv('LANG') ";
	
	if (!JavaUtil.isNullOrEmpty(where)) {
		sql += " "+where+" ";
	}
	
	// Appended after any fragment; rows come back grouped by program type, then application short
	// name.
	sql += "ORDER BY fcp.program_type, fa.application_short_name";
	
	return sql;
}

/**
 * Replaces the list contents with every matching row, assigning keys in row order from 0, so three
 * rows get keys 0, 1 and 2.
 */
public void retrieveConcProgs(Connection dbCon, String where)
	throws ConcProgException {
	if (!isEmpty()) m_list.clear(); // CLEAR all the list contents
	try {
		String query = getSql(where);
		Logger.println("Query: "+query, 1);
		PreparedStatement pstmt = dbCon.prepareStatement(query);
		ResultSet rset = pstmt.executeQuery();
		ConcProg iCp;
		int key = -1;
		while (rset.next()) {
			key++;
			int appId = rset.getInt(1);
			String appShortName = rset.getString(2);
			String appDispName = rset.getString(3);
			int progId = rset.getInt(4);
			String progShortName = rset.getString(5);
			String progDispName = rset.getString(6);
			String ALRE = rset.getString(7);
			String ALRT = rset.getString(8);
			String ALRTO = rset.getString(9);
			String ALPE = rset.getString(10);
			String ALPTO = rset.getString(11);
			String progAvgTime = rset.getString(12);
			String progMaxTime = rset.getString(13);
			iCp = new ConcProg(appId, appShortName, appDispName, progId,
					progShortName, progDispName, ALRE, ALRT, ALRTO,
					ALPE, ALPTO, progAvgTime, key);
			// The constructor takes no maximum run time, so column 13 is set here separately.
			iCp.setMaximumRunTime(progMaxTime);
			addToList(iCp);
		} 
		rset.close();
		pstmt.close();
	} catch (SQLException sqle) {
		Logger.println(sqle, 1);
		throw new ConcProgException(sqle.getMessage());
	}
} 

/**
 * Returns -1 for an empty list, so the first key addConcProg assigns is then 0.
 */
public int getMaxKey() {
	int maxKey = -1;
	for (int i = 0; i < size(); i++) {
		ConcProg prog = (ConcProg)get(i);
		if (maxKey < prog.getKey())
			maxKey = prog.getKey();
	} 
	return maxKey;
} 

/**
 * Both IDs are bound as strings; a non-null newRunLongEnabled or newPendLongEnabled replaces the
 * flag read from the database.
 */
public void addConcProg(Connection dbCon, String appId, String progId,
	String newRunLongEnabled,String newPendLongEnabled,String newPendTol 
	) throws ConcProgException {
	
	try {
		String query = getSql("and fcp.concurrent_program_id=:1 and "+
				"fa.application_id=:2 ");
		Logger.println("Query: "+query, 1);

		PreparedStatement pstmt = dbCon.prepareStatement(query);
		// Parameter 1 is the program ID and 2 the application ID, matching their order in the
		// fragment above.
		pstmt.setString(1, progId);
		pstmt.setString(2, appId);

		ResultSet rset = pstmt.executeQuery();

		// New keys continue above the current maximum, and a replaced entry also receives a new
		// key rather than keeping its old one.
		int maxKey = getMaxKey();
		while (rset.next()) {
			maxKey++;
			int appId2 = rset.getInt(1);
			String appShortName = rset.getString(2);
			String appDispName = rset.getString(3);
			int progId2 = rset.getInt(4);
			String progShortName = rset.getString(5);
			String progDispName = rset.getString(6);
			// Only null keeps the stored flag; any other argument, even an empty string, overrides
			// it.
			String ALRE = newRunLongEnabled==null?rset.getString(7):newRunLongEnabled;
			String ALRT = rset.getString(8);
			String ALRTO = rset.getString(9);
			String ALPE = newPendLongEnabled==null?rset.getString(10):newPendLongEnabled;
			String ALPTO = rset.getString(11);
			// Column 13 is not read here, so an entry built by this method has no maximum run
			// time, unlike one loaded by retrieveConcProgs.
			String progAvgTime = rset.getString(12);

			/* Construct the new ConcProg object */
			ConcProg iCp = new ConcProg(appId2, appShortName, appDispName,
					progId2,
					progShortName, progDispName, ALRE, ALRT, ALRTO, ALPE,
					ALPTO, progAvgTime, maxKey);
			// Replacing in place keeps the entry's position, so the order from the original load
			// is preserved.
			int index = inList(iCp);
			if (index < 0) {
				addToList(iCp);
			} else {
				m_list.set(index, iCp);
			}
		}
		
		rset.close();
		pstmt.close();
	} catch (SQLException sqle) {
		Logger.println(sqle, 1);
		throw new ConcProgException(sqle.getMessage());
	}
} 

}
