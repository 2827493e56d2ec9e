/*
 * Pushes per-agent media queue counts from a remote MCM source into the database by calling the
 * IEU_PVT.FORCE_UPDATE_MRT_DATA stored procedure, once per agent and media type. A Timeout thread
 * calls action() for every agent of the provider. refreshSingleAgent, MCMDataRefresherRunnable and
 * SingleAgentRefresher call the same refresh for a chosen agent or agent list. refresh is
 * synchronized on the refresher, so these passes run one at a time and share the reused m_dbConn
 * and the static SHOW_* flags. Each pass reads queue lengths through getQueueLengths, builds
 * Oracle STRUCT/ARRAY values, zeroes media types the agent is not logged into, and queues the
 * calls in one Oracle update batch that is flushed at the end.
 */
package oracle.apps.ieu.server.mediaExtensions.mcm;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.cct.network.common.QueueData;
import oracle.apps.cct.network.rmi.RemoteMCM;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentImpl;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.UWQTransactionObject;
import oracle.apps.ieu.server.UWQServerImpl;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderAgent;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderUtil;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;
import oracle.apps.ieu.util.dbAccess.DBAccess;
import oracle.apps.ieu.util.dbAccess.DBConnection;
import oracle.apps.ieu.util.dbAccess.Timeout;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * Periodic and on-demand refresher; one instance serves one MCMMediaProvider, whose agent list,
 * media types and plugin info it reads on each pass.
 */
public class MCMDataRefresher extends Timeout
{
  /** Version control information **/
  public static final String RCS_ID = "$Header: MCMDataRefresher.java 120.1 2007/12/07 08:13:44 devuser ship $";
  /**
   * Evaluated when the class loads, so the version string is registered once for this package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensions.mcm");

  /**
   * checkAgentForRefresh compares the calling thread's name with this value; only a thread with
   * this name is throttled.
   */
  protected static final String REFRESH_THREAD_NAME = "MCMDataRefresher";

  /**
   * Whether the individually classified queues are shown per media type
   */
  private static boolean SHOW_TELE_CLASSIFICATIONS     = true;
  /**
   * These flags are static, so all instances share them, and refresh rewrites the tele, callback
   * and collaboration flags for each queue it reads; the email flag is never reassigned and stays
   * true.
   */
  private static boolean SHOW_CALLBACK_CLASSIFICATIONS = true;
  private static boolean SHOW_EMAIL_CLASSIFICATIONS    = true;
  private static boolean SHOW_COLLAB_CLASSIFICATIONS   = true;

  /**
   * Queue names used for the single aggregated queue entry of each media type
   */
  private static final String SINGLE_INBOUND_TELE_Q_STRING         = "";
  private static final String SINGLE_CALLBACK_Q_STRING             = "";
  private static final String SINGLE_COLLAB_Q_STRING               = "";
  /**
   * Only the email name is used conditionally: refresh adds an aggregated email entry only when no
   * individual email queue was added for the agent.
   */
  private static final String SINGLE_EMAIL_Q_STRING                = "INBOUND EMAIL";

  /**
   * Source of agents, media type IDs and plugin info for every refresh pass.
   */
  protected MCMMediaProvider  m_CMCMProvider             = null;
  /**
   * Kept between passes and handed back to getDBConnection, which may return it again or replace
   * it; it is released at the end of each pass.
   */
  protected DBConnection      m_dbConn                   = null;

  protected static boolean    s_dbTraceOn                = false;
  /**
   * Oracle SQL type names from which refresh builds the ArrayDescriptor and StructDescriptor for
   * the stored procedure's fourth argument.
   */
  protected static final String QUEUE_TABLE_NAME    = "SYSTEM.IEU_UWQ_SEL_MRT_QUEUES_NST";
  protected static final String QUEUE_OBJ_NAME      = "SYSTEM.IEU_UWQ_SEL_MRT_QUEUE_OBJ";

  /**
   * lWaitTime goes to the Timeout base class; checkAgentForRefresh also uses m_lWaitTime as the
   * minimum gap between periodic refreshes of the same agent.
   */
  public MCMDataRefresher ( long lWaitTime, MCMMediaProvider mcmProvider )
  {
    super ( lWaitTime );
    // Low priority keeps the background refresh from competing with request-handling threads.
    setPriority ( Thread.MIN_PRIORITY );
    m_CMCMProvider = mcmProvider;
  }

