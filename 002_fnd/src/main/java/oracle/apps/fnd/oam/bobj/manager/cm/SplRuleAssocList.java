package oracle.apps.fnd.oam.bobj.manager.cm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *<P>
 * This file represents a list of the SplRuleAssoc.
 *</P>
 */

public class SplRuleAssocList
{
    /**
     *Unique ID, string that represents the version no of file in the source
     *control
     */
    public static final String RCS_ID = "$Header: SplRuleAssocList.java 120.5 2008/01/10 15:18:14 devuser ship $";
    /**
     * Holds only SplRuleAssoc elements, and every read casts to that type. sortList and both
     * initialize methods replace this Vector, so a reference taken earlier from getList() stops
     * tracking the list.
     */
    private Vector mList;
    private int mSortAttrib = 0; 
    /**
     * These key the delete in deleteAllFromDatabase. They stay 0 under the no-argument constructor
     * until setMgrAppID is called.
     */
    private int mManagerID, mManagerAppID;
    private String mAppsName;
    private boolean mSortOrder=true;

    private static final boolean DEBUG = false; 

    public SplRuleAssocList(String appsName)
    {
        mAppsName=appsName;
        mList = new Vector();
    }

    public SplRuleAssocList(String appsName,int mgID, int mgAppID)
    {
        mAppsName=appsName;
        mManagerID = mgID;
        mManagerAppID = mgAppID;

        mList = new Vector();
    }

    public SplRuleAssocList()
    {
        mList = new Vector();
    }

    /**
    * Creates a clone of this object.
    * @return Object conatining the clone of this object.
    */
    public Object clone()
    {

        // Each element is copied through its own clone, but the sort settings are not carried
        // over. The copy starts at attribute 0, ascending.
        SplRuleAssocList tList=
            new SplRuleAssocList(mAppsName,mManagerID,mManagerAppID);

        for (int i=0; i<this.mList.size(); i++)
        {
            tList.addToList((SplRuleAssoc)(this.get(i).clone()));
        }

        return tList;
    }

    public String getAppsName()
    {
        return mAppsName;
    }

    public SplRuleAssoc get(int i)
    {
        return (SplRuleAssoc)mList.get(i);
    }

    public void addToList(SplRuleAssoc lObj)
    {
        mList.addElement(lObj);
    }

    public void removeFromList(SplRuleAssoc rObj)
    {
        mList.removeElement(rObj);
    }

    public Vector getList()
    {
        return mList;
    }

    public Enumeration elements()
    {
        return mList.elements();
    }

    public int size()
    {
        return mList.size();
    }

    /**
     * An empty list writes nothing and submits no request. Otherwise every element inserts first,
     * and FNDCPBWV is submitted once at the end. If an element throws, no request is submitted and
     * rows already inserted stay on the connection, since nothing here commits or rolls back.
     */
    public void addToDatabase(Connection conn) throws
                                            SplRuleAssocException
    {
        Enumeration lElements = mList.elements();

        if (isEmpty() != true)
        {
            while(lElements.hasMoreElements())
                ((SplRuleAssoc)lElements.nextElement()).addToDatabase(conn);
            //// Submit the FNDCPBWV concurrent request
            submitFNDCPBWV(conn);
        }
    }
    /**
     * Any failure to submit is logged at level 3 and swallowed, so callers cannot tell whether the
     * request went in.
     */
    public void submitFNDCPBWV(Connection connection)
   	{
      try
      {

		ConcurrentRequest creq = new ConcurrentRequest(connection);

		creq.submitRequest("FND", "FNDCPBWV", "", "", false,new Vector());
      }
      catch(Exception exc)
      {
           Logger.println(exc,3);
      }
   }
    
