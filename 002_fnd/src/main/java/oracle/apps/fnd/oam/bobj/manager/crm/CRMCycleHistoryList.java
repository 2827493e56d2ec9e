package oracle.apps.fnd.oam.bobj.manager.crm;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Locale;

import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/**
 *<P>
 * This class represents a list of CRMCycleHistory Objects. Currently, this
 * list will retrieve all CRMCycleHitories from the database.   
 *</P>
 */

public class CRMCycleHistoryList 
{
    /**
     *Unique ID, string that represents the version no of file in the source
     *control
     */
    public static final String RCS_ID = "$Header: CRMCycleHistoryList.java 120.2 2008/01/10 15:19:19 devuser ship $";
    /** The sort attributes setSort takes: the sort keys of CRMCycleHistory. */
    public static final int CRMC_BEGINSB = CRMCycleHistory.D_BEGINSB, CRMC_ENDSB = CRMCycleHistory.D_ENDSB,
        CRMC_NTOSB = CRMCycleHistory.D_NTOSB, CRMC_SBTON = CRMCycleHistory.D_SBTON,
        CRMC_STIME = CRMCycleHistory.D_STIME, CRMC_ETIME = CRMCycleHistory.D_ETIME;
    /**
     * getList and sortList replace this ArrayList, so a reference taken earlier may no longer be
     * the live list.
     */
    private ArrayList m_list;
    private String m_appsName;
    //// Sort attributes for list
    private int m_sortAttrib = 5;
    /**
     * Attribute 5 with false sorts by end time, descending, which is the same order the query
     * returns.
     */
    private boolean m_sortOrder = false;
    /**
     * Bound as a ROWNUM criterion, this caps each fetch at 5000 rows.
     */
    private static final int MAX_RETURN_HISTORY_LEN = 5000;

    public CRMCycleHistoryList()
    {
        m_list = new ArrayList();
    }

    public CRMCycleHistoryList(String appsName)
    {
        m_appsName = appsName;
        m_list = new ArrayList();
    }

    public CRMCycleHistory get(int i)
    {
        return (CRMCycleHistory)m_list.get(i);
    }

    /**
     * Sorts first, then returns the internal list itself, so changes made by the caller alter this
     * object.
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

    public void addToList(CRMCycleHistory lObj)
    {
        m_list.add(lObj);
    }

    public void removeFromList(CRMCycleHistory rObj)
    {
        m_list.remove(rObj);
    }
    
    /**
     * This method retrieves values from the CRM database for Crm Cycle history
     * to the end of the list.  This version allows for sorting.
     * @param conn Connection to database.
     * @param aSortBy The attribute to sort the list by:
     * <PRE>
     * 0 - Begins Standby
     * 1 - End Standby
     * 2 - Normal -> Standby
     * 3 - Standby -> Normal
     * 4 - Start Time
     * 5 - End Time 
     * </PRE>
     * @param aAscOrder True, to get values in ascending order; false, to
     * get them in descending order.
     * @param aFrom earliest work start time in milliseconds
     * @param aTo latest work end time in milliseconds
     */
    public void retrieveList(Connection conn, 
                        int aSortBy, boolean aAscOrder,
                        long aFrom, long aTo)
                        throws CRMCycleHistoryException
    {
        // setSort ignores an out-of-range aSortBy, so the previous attribute and order are kept.
        setSort(aSortBy,aAscOrder);
        retrieveList(conn, aFrom, aTo);
        
    }

    /**
     * This method retrieves values from the CRM database for Crm Cycle history
     * to the end of the list.
     *
     * @param conn Connection to database.
     */
    public void retrieveList(Connection conn, long aFrom,long aTo) throws
        CRMCycleHistoryException
    {
        

        //// format the time to database successfully.
        java.sql.Timestamp tFrom = new java.sql.Timestamp(aFrom);
        java.sql.Timestamp tTo = new java.sql.Timestamp(aTo);

        // Criteria are bound in this order: row cap, work_start at or after aFrom, then work_end
        // at or before aTo. A cycle is returned only if it lies wholly inside the window.
        ArrayList clist = new ArrayList();
        
        clist.add(new Criteria(0,
                               " ROWNUM ",
                               Types.INTEGER,
                               (new Integer(MAX_RETURN_HISTORY_LEN)),
                               " <= " 
                               )
                  );
      
        clist.add(
            new Criteria(0,
                         " work_start ",
                         Types.TIMESTAMP,
                         tFrom,
                         " >= "
                         )
        );

        clist.add(
            new Criteria(0,
                         " work_end ",
                         Types.TIMESTAMP,
                         tTo,
                         " <= "
                         )
         );

        retrieveList(conn,clist);
        
    }