  /**
   * Force an immediate refresh on the passed agent.  If it is associated with
   * a Login event, wait until the login is complete.  Allow the caller to define
   * exactly which data thay might want refreshed
   * @param agent MediaProviderAgent to refresh
   * @param media [inbound_tele | inbound_email | callback | both]
   */

  public void refreshSingleAgent (
      MCMMediaProviderAgent agent,
      UUID                  media,
      boolean               bInvalidate )
  {
    Trace trace = UWQServerLauncher.trace;
    String strMessage = "MCMDataRefresher.refreshSingleAgent() [" + agent.getAgentID() + "] ";

    if ( trace.doTrace(47) )
      trace.write( 47, strMessage + "Updating Single agent queue data" );

    MediaProviderAgent [] agentAry = new MediaProviderAgent [ 1 ];
    agentAry[0] = agent;

    // A login still running when the refresh is requested could have incomplete logged-into state,
    // so the caller first waits on the agent's m_refreshSynch monitor.
    if ( agent.m_loginInProgress )
    {
      if ( trace.doTrace(47) )
        trace.write( 47, strMessage + "login in progress.. waiting" );
      synchronized ( agent.m_refreshSynch )
      {
        try
        {
          // The wait is bounded at 10 seconds and any interruption is ignored, so the refresh goes
          // ahead even if no notification arrives.
          agent.m_refreshSynch.wait ( 10000 );
        }
        catch ( Exception e )
        {
        }
      }

      if ( trace.doTrace(47) )
        trace.write( 47, strMessage + "finished waiting for login to complete" );
    }

    // Passing media lets the caller restrict the update to one media type; a null media updates
    // all four.
    refresh ( agentAry, media , bInvalidate );
  }

  /**
   * This method is invoked from the Timeout thread.
   * @see oracle.apps.ieu.util.dbAccess.Timeout
   */

  public boolean action( )
  {
    // Periodic pass: every agent, all media types, no invalidation; a null media also turns on the
    // per-agent throttle in refresh.
    MediaProviderAgent [] ary = m_CMCMProvider.getMediaProviderAgentList( );
    refresh ( ary, null, false );
    // The return value goes back to the Timeout base class.
    return false;
  }

  /**
   * Helper function used to actually determine if the MediaPoviderAgent is
   * eligible for refresh
   *
   * @param agent MCM Media Provider Agent
   * @return True/False boolean flag to state whether refresh is necessary for agent
   */

  private boolean checkAgentForRefresh(
    MCMMediaProviderAgent  agent,
    Trace                  trace,
    String                 strMessage )
  {
    // Only the named refresh thread is throttled; calls from any other thread always refresh and
    // do not update the timestamp.
    if ( Thread.currentThread( ).getName( ).equals( REFRESH_THREAD_NAME ))
    {
      long lCurrentTime = System.currentTimeMillis( );

      // Example: with m_lWaitTime 30000 and a last refresh 20000 ms ago, the agent is skipped;
      // after 31000 ms it is refreshed and stamped with the current time.
      if (( lCurrentTime - agent.m_lastRefreshTime ) <= m_lWaitTime )
      {
        if (trace.doTrace( 47 ))
          trace.write( 47, strMessage + agent.getAgentID( ) + " has been already been refreshed ");
        return false;
      }
      else
      {
        // The time is recorded before the refresh actually runs, so an agent whose queue read
        // later fails still counts as refreshed for this interval.
        agent.m_lastRefreshTime = lCurrentTime;
      }
    }

    return(true);
  }

