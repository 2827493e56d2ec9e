package oracle.apps.fnd.oam.bobj.activity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/** 
*  This class represents a list of of user resource uasage information.
*/

public class ConcurrentJobUserList
{

    // List of User execution details
    private ArrayList m_list;
    private String m_appsName; // name of the applications database

    private String mUpdateTime; // stores the last time the CP statistics collection begins
    private Date mRetrieveTime = null; //stores the lastretrieved time
    /**
     * The default sort is by number of runs, with m_sortOrder false.
     */
    private int m_sortAttrib = ConcurrentJobUser.COL_TIMES;
    private boolean m_sortOrder = false; //true=ascending

    private static final String clNm =
        "oracle.apps.fnd.oam.bobj.activity.ConcurrentJobUserList";

    public static final String RCS_ID="$Header: ConcurrentJobUserList.java 120.1 2005/11/18 14:36:28 kjones noship $"; 


    public ConcurrentJobUserList()
    {
        m_list = new ArrayList();
    }

    public ConcurrentJobUserList(String appsName)
    {
        m_appsName = appsName;
        m_list = new ArrayList();
    }

    public ConcurrentJobUser get(int ix)
    {
        return (ConcurrentJobUser)m_list.get(ix);
    }


    public void setUpdateTime(String str){mUpdateTime = str;}
    public String getUpdateTime(){return mUpdateTime;}

    public Date getRetrieveTime() {return mRetrieveTime;}
    public void setRetrieveTime(Date str) {mRetrieveTime = str;}
    
    /**
     * Sorting replaces m_list with a new list. A list returned by an earlier call is not re-sorted
     * later.
     */
    public ArrayList getList()
    {
        // Sort before returning to make sure the list
        // is ordered all the time
        sortList();
        return m_list;
    }

    public String getAppsName() { return m_appsName; }
    public int size()           { return m_list.size(); }
    public boolean isEmpty()    { return m_list.isEmpty(); }


    /**
     * Populates the list with the per-user concurrent request statistics
     * matching the user name pattern and statistics interval.
     *
     * @param conn -  the connection to the OAM repository
     * @param userName -  pattern to search user names by
     * @param interval -  statistics interval, 24 if not positive
     */
    public void retrieveList(Connection conn, String userName, int interval)
        throws ConcurrentJobUserException
    {
        ArrayList params = null;
        ArrayList values = null;

        // params and values are built in the same order: user name if given, then interval. Entry
        // i of each pairs with bind position i+1.
        params = getSearchParams(userName,interval);
        try
        {
            values = getSearchCriteria(userName,interval);
        }
        catch(ParseException pe)
        {
            String obMessage = pe.getMessage();

            Logger.println(pe, 1);
            throw new ConcurrentJobUserException(obMessage);
        }

        retrieveList(conn, getSql(params), params, values);
    }

