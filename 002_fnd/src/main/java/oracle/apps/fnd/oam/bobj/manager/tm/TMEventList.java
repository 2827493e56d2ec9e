package oracle.apps.fnd.oam.bobj.manager.tm;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

//==============================================================================
//
//    Uses:  DriverManager
//           Connection
//           Statement
//           ResultSet 
//
//    TMEventList stores a list of TMEvent Objects and provides
//    methods to operate on the list such as sorting and debugPrinting
//    the contents of the list.
//
//==============================================================================


public class TMEventList {

    public static final String RCS_ID =
    "$Header: TMEventList.java 120.5 2008/01/10 15:28:15 devuser ship $";


    //Data Members

        ArrayList mList;
        /**
         * Only retrieveCount sets this, and retrieveDetails leaves it alone. It can differ from
         * size(), because the count query has no joins and counts events that the detail query's
         * joins drop.
         */
        int mCount;
        /**
         * Defaults are attribute 0 (transaction ID) in ascending order.
         */
        private int mSortAttrib = 0;
        private boolean mSortOrder = true;
        private String mAppsName;
        

    //
    // TASK    : Initialize the empty List with the default
    //           sort settings
    // PARAMS  : None
    //
    public TMEventList()
    {
        mList = new ArrayList();

    }

    
    //
    // TASK    : Initialize the list and store the HOST+port+appsname 
    //           to display in the event details page
    // PARAMS  : Apps name
    //
    public TMEventList(String appsName)
    {
        mList = new ArrayList();
        mAppsName = appsName;
    }

    //
    // TASK    : Get the Sorted List of TMEvent Objects
    // PARAMS  : None
    //
    public ArrayList getList()
    {
        // Each call sorts again and replaces mList with a new ArrayList. A list returned by an
        // earlier call is no longer the list this object holds.
        sortList();
        return mList;
    }



    //
    // TASK    : Get the specified event object
    // PARAMS  : Index of the event
    //
    public TMEvent get(int i)
    {
        // The index follows the last sort. Events added since then sit at the end in the order
        // they were added.
        return (TMEvent)mList.get(i);
    }


    //
    // TASK    : Get the connect string
    // PARAMS  : None
    //
    public String getAppsName() {
       return mAppsName;
    }
 


    //
    // TASK    : Add the passed Transaction Event to the List
    // PARAMS  : TMEvent
    //
    public void addToList(TMEvent ev)
    {
        mList.add(ev);
    }


    //
    // TASK    : Remove the passed Transaction Event from the List
    // PARAMS  : TMEvent
    //
    public void removeFromList(TMEvent ev)
    {
        // ArrayList.remove(Object) matches by equals and removes only the first match.
        mList.remove(ev);
    }

    //
    // TASK    : Get the size of the List
    // PARAMS  : None
    //
    public int size()
    {
        return mList.size();
    }


    //
    // TASK    : Returns true if the list is empty,false otherwise.
    // PARAMS  : None
    //
    public boolean isEmpty()
    {
        return mList.isEmpty();
    }


     //
    //   TASK    : Debug Print contents of the List
    //   PARAMS  : None
    //
    public void debugPrint()
    {
        if(isEmpty())
        {
            Logger.systemOutPrintln("Empty List");
        }
        else
        {
            for(int i=0;i<size();i++)
            {
                get(i).debugPrint();
            }
            Logger.systemOutPrintln("Total: "+size());

        }
    }