  /**
   * For each agent, builds one STRUCT array per media type: the individual queues, an aggregated
   * total at index 0, or a single empty STRUCT when the type is invalidated. Each array goes to
   * updateMediaCount as one batched call. When bInvalidate is true, queue reading is skipped and
   * all four types are zeroed.
   */
  public synchronized void refresh (
      MediaProviderAgent [] ary,
      UUID                media,
      boolean             bInvalidate )
  {
    Trace trace = UWQServerLauncher.trace;
    String strMessage = "MCMDataRefresher.refresh() ";
    DBAccess dba = UWQServerImpl.getDBAccess();
    // The 10 and the previous connection are passed to DBAccess; the connection obtained here is
    // shared by every statement in the pass.
    m_dbConn = dba.getDBConnection ( 10, m_dbConn );

    CallableStatement pstmt = null;

    try
    {
      // Without plugin info there is no MCM type ID for the second procedure argument, so the pass
      // ends early.
      if ( m_CMCMProvider.getMediaProviderPluginInfo( ) == null )
      {
        return;
      }
      if ( trace.doTrace(39) )
      {
        trace.write( 39, strMessage + "Refreshing Agent Queues" );
      }

      // identify up front which media types' queue counts are to be updated

      boolean bAddTeleCount      = isMediaCountToBeUpdated( media, MediaTypeUUID.INBOUND_TELE );
      // Example: media null sets all four flags; media INBOUND_EMAIL sets only bAddEmailCount.
      boolean bAddCallbackCount  = isMediaCountToBeUpdated( media, MediaTypeUUID.WEB_CALLBACK );
      boolean bAddEmailCount     = isMediaCountToBeUpdated( media, MediaTypeUUID.INBOUND_EMAIL );
      boolean bAddCollabCount    = isMediaCountToBeUpdated( media, MediaTypeUUID.WEB_COLLABORATION );

      Connection conn = null;
      conn = m_dbConn.getConnection();
      // One prepared call is reused for all agents; with Oracle update batching, each
      // executeUpdate in updateMediaCount is queued until the batch value is reached, and
      // sendBatch flushes the rest. Example: 2 agents give a batch value of 6.
      pstmt = conn.prepareCall(s_stmtString);
      //Use batching and do a send batch instead of using
      // execute update  for each individual agent
      ((OracleCallableStatement) pstmt).setExecuteBatch(ary.length*3); //Batch size of three calls per agent
      // A type whose lookup throws keeps ID 0, and a 0 ID suppresses every update for that media
      // type later in the pass.
      long lInboundTeleTypeID      = 0L;
      long lInboundEmailTypeID     = 0L;
      long lWebCallbackTypeID      = 0L;
      long lWebCollabTypeID        = 0L;

      try
      {
        lInboundTeleTypeID = m_CMCMProvider.getMediaType( MediaTypeUUID.INBOUND_TELE ).getTypeID();
      }
      catch (Exception e )
      {
      }

      try
      {
        lInboundEmailTypeID = m_CMCMProvider.getMediaType( MediaTypeUUID.INBOUND_EMAIL ).getTypeID();
      }
      catch (Exception e )
      {
      }

      try
      {
        lWebCallbackTypeID = m_CMCMProvider.getMediaType( MediaTypeUUID.WEB_CALLBACK ).getTypeID();
      }
      catch (Exception e )
      {
      }

      try
      {
        lWebCollabTypeID = m_CMCMProvider.getMediaType( MediaTypeUUID.WEB_COLLABORATION ).getTypeID();
      }
      catch (Exception e )
      {
      }


      //Create ArrayDescriptor and StructDescriptor for each individual  array data item that has to be inserted
      ArrayDescriptor arrayDesc = ArrayDescriptor.createDescriptor(MCMDataRefresher.QUEUE_TABLE_NAME,conn);
      // Descriptors are created once per pass on this connection and reused for every STRUCT and
      // ARRAY built below.
      StructDescriptor structDesc = StructDescriptor.createDescriptor(MCMDataRefresher.QUEUE_OBJ_NAME,conn);

      ARRAY updateTypes          = null;

      // These vectors are reused across agents, so they must be emptied at the start of each
      // iteration.
      Vector vInboundTeleQueues = new Vector( 5 );
      Vector vInboundEmailQueues = new Vector( 5 );
      Vector vCallbackQueues    = new Vector( 5 );
      Vector vCollabQueues      = new Vector( 5 );

      /**
       *  First find out the queue lengths, and collect the queue counts of
       *  the media types that are to be updated.
       */
      for ( int iCnt = 0; iCnt < ary.length; iCnt++ )
      {
        int  nCurrentTeleCount     = 0;
        int  nCurrentEmailCount    = 0;
        int  nCurrentCallbackCount = 0;
        int  nCurrentCollabCount   = 0;

        vInboundTeleQueues.removeAllElements( );
        vInboundEmailQueues.removeAllElements( );
        vCallbackQueues.removeAllElements( );
        vCollabQueues.removeAllElements( );

        MCMMediaProviderAgent pAgent = ( MCMMediaProviderAgent ) ary[ iCnt ];

        UWQAgentImpl uAgent = pAgent.getUWQAgent();

        String strAgentID = uAgent.getAgentID( );
        // A non-numeric agent ID throws NumberFormatException; the outer catch then ends the whole
        // pass before sendBatch runs.
        long lAgent = Long.parseLong(strAgentID);
        // On invalidation the queue read is skipped entirely, and the empty vectors are replaced
        // with zeroing entries below.
        if ( !bInvalidate)
        {
          // Throttling applies only to all-media passes; a request for a specific media type
          // always refreshes the agent.
          if ( media == null && !checkAgentForRefresh(pAgent,trace,strMessage) )
          {
            continue;
          }

          String strAgentMessage = strMessage + " [" + strAgentID + "] " ;

          QueueData [] qda = getQueueLengths( pAgent, strAgentID, pAgent.getRemoteMCM() );

          // This skip, and the blended skip below, also bypass the invalidation block, so no
          // database update is queued for the agent in this pass.
          if (qda == null)
          {
            continue;
          }

          // the uAgent is blended, skip the queue count refresh for classification
          if ( uAgent.isBlended( ) )
          {
            continue;
          }

          long lTeleCount     = 0;
          long lEmailCount    = 0;
          long lCallbackCount = 0;
          long lCollabCount   = 0;

          for (int jCnt = 0; jCnt < qda.length; jCnt++)
          {

            // Layout matches QUEUE_OBJ_NAME: index 0 is the queue name, index 1 the length as
            // Long, and index 2 the MCM provider UUID string.
            Object[] mStructObj = new Object[3];
            mStructObj[2] = MediaProviderUUID.MCM.toString();

            mStructObj[0] = qda[jCnt].name; // Queue name
            mStructObj[1] = new Long(qda[jCnt].length); // Queue length

            STRUCT qObj = new STRUCT(structDesc, conn, mStructObj);

            if ( bAddTeleCount && qda[jCnt].mediaType.equals( MediaTypeUUID.INBOUND_TELE.toString( ) ))
            {
              // The length counts toward the aggregated total whether or not the queue is listed
              // individually.
              lTeleCount+= qda[jCnt].length;
              if ( ( qda[jCnt].name == null ) || qda[jCnt].name.equals( ""))
              {
                // A queue without a name is left out of the individual list, while a named queue
                // sets the flag back to true, so each queue decides only its own entry.
                SHOW_TELE_CLASSIFICATIONS = false;
              }
              else
              {
                SHOW_TELE_CLASSIFICATIONS = true;
              }

              if ( SHOW_TELE_CLASSIFICATIONS )
              {
                if ( trace.doTrace( 47 ))
                    trace.write(47, strAgentMessage + "Updating Tele Q [" + mStructObj[0]+ "] with count [" +
                                      qda[jCnt].length + "]" );
                vInboundTeleQueues.addElement ( qObj );
              }
            }

            if ( bAddCallbackCount && qda[jCnt].mediaType.equals( MediaTypeUUID.WEB_CALLBACK.toString( ) ))
            {
              lCallbackCount+= qda[jCnt].length;
              if ( ( qda[jCnt].name == null ) || qda[jCnt].name.equals( ""))
              {
                SHOW_CALLBACK_CLASSIFICATIONS = false;
              }
              else
              {
                SHOW_CALLBACK_CLASSIFICATIONS = true;
              }

              if ( SHOW_CALLBACK_CLASSIFICATIONS )
              {
                if ( trace.doTrace( 47 ))
                  trace.write(47, strAgentMessage + "Updating Callback Q [" + mStructObj[0]+ "] with count [" +
                                    qda[jCnt].length + "]" );
                vCallbackQueues.addElement ( qObj );
              }
            }

            if ( bAddCollabCount && qda[jCnt].mediaType.equals( MediaTypeUUID.WEB_COLLABORATION .toString( ) ))
            {
              lCollabCount+= qda[jCnt].length;
              if ( ( qda[jCnt].name == null ) || qda[jCnt].name.equals( ""))
              {
                SHOW_COLLAB_CLASSIFICATIONS = false;
              }
              else
              {
                SHOW_COLLAB_CLASSIFICATIONS = true;
              }

              if ( SHOW_COLLAB_CLASSIFICATIONS )
              {
                if ( trace.doTrace( 47 ))
                  trace.write(47, strAgentMessage + "Updating Collaboration Q [" + mStructObj[0]+ "] with count [" +
                                    qda[jCnt].length + "]" );
                vCollabQueues.addElement ( qObj );
              }
            }

            if ( bAddEmailCount && qda[jCnt].mediaType.equals( MediaTypeUUID.INBOUND_EMAIL.toString( ) ))
            {
              lEmailCount+= qda[jCnt].length;
              // Email queues are always listed individually, even when they have no name, because
              // this flag is never cleared.
              if ( SHOW_EMAIL_CLASSIFICATIONS )
              {
                if ( trace.doTrace( 47 ))
                    trace.write(47, strAgentMessage + "Updating Email Q [" + mStructObj[0]+ "] with count [" +
                                        qda[jCnt].length + "]" );
                vInboundEmailQueues.addElement ( qObj );
              }
            }

          } // end of for loop through the queues

          // Since every matching email queue is added above, this aggregated entry appears only
          // when the agent has no email queues; its count is then 0.
          if ( bAddEmailCount && vInboundEmailQueues.size() == 0 )
          {
            Object[] mStructObj = new Object[3];
            mStructObj[2] = MediaProviderUUID.MCM.toString();
            mStructObj[0] = SINGLE_EMAIL_Q_STRING;
            mStructObj[1] = new Long(lEmailCount);

            STRUCT qObj = new STRUCT(structDesc, conn, mStructObj);
            vInboundEmailQueues.insertElementAt(qObj, 0);
            if ( trace.doTrace( 47 ))
                        trace.write(47, strAgentMessage + " EMAIL Q Count : " + lEmailCount + "" +
                        " Total email queues : " + vInboundEmailQueues.size() );
          }

          // Example: tele queues A(3), B(5) and an unnamed one(2) give a total of 10; the vector
          // becomes the aggregated entry with 10, then A with 3, then B with 5.
          if ( bAddTeleCount )
          {
            Object[] mStructObj = new Object[3];
            mStructObj[2] = MediaProviderUUID.MCM.toString();
            mStructObj[0] = SINGLE_INBOUND_TELE_Q_STRING;
            mStructObj[1] = new Long(lTeleCount);

            STRUCT qObj = new STRUCT(structDesc, conn, mStructObj);
            vInboundTeleQueues.insertElementAt(qObj, 0);
            if ( trace.doTrace( 47 ))
                        trace.write(47, strAgentMessage + " TELE Q Count : " + lTeleCount + "" +
                        " Total Tele queues : " + vInboundTeleQueues.size() );
          }

          if ( bAddCallbackCount )
          {
            Object[] mStructObj = new Object[3];
            mStructObj[2] = MediaProviderUUID.MCM.toString();
            mStructObj[0] = SINGLE_CALLBACK_Q_STRING;
            mStructObj[1] = new Long(lCallbackCount);

            STRUCT qObj = new STRUCT(structDesc, conn, mStructObj);
            vCallbackQueues.insertElementAt(qObj, 0);
            if ( trace.doTrace( 47 ))
                        trace.write(47, strMessage + " [" + strAgentID + "] " +
                         " CALLBACK Q Count : " + lCallbackCount + "" +
                        " Total Callback queues : " + vCallbackQueues.size() );
          }

          if ( bAddCollabCount )
          {
            Object[] mStructObj = new Object[3];
            mStructObj[2] = MediaProviderUUID.MCM.toString();
            mStructObj[0] = SINGLE_COLLAB_Q_STRING;
            mStructObj[1] = new Long(lCollabCount);

            STRUCT qObj = new STRUCT(structDesc, conn, mStructObj);
            vCollabQueues.insertElementAt(qObj, 0);
            if ( trace.doTrace( 47 ))
                        trace.write(47, strMessage + " [" + strAgentID + "] " +
                        " Collaboration Q Count : " + lCollabCount + "" +
                        " Total Collaboration queues : " + vCollabQueues.size() );
          }
        } // End check for InValidate


        /**
         * Invalidate the queues of the media types the agent is not logged into,
         * or all of them when an invalidation is requested
         */

        byte[] loggedIntoLock = pAgent.getLoggedIntoTypeArray();

        // Every slot is left null, so each invalidating STRUCT carries a null name, length and
        // provider.
        Object[] mStructObj = new Object[3];
        boolean bInboundTeleZeroed = false;
        boolean bInboundEmailZeroed = false;
        boolean bCallbackZeroed = false;
        boolean bCollabZeroed   = false;

        // The agent's configured media types; if the attribute is missing, the contains call below
        // throws and the outer catch ends the pass.
        Vector  vMediaTypes = (Vector)pAgent.getAttributes().get("IEU_UWQ_MEDIATYPES");
        // The agent's logged-into array is used as the monitor, so the four logged-into checks see
        // a consistent state.
        synchronized ( loggedIntoLock )
        {
          // media type 1 is inbound telephony, 2 is inbound email
          if ( ( !vMediaTypes.contains(MediaTypeUUID.INBOUND_TELE) ) || ( !pAgent.isLoggedIntoMediaType((byte) 1) ) || bInvalidate )
          {
            if ( trace.doTrace( 47 ))
              trace.write(47, strMessage + " [" + strAgentID + "] " +
                                        "Invalidating Tele Queues " );

            STRUCT qObj = new STRUCT(structDesc, conn, mStructObj);

            vInboundTeleQueues.removeAllElements();
            vInboundTeleQueues.addElement ( qObj );
            bInboundTeleZeroed = true;
          }

          // Callback and collaboration depend on the telephony login (type 1) plus their own
          // enabled flags on the agent.
          if ( ( !pAgent.isLoggedIntoMediaType((byte) 1) ||
                 !pAgent.m_callbackEnabled ) || bInvalidate )
          {
            if ( trace.doTrace( 47 ))
              trace.write(47, strMessage + " [" + strAgentID + "] " +
                                      "Invalidating Callback Queues " );

            STRUCT qObj = new STRUCT(structDesc, conn, mStructObj);

            vCallbackQueues.removeAllElements();
            vCallbackQueues.addElement ( qObj );
            bCallbackZeroed = true;
          }

          if ( ( !pAgent.isLoggedIntoMediaType((byte) 1) ||
                 !pAgent.m_collaborationEnabled )
                 || bInvalidate )
          {
            if ( trace.doTrace( 47 ))
              trace.write(47, strMessage + " [" + strAgentID + "] " +
                                    "Invalidating Collaboration Queues " );

            STRUCT qObj = new STRUCT(structDesc, conn, mStructObj);

            vCollabQueues.removeAllElements();
            vCollabQueues.addElement ( qObj );
            bCollabZeroed = true;
          }

          // Example: an agent logged into type 1 only, with callback disabled, gets zero entries
          // for callback and email, while tele and collaboration keep their counts.
          if ( !pAgent.isLoggedIntoMediaType((byte) 2) || bInvalidate )
          {
            if ( trace.doTrace( 47 ))
              trace.write(47, strMessage + " [" + strAgentID + "] " +
                                      "Invalidating Email Queues " );

            STRUCT qObj = new STRUCT(structDesc, conn, mStructObj);

            vInboundEmailQueues.removeAllElements();
            vInboundEmailQueues.addElement ( qObj );
            bInboundEmailZeroed = true;
          }
        }
        /* Build array objects only if certain conditions are met */

        if ( ( lInboundTeleTypeID != 0 ) && ( bAddTeleCount ||  bInboundTeleZeroed ) )
        {
          // A media type is written if its count was requested or it was zeroed, so invalidation
          // reaches the database even when media names another type.
          updateMediaCount(lAgent,conn,pstmt,vInboundTeleQueues,arrayDesc,lInboundTeleTypeID,MediaTypeUUID.INBOUND_TELE);
        }

        if ( ( lInboundEmailTypeID != 0 ) && ( bAddEmailCount || bInboundEmailZeroed ) )
        {
           updateMediaCount(lAgent,conn,pstmt,vInboundEmailQueues,arrayDesc,lInboundEmailTypeID,MediaTypeUUID.INBOUND_EMAIL);
        }

        if ( ( lWebCallbackTypeID != 0 ) && ( bAddCallbackCount || bCallbackZeroed ) )
        {
           updateMediaCount(lAgent,conn,pstmt,vCallbackQueues,arrayDesc,lWebCallbackTypeID,MediaTypeUUID.WEB_CALLBACK);
        }

        if ( ( lWebCollabTypeID != 0 ) && ( bAddCollabCount || bCollabZeroed ) )
        {
          updateMediaCount(lAgent,conn,pstmt,vCollabQueues,arrayDesc,lWebCollabTypeID,MediaTypeUUID.WEB_COLLABORATION);
        }

     }
      // Flushes the calls still queued below the batch value; without sendBatch they would not be
      // sent.
      if ( trace.doTrace( 47 ))
        trace.write(47, strMessage + " before calling sendbatch " );

     ((OraclePreparedStatement)pstmt).sendBatch();
      if ( trace.doTrace( 47 ))
        trace.write(47, strMessage + " after calling sendbatch " );
    }
    catch ( SQLException se )
    {
      if ( trace.doTrace( 35 ) )
      {
        trace.write( 35, strMessage + "Error while refreshing queues " );
        trace.printStackTrace( se );
      }

      // After a database error the connection is reset so that the next pass gets a fresh one; the
      // calls still in the batch are not retried.
      dba.resetConnection();

    }
    catch ( Exception e )
    {
      if ( trace.doTrace( 33 ) )
      {
        trace.write( 33, strMessage + "Exception " +
                     "while refreshing queue info " + e.getMessage( ) );
        trace.printStackTrace( e );
      }
    }
    try
    {
      // Runs after either catch, but an early return from the try block skips it.
      if ( m_dbConn != null )
      {
        m_dbConn.releaseConnection ( );
      }
      pstmt.close();
    }
    catch ( Exception e ){}

  } // end of the refresh method

