package oracle.apps.fnd.oam.bobj.manager.base;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Represents a list of workshift associations.
 */
public class WorkshiftAssocList
{
    public static final String RCS_ID = "$Header: WorkshiftAssocList.java 120.3 2008/01/10 15:17:11 jdoe ship $";

    /**
     * class attributes
     */
    private Vector mList;
    private int mManagerID; //Manager id of parent, required to mod process
    private int mManagerAppID; //app id of parent, required to mod process
    private String mAppVersion;
    /**
     * Account name for which this item was created. This must be passed to perform a database operation.
     */
    private String m_appsName;
    private int mSortAttrib = 0;

    // sort order - true for asc (default), false for desc
    private boolean mSortOrder = true;

    private static final boolean DEBUG = false;

    public WorkshiftAssocList(String appsName, int mgrID, int mgrAppID)
    {
        mList = new Vector();
        mManagerID = mgrID;
        mManagerAppID = mgrAppID;
        m_appsName = appsName;
    }

    // end WorkshiftAssocList

    public WorkshiftAssocList()
    {
        mList = new Vector();
        // With -1 ids and no account name, this list is only usable in memory until setMgrAppID
        // supplies real ids.
        mManagerID = -1;
        mManagerAppID = -1;
    }

    // end WorkshiftAssocList

    /**
     * Creates an identical clone of this WorkshiftAssocList for restoration operations.
     * @return A cloned WorkshiftAssocList of this one.
     */
    public Object clone()
    {
        // The clone starts with the default sort settings and no cached version, so its first
        // getSQL queries the version again.
        WorkshiftAssocList clone = new WorkshiftAssocList(m_appsName,
                                                          mManagerID,
                                                          mManagerAppID);
        for (int i = 0; i < mList.size(); i++)
        {
            // Each entry is cloned too, so changes to the clone's entries do not reach this list.
            clone.addToList((WorkshiftAssoc)((WorkshiftAssoc) get(i)).clone());
        }
        return clone;
    }

    /**
     * Returns the account name which this WorkshiftAssocList was created under. If this call results in a null value, then subsequent calls that
     * would make a database connection will fail.
     * @return the account name if this WorkshiftAssocList was created with a Connection, null otherwise.
     */
    public String getAppsName()
    {
        // Null when the no-argument constructor was used.
        return m_appsName;
    }

    public WorkshiftAssoc get(int idx)
    {
        return (WorkshiftAssoc) mList.get(idx);
    }

    // end get()

    public void addToList(WorkshiftAssoc pWSAssoc)
    {
        mList.addElement(pWSAssoc);
    }

    // end addToList

    public void removeFromList(WorkshiftAssoc pWSAssoc)
    {
        mList.removeElement(pWSAssoc);
    }

    // end removeFromList

    public Vector getList()
    {
        // Returns the live Vector, so changes through it change this list; it is replaced by the
        // next sort or initialize.
        return mList;
    }

    // end getList

    public Enumeration elements()
    {
        return mList.elements();
    }

    // end elements

    public int size()
    {
        return mList.size();
    }

    // end size

    public boolean isEmpty()
    {
        return mList.isEmpty();
    }

    // end isEmpty

    /**
     * called for cloning to avoid reinitialization
     * @param pMgrID the manager id
     * @param pMgrAppID the manager application id
     */
    public void setMgrAppID(int pMgrID, int pMgrAppID)
    {
        // The new ids are pushed into every entry so the entries stay consistent with their
        // parent, as needed after cloning under a new manager.
        mManagerID = pMgrID;
        mManagerAppID = pMgrAppID;

        Enumeration lEnum = mList.elements();

        if (!isEmpty())
        {
            while (lEnum.hasMoreElements())
            {
                WorkshiftAssoc lAssoc = (WorkshiftAssoc) lEnum.nextElement();
                lAssoc.setMgrAppID(mManagerID, mManagerAppID);
            }
        }
    }

    // end setMgrAppID