    /**
     * The delete must come before the inserts, or old rows would clash with or outlive the new
     * set. Unlike addToDatabase, this submits the request even when the list is empty, so removing
     * every rule still triggers it.
     */
    public void modifyDatabase(Connection conn) throws SplRuleAssocException                                          
    {
        deleteAllFromDatabase(conn);

	Enumeration lElements = mList.elements();

        if (isEmpty() != true)
            while(lElements.hasMoreElements())
                ((SplRuleAssoc)lElements.nextElement()).addToDatabase(conn);
	//// Submit the FNDCPBWV concurrent request
	submitFNDCPBWV(conn);
    }

    public boolean isEmpty()
    {
        return mList.isEmpty();
    }

    /**
     * Stops at the first element that fails and rethrows its exception unchanged.
     */
    public void validateBeforeAdd(Connection conn) throws
                                            SplRuleAssocException
    {
        Enumeration lElements = mList.elements();

        try
        {
            while(lElements.hasMoreElements())
                ((SplRuleAssoc)lElements.nextElement()).validateBeforeAdd(conn);
        }
        catch(SplRuleAssocException e)
        {
            throw e;
        }
    }

    /**
     * The keys come from the fields, not from an argument, so set them through the constructor or
     * setMgrAppID first. With the no-argument constructor this deletes rows whose ids are both 0.
     */
    public void deleteAllFromDatabase(Connection conn) throws SplRuleAssocException
    {
        String lSQLStr =

            "DELETE " +
            " from fnd_concurrent_queue_content " +
            " WHERE concurrent_queue_id =:1 AND queue_application_id=:2";

        try
        {
            PreparedStatement lPS = conn.prepareStatement(lSQLStr);

            lPS.setInt(1, mManagerID);
            lPS.setInt(2, mManagerAppID);

            lPS.execute();

            lPS.close();
        }
        catch(SQLException se)
        {
            String lMsg= SQLExceptionFormat.formatMessage(se);
            
            throw new SplRuleAssocException(lMsg);
        }    
    }

    /**
     * Pushes the new ids into every element so their inserts match the rows removed by
     * deleteAllFromDatabase.
     */
    public void setMgrAppID(int mgID, int mgAppID)
    {
        mManagerID = mgID;
        mManagerAppID = mgAppID;

        Enumeration lElements = mList.elements();

        if (isEmpty() != true)
            while(lElements.hasMoreElements())
                ((SplRuleAssoc)lElements.nextElement()).setMgrAppID(mgID,mgAppID);
    }

    /**
    *populates this Object from the database
    */
    public void initializeForModify(int mgID, int mgAppID,
                         Connection conn
                        ) throws SplRuleAssocException
    {
         // FOR UPDATE NOWAIT locks the manager's rows until the transaction on conn ends. If
         // another session holds them, the query fails at once and surfaces as
         // SplRuleAssocException. mManagerID and mManagerAppID are not updated here.
         String lSQLStr =
         "SELECT " +
         "type_code, " +
         "type_application_id, " +
         "type_id, " +
         "include_flag " +      
         "FROM " +     
         "fnd_concurrent_queue_content " + 
         " WHERE queue_application_id = :1 " +
         " AND concurrent_queue_id = :2 " +
         " FOR UPDATE NOWAIT";

        // Prior entries are dropped before the query, so a failed read leaves only the rows
        // fetched before the error.
        mList=new Vector();

        String tTypeCode, tIncludeFlag;
        int tTypeAppID, tTypeID;
         
        try
        {
                PreparedStatement lPS = conn.prepareStatement(lSQLStr);
 
                // Bind order is application id then queue id, the reverse of
                // deleteAllFromDatabase.
                lPS.setInt(1, mgAppID);
                lPS.setInt(2, mgID);
 
                ResultSet lRS = lPS.executeQuery();

            while(lRS.next())
            {
                tTypeCode = lRS.getString(1);
                tTypeAppID = lRS.getInt(2);
                // getInt returns 0 for SQL NULL, so wasNull maps a missing id to -1 to keep it
                // apart from a real 0.
                if (lRS.wasNull())
                        tTypeAppID = -1;
                tTypeID = lRS.getInt(3);
                if (lRS.wasNull())
                        tTypeID = -1;
                tIncludeFlag = lRS.getString(4);
                
                addToList(new SplRuleAssoc(mgID, mgAppID, tTypeID, tTypeAppID, 
                                            tTypeCode, tIncludeFlag,
                                            conn)
                          );
            }
 
            lRS.close();
            lPS.close();
        }
        catch(SQLException se)
        {
            String lMsg= SQLExceptionFormat.formatMessage(se);
                        
            throw new SplRuleAssocException(lMsg);
        }
    } 