  /**
   * Calls the remote getQueueLengths until it succeeds, or until the error handler declines a
   * retry or the transaction finishes. It returns an empty array when no call succeeded.
   */
  protected QueueData [] getQueueLengths(MCMMediaProviderAgent pAgent, String strAgentID, RemoteMCM rMCM) {
    // The two values are handed to UWQTransactionObject, and its isFinished result bounds the
    // retry loop.
    UWQTransactionObject trans = new UWQTransactionObject(10000L, 3000L);
    QueueData [] qda = new QueueData [ 0 ];
    Throwable mcmException = null;
    while (true) {
    try {
      qda = rMCM.getQueueLengths( strAgentID );
    }
    catch ( Throwable ex ) {
      mcmException = ex;
      boolean rethrow = true;

      // Retry while the error handler asks for it and the transaction
      // has not yet finished.
      rethrow = MCMErrorHandler.handleMCMRemoteExceptions(ex, trans, "refresh");
      // Retries only when the handler returns true and the transaction is still open; otherwise
      // control falls through with qda unchanged.
      if (rethrow && trans.isFinished() == false) {
        continue;
      }
    }
    // mcmException is never cleared, so a failure followed by a successful retry still reports the
    // nested event.
    if (mcmException != null)
      MCMErrorHandler.getNestedEvent(pAgent, mcmException, true);

  /* Return an empty Queue Data Array if unsuccessful */
  return qda;
  }
  }