    //
    // TASK    : Retrieve the transaction manager events of the last hour
    //           and store them in the ArrayList.
    // PARAMS  : Connection Object - An open DB Connection
    //
    //
    public void retrieveDetails(Connection conn)
    throws TMEventException
    {
        
        //Make Sure you are initializing an empty list.
        if(!mList.isEmpty())
            mList.clear();


        // sysdate-1/24 is one hour ago, since Oracle date arithmetic counts in days. Event type 4
        // gets numdata appended to its meaning, e.g. a meaning M with numdata 3 becomes "M(3)".
        // Events whose queue, user or program has no matching row are not returned.
        String query = "SELECT Q.user_concurrent_queue_name, "+
                       "U.user_name, "+
                       "P.user_concurrent_program_name, "+
                       "decode(E.event_type,4,L.meaning||'('||E.numdata||')',L.meaning), "+
                       "E.timestamp, "+
                       "E.running_processes, "+
                       "E.target_processes,  "+
                       "E.transaction_id " +
                       "FROM fnd_tm_events E, "+
                       "fnd_concurrent_queues_vl Q, "+
                       "fnd_user U, "+
                       "fnd_concurrent_programs_vl P, "+
                       "fnd_lookups L "+
                       " WHERE E.queue_application_id = Q.application_id "+
                       " AND E.concurrent_queue_id = Q.concurrent_queue_id "+
                       " AND E.user_id = U.user_id "+
                       " AND E.program_application_id = P.application_id "+
                       " AND E.concurrent_program_id = P.concurrent_program_id "+
                       " AND (E.timestamp BETWEEN sysdate-1/24 AND sysdate) "+
                       " AND (E.event_type = L.lookup_code(+) "+
                       " AND L.lookup_type = 'CP_TM_EVENT_CODE')";

        Statement statement ;
        ResultSet resultset;


        try
        {
            statement = conn.createStatement();
            resultset = statement.executeQuery(query);

            while(resultset.next())
            {
                String concQ = resultset.getString(1);
                String user = resultset.getString(2);
                String prog = resultset.getString(3);
                String desc = resultset.getString(4);

                
                // Column 5 is read as a date part and a time part to test for null, and the
                // timestamp is then read whole so that the local offset is applied once. A
                // null column leaves the timestamp null.
                Date dt_date= resultset.getDate(5);
                Time dt_time= resultset.getTime(5);
                java.util.Date timestamp=null;

                if(dt_date!=null && dt_time!=null)
                {
                    //TODO change timezone to MST or the DB timezone or user
                    // defined timezone.

                    timestamp = new java.util.Date(resultset.getTimestamp(5).getTime());
                    
                }
                // getInt returns 0 for SQL NULL, so a null count or ID cannot be told apart from
                // 0.
                int curProc = resultset.getInt(6);            
                int targProc = resultset.getInt(7);
                int transId = resultset.getInt(8);
                
                addToList(new TMEvent(concQ, user, prog, desc, timestamp,
                                      curProc, targProc, transId));

            }

            resultset.close();
            statement.close();

        }
        catch(SQLException e)
        {
            // The list was cleared before the query ran. After a failure it keeps only the rows
            // added before the error.
            String msg = e.getMessage();

            Logger.systemOutPrintln(msg);
            Logger.print_stack_trace(e);
            Logger.println(e, 1);

            throw new TMEventException(msg);
                                
        }

    }
    
    

    //
    // TASK    : Retrieve the transaction manager events of the last hour
    //           for the given queue and store them in the ArrayList.
    // PARAMS  : Queue id, queue application id and
    //           Connection Object - An open DB Connection
    //
    //
    public void retrieveDetails(int queueId, int queueAppId, 
                                Connection conn)
    throws TMEventException
    {
        //Make Sure you are initializing an empty list.
        if(!mList.isEmpty())
            mList.clear();


        // Same query as the unfiltered version, limited to one queue. :1 is the queue ID and :2 is
        // the queue application ID.
        String query = "SELECT Q.user_concurrent_queue_name, "+
                       "U.user_name, "+
                       "P.user_concurrent_program_name, "+
                       "decode(E.event_type,4,L.meaning||'('||E.numdata||')',L.meaning), "+
                       "E.timestamp, "+
                       "E.running_processes, "+
                       "E.target_processes,  "+
                       "E.transaction_id " +
                       "FROM fnd_tm_events E, "+
                       "fnd_concurrent_queues_vl Q, "+
                       "fnd_user U, "+
                       "fnd_concurrent_programs_vl P, "+
                       "fnd_lookups L "+
                       " WHERE Q.concurrent_queue_id = :1 "+
                       "AND Q.application_id =  :2 "+
                       "AND E.queue_application_id = Q.application_id "+
                       " AND E.concurrent_queue_id = Q.concurrent_queue_id "+
                       " AND E.user_id = U.user_id "+
                       " AND E.program_application_id = P.application_id "+
                       " AND E.concurrent_program_id = P.concurrent_program_id "+
                       " AND (E.timestamp BETWEEN sysdate-1/24 AND sysdate) "+
                       " AND (E.event_type = L.lookup_code(+) "+
                       " AND L.lookup_type = 'CP_TM_EVENT_CODE')";

        PreparedStatement PrepStat;
        ResultSet resultset;


        try
        {
            PrepStat = conn.prepareStatement(query);
            // JDBC binds by position, so these indexes must follow the order of the placeholders
            // in the text.
            PrepStat.setInt(1, queueId);
            PrepStat.setInt(2, queueAppId);

            resultset = PrepStat.executeQuery();

            while(resultset.next())
            {
                String concQ = resultset.getString(1);
                String user = resultset.getString(2);
                String prog = resultset.getString(3);
                String desc = resultset.getString(4);

                
                Date dt_date= resultset.getDate(5);
                Time dt_time= resultset.getTime(5);
                java.util.Date timestamp=null;

                if(dt_date!=null && dt_time!=null)
                {
                    //TODO change timezone to MST or the DB timezone or user
                    // defined timezone.

                    timestamp = new java.util.Date(resultset.getTimestamp(5).getTime());
                    
                }
                int curProc = resultset.getInt(6);            
                int targProc = resultset.getInt(7);
                int transId = resultset.getInt(8);

                addToList(new TMEvent(concQ, user, prog, desc, timestamp,
                                      curProc, targProc, transId));


            }

            resultset.close();
            PrepStat.close();

        }
        catch(SQLException e)
        {
            String msg = e.getMessage();

            Logger.systemOutPrintln(msg);
            Logger.print_stack_trace(e);
            Logger.println(e, 1);

            throw new TMEventException(msg);
                                
        }

    }
    