    /**
     * Same query as initializeForModify but without the row lock. It also leaves the list's own
     * ids untouched.
     */
    public void initialize(int mgID, int mgAppID,
                         Connection conn
                        ) throws SplRuleAssocException
    {
         String lSQLStr =
         "SELECT " +
         "type_code, " +
         "type_application_id, " +
         "type_id, " +
         "include_flag " +      
         "FROM " +     
         "fnd_concurrent_queue_content " + 
         " WHERE queue_application_id = :1 " +
         " AND concurrent_queue_id = :2 ";
         
                    
        mList=new Vector();

        String tTypeCode, tIncludeFlag;
        int tTypeAppID, tTypeID;
         
        try
        {
                PreparedStatement lPS = conn.prepareStatement(lSQLStr);
 
                lPS.setInt(1, mgAppID);
                lPS.setInt(2, mgID);
 
                ResultSet lRS = lPS.executeQuery();

            while(lRS.next())
            {
                tTypeCode = lRS.getString(1);
                tTypeAppID = lRS.getInt(2);
                if (lRS.wasNull())
                        tTypeAppID = -1;
                tTypeID = lRS.getInt(3);
                if (lRS.wasNull())
                        tTypeID = -1;
                tIncludeFlag = lRS.getString(4);
                
                addToList(new SplRuleAssoc(mgID, mgAppID, tTypeID, tTypeAppID, 
                                            tTypeCode, tIncludeFlag,
                                            conn)
                          );
            }
 
            lRS.close();
            lPS.close();
        }
        catch(SQLException se)
        {
            String lMsg= SQLExceptionFormat.formatMessage(se);
                        
            throw new SplRuleAssocException(lMsg);
        }
    }


    public void debugPrint()
    {
        Enumeration lEnum = elements();

        if (isEmpty()!=true)
        while(lEnum.hasMoreElements())
            ((SplRuleAssoc)lEnum.nextElement()).debugPrintSplRuleAssoc();
    }