  /**
   * Copies the STRUCTs into an Oracle ARRAY and binds agent ID, MCM provider type ID, media type
   * ID and array to the four procedure placeholders.
   */
  protected void updateMediaCount(long lAgent, Connection conn, CallableStatement pstmt,
                                  Vector vMediaQueues, ArrayDescriptor arrayDesc,
                                  long lMediaTypeID, UUID mediaType )
  {
    Trace trace = UWQServerLauncher.trace;
    try
    {
      STRUCT [] structAry     = new STRUCT[vMediaQueues.size()];
      vMediaQueues.copyInto(structAry);

      ARRAY mediaTypes = new ARRAY(arrayDesc, conn, structAry);
      // Read on each call, so the plugin info must still be non-null here as well as at the start
      // of refresh.
      long lMCMTypeID = m_CMCMProvider.getMediaProviderPluginInfo().getTypeID();

      ((OracleCallableStatement)pstmt).setLong(1,lAgent);
      ((OracleCallableStatement)pstmt).setLong(2,lMCMTypeID);
      ((OracleCallableStatement)pstmt).setLong(3,lMediaTypeID);
      ((OracleCallableStatement)pstmt).setARRAY(4,mediaTypes);

      // Under update batching this queues the call; the database may see it only when the batch
      // fills or sendBatch runs.
      pstmt.executeUpdate();
    }
    catch ( Exception e )
    {
      if ( trace.doTrace( 33 ) )
      {
        trace.write( 33, "MCMDataRefresher.updateMediaCount: Error while inserting " +
                    MediaTypeUUID.uuidToString(mediaType) + " queue count info " + e.getMessage( ) );
      }
      // Errors are caught here, so one failing media type does not stop the rest of the agent's
      // updates or the pass.
      UWQServerLauncher.trace.printStackTrace(e);
    }
  }