    //
    // TASK    : Retrieve the count of all events of the last hour
    //           and store it in count.
    // PARAMS  : Connection Object - An open DB Connection
    //
    //
    public void retrieveCount(Connection conn)
    throws TMEventException
    {
        
        // Counts the last hour's events across all queues, with no joins and no queue filter.
        String query = " SELECT  count(*) "+
                       "FROM fnd_tm_events WHERE timestamp BETWEEN sysdate-1/24 AND sysdate";

        Statement statement ;
        ResultSet resultset;


        try
        {
            statement = conn.createStatement();
            resultset = statement.executeQuery(query);

            // count(*) always returns one row. The guard only keeps mCount unchanged if none comes
            // back.
            if(resultset.next()){
              mCount = resultset.getInt(1);
            }

            resultset.close();
            statement.close();

        }
        catch(SQLException e)
        {
            String msg = e.getMessage();

            Logger.systemOutPrintln(msg);
            Logger.print_stack_trace(e);
            Logger.println(e, 1);

            throw new TMEventException(msg);
                                
        }

    }
    

    //
    // TASK     : Fills the list with dummy events.
    //            USE ONLY FOR TESTING PURPOSES.
    //
    public void retrieveDummyData()
    {
        String man = "Manager";
        String app = "User";

        for(int i=0;i<100;i++){
            // Timestamps are i milliseconds after the epoch, and every numeric field equals i.
            // Sorting by attributes 0, 1, 3 or 4 therefore gives the same order.
            addToList(new TMEvent(man,app,"Program","Desc",new java.util.Date(i), i, i, i));
        }
    }




    //
    // TASK    : Set the attribute and order to use for sorting.
    // PARAMS  : Integer value of the attribute to sort on and
    //           a boolean value for the order.
    //
    public void setSort(int attrib, boolean ascending)
    {
        // An out-of-range attribute leaves both the attribute and the order unchanged. The
        // ascending flag is ignored in that case.
        if((attrib >= 0) && (attrib <= 7))
        {
            mSortAttrib = attrib;
            mSortOrder = ascending;
        }
        else
            return;

    }



    //
    // TASK    : Get the current sort attribute
    // PARAMS  : NONE
    //
    public int getSortAttrib()
    {
        return mSortAttrib;
    }


    //
    // TASK    : Get the current sort order
    // PARAMS  : NONE
    //
    public boolean getSortOrder()
    {
        return mSortOrder;
    }


    //
    // TASK    : Sort the List by the specified attribute and order.
    // PARAMS  : Integer Value of the attribute id and boolean value
    //           indicating the order (true for ascending order.)
    //
    public void sortList(int attrib, boolean ascending)
    {
        // Even when setSort rejects the attribute, the list is still re-sorted with the previous
        // settings.
        setSort(attrib,ascending);
        sortList();
    }
    

    //
    // TASK    : Return up to count elements from the sorted list,
    //           beginning at start.
    // PARAMS  : Start index and number of elements
    //
    public ArrayList getList(int start, int count)
    {
        ArrayList retArr = new ArrayList();
        
        int maxlen = mList.size();
        // Sorting happens before slicing, so pages follow the current sort settings. A negative or
        // too-large start, or a count of 0 or less, gives an empty list. With 25 events, start 20
        // and count 10, indexes 20..24 come back (5 items). Setting i to count+1 ends the loop.
        sortList();
        if(start >= 0 && start < maxlen){

        for(int i=0; i<count ; i++)
        {
            if(i+start < maxlen)
                retArr.add(mList.get(i+start));
            else //break out
                i=count+1;
        }

        }


        return retArr;
    }



    //
    // TASK    : Sort the Arraylist using the attributes
    //
    private void sortList()
    {
        TMEventComparator comp = new TMEventComparator(mSortAttrib);
        // mList is replaced rather than sorted in place. mSortOrder picks ascending (true) or
        // descending.
        mList = new ArrayList(JavaUtil.sortList(mList, comp, mSortOrder));

    }
    
    //
    // TASK    : TESTING PURPOSES ONLY.
    //
    public static void main(String args[])
    {
        String connString = "jdbc:oracle:thin:@dbhost.example:1523:oam1157";
        
        try{
           // A failure to load the driver is only printed. getConnection then throws SQLException,
           // which the outer catch prints.
           Class.forName("oracle.jdbc.OracleDriver");
        }catch(ClassNotFoundException e)
        {
        Logger.print_stack_trace(e);
        }

        try{
           Connection conn = 
            DriverManager.getConnection(connString,"apps","<password>");
            
            TMEventList ml = new TMEventList();
           if(conn==null)
            Logger.systemOutPrintln("Null Connection");
           try{
           
            // A failed count skips the detail fetch because both are in one try block. The list is
            // printed either way.
            ml.retrieveCount(conn);
            ml.retrieveDetails(conn);
           }
           catch(TMEventException e)
           {
            Logger.print_stack_trace(e);
           }

           ml.debugPrint();



        }
        catch(SQLException e){ Logger.print_stack_trace(e); }


    }




}