    public void addToDatabase(Connection pDatabaseConn)
        throws WorkshiftAssocException
    {
        Enumeration lEnum = mList.elements();
        WorkshiftAssoc lAssoc;

        if (!isEmpty())
        {
            while (lEnum.hasMoreElements())
            {
                lAssoc = (WorkshiftAssoc) lEnum.nextElement();

                try
                {
                    // The first failing entry stops the loop and its exception reaches the caller;
                    // entries already added stay in the caller's transaction.
                    lAssoc.addToDatabase(pDatabaseConn);
                }
                catch (WorkshiftAssocException e)
                {
                    throw e;
                }
            }
        }
    }

    // end addToDatabase

    public void modifyDatabase(Connection pDatabaseConn)
        throws WorkshiftAssocException
    {
        Enumeration lEnum = mList.elements();
        WorkshiftAssoc lAssoc;

        // Every row for this manager is removed first and then each entry is inserted again, so
        // afterwards the table holds exactly this list; an empty list leaves the manager with no
        // rows. Nothing here commits or rolls back, so a failed insert leaves the delete and
        // earlier inserts to the caller's transaction.
        deleteAllFromDatabase(pDatabaseConn);

        if (!isEmpty())
        {
            while (lEnum.hasMoreElements())
            {
                lAssoc = (WorkshiftAssoc) lEnum.nextElement();

                try
                {
                    lAssoc.addToDatabase(pDatabaseConn);
                }
                catch (WorkshiftAssocException e)
                {
                    throw e;
                }
            }
        }
    }

    // end modifyDatabase

    public void deleteFromDatabase(Connection pDatabaseConn)
        throws WorkshiftAssocException
    {
        Enumeration lEnum = mList.elements();
        WorkshiftAssoc lAssoc;

        if (!isEmpty())
        {
            while (lEnum.hasMoreElements())
            {
                lAssoc = (WorkshiftAssoc) lEnum.nextElement();

                try
                {
                    // Deletes only the rows matching entries in the list, unlike
                    // deleteAllFromDatabase, which removes every row for the manager.
                    lAssoc.deleteFromDatabase(pDatabaseConn);
                }
                catch (WorkshiftAssocException e)
                {
                    throw e;
                }
            }
        }
    }

    // end deleteFromDatabase

    /**
     * deletes all items in list without regard to contents of list
     * @param pDatabaseConn
     * @throws WorkshiftAssocException
     */
    private void deleteAllFromDatabase(Connection pDatabaseConn)
        throws WorkshiftAssocException
    {
        // Deletes by the stored ids, not by list contents; with the no-argument constructor they
        // are -1.
        String lSQL = "DELETE  from fnd_concurrent_queue_size  WHERE concurrent_queue_id =:1 AND queue_application_id=:2";

        try
        {
            PreparedStatement lStmt = pDatabaseConn.prepareStatement(lSQL);
            lStmt.setInt(1, mManagerID);
            lStmt.setInt(2, mManagerAppID);
            lStmt.execute();
            lStmt.close();
        }
        catch (SQLException e)
        {
            String lMsg = SQLExceptionFormat.formatMessage(e);
            throw new WorkshiftAssocException(lMsg);
        }
    }

    /**
         *reference validation includes, duplicates and common errors
         * @throws WorkshiftAssocException
         */
    public void validateBeforeAdd(Connection pConn)
        throws WorkshiftAssocException
    {
        Enumeration lEnum = mList.elements();
        WorkshiftAssoc lAssoc;

        while (lEnum.hasMoreElements())
        {
            lAssoc = (WorkshiftAssoc) lEnum.nextElement();
            // The first invalid entry throws and the rest are not checked; an empty list passes.
            lAssoc.validateBeforeAdd(pConn);
        }
    }

    public void validateBeforeModify(Connection pConn)
        throws WorkshiftAssocException
    {
        Enumeration lEnum = mList.elements();
        WorkshiftAssoc lAssoc;

        while (lEnum.hasMoreElements())
        {
            lAssoc = (WorkshiftAssoc) lEnum.nextElement();
            lAssoc.validateBeforeModify(pConn);
        }
    }

    public void validateBeforeDelete(Connection pConn)
        throws WorkshiftAssocException
    {
        Enumeration lEnum = mList.elements();
        WorkshiftAssoc lAssoc;

        while (lEnum.hasMoreElements())
        {
            lAssoc = (WorkshiftAssoc) lEnum.nextElement();
            lAssoc.validateBeforeDelete(pConn);
        }
    }