  /**
   * Example: a null request matches any type; a request for WEB_CALLBACK matches only
   * WEB_CALLBACK.
   */
  protected final boolean isMediaCountToBeUpdated ( UUID requested, UUID actual )
  {
    boolean bAddCount = false;

    if (( requested == null ) || ( requested != null && requested.equals ( actual )))
    {
      bAddCount = true;
    }

    return bAddCount;
  }

/** This calls a stored procedure with arrays to update the media call type counts
*/

private static String s_stmtString = "BEGIN IEU_PVT.FORCE_UPDATE_MRT_DATA( :1, :2, :3, :4 ); END;";

/**
 * Inner class: it runs the enclosing instance's synchronized refresh, so a run waits for any pass
 * already in progress.
 */
class MCMDataRefresherRunnable implements Runnable
{
  MCMMediaProviderAgent    m_agent        =    null;
  UUID                     m_mediaType    =    null;
  boolean                  m_invalidateFlag    =    false;

  MCMDataRefresherRunnable ( MCMMediaProviderAgent agent, UUID mediaType, boolean invalidateFlag)
  {
    m_agent = agent;
    m_mediaType = mediaType;
    m_invalidateFlag = invalidateFlag;
  }
  public void run()
  {
    MediaProviderAgent       agents []   =    new MediaProviderAgent[1];
    agents[0]                        =    m_agent;
    // Refreshes just this agent for the stored media type, honoring the invalidate flag.
    refresh    ( agents, m_mediaType , m_invalidateFlag );

    /* The following part is in case its called due to a refresh request. This should refresh the refresh tags
       on the agent. */
    UWQAgentImpl uwqAgent = m_agent.getUWQAgent ( );
    try
    {
      // After the counts are written, the agent receives a refresh event built from the provider
      // and its attributes; failures are ignored.
      uwqAgent.receiveServerEvent ( MediaProviderUtil.getRefreshEvent( m_CMCMProvider,
                            m_agent.getAttributes() ) );
    }
    catch ( Exception e )
    {
    }
  }
}
/**
 * Inner Timeout subclass that refreshes a fixed agent list for one media type through the parent's
 * refresh.
 */
class SingleAgentRefresher extends Timeout
{
  MCMDataRefresher parent  = null;
  MediaProviderAgent[] agentList = null;
  UUID mediaType = null;
  SingleAgentRefresher ( MCMDataRefresher parent , MediaProviderAgent[] agentList, UUID mediaType )
  {
    this.parent = parent;
    this.agentList = agentList;
    this.mediaType = mediaType;
  }
  public boolean action()
  {
    // Never invalidates, and the non-null media type (if any) also bypasses the per-agent
    // throttle.
    parent.refresh ( agentList , mediaType , false);
    return true;
  }

}
}