    public void retrieveList(Connection conn,ArrayList clist) throws
        CRMCycleHistoryException
    {
	// The list is cleared before the query runs, so after a failure it holds only the rows read
	// before the error.
	String sql = getSql(clist);
	if (!m_list.isEmpty())
	  m_list.clear();
	try
	{
	    PreparedStatement ps = conn.prepareStatement(sql);
	    
	    if (clist!=null && clist.size()>0)
			SQLUtil.setBindVariables(ps,clist);
 
	    ResultSet rs = ps.executeQuery();
 
	    ////create the CRMCycleHistory
	    while(rs.next())
	    {
		    // Columns follow getSql: examined, standby, returned, released, work start, work end.
		    // The history takes standby as begin standby, returned as normal-to-standby and
		    // released as standby-to-normal. SQL NULL counts read as 0.
		    int tNumOfExamined = rs.getInt(1);
		    int t11n = rs.getInt(2);
		    int t12n = rs.getInt(3);
		    int t21n = rs.getInt(4);
		    // End standby is standby plus returned minus released. For 10, 4 and 6 it is 8.
		    int endStandBy = t11n + t12n - t21n;

		    // Date and time are read separately from the same column and then joined. If either is
		    // null, the start time stays null.
		    java.sql.Time tTime = rs.getTime(5);
		    java.sql.Date tDate = rs.getDate(5);
		    java.util.Date tSTime = null;

		    if (tTime != null && tDate != null)
		    {	   
			tSTime = DateFormatUtil.formatDate(tDate,tTime);	
		    }

		      //// Created a format time for the etime.
		    java.sql.Time tTime2 = rs.getTime(6);
		    java.sql.Date tDate2 = rs.getDate(6);
		    java.util.Date tETime = null;
		    
		    if (tTime2 != null && tDate2 != null)
		    {	   
			tETime = DateFormatUtil.formatDate(tDate2,tTime2);	
		    }
		    
		    //// Create Object Create a CRMCycleHistory.
		    addToList(
			new CRMCycleHistory(
			t11n, endStandBy,
                        t12n, t21n,
			tSTime,
			tETime
			)
			);
	    }
	    rs.close();
	    ps.close();
	}
	catch(SQLException se)
	{
	    // Logged at level 1, then rethrown with only the message.
	    Logger.println(se,1);
	    throw new CRMCycleHistoryException(se.getMessage());
	}
    }
 
    /**
     * The WHERE text comes from the criteria, which must be bound in the same order. Rows come
     * newest work_end first, and the in-memory sort may reorder them.
     */
    public static String getSql(ArrayList aCList)
    {
	String sql =
	    "SELECT " +
	    "requests_examined, " +
	    "requests_standby, " +
	    "requests_returned, " +
	    "requests_released, " +
	    "work_start, " +
	    "work_end " +
	    "FROM " +
	    "(SELECT * FROM fnd_crm_history order by work_end desc) where  " ;

        sql += SQLUtil.createWherePartWithBindVar(aCList);
	
	sql += " order by work_end desc";
	return sql;
    }

    /**
    * Formats the given time with the default locale's medium date and
    * time style.
    * @return formatted date/time
    */
    private static String getTimeStr(long time)
    {
	
	java.util.Date date = new java.util.Date(time);

	java.text.DateFormat timeFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                                                                         DateFormat.MEDIUM);
	