    /**
     * Initializes the list for the concurrent service.
     * @param pMgrID
     * @param pMgrAppID
     * @param pDatabaseConn
     * @throws WorkshiftAssocException
     */
    public void initializeForService(int pMgrID, int pMgrAppID,
                                     Connection pDatabaseConn)
        throws WorkshiftAssocException
    {
        // Reads without locking, unlike initializeForModifyGS.
        initialize(pMgrID, pMgrAppID, pDatabaseConn);
    }

    public void initializeForModifyGS(int pMgrID, int pMgrAppID,
                                      Connection pDatabaseConn)
        throws WorkshiftAssocException
    {
        initializeForModify(pMgrID, pMgrAppID, pDatabaseConn);
    }

    /**
     * uses "FOR UPDATE of A.max_processes NOWAIT" clause which will throw error if row already locked. This clause
     * should be used by code which will update or delete records.
     * @param pMgrID
     * @param pMgrAppID
     * @param pDatabaseConn
     * @throws WorkshiftAssocException
     */
    public void initializeForModify(int pMgrID, int pMgrAppID,
                                    Connection pDatabaseConn)
        throws WorkshiftAssocException
    {
        // NOWAIT makes the query fail at once when another session holds the rows, and that
        // failure comes back as a WorkshiftAssocException; the locks last until the caller's
        // transaction ends.
        String lSQL = getSQL(pDatabaseConn) +
                      " FOR UPDATE OF A.max_processes NOWAIT";
        retrieveData(lSQL, pMgrID, pMgrAppID, pDatabaseConn);
    }

    /**
     * initializes list without making clear reservation to update records in list.
         * @param pMgrID the manager id
         * @param pMgrAppID the manager application id
         * @param pDatabaseConn the database connection
         * @throws WorkshiftAssocException
         */
    public void initialize(int pMgrID, int pMgrAppID,
                           Connection pDatabaseConn)
        throws WorkshiftAssocException
    {
        String lSQL = getSQL(pDatabaseConn);
        retrieveData(lSQL, pMgrID, pMgrAppID, pDatabaseConn);
    }

    /**
     * displays all items in list, debugging hook for command line
     */
    public void debugPrint()
    {
        Enumeration lEnum = mList.elements();
        WorkshiftAssoc lAssoc;

        if (!isEmpty())
        {
            while (lEnum.hasMoreElements())
            {
                lAssoc = (WorkshiftAssoc) lEnum.nextElement();
                lAssoc.debugPrintWsAssoc();
            }
        }
    }

    // end debugPrint

    /**
              * Sets the sort field and order for the list. If the field is less than 0 or greater than 3, nothing is changed.
              * @param pField The field to sort on
              * @param pAsc The sort order - if true, asc (default), if false, desc
              */
    public void setSort(int pField, boolean pAsc)
    {
        // An out-of-range field leaves both the field and the order unchanged, so sortList(int,
        // boolean) then sorts with the previous settings.
        if (((pField >= 0) && (pField <= 3)))
        {
            mSortAttrib = pField;
            mSortOrder = pAsc;
        }
    }

    // end setSort()

    /**
          * Returns the current field that the list is sorted on
          * @return The sort field, from 0 to 3
          */
    public int getSortAttrib()
    {
        return mSortAttrib;
    }

    // end getSortAttrib()

    /**
          * Returns the current sort order for the list
          * @return The sort order - true for asc, false for desc
          */
    public boolean getSortOrder()
    {
        return mSortOrder;
    }

    // end getSortOrder()

    /**
          * Sets ordering parameters of the list and sorts the list
          * @param pField The sort field, from 0 to 3
         * @param pAsc The sort order - true for asc (default), false for desc
          */
    public void sortList(int pField, boolean pAsc)
    {
        setSort(pField, pAsc);
        sortList();
    }

    // end sortList()

    /**
          * Sorts the list. Allocates new vector.
          */
    private void sortList()
    {
        // get required comparator
        WorkshiftAssocComparator lCompare = new WorkshiftAssocComparator(mSortAttrib);
        // sort list
        mList = new Vector(JavaUtil.sortList(mList, lCompare, mSortOrder));
    }