    /**
     * Runs a valid SQL statement in order to populate the list.
     *
     * @exception ConcurrentJobUserException  - a formatted SQLException
     */
    private void retrieveList(Connection conn, String sql, ArrayList params, ArrayList searchCriteria)
        throws ConcurrentJobUserException
    {
        // clear the list of any existing attributes
        if (!m_list.isEmpty())
            m_list.clear();

            
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            // execute the sql on the OAM repository
            pstmt = conn.prepareStatement(sql);
            if(params != null && searchCriteria != null)
            {
                    for(int ix = 0; ix < params.size(); ++ix)
                    {
                            // With a user name, :1 is the upper-cased prefix pattern and :2 the
                            // interval. Without one, :1 is the interval.
                            if(((String)params.get(ix)).equals("user_name"))
                                  pstmt.setString(ix+1, ((String)searchCriteria.get(ix)).toUpperCase() + "%");
                            else if(((String)params.get(ix)).equals("interval"))
                                pstmt.setInt(ix+1, Integer.parseInt(((String)searchCriteria.get(ix))));
                    }
            }
            rset = pstmt.executeQuery();
            // Only the first row with a non-null last_update_date sets mRetrieveTime. If no row
            // has one, the previous value is kept.
            boolean getTime = false;

            // loop through each result and map the attributes objects
            // that get displayed in BO.
            while(rset.next())
            {
                ConcurrentJobUser item = new
                    ConcurrentJobUser();

                item.setUsername(rset.getString(1));
                item.setTimes_run(rset.getInt(2));
                item.setTotal_runtime(rset.getLong(3));

                // add the object attribute to this list
                m_list.add(item);
                //set retrieved_converted_date
                if(!getTime)
                {
                    java.sql.Date rDate = rset.getDate(4);
                    java.sql.Time rTime = rset.getTime(4);

                    if(rDate != null && rTime != null)
                    {
                        mRetrieveTime = DateFormatUtil.formatDate(rDate,rTime);
                        getTime = true;
                    }
                }
            }

            rset.close();
            pstmt.close();
        }
        catch (SQLException sql_ex)
        {
            // The list was cleared before the query. After a failure it may hold only the rows
            // read so far.
            String obMessage = SQLExceptionFormat.formatMessage(sql_ex);

            Logger.println(sql_ex, 1);
            throw new ConcurrentJobUserException(obMessage);
        }
        finally
        {
            try
            {
                if (rset != null)
                    rset.close();
                if (pstmt != null)
                    pstmt.close();
            }
            catch (SQLException sql_ex) { }

        }
    }
    /**
     * This method constructs a List object naming the bind parameters:
     * the user name pattern, if given, and the statistics interval.
     */
    private ArrayList getSearchParams(String userName, int interval)
    {
        ArrayList params = new ArrayList();
        
                // Null and empty user names both mean no name filter. getSearchCriteria uses the
                // same test, so the two lists stay the same length.
                if(userName != null && !userName.equals(""))
                     params.add("user_name");
                params.add("interval");
                
        return params;
    }

    /**
     * retrieve search criteria values.
     * @return ArrayList -  the values used for searching the db
     */
    private ArrayList getSearchCriteria(String userName, int interval)
        throws ParseException
    {
        ArrayList criteria = new ArrayList();

        if(userName != null && !userName.equals(""))
            criteria.add(userName);
        // A non-positive interval becomes 24. It is stored as a string and parsed back to an int
        // at bind time.
        if(interval <=0 )
            interval = 24;
        criteria.add(String.valueOf(interval));

        return criteria;
    }
    /**
     * Returns the SQL query string.
     */
    private static String getSql(ArrayList params)
    {

        String epsSql;

        // basic sql, which contains the SELECT and FROM keywords
        epsSql = "select u.user_name, comp_req_count, total_runtime, s.last_update_date " +
            " from fnd_user u, fnd_oam_cpstats_user s " +
            " where s.user_id = u.user_id " ;

        // add LIKE clause if a pattern has been passed
        if (params != null)
            for (int i=0; i<params.size(); i++)
            {
                // Placeholder numbers follow positions in params, which matches the bind loop in
                // retrieveList.
                if(((String)params.get(i)).equals("user_name"))
                    epsSql += " and upper(u.user_name) LIKE :" + (i+1);
                else if(((String)params.get(i)).equals("interval"))
                        epsSql += "  and stats_interval = :" + (i+1);
            }

        return epsSql;
    }
    /** 
     * Sets the sort column and sort order; an unsupported column
     * leaves both unchanged.
     */
    public void setSort(int sortColmn, boolean
        sortOrder)
    {
        if (sortColmn >= ConcurrentJobUser.COL_USER && 
            sortColmn <= ConcurrentJobUser.COL_TOTAL)
        {
            m_sortAttrib = sortColmn;
            m_sortOrder = sortOrder;
        }
    }
    
    /** 
     * Returns the SortAttrib value. 
     * @return int
     */
    public int getSortAttrib()
    {
        return m_sortAttrib;
    }

    /** 
     * Returns the SortOrder value. 
     * @return boolean
     */
    public boolean getSortOrder()
    {
        return m_sortOrder;
    }


    /** Sets the sort parameters and sorts the list.
     */
    public void sortList(int sortColmn, boolean
        sortOrder)
    {
        setSort(sortColmn, sortOrder);
        sortList();
    }

    /** Sorts the list using the last set sort parameters.
     */
    private void sortList()
    {
        // Create the comparator for the list and get it sorted
        ConcurrentJobUserComparator jidComp = new
            ConcurrentJobUserComparator (m_sortAttrib);
        m_list = new ArrayList (JavaUtil.sortList(m_list, jidComp,
             m_sortOrder));
    }


    /**
     * This method returns a list of user statistics entries with a size specified by
     * the 'count' parameter and which starts from the 'start' index.
     *
     * @param start
     * @param count
     * @return ArrayList of ConcurrentJobUser entries
     */
    public ArrayList getList(int start, int count)
    {
        ArrayList sublist = new ArrayList();

        int length = m_list.size();
        // Sort the list according to the last set sort parameter
        sortList();

        // A start outside the list returns an empty list, and a count past the end is clipped. For
        // example, 25 entries with start 20 and count 10 return entries 20 to 24. Setting i past
        // count ends the loop early.
        if (start >= 0 && start < length)
            for (int i = 0; i < count; i++)
            {
                if (i + start < length)
                    sublist.add(m_list.get(i + start));
                else
                    i = count + 1;
            }

        return sublist;
    }
}
