package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Class to contain List of Jobs
 */

public class WfJobList implements WfJobConstants
{
    public static final String RCS_ID =
        "$Header: WfJobList.java 120.1 2005/10/23 21:34:28 devuser noship $";

    /**
     * Sorting replaces this with a new list, so a list returned earlier by getList() does not see
     * later adds, removes or retrievals.
     */
    ArrayList m_list;
    private String m_appsName;
    private int m_sortAttrib = 0;
    private boolean m_sortOrder = true;
    private String m_what;

    // Constructors
    // 1 empty list
    // 2 list for the given apps name
    // 3 list for the given apps name, filtered by the "what" prefix
    public WfJobList()
    {
        m_appsName = "";
        m_what = "";
        m_list = new ArrayList();
    }

    public WfJobList(String appsName)
    {
        m_appsName = appsName;
        m_what = "";
        m_list = new ArrayList();
    }

    public WfJobList(String appsName, String what)
    {
        m_appsName = appsName;
        m_what = what;
        m_list = new ArrayList();
    }

    // Access methods
    public String getAppsName()
    {
        return m_appsName;
    }

   /**
    * @return Returns the what to search for
    */
    public String getWhat()
    {
        return m_what;
    }

   /**
    * @param what What to search for
    */
    public void setWhat(String what)
    {
        m_what = what;
    }

    // Sort Logic
    public void setSort(int sortAttrib, boolean sortOrder)
    {
        // Only attributes 0 to 2 are accepted; an out-of-range attribute leaves both the attribute
        // and the order unchanged.
        if ( (sortAttrib >= 0) && (sortAttrib <= 2) )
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

    public void sortList(int sortAttrib, boolean sortOrder)
    {
        setSort(sortAttrib, sortOrder);

        sortList();
    }

   /**
    * @return Returns the job list
    */
    public ArrayList getList()
    {
        // Every call re-sorts with the current settings, so the returned list follows the latest
        // setSort.
        this.sortList();

        return m_list;
    }

   /**
    * @return Returns the member of the list at the passed in index
    */
    public WfJob get(int index)
    {
        return (WfJob) m_list.get(index);
    }

   /**
    * Gets the list containing max count jobs starting at the start zero based index
    * sorted according to the current settings
    * @param start Zero based start index inclusive
    * @param count Maximum size of list returned
    * @return Returns a list of the jobs
    */
    public ArrayList getList(int start, int count)
    {
        // A start outside 0 to size-1, or a count of zero or less, gives an empty list.
        ArrayList wfJobListReturn = new ArrayList();

        int listSize = m_list.size();

        this.sortList();

        // Ensure parameters are in range
        if ( start < 0 || start >= listSize )
        {
            // Return empty list
        }
        else
        {
            // Add to list up to max count or the end of the list
            for (int i = 0; i < count; i++)
            {
                // Setting i past count ends the loop at the list end; with 10 jobs, start 8 and
                // count 5, only jobs 8 and 9 are returned.
                if ( (i+start) < listSize )
                    wfJobListReturn.add( m_list.get(i+start) );
                else
                    i = count+1;  // Time to stop
            }
        }

        return wfJobListReturn;
    }

   /**
    * Adds the job to the job list
    * @param wfJob The job to be added
    */
    public void addToList(WfJob wfJob)
    {
        m_list.add(wfJob);
    }

   /**
    * Removes the job from the list
    * @param wfJob The job to be removed
    */
    public void removeFromList(WfJob wfJob)
    {
        m_list.remove(wfJob);
    }

   /**
    * @return Returns the list size
    */
    public int size()
    {
        return m_list.size();
    }

   /**
    * @return Returns true if list is empty
    */
    public boolean isEmpty()
    {
        return m_list.isEmpty();
    }

   /**
    * Sorts the list according to the pre-set sort order
    */
    private void sortList()
    {
        WfJobComparator wfJobComparator = new WfJobComparator(m_sortAttrib);

        m_list = new ArrayList( JavaUtil.sortList(m_list, wfJobComparator, m_sortOrder) );
    }

   /**
    * Calls debugPrint on all the members of the job list
    */
    public void debugPrint()
    {
        if ( isEmpty() )
        {
            Logger.println("Empty List.", 0);
        }
        else
        {
            // Print the members of the list
            for (int i = 0; i < size(); i++)
            {
                this.get(i).debugPrint();
            }
        }
    }

    // Database Methods

    /**
    * @return Returns the SQL selecting the jobs whose "what" matches a pattern
    */
    private String getSQL()
    {
        return "SELECT job, upper(interval) interval, what " +
                "FROM wf_all_jobs " +
                "WHERE upper(what) like :1 ";
    }

   /**
    * @return Returns the SQL selecting all jobs
    */
    private String getSQLAll()
    {
        return "SELECT job, upper(interval) interval, what " +
                "FROM wf_all_jobs ";
    }

   /**
    * Retrieves 12 dummy jobs
    */
    public void retrieveDummyData()
    {
        // Any jobs already held are discarded before the twelve dummies are added.
        m_list = new ArrayList();
        for (int i = 0; i < 12; i++)
        {
            this.addToList( new WfJob(i, "Interval", "DUMMY") );
        }
    }

   /**
    * Populates the job list with the current jobs in the database
    */
    public void retrieveJobList(Connection connection)
        throws WfJobException
    {
        // The list is emptied first, so after a SQLException it holds only the rows read before
        // the error.
        m_list = new ArrayList();

        try
        {
            PreparedStatement pstmt = connection.prepareStatement( getSQL() );

            // Prefix match: an empty what binds "%", which selects every job with a non-null what.
            pstmt.setString(1, m_what+"%");

            ResultSet rset = pstmt.executeQuery();

            while(rset.next())
            {
                int job = rset.getInt(1);
                String interval = rset.getString(2);
                String what = rset.getString(3);

                this.addToList( new WfJob(job, interval, what) );
            }

            // Close DB resources
            rset.close();
            pstmt.close();
        }
        catch (SQLException e)
        {
            Logger.println(e, 1);
            // Only the message is kept in the rethrown exception; the full exception is logged
            // just above.
            throw new WfJobException(e.getMessage());
        }
    }
}
