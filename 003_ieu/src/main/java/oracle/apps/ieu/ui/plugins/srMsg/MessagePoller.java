/*
 * Background poller that keeps a message controller in step with the database on its own thread.
 * The constructor clamps the refresh rate and starts the thread, then waits briefly for the thread
 * to signal that it is running. Each wake-up of run calls doRefresh, which first sends the status
 * changes the controller has collected (updateMessages) and then, when a forced or timed import is
 * due, fetches messages (getMessages) and pumps them into the controller. refresh wakes the thread
 * early with an import forced, and dispose flushes pending updates and stops the loop. The
 * wait/notify calls and m_doingRefresh share the object's own monitor.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import java.sql.Connection;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBStrings;
import oracle.apps.ieu.client.UWQClientExHandler;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.servlet.dbAccess.DALArray;
import oracle.apps.ieu.servlet.dbAccess.DALArrayDescriptor;
import oracle.apps.ieu.servlet.dbAccess.DALCallableStatementImpl;
import oracle.apps.ieu.servlet.dbAccess.DALDriverManager;
import oracle.apps.ieu.servlet.dbAccess.DALException;
import oracle.apps.ieu.servlet.dbAccess.DALStruct;
import oracle.apps.ieu.servlet.dbAccess.DALStructDescriptor;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.msgFramework.MessageControllerIF;
import oracle.apps.ieu.ui.msgFramework.MessageIF;
import oracle.apps.ieu.util.Trace;

public class MessagePoller implements Runnable, ClientDBStrings
{

    public static final String RCS_ID =
        "$Header: MessagePoller.java 120.1 2005/06/22 10:42:47 appldev ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");

    // Constants
    public static final long MIN_REFRESH_RATE = 60L;

    private static final String CLASS = "MessagePoller: ";

    private Trace                      m_trace          = null;
    private long                       m_refreshRate    = 0;
    private Thread                     m_thread         = null;
    /**
     * Loop condition for run. Only dispose clears it, and it then notifies so the waiting thread
     * sees the change and exits.
     */
    private boolean                    m_isRunning      = false;
    /**
     * True while doRefresh runs; it is set and cleared under the object's monitor. refresh and
     * dispose read it so they do not overlap a refresh in progress.
     */
    private boolean                    m_doingRefresh   = false;
    private Connection                 m_connection     = null;
    private DALCallableStatementImpl   updateStatement  = null;
    private MessageControllerIF        m_controller     = null;
    /**
     * The begin and end filters are bound as the fourth and third values of the message query, and
     * setTimeFilter sets them.
     */
    private long                       m_beginTimeFilter= 0;
    private long                       m_endTimeFilter  = 0;
    private int m_status;
    private int m_resourceID;
    /**
     * refresh sets this, and the end of a successful getMessages clears it. While it is set, run
     * imports regardless of the timer, and getMessages clears the list without asking the
     * controller.
     */
    private boolean m_forcedRefresh = false;
    private boolean m_enableAutoRefresh = true;
    /**
     * Current wait in milliseconds between loop passes. run shortens it to land on the next auto
     * refresh, then restores it from m_origUpdateInterval.
     */
    private long                       m_updateInterval = 3 * 60 * 1000L;
    private long                       m_origUpdateInterval = 3 * 60 * 1000L;
    /**
     * Time in milliseconds of the last timed import; forced refreshes leave it unchanged.
     */
    private long                       m_lastAutoRefreshTime = 0;
    /**
     * Handshake between init and run: run sets the flag and notifies m_threadStartSync once it
     * holds the monitor and is about to wait.
     */
    private boolean                    m_threadStarted = false;
    private Object                     m_threadStartSync = new Object();
    /**
     * One-shot flag: the next getMessages that would clear the list keeps it instead, then resets
     * the flag.
     */
    private boolean                    m_retainList = false;

    /**
     * Example: a refreshRate of 30 is raised to 60 s, and since 60000 ms is below the default
     * 180000 ms, both update intervals become 60000. With a refreshRate of 300 both intervals stay
     * at 180000. init comes last so the new thread sees every field already set.
     */
    public MessagePoller( long refreshRate, long beginTimeFilter, int status, int resourceID, MessageControllerIF controller,
                          boolean enableAutoRefresh )
    {

        m_trace = UWQClientController.getInstance().getTrace();
        m_controller = controller;

        if( refreshRate < MIN_REFRESH_RATE )
        {
            m_refreshRate = MIN_REFRESH_RATE;
        }
        else
        {
            m_refreshRate = refreshRate;
        }

        if( m_refreshRate * 1000 < m_updateInterval )
        {
            m_updateInterval = m_refreshRate * 1000;
            m_origUpdateInterval = m_updateInterval;
        }

        m_beginTimeFilter = beginTimeFilter;
        setStatus( status );
        m_resourceID = resourceID;
        m_enableAutoRefresh = enableAutoRefresh;

        init();
    }

    void refresh()
    {
        // If a refresh is already running, this call does nothing and the forced flag is not set.
        if( m_doingRefresh ) return;

        synchronized( this )
        {
            m_forcedRefresh = true;
            // Wakes the wait in run before the interval runs out.
            notify();
        }
    }

    /**
     * Starts the poller thread and blocks the caller for up to 5 s until run signals that it has
     * entered its loop. A timeout or an exception during the wait is ignored, and construction
     * continues.
     */
    private void init()
    {
        m_thread = new Thread( this, "SRMsg_Poller" );
        m_isRunning = true;
        m_thread.start();
        if( !m_threadStarted )
        {
            synchronized ( m_threadStartSync )
            {
                try
                {
                    m_threadStartSync.wait(5000);
                }
                catch ( Exception e )
                { // just keep going in case something went wrong 
                }
            }
        }
    }

    /**
     * Opens a connection and prepares the save statement into fields. On any exception it logs the
     * stack trace and returns false, and doRefresh and dispose then skip their database work. The
     * finally block closes updateStatement whenever it is non-null.
     */
    private boolean resetConnection()
    {
        boolean success = false;
        try 
        {
            m_connection = DALDriverManager.getConnection();            
            updateStatement = 
                (DALCallableStatementImpl) m_connection.prepareCall(
                "BEGIN IEU_CTRL_PVT.SAVE_CTRL_MESSAGES( :1 ); END;" );    
            updateStatement.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings", 
                "IEU_CLI_SAVE_CTRL_MESSAGES", false );
    
            success = true;
        }
        catch ( Exception e )
        {
            m_trace.printStackTrace( e );
        }
        finally
        {
            if ( updateStatement != null )
            {
                try
                {
                    updateStatement.close( );
                }
                catch ( Exception ex )
                { // ignore
                }
            }  
        }
        return success;        
    }
    
    /**
     * Runs one pass. It opens a connection only when none exists, sends pending status updates,
     * and imports messages when doMsgImport is true. Any exception is logged and swallowed so the
     * thread keeps running, and m_doingRefresh is reset on every exit path.
     */
    private void doRefresh( boolean doMsgImport )
    {
        m_trace.write( Trace.LEVEL_TRACE, CLASS + "doRefresh: Refreshing messages ");

        synchronized( this )
        {
            m_doingRefresh = true;
        }
        // resetConnection is tried only when there is no connection yet; if it fails, the pass
        // ends with no updates sent.
        if ( ( m_connection == null ) && !resetConnection() )
        {
            m_trace.write( Trace.LEVEL_ERROR, CLASS + "doRefresh: Unable to refresh messages, can't get db connection ");           
            synchronized( this )
            {
                m_doingRefresh = false;
            }
            return;
        }
       
        try
        {
            // send back the updates to db
            updateMessages(); // sends the changed message statuses
    
            if( doMsgImport )
            {
                getMessages(); // get the messages
            }
        }
        catch( Exception e )
        {
            m_trace.write( Trace.LEVEL_ERROR, CLASS + "doRefresh: Exception while refreshing messages!" );
            m_trace.printStackTrace( e );
        }
        finally
        {
    
            synchronized( this )
            {
                m_doingRefresh = false;
            }
        }
    }

    /**
     * Calls GET_CTRL_MESSAGES_T with the resource, status, end filter and begin filter, reads the
     * returned nested table and turns each struct into an SRMessage. A DALException goes to the
     * client error handler when one is registered, and other exceptions propagate to doRefresh.
     * m_controller must be an SRMsgController for the casts below.
     */
    private void getMessages() throws Exception
    {
        DALCallableStatementImpl cs = null;
        Object[] attributes = null;
        boolean   addMessages = false;

        try
        {
            cs = (DALCallableStatementImpl) m_connection.prepareCall
                ("BEGIN IEU_CTRL_PVT.GET_CTRL_MESSAGES_T( :1, :2, :3, :4, :5 ); END;");
            cs.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings",
                                 "IEU_CLI_GET_CTRL_MESSAGES", false );

            
            m_trace.write( Trace.LEVEL_WARN, "ResourceID: " + m_resourceID + "\n" +
                              "Status: " + m_status + "\n" +
                              "EndTimeFilter: " + m_endTimeFilter + "\n" +
                              "BeginTimeFilter: " + m_beginTimeFilter );
            cs.setLong ( 1, m_resourceID);
            cs.setLong ( 2, m_status);
            cs.setLong ( 3, m_endTimeFilter );
            cs.setLong ( 4, m_beginTimeFilter );
            cs.registerOutParameter
                (5, Types.ARRAY, "SYSTEM.IEU_CTRL_MESSAGES_NST");
            cs.execute();

            // Each element is a DALStruct read by attribute index: 0 is the ID, 1 the creation
            // timestamp, 6 the status, 7 the title, 8 the text, 9 the work item code and 10 the
            // work item ID.
            Object[] messages = (Object[]) cs.getARRAY(5).getArray();
            int numOfMessages = messages.length;

            m_trace.write( Trace.LEVEL_TRACE, CLASS + "Retrieved " + numOfMessages + " messages");

            synchronized( m_controller )
            {
                // only remove all existing messages if it is ok in terms of new messages
                if( m_forcedRefresh || ((SRMsgController)m_controller).isOkToClear() )
                {
                    // The list is cleared when the refresh is forced or the controller allows it,
                    // unless m_retainList asks to keep it once. Example: with retain set, a forced
                    // refresh removes nothing, addMessages stays false so duplicates are filtered
                    // by ID, and the flag is reset.
                    if( !m_retainList )
                    {
                        ((SRMsgController)m_controller).removeAllMessages();

                        addMessages = true;
                    }
                    m_retainList = false; // reset if it was set
                }

                
                // One slot per returned row. A slot stays null in the array handed to the
                // controller when its row is skipped as a duplicate or is left unread after a
                // break on short attributes.
                MessageIF[] srMessages = new MessageIF[numOfMessages];

                for( int j = 0; ( messages != null ) && ( j < numOfMessages ); j++ )
                {
                    attributes = ((DALStruct) messages[j]).getAttributes();

                    // A row with fewer than 11 attributes stops the loop, but rows read before it
                    // are still added.
                    if( ( attributes == null ) || ( attributes.length < 11 ) )
                    {
                        m_trace.write( Trace.LEVEL_ERROR, CLASS +
                                       "getMessages: Missing expected message attributes!!!" );
                        break;
                    }

                    // don't add duplicate message to controller
                    // this check is only necessary when we are adding non-cleared messages
                    if( addMessages || !m_controller.containsMessage( ((java.math.BigDecimal)attributes[0]).longValue() ) )
                    {
                        // The work item ID and code are optional; null columns leave them null on
                        // the message.
                        Long    workItemID = null;
                        String  workItemCode = null;

                        if ( attributes[10]!=null )
                            workItemID = new Long(((java.math.BigDecimal)attributes[10]).longValue()  );
                        if ( attributes[9]!=null )
                            workItemCode =  (String)attributes[9];

                        // Priority is fixed at 3. The SRMessage constructor ignores the
                        // received-time argument and reads the clock itself.
                        srMessages[j] =
                            new SRMessage( ((java.math.BigDecimal)attributes[0]).longValue(),
                                           (String)attributes[7], (String)attributes[8],
                                           3, // Priority, always 3
                                           ((java.math.BigDecimal)attributes[6]).intValue(), //Status
                                           ((java.sql.Timestamp)attributes[1]).getTime(), //CreateTime:
                                           System.currentTimeMillis(),
                                           m_controller, workItemID, workItemCode );
                    }
                }

                cs.close();

                m_trace.write( Trace.LEVEL_TRACE, CLASS + "getMessages: Now pumping messages into the SRMessageController...");
                m_controller.addMessages( srMessages );
                // Cleared only after the messages reach the controller. An exception before this
                // point leaves the forced flag set, so the next run pass imports again.
                m_forcedRefresh = false;
            }
            

        }
        catch ( DALException e )
        {
            UWQClientIF clientConfig = null;
            UWQClientExHandler exHandler = null;
            // delegate error handling
            clientConfig = UWQClientController.getInstance().getUWQCallback();
            if ( clientConfig != null )
            {
                exHandler = clientConfig.getErrorHandler();
                if ( exHandler != null )
                {
                    exHandler.handleDALException( e );
                }
            }
            
        }

    }

    /**
     * Sends every message the controller reports as updated in one SAVE_CTRL_MESSAGES call, as a
     * nested table of IEU_CTRL_MESSAGE_OBJ structs. A null list means there is nothing to send,
     * and each entry is cast to SRMessage.
     */
    private void updateMessages() throws Exception
    {
        MessageIF[] messages = m_controller.getUpdatedMessages();

        if( messages == null ) return;
        
        m_trace.write( Trace.LEVEL_TRACE, CLASS + "updateMessages: Sending Messages to DB for Update, count = " + messages.length );

        try 
        {
            DALCallableStatementImpl statement = 
                (DALCallableStatementImpl) m_connection.prepareCall(
                "BEGIN IEU_CTRL_PVT.SAVE_CTRL_MESSAGES( :1 ); END;" );    
            statement.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings", 
                "IEU_CLI_SAVE_CTRL_MESSAGES", false ); 
            
            // deleteList collects the message structs sent to the db
            DALStruct[] struct = null;
            DALArrayDescriptor arrayDesc_TASK = DALArrayDescriptor.createDescriptor ("SYSTEM.IEU_CTRL_MESSAGES_NST",m_connection);
            DALStructDescriptor structDesc_TASK = DALStructDescriptor.createDescriptor("SYSTEM.IEU_CTRL_MESSAGE_OBJ",m_connection);
            DALArray arr = null;
            Object[] attributes = null;
            Vector deleteList = new Vector();
            
            int numOfMessages = messages.length;
    
            for( int j = 0; j < numOfMessages; j++ )
            {
                // Only the ID (slot 0) and status (slot 6) are filled; the other nine slots of the
                // 11-attribute struct stay null.
                attributes = new Object[11];
                SRMessage msg = (SRMessage) messages[j];            
                attributes[0]   = new Long(msg.getID());
                attributes[6]   = new Long(msg.getStatus()); 
    
                deleteList.addElement( new DALStruct( structDesc_TASK,m_connection,attributes ) );    
            }
            struct = new DALStruct[deleteList.size()];
            deleteList.copyInto( struct );
            arr = new DALArray(arrayDesc_TASK, m_connection, struct);
            statement.setARRAY (1, arr);            
            
            // On a DALException the whole batch goes back through addUpdatedMessages to be retried
            // on the next pass, and the error goes to the client handler if one exists.
            statement.executeUpdate();
            statement.close();
        }
        catch ( DALException e )
        {
            // add the messages back into list so we can try again at a later time
            m_controller.addUpdatedMessages( messages );

            // delegate error handling
            UWQClientIF clientConfig = UWQClientController.getInstance().getUWQCallback();
            UWQClientExHandler exHandler = null;
            if ( clientConfig != null )
            {
                exHandler = clientConfig.getErrorHandler();
                if ( exHandler != null )
                    exHandler.handleDALException( e );
            }
        }
    }

    /**
     * Each pass waits up to m_updateInterval or until notified, decides whether to import, calls
     * doRefresh while still running, and then recomputes the next wait. An interrupt ends the
     * thread.
     */
    public void run()
    {
        boolean doMsgImport = false;
        m_lastAutoRefreshTime = System.currentTimeMillis();

        while( m_isRunning )
        {
            try
            {
                synchronized( this )
                {
                    synchronized( m_threadStartSync )
                    {
                        // Every pass notifies, but only the first matters to init, which may
                        // already have timed out.
                        m_threadStartSync.notify();
                    }
                    m_threadStarted = true;
                    
                    wait( m_updateInterval );
                }
            }
            catch( InterruptedException ie )
            {
                break;
            }

            long currentTime = System.currentTimeMillis();
            // check if we should do an message import at this time
            doMsgImport = false;

            // A forced refresh takes priority over the timer and does not reset
            // m_lastAutoRefreshTime.
            if( m_forcedRefresh )
            {
                doMsgImport = true; // not an auto refresh
                m_trace.write( Trace.LEVEL_INFO, CLASS + "Doing Forced refresh ...");
            }
            else if( m_enableAutoRefresh )
            {
                // The test is strictly greater: with a rate of 300 s, a wake exactly 300000 ms
                // after the last import is not yet due.
                if( ( currentTime - m_lastAutoRefreshTime ) > ( m_refreshRate * 1000 ) )
                {
                    m_lastAutoRefreshTime = currentTime;
                    doMsgImport = true; // do the import
                    m_trace.write( Trace.LEVEL_INFO, CLASS + "Doing Auto refresh ...");
                }
            }

            // dispose may clear m_isRunning during the wait; the pass is then skipped and the loop
            // exits.
            if ( m_isRunning ) 
            {
                // always want to do updates, 
                if( !doMsgImport )
                {
                    m_trace.write( Trace.LEVEL_INFO, CLASS + "Doing only updates" );
                }
                doRefresh( doMsgImport );
            }

            // figure out how long to sleep to sync up the client clock to the next import time
            long nextAutoRefreshTime = m_refreshRate * 1000 + m_lastAutoRefreshTime;
            long sleepTime = nextAutoRefreshTime - currentTime;
            
            // Example with a rate of 300 s: a wake 180000 ms after the last import gives a
            // sleepTime of 120000, shorter than the 180000 interval, so the next wait is 120000.
            // After an import at 300005, the next time is 600005; a sleepTime of 300000 is not
            // shorter, so the interval returns to 180000.
            if( sleepTime > 0 && m_updateInterval > sleepTime )
            {
                // set the remainder of the sleep period otherwise it's in sync already
                m_updateInterval = sleepTime;
            }
            else
            {
                m_updateInterval = m_origUpdateInterval;
            }
        }
        m_trace.write( Trace.LEVEL_INFO, CLASS + "Thread exiting.");
    }

    /**
     * Takes effect on the next import, because getMessages reads both fields when it binds the
     * query.
     */
    public synchronized void setTimeFilter( long beginTimeFilter, long endTimeFilter )
    {
        m_beginTimeFilter = beginTimeFilter;
        m_endTimeFilter   = endTimeFilter;
    }

    /**
     * The constructor also calls this, so the P1 mapping applies to the initial status as well.
     */
    public void setStatus( int newStatus )
    {
        // both new and read are considered read
        if( newStatus == SRMessage.P1 )
        {
            newStatus = SRMessage.P2;
        }

        m_status = newStatus;
    }

    /**
     * Used up by the next getMessages that is allowed to clear the list.
     */
    public void setRetainList( boolean retainList )
    {
        m_retainList = retainList;
    }
    
    /**
     * Flushes pending updates when no refresh is running and a connection exists or can be opened,
     * then stops the thread. An exception from updateMessages leaves this method before
     * m_isRunning is cleared.
     */
    void dispose() throws Exception 
    {
        m_trace.write( Trace.LEVEL_INFO, CLASS + "Shutting down Poller.....");
        
        // send all pending updates to db
        // stop thread
        synchronized( this )
        {
            if( !m_doingRefresh && ( ( m_connection != null ) || resetConnection() ) )
            {
                updateMessages();
            }

            m_isRunning = false;
            // Wakes the waiting thread so it sees m_isRunning is false without waiting out the
            // interval.
            notify();
        }

        if(updateStatement != null)
            updateStatement.close();

        m_trace.write( Trace.LEVEL_INFO, CLASS + "Poller shut down complete." );
    }
}