    /**
     * This method sets the sorting option for the List. It takes an integer
     * that determines the Attribute on which the sort is based and a boolean
     * flag indicating whether the sort should be in ascending (true),
     * or descending (false) order.
     * @param sortBy Attribute to sort on. This parameter is an integer
     * from 0 to 3 corresponding to the Attribute by which list is to be sorted.
     * Values outside this range are ignored.
     * @param inAscOrder Boolean indicating whether sort should be ascending
     * (true) or descending (false).
     */
    public void setSort(int sortBy, boolean inAscOrder)
    {
        //// Only accept a valid sort attribute
        if ((sortBy >= 0) && (sortBy <= 3))
        {
            mSortAttrib = sortBy;
            mSortOrder = inAscOrder;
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
        return mSortAttrib;
    }


    /**
     * This method returns the sort order for the list. If the sort was done
     * in ascending order the method returns true, if sort was done in descending
     * order it returns false.
     * @return Boolean defining the sort order.
     */
    public boolean getSortOrder()
    {
        return mSortOrder;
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
     * This method sorts the list according to the sort type and sort order
     * from the class variables
     */
    private void sortList() 
    { 
	SplRuleAssocComparator comp = new SplRuleAssocComparator(
                                            mSortAttrib);
	mList = new Vector(JavaUtil.sortList(mList,comp,mSortOrder));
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
        // Sorts the list in place before slicing. A start outside 0..size-1, or a maxRecords of 0
        // or less, returns an empty list. Example: with 10 elements, start 8 and maxRecords 5 give
        // elements 8 and 9.
        ArrayList retList = new ArrayList();

        int listSize = mList.size();

        sortList();
    
        if((start >= 0) && (start < listSize))
        {
            // Setting i to max makes the loop test fail after the increment, so the loop ends once
            // the list runs out.
            int max = maxRecords + 1;

            for(int i = 0; i < maxRecords; i++)
            {
                if((i + start) < listSize)
                {
                    retList.add(mList.get(i + start));
                }
                else
                {
                    //// force exit if we have exceeded the end of the real list
                    i = max;
                }
            } //// end for loop
        }

        return retList;
    }

    /**
     * Compares only the element lists, through JavaUtil.areListsEqual. The apps name, manager ids
     * and sort settings are ignored.
     */
    public boolean equals(Object obj)
    {
        boolean lRet = false;
        
        if (obj == null)
        {
            lRet = false;    
        }
        else if (this==obj)
        {
            lRet = true;
        }
        else
        {
            if (getClass() != obj.getClass())
            {
                lRet = false;
            }
            else
            {
                SplRuleAssocList lList = (SplRuleAssocList)obj;
                
                Vector lThisList = getList();
                Vector lThatList = lList.getList();

		if (lThisList == null && lThatList == null)
                {
		       lRet = true;
                }
                else if (lThisList != null && lThatList != null)
                {
                       lRet = JavaUtil.areListsEqual(lThisList,
                                                     lThatList);
                }
            }

        }
        
        return lRet;    
    }

    public static void main(String[] args)
    {
        equalsTest();

        String CON_STR = 
          "jdbc:oracle:thin:@dbhost.example:1523:oam1157"; 

        String USR_NM = "apps";
        String USR_PW = "<password>";

        try
        {
            Class.forName("oracle.jdbc.OracleDriver");

            Connection lDBConnection = DriverManager.getConnection(CON_STR, USR_NM, USR_PW);

            lDBConnection.close();

            Logger.systemOutPrintln("Done");
        }
        catch(Exception e)
        {
            Logger.print_stack_trace(e);
        }
      
    }

    //// The methods written below are for testing purposes.

    static void tDeleteAllFromDatabase(Connection conn) throws Exception
    {
        Logger.systemOutPrintln("*******Test:tDeleteAllFromDatabase");
        SplRuleAssocList lSplRuleAssocList = new SplRuleAssocList("",1149,272);
        lSplRuleAssocList.deleteAllFromDatabase(conn);   
    }

    /**
     * Uses three equal elements. The two-element list must compare unequal, then equal once the
     * third is added.
     */
    public static void equalsTest()
    {
        SplRuleAssoc lSplRuleAssoc1 = new SplRuleAssoc(1,1,1,1,"A","B","C");
        SplRuleAssoc lSplRuleAssoc2 = new SplRuleAssoc(1,1,1,1,"A","B","C");
        SplRuleAssoc lSplRuleAssoc4 = new SplRuleAssoc(1,1,1,1,"A","B","C");
        
        SplRuleAssocList lList1 = new SplRuleAssocList();

        lList1.addToList(lSplRuleAssoc1);
        lList1.addToList(lSplRuleAssoc2); 
        lList1.addToList(lSplRuleAssoc4); 


        ///Test for null
        Logger.systemOutPrintln("lList1.equals(lList2)(Should return false):"+
                         lList1.equals(null));

        SplRuleAssocList lList2 = new SplRuleAssocList();

        lList2.addToList(lSplRuleAssoc1);
        lList2.addToList(lSplRuleAssoc2); 

        Logger.systemOutPrintln("lList1.equals(lList2)(Should return false):"+
                         lList1.equals(lList2));
        ////for the last one
        lList2.addToList(lSplRuleAssoc4);
        Logger.systemOutPrintln("lList1.equals(lList2)(Should return true):"+
                         lList1.equals(lList2));

    }
    
    
  }