    // end sortList()
    public ArrayList getList(int pStart, int pRows)
    {
        ArrayList lReturn = new ArrayList();

        int lTotal = mList.size();

        // the list must be sorted before a page of it is taken
        sortList();
        // A start outside 0 to size-1 or a pRows of zero or less gives an empty page. With 5
        // entries, pStart 3 and pRows 4, the page holds entries 3 and 4.
        if ((pStart >= 0) && (pStart < lTotal))
        {
            for (int i = 0; i < pRows; i++)
            {
                if ((i + pStart) < lTotal)
                {
                    lReturn.add(mList.get(i + pStart));
                }
                else
                {
                    // Ends the loop once the list runs out, so a short last page is returned
                    // without error.
                    i = pRows + 1;
                }
            }
        }

        return lReturn;
    }

    /**
                                                         * Returns true if all elements of this list are equal to the corresponding elements of anObject.
                                                         * @param anObject
                                                         */
    public boolean equals(Object anObject)
    {
        boolean lReturn = false;

        if (anObject == null) //object did not have handle
        {
            lReturn = false;
        }
        else if (this == anObject) //object is itself
        {
            lReturn = true;
        }
        else if (this.getClass() != anObject.getClass()) //is of different type
        {
            lReturn = false;
        }
        else //of the same type
        {
            WorkshiftAssocList lTheList = (WorkshiftAssocList) anObject; //cast the object as WorkshiftAssocList

            Vector lTheirList = lTheList.getList(); //retrieve the list elements from WorkshiftAssocList

            Vector lMyList = getList(); //retrieve the list elements in this object

            if (lMyList == null) //only this list null
            {
                if (lTheirList == null)
                {
                    lReturn = true;
                }
            }
            else if (lTheirList != null) //else both list not null
            {
                // Equality is element by element in list order, so the same entries in a different
                // order may compare unequal.
                lReturn = JavaUtil.areListsEqual(lMyList, lTheirList);
            }
        }

        return lReturn;
    }

    private String getSQL(Connection pConn) throws WorkshiftAssocException
    {
        String lSQL = null;

        // check the application version
        if (mAppVersion == null)
        {
            mAppVersion = WorkshiftAssoc.getAppVersion(pConn);
        }

        // build up a new sql with min proc
        if (WorkshiftAssoc.isR12Application(RCS_ID, mAppVersion))
        {
            lSQL = "SELECT A.period_application_id,  A.concurrent_time_period_id, A.min_processes, A.max_processes, A.sleep_seconds, B.concurrent_time_period_name, B.description, A.service_parameters, A.FAILOVER_MIN FROM fnd_concurrent_queue_size A,  fnd_concurrent_time_periods B  WHERE A.queue_application_id = :1  AND A.concurrent_queue_id = :2  AND A.concurrent_time_period_id = B.concurrent_time_period_id";
        }
        //old queries for 11i apps
        else
        {
            lSQL = "SELECT A.period_application_id,  A.concurrent_time_period_id, A.min_processes, A.max_processes, A.sleep_seconds, B.concurrent_time_period_name, B.description, A.service_parameters FROM fnd_concurrent_queue_size A,  fnd_concurrent_time_periods B  WHERE A.queue_application_id = :1  AND A.concurrent_queue_id = :2  AND A.concurrent_time_period_id = B.concurrent_time_period_id";
        }

        return lSQL;
    }