	return timeFormatter.format(date);
    }

 
    /**
     * The mask depends only on the suffix. Anything not ending in upper-case "AM" gets the PM
     * mask, and a null timeVal throws NullPointerException.
     */
    private static String getTimeFormatStr(String timeVal)
    {
	
	String retstr="";
	if (timeVal.endsWith("AM"))
	    retstr ="'MON DD, YYYY HH12:MI:SS AM'";
	else
            retstr="'MON DD, YYYY HH12:MI:SS PM'";
	return retstr;
	
    }
  
    /**
     * This method sets the sorting option for the List. It takes an integer
     * that determines the Attribute on which the sort is based and a boolean
     * flag indicating whether the sort should be in ascending (true),
     * or descending (false) order.
     * @param sortBy Attribute to sort on. This parameter is an integer
     * corresponding to the Attribute by which list is to be sorted.
     * <BR>
     * <PRE>
     * The attribute to sort the list by:
     * 0 - Begins Standby
     * 1 - End Standby
     * 2 - Normal -> Standby
     * 3 - Standby -> Normal
     * 4 - Start Time
     * 5 - End Time 
     * </PRE>
     * @param inAscOrder Boolean indicating whether sort should be ascending
     * (true) or descending (false).
     */
    public void setSort(int sortBy, boolean inAscOrder)
    {
        //// Only accept a valid sort attribute
        if ((sortBy >= 0) && (sortBy <= 5))
        {
            // An out-of-range sortBy also leaves the order flag unchanged.
            m_sortAttrib = sortBy;
            m_sortOrder = inAscOrder;
        }
    }


     /**
     * This method returns the sorting option for the list. The different types
     * and their return integers are defined above.
     * @return Integer corresponding to the Attribute by which the list is
     * sorted.
     */
    public int getSortAttrib()
    {
        return m_sortAttrib;
    }

    /**
     * This method returns the sort order for the list. If the sort was done
     * in ascending order the method returns true, if sort was done in descending
     * order it returns false.
     * @return Boolean defining the sort order.
     */
    public boolean getSortOrder()
    {
        return m_sortOrder;
    }

    /**
     * This method sorts the list according to the sort type and sort order
     * passed to the method.
     * @param sortType Attribute to sort on. This parameter is an integer
     * corresponding to the Attribute by which list is to be sorted.
     * @param sortOrder Boolean indicating whether sort should be ascending
     * (true) or descending (false).
     * @see #setSort(int, boolean)
     */
    public void sortList(int sortType, boolean sortOrder)
    {
        //// set the sort attribute
        setSort(sortType, sortOrder);
        sortList();
    }

    /**
     * This method sorts the list and returns a list starting with record
     * "start" for a length of at most "maxRecords".
     * @param start Integer representing the starting index of the list to be
     * returned.
     * @param maxRecords Integer representing the maximum records to be returned in the list.
     */
    public ArrayList getList(int start, int maxRecords)
    {
        // A start outside 0..size-1, or a maxRecords of 0 or less, yields an empty list. With 12
        // histories, start 10 and maxRecords 5 return entries 10 and 11.
        ArrayList retList = new ArrayList();
        int listSize = m_list.size();
        sortList();  //sort the list every time get is called
        if((start >= 0) && (start < listSize))
        {
            int max = maxRecords + 1;
            for(int i = 0; i < maxRecords; i++)
            {
                if((i + start) < listSize)
                {
                    retList.add(m_list.get(i + start));
                }
                else
                {
                    //// force exit if we have exceeded the end of the real list
                    i = max;
                }
            }
        }
        return retList;
    }
  
    public void debugPrint()
    {
        if (isEmpty())
            Logger.systemOutPrintln("Empty List");
        else
        {
            for (int i = 0; i < size(); i++)
            {
                Locale aLocale = new Locale("USA","English");
                CRMCycleHistory tCRM = get(i);
                Logger.systemOutPrintln("BeginStandby: " + tCRM.getBeginStandBy()
                                 + "\t");
                Logger.systemOutPrintln("EndStandby: " + tCRM.getEndStandBy()
                                 + "\t");
                Logger.systemOutPrintln("NtoSB: "+ tCRM.getNormalToStandBy()
                                 + "\t");
                Logger.systemOutPrintln("SBtoN: "+ tCRM.getStandByToNormal()
                                 + "\t");
                Logger.systemOutPrintln("Start: " +
                                        tCRM.getStrStartTime(aLocale)
                                 + "\t");
                Logger.systemOutPrintln("End: " + tCRM.getStrEndTime(aLocale)
                                 + "\t");
                Logger.systemOutPrintln("\n");

            }

           Logger.systemOutPrintln("Total: " + size());
        }
    }
  
    /**
     * This method sorts the list according to the sort type and sort order
     * defined by the class variables
     */

    private void sortList()
    {
        // A new comparator is built on each call, and m_list is replaced by a new sorted
        // ArrayList.
        CRMCycleHistoryComparator comp = new 
                                          CRMCycleHistoryComparator(m_sortAttrib); 

	m_list = new ArrayList(JavaUtil.sortList(m_list,comp,m_sortOrder));
    }
  
    public static void main(String[] args)
    {
        String CON_STR =
            "jdbc:oracle:thin:@dbhost.example:1523:oam1157";

        ////Consts
        String USR_NM = "apps";
        String USR_PW = "<password>";

        try
        {

            Class.forName("oracle.jdbc.OracleDriver");
        }
        catch(ClassNotFoundException e)
        {

        }


        Connection modeConn;
      

        try
        {
           
            modeConn = DriverManager.getConnection(CON_STR, USR_NM, USR_PW);
        
           
            CRMCycleHistoryList lList = new CRMCycleHistoryList();

            if (modeConn == null)
            {
                Logger.systemOutPrintln("Null Connection");
            }

            try
            {
                java.util.Date tToD = new java.util.Date();
                // The window covers the 50,000,000 ms before now, about 13.9 hours.
                long tFrom = tToD.getTime() - 50000000L;
  
                Logger.systemOutPrintln("Time long: " + tToD.getTime());
               
                lList.retrieveList(modeConn,
                                   tFrom,tToD.getTime()
                                   );
            }
            catch(CRMCycleHistoryException e)
            {
               
            }
            catch(Exception ex)
            {
               
                Logger.systemOutPrintln("Exception: " + ex.getMessage());
            }

            lList.debugPrint();
        }
        catch(SQLException se)
        {

        }
    }
}