    /**
     * retrieves data from database using passed SQL, will initialize caller object.
         * @param pSQL the sql
         * @param pMgrID the manager id
         * @param pMgrAppID the manager application id
         * @param pDatabaseConn the database connection
         * @throws WorkshiftAssocException
         */
    private void retrieveData(String pSQL, int pMgrID, int pMgrAppID,
                              Connection pDatabaseConn)
        throws WorkshiftAssocException
    {
        WorkshiftAssoc lAssoc;
        String lSQL;
        int lPeriodAppID;
        int lConcurrentPeriodID;
        int lMinProcesses;
        int lMaxProcesses;
        int lSleepSeconds;
        String lPeriodName;
        String lDescription;
        String lServiceParams;
        lSQL = pSQL;

        try
        {
            // The list is replaced before the query runs, so earlier entries are dropped even if
            // the query then fails and the list is left empty or partly filled.
            mList = new Vector();

            PreparedStatement lStmt = pDatabaseConn.prepareStatement(lSQL);
            lStmt.setInt(1, pMgrAppID);
            lStmt.setInt(2, pMgrID);

            ResultSet lRS = lStmt.executeQuery();

            while (lRS.next())
            {
                lPeriodAppID = lRS.getInt(1);
                lConcurrentPeriodID = lRS.getInt(2);
                lMinProcesses = lRS.getInt(3);
                lMaxProcesses = lRS.getInt(4);
                lSleepSeconds = lRS.getInt(5);
                lPeriodName = lRS.getString(6);
                lDescription = lRS.getString(7);
                lServiceParams = lRS.getString(8);

                // The ids passed in go only into each entry; mManagerID and mManagerAppID keep
                // their constructor or setMgrAppID values, and those fields are what
                // deleteAllFromDatabase deletes by.
                lAssoc = new WorkshiftAssoc(pMgrID, pMgrAppID,
                                            lConcurrentPeriodID, lPeriodAppID,
                                            lMinProcesses, lMaxProcesses,
                                            lSleepSeconds, lPeriodName,
                                            lDescription, lServiceParams);
                // check to see if we need to set failover min.
                if (WorkshiftAssoc.isR12Application(RCS_ID, mAppVersion))
                {
                    lAssoc.setFailoverMinProc(lRS.getInt(9));
                }
                addToList(lAssoc);
            }

            lRS.close();
            lStmt.close();
        }
        catch (SQLException e)
        {
            // Format the exception message
            String lMsg = SQLExceptionFormat.formatMessage(e);
            throw new WorkshiftAssocException(lMsg);
        }
    }

    public static void main(String[] args)
    {
        String lDatabaseSid = "jdbc:oracle:thin:@dbhost.example:1523:oam1157";
        String lDriverURL = "oracle.jdbc.OracleDriver";
        Connection lConn;

        try
        {
            Class.forName(lDriverURL);
            lConn = DriverManager.getConnection(lDatabaseSid, "apps", "<password>");
            tDeleteAllFromDatabase(lConn);
            lConn.close();

            Logger.systemOutPrintln("Done");
        }
        catch (Exception e)
        {
            Logger.print_stack_trace(e);
        }
    }

    static void tDeleteAllFromDatabase(Connection pDatabaseConn)
        throws Exception
    {
        Logger.systemOutPrintln("*******Test:tDeleteAllFromDatabase");

        WorkshiftAssocList lList = new WorkshiftAssocList("", 1149, 272);
        lList.deleteAllFromDatabase(pDatabaseConn);
    }

    public static void equalsTest()
    {
        WorkshiftAssoc lWsAssoc1 = new WorkshiftAssoc(1, 1, 1, 1, 1, 1, 1,
                                                      "WORK", "DESC", "PARAM");
        WorkshiftAssoc lWsAssoc2 = new WorkshiftAssoc(2, 2, 1, 1, 1, 1, 1,
                                                      "WORK2", "DESC", "PARAM");
        WorkshiftAssoc lWsAssoc3 = new WorkshiftAssoc(3, 3, 1, 1, 1, 1, 1,
                                                      "WORK3", "DESC", "PARAM");

        WorkshiftAssocList lList1 = new WorkshiftAssocList();
        lList1.addToList(lWsAssoc1);
        lList1.addToList(lWsAssoc2);
        lList1.addToList(lWsAssoc3);
        Logger.systemOutPrintln("lList1.equals(lList2)(Should return false):" +
                                lList1.equals(null));

        WorkshiftAssocList lList2 = new WorkshiftAssocList();
        lList2.addToList(lWsAssoc1);
        lList2.addToList(lWsAssoc2);
        // lList2 holds only two of the three entries here, so this prints false.
        Logger.systemOutPrintln("lList1.equals(lList2)(Should return false):" +
                                lList1.equals(lList2));

        lList2.addToList(lWsAssoc3);
        // Both lists now hold the same three entries in the same order, so this prints true.
        Logger.systemOutPrintln("lList1.equals(lList2)(Should return true):" +
                                lList1.equals(lList2));
    }
}
