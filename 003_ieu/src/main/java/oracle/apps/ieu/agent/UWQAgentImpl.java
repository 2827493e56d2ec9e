/*
 * Server-side agent session that takes remote work, break and control requests from a queue client
 * and routes each one to the first attached MediaProviderAgent whose isRequestSupported accepts
 * the media type. Login turns the data nodes into user, locale and blending settings and sets
 * LOGGED_ON. After that, most requests pass checkLogonStatus, register a UWQInteractionObject in
 * m_CInteractionTable, and remove it again on completion, cancel or failure through
 * handleExceptions. Blended requests either ask the interaction blending service for a
 * recommendation or, in simple mode, try the configured media order through AsyncWorkRequester,
 * whose wait is released by delivery events arriving in mediaItemEvent. Provider and server events
 * are forwarded to single registered listeners, and refreshes run on the server thread pool
 * through AsynchRefresher, which can also call database procedures to enumerate queues.
 */
package oracle.apps.ieu.agent;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.BreakState;
import oracle.apps.ieu.client.state.MediaNode;
import oracle.apps.ieu.common.LoginEvent;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.UWQConstants;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.common.UWQLogger;
import oracle.apps.ieu.common.UWQMediaCommand;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.common.UWQTransactionObject;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.common.wbuwqInterface.AgentData;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkResult;
import oracle.apps.ieu.common.wbuwqInterface.WBUWQInterface;
import oracle.apps.ieu.network.AmlException;
import oracle.apps.ieu.network.SessionId;
import oracle.apps.ieu.network.UwqRemoteObject;
import oracle.apps.ieu.server.LoginManager;
import oracle.apps.ieu.server.ServiceManager;
import oracle.apps.ieu.server.UWQServerConfig;
import oracle.apps.ieu.server.UWQServerImpl;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderAgent;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.CustomTokenizer;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;
import oracle.apps.ieu.util.UWQLocale;
import oracle.apps.ieu.util.dbAccess.DBAccess;
import oracle.apps.ieu.util.dbAccess.DBConnection;

/**
 *  An implementation of a UWQ agent
 * the one used by server
 */
public class UWQAgentImpl extends UwqRemoteObject implements UWQAgentIF,UWQServerEventListenerIF{


    /**
     *	Class version string
     */
    public static final String RCS_ID = "$Header: UWQAgentImpl.java 120.0 2005/06/02 15:45:18 builder noship $";

    /**
     *	 Revision variables
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.agent");

    /**
     * Agent status flags
     */
    public static final int LOGGED_ON = 0;
    /**
     * logout sets this value and login sets LOGGED_ON; checkLogonStatus rejects every guarded
     * request while the status is anything other than LOGGED_ON.
     */
    public static final int LOGGED_OFF = 1;
    /**
     * initialize sets this value, also during construction, so a newly built agent counts as
     * disposed rather than logged off until login succeeds; logout returns early in either of the
     * two non-logged-on states.
     */
    public static final int DISPOSED = -1;

    /**
     * default construct
     * @exception AmlException thrown if there a problem creating remote instance
     */
    public UWQAgentImpl() throws AmlException
    {
        // The logger is fetched before initialize runs; field initializers have already executed
        // by now, so the provider list and interaction table that initialize clears already exist.
        m_logger = UWQLogger.getInstance();
        // initialize replaces the LOGGED_OFF field default with DISPOSED; m_szAgentID is still
        // null here, so its trace prefix shows null until setAgentID is called.
        initialize();
    }


    /**
     * retrieves the blending parameters from the initial data nodes passed in on login
     * @param hash    container which holds the blending parameters
     */
    protected void setBlendingParams(Hashtable hash)
    {
        // Each of the three settings is read in its own try block with an empty catch, so a
        // missing or malformed value for one setting leaves the related field at its previous
        // value without blocking the others.
        Trace trace=UWQServerLauncher.trace;
        String lszMethodMsg="UWQAgentImpl.setBlendingParams ["+m_szAgentID
        +"] ";

        // Value F turns on full blending, while SF or SO turn on simple blending, which makes
        // requestBlendedWorkItem go to requestSimpleBlendedWorkItem. Any other value, or none,
        // leaves both flags as they were, since neither is set back to false here.
        try{
            String lszBlendingConfig = (String)hash.get(
                                           "IEU_UWQ_AGENT_BLENDING_CONF");
            // no error if this fails

            if(lszBlendingConfig!=null && lszBlendingConfig.equals("F"))
                m_isBlended=true;

            //check for blending type of simple fifo or order
            //if yes, set m_isSimpleBlended
            if(lszBlendingConfig!=null &&
               (lszBlendingConfig.equals("SF") || lszBlendingConfig.equals("SO")))
                m_isSimpleBlended=true;
        }
        catch(Exception e) {}
        // The order string is a list of media type tokens split on IEU_OBJECT_DELIM. A token may
        // carry a queue list after IEU_LIST_DELIM, and the queue names in it are split on
        // IEU_NON_PRINTABLE_DELIM. For example, a token made of type T, the list delimiter and two
        // queue names puts UUID T in the order list and a two-name vector under T in
        // m_blendingQueueMap.
        try{
// blending order belonging to agent
            String lszBlendingOrder = (String)hash.get(
                                          "IEU_UWQ_SIMPLE_BLEND_ORDER");
            // Without this key the order list is not created here; a simple-blended request then
            // tries no media types and fails with event code 15.
            if(lszBlendingOrder!=null)
            {
                // The list and map are only created when absent, so a second call appends its
                // tokens after the entries already held.
                if( m_blendingOrderList==null )
                    m_blendingOrderList=new Vector();
                if(m_blendingQueueMap==null)
                    m_blendingQueueMap=new Hashtable();
                CustomTokenizer oMedType=new CustomTokenizer(lszBlendingOrder ,
                        UWQConstants.IEU_OBJECT_DELIM );
                while (oMedType.hasMoreTokens())
                {//begin while indive
                    String lszMedToken= oMedType.nextToken();

                    //check to see if we have a queue list for this piece
                    int liExpectQ = lszMedToken.indexOf(
                                        UWQConstants.IEU_LIST_DELIM );
                    // Text before the list delimiter is the media type string, and text after it,
                    // if any, is the queue list.
                    if(liExpectQ >= 0)
                    {//then we have a queue
                        String lszMedType = lszMedToken.substring(0,
                                liExpectQ);
                        // The type enters the order list before its queues are read, so a token
                        // that ends right after the delimiter adds the type with no entry in
                        // m_blendingQueueMap.
                        m_blendingOrderList.addElement(new UUID(
                                                           lszMedType));
                        trace.write(Trace.LEVEL_TRACE , lszMethodMsg+
                                    "adding new media type["+lszMedType+
                                    "] expecting queues" );
                        //now get the list of queues
                        if((liExpectQ+1)<lszMedToken.length())
                        {
                            String lszQList= lszMedToken.substring(liExpectQ+1);
                            CustomTokenizer qlist=new CustomTokenizer(
                                                      lszQList,UWQConstants.IEU_NON_PRINTABLE_DELIM );
                            Vector qVect=new Vector();
                            while (qlist.hasMoreTokens())
                            {
                                String lszQName=qlist.nextToken();
                                qVect.addElement(lszQName);
                                trace.write(Trace.LEVEL_TRACE , lszMethodMsg+
                                            "adding queue ["+lszQName+"]" );
                            }//end while queue list
                            // lastElement is the UUID appended above for this same token, so the
                            // queue vector is stored under its own media type.
                            m_blendingQueueMap.put(m_blendingOrderList.lastElement(),qVect);
                        }
                    }
                    else
                    {//add this populated media spot with no queue list
                        // A token without the list delimiter is taken whole as the media type
                        // string.
                        m_blendingOrderList.addElement(new UUID(
                                                           lszMedToken));
                        trace.write(Trace.LEVEL_TRACE , lszMethodMsg+
                                    "adding new media type ["+lszMedToken+"]" );
                    }
                }//end while indive media types
            }//end if bo found
        }
        catch(Exception e){}
        // The value is read in seconds and stored in milliseconds, so 15 becomes 15000. If reading
        // it throws, the 10000 ms field default or an earlier value stays.
        // AsyncWorkRequester.waitResult waits up to this long twice per timed request, once for
        // the send and once for delivery.
        try{// get timeout for simple blending mode
            m_blendingTimeout=1000L*CommonUtils.getLong((String)hash.get(
                                  "IEU_UWQ_SIMPLE_BLEND_TIMEOUT"));
        }
        catch(Exception e){}
    }

    /**
     * retrieves the user preferences stored in the initial login data
     * @param hash    container which holds the user data
     */
    protected void setUserData(Hashtable hash)
    {
        // The three IDs go through Long.parseLong, which throws NumberFormatException on a
        // non-numeric string. login catches that, so IDs parsed before the bad one keep their new
        // values, the later ones keep their old values, and the locale is not rebuilt.
        String lszMethodName="setUserData() ["+m_szAgentID+"] ";
        Trace trace=UWQServerLauncher.trace;

        Object lValue=hash.get("IEU_UWQ_APPLICATIONID");
        if(lValue!=null)
            m_applicationID=Long.parseLong((String)lValue);
        lValue=hash.get("IEU_UWQ_RESPID");
        if(lValue!=null)
            m_respID=Long.parseLong((String)lValue);

        lValue=hash.get("IEU_UWQ_USERID");
        if(lValue!=null)
            m_userID=Long.parseLong((String)lValue);

        // A missing country or language becomes an empty string and is only traced, so a UWQLocale
        // is still built from whatever is present.
        String localeCntry="";
        Object lCntry=hash.get("IEU_UWQ_LOCALEID");
        if(lCntry!=null)
            localeCntry=(String)lCntry;
        else
        {
            if(trace.doTrace(Trace.LEVEL_WARN))
                trace.write( Trace.LEVEL_WARN, lszMethodName+
                             "Country code missing from login data" );
        }

        String lngCntry="";
        Object lLang=hash.get("IEU_UWQ_LANGUAGEID");
        if(lLang!=null)
            lngCntry=(String)lLang;
        else
        {
            if(trace.doTrace(Trace.LEVEL_WARN))
                trace.write( Trace.LEVEL_WARN, lszMethodName+
                             "Language code missing from login data" );
        }

        // no locale data at all means the old enumerate call
        if(lCntry==null && lLang==null)
        m_useOldEnumStyle=true;

        // The locale takes language first and country second. m_useOldEnumStyle, set just above
        // when both keys are missing, makes dbRefresh bind the four-parameter enumerate procedure
        // instead of the six-parameter one.
        m_locale=new UWQLocale(lngCntry , localeCntry );
    }

    /**
     * retrieves this agent's data and authenticate it
     * @param agentData    agent specific information stored in UWQDataNodes
     * @see oracle.apps.ieu.common.UWQDataNode
     * @exception IOException thrown if there is no validation done
     */
    public void login(UWQDataNode[] agentData) throws java.io.IOException
    {

        // The ID in the trace prefix is whatever setAgentID stored before this call, since login
        // never sets the agent ID itself.
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.login() ["+m_szAgentID+"] ";

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write( Trace.LEVEL_INFO, lszMethodName + "Entering.." );
        }
        // A null array is rejected before any field is touched, with a UWQException built from
        // event code 10.
        if ( agentData == null)
        {
            if (trace.doTrace(Trace.LEVEL_ERROR))
            {
                trace.write( Trace.LEVEL_ERROR, lszMethodName + "Invalid parameters" );
            }
            UWQEvent lEvent = new UWQEvent( 10 );
            throw new UWQException( lEvent );
        }

        // The node dump is assembled only when INFO tracing is on and written only when TRACE
        // tracing is also on.
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            StringBuffer loginBuff = null;
            if (agentData != null)
            {
                loginBuff = new StringBuffer();
                for (int i = 0; i < agentData.length; i++)
                {
                    loginBuff.append("\n\t");
                    loginBuff.append(agentData[i].toString());
                }
            }
            if (trace.doTrace(Trace.LEVEL_TRACE))
            {
                trace.write( Trace.LEVEL_TRACE, lszMethodName + "Data: " + loginBuff);
            }
        }
        // AgentData carries the agent ID to the blending service for logout, next-recommendation
        // and break calls; a new one replaces the old on every login.
        m_CAgentData = new AgentData(m_szAgentID);

        // The nodes are flattened into a Hashtable by key, and every later step, LoginManager
        // included, reads the login values from this table.
        Hashtable lAgentData = UWQDataNode.getHashtable(agentData);
        m_CMediaTypes = (Vector) lAgentData.get(
                            "IEU_UWQ_MEDIATYPES");
        // Blending settings and user data are applied before the media type check below, so a
        // login rejected for missing media types still leaves these fields updated.
        setBlendingParams(lAgentData);

        // A failure in setUserData, such as a non-numeric ID, is traced with its stack and does
        // not stop the login.
        try
        {
            setUserData(lAgentData);
        }
        catch (Exception e)
        {
            if (trace.doTrace(Trace.LEVEL_WARN))
            {
                trace.write( Trace.LEVEL_WARN, lszMethodName +
                             "Error parsing login data" );
            }
            trace.printStackTrace(e);
        }

        // Eligible media types are loaded only when interaction blending is on;
        // getEligibleMediaTypes falls back to m_CMediaTypes when this stays null or empty.
        if (UWQServerConfig.USE_INTERACTION_BLENDING)
            m_eligibleMediaTypes = m_mediaTypeLoader.getEligibleMediaTypes();

        // The media types vector is required: without it the login fails with event code 10 and
        // the status is left as it was.
        if (m_CMediaTypes == null)
        {
            if (trace.doTrace(Trace.LEVEL_ERROR))
            {
                trace.write( Trace.LEVEL_ERROR, lszMethodName + "no media types specified " );
            }
            UWQEvent lEvent = new UWQEvent( 10 );
            throw new UWQException (lEvent);
        }

        //hand off login data to loginmanager
        LoginManager.getInstance().login( lAgentData , this );

        // The status is raised only after LoginManager.login returns, so an exception from that
        // call leaves the agent not logged on and guarded requests keep failing in
        // checkLogonStatus.
        m_iStatus = LOGGED_ON;

        // Audit logging is skipped when the constructor obtained no UWQLogger instance.
        if(m_logger != null)
            m_logger.logSingleParam( (short) 4,
                                     false,
                                     "IEU_UWQ_AGENT_LOG_MSG",
                                     "IEU_UWQ_AGENT_LOGIN_MSG",
                                     "IEU_RESOURCE_ID" , m_szAgentID );

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write( Trace.LEVEL_INFO, lszMethodName + "Logged in Agent to UWQ Server" );
        }
    }

    /**
     * logs agent out and disposes all media provider agents
     * @exception IOException thrown if logout fails
     */
    public void logout() throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.logout() ["+m_szAgentID+"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write( Trace.LEVEL_INFO, lszMethodName + "Entering.." );
        }
        // Pending interactions are counted only for the warning; the loop below drops them from
        // the table without telling providers or the blending service.
        int liTableSize = m_CInteractionTable.size();
        if( liTableSize > 0 &&
            trace.doTrace( Trace.LEVEL_WARN ) )
            trace.write( Trace.LEVEL_WARN, lszMethodName
                         + "Agent has ["+ liTableSize +"] interactions pending" );


        // The table lock keeps other synchronized users, such as resetInteractionState, out while
        // entries are removed. A Hashtable key Enumeration does not fail when the table changes,
        // so removing the current key during the walk works.
        synchronized (m_CInteractionTable)
        {
            Enumeration leKeys=m_CInteractionTable.keys();
            while(leKeys.hasMoreElements())
                removeInteraction((String)leKeys.nextElement());
        }
        // Interactions are cleared even when the agent is already logged off or disposed; only the
        // rest of the teardown is skipped in those two states.
        synchronized(m_logoutSynch)
        {
            if(m_iStatus==LOGGED_OFF || m_iStatus==DISPOSED)
                return;
        }

        // copyInto takes a snapshot, so changes to the list while providers log out or dispose do
        // not disturb the loop. Each provider's failure is swallowed so that every provider in the
        // snapshot is still handled.
        int liCount=m_CMediaProviderAgentList.size();
        trace.write(Trace.LEVEL_TRACE , lszMethodName + "logging out "+
                    liCount+ " MediaProviderAgents");
        MediaProviderAgent[] lAgents=new MediaProviderAgent[liCount];
        m_CMediaProviderAgentList.copyInto( lAgents );
        for(int i=0;i<lAgents.length;i++)
        {
            try
            {
                lAgents[ i ].logout();
                lAgents[ i ].dispose();
            }catch( Exception e ) { }
        }
        m_CMediaProviderAgentList.removeAllElements();

        // A blending logout failure is only stored and traced; it never stops the local logout
        // that follows.
        Exception err=null;// used for logging out of WB

        // The blending service hears of the logout only when interaction blending is configured,
        // and it is sent the AgentData built at login.
        if (UWQServerConfig.USE_INTERACTION_BLENDING)
        {
            if (trace.doTrace(Trace.LEVEL_INFO))
            {
                trace.write( Trace.LEVEL_INFO, lszMethodName +
                             "Logging out Agent from Interaction Blending" );
            }
            try
            {
                m_serviceManager.getBlendingInterface().agentLogout( m_CAgentData );
            }
            catch (Exception e)
            {
                err=e;
            }
        }
        if (err!=null)
            if (trace.doTrace(Trace.LEVEL_ERROR))
            {
                trace.write( Trace.LEVEL_ERROR, lszMethodName +
                             " error while logging out of WB!!!! Failed.." );
                trace.printStackTrace( err);
            }

        // With the status at LOGGED_OFF, a later dispose skips logout, and guarded request methods
        // fail in checkLogonStatus.
        m_iStatus = LOGGED_OFF;

        //reset expected media types
        m_CMediaTypes = null;
        m_bIsOnbreak = false;
        m_isBlended=false;

        //inform the listener we aren't logged in anymore
        UWQEvent lEvent = new UWQEvent( 4 );
        // Event code 4 goes through receiveServerEvent, which hands it to the registered server
        // event listener if one exists; a failure in that listener is ignored.
        try
        {
            receiveServerEvent( lEvent );
        }
        catch (Exception ex) {}

        if(m_logger != null)
            m_logger.logSingleParam( (short) 4,
                                     false,
                                     "IEU_UWQ_AGENT_LOG_MSG",
                                     "IEU_UWQ_AGENT_LOGOUT_MSG",
                                     "IEU_RESOURCE_ID" , m_szAgentID );

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write( Trace.LEVEL_INFO, lszMethodName + "Logged out" );
        }
    }



    /**
     * Sends dispose message to all media provider agents
     */
    public void disposeMediaProviderAgent()
    {
        // Uses the same snapshot pattern as logout, but only disposes. Errors are ignored so one
        // failing provider does not stop the rest, and the list is emptied afterwards.
        MediaProviderAgent[] lAgents=new MediaProviderAgent[
                                         m_CMediaProviderAgentList.size()];

        m_CMediaProviderAgentList.copyInto( lAgents );

        for(int i=0;i<lAgents.length;i++)
        {
            try{lAgents[ i ].dispose(); }catch( Exception e ) { }
        }
        m_CMediaProviderAgentList.removeAllElements();
    }

    /**
     * Clears out any agent values if it has been disposed
     */
    protected void initialize()
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.initialize() ["+m_szAgentID+"] ";


        if (trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write( Trace.LEVEL_TRACE, lszMethodName + "Entering.." );
        }

        m_iStatus = DISPOSED;//consider agent disposed until it logs in

        // Listeners are cleared here, so dispose has to remove the media event listener from the
        // server before calling this method; otherwise the reference would already be gone.
        m_CMediaTypes = null;
        m_bIsOnbreak = false;
        m_isBlended = false;
        m_CSessionID = null;
        m_CMediaProviderEventListener = null;
        m_CMediaEventListener = null;
        m_CClientRqstWorkItemListener = null;
        m_CUWQServerEventListener = null;

        // Providers are only dropped from the list, not logged out or disposed; a caller that
        // needs that must run logout or disposeMediaProviderAgent first.
        m_CMediaProviderAgentList.removeAllElements();
        m_CInteractionTable.clear();
    }

    /**
     * dispose this instance
     * @exception IOException thrown if there is a problem disposing
     */
    public void dispose() throws java.io.IOException
    {
        Trace trace=UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.dispose() ["+m_szAgentID+"] ";


        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write( Trace.LEVEL_INFO, lszMethodName + "Entering" );
        }

        // The status is copied under m_logoutSynch and logout is called outside that block. Only a
        // LOGGED_ON agent is logged out, and any logout failure is ignored so that disposal
        // carries on.
        boolean liLoggedIn=false;
        synchronized(m_logoutSynch)
        {
            if(m_iStatus==LOGGED_ON)
                liLoggedIn=true;
        }
        try{
            if(liLoggedIn)
                logout();
        }
        catch(Exception e)
        { }
        //try to unregister with the server
        if(m_CMediaEventListener!=null)
            m_CServer.removeServerEventListener(
                m_CMediaEventListener );
        else
        {
            if(trace.doTrace(Trace.LEVEL_WARN))
                trace.write( Trace.LEVEL_WARN ,
                             lszMethodName+
                             "Possible mem leak unable to remove server listener for agent: "+
                             m_szAgentID);
        }

        // initialize must run after the listener removal above because it nulls
        // m_CMediaEventListener; it then clears providers and interactions and sets DISPOSED.
        initialize();

        // The agent leaves the server's agent list under its ID, and LoginManager clears its
        // database record before the session count is published again.
        m_CServer.getAgentList().remove( m_szAgentID );
        LoginManager.clearAgentFromDB(this);
        UWQServerLauncher.notifySessionCountChange();
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,
                          lszMethodName + "Disposed" );
        }
    }

    /**
     * Processes a request for work
     * @exception IOException thrown if there is a problem processing the request
     * @param opst holds information about the work item
     * @return an UWQID for the requested item
     */
    public String requestWorkItem( UWQWorkItemRequest opst )
    throws java.io.IOException
    {

        // get blended item if we're blended
        if(opst!=null && MediaTypeUUID.WORK_BLENDED.equals(
                    opst.getMediaItemType()))
            return requestBlendedWorkItem();

        // A blended request has already returned above, before these checks, because
        // requestBlendedWorkItem runs the same checks itself; a null request falls through and
        // prepareInteraction rejects it after the logon check.
        checkLogonStatus();
        checkAgentStatusForRequest();

        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.requestWorkItem() ["+m_szAgentID+"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,lszMethodName + "Entering" );
        }

        // prepareInteraction creates and registers the interaction; delegateWorkItem gives it to
        // the first provider supporting the media type and removes it again if dispatch fails.
        UWQInteractionObject item=prepareInteraction(opst );
        return delegateWorkItem(item);
    }


    /**
     * Processes a request for multiple media items
     * @param uwqRWIR holds the WorkItemRequest
     * @return  UWQID for the work item requested
     * @exception IOException throw if request is invalid
     */
    public String requestMultipleWorkItems( UWQWorkItemRequest uwqRWIR )
    throws IOException
    {
        // get blended item if we're blended
        if(uwqRWIR!=null && MediaTypeUUID.WORK_BLENDED.equals(
                    uwqRWIR.getMediaItemType()))
            return requestBlendedWorkItem();

        checkLogonStatus();
        checkAgentStatusForRequest();

        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.requestMultipleWorkItems() ["+m_szAgentID+"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write( Trace.LEVEL_INFO, lszMethodName + "Entering" );
        }

        // Unlike requestWorkItem, the original request object goes to the provider together with
        // the interaction, so any data array it carries reaches requestMultipleMediaItems.
        UWQInteractionObject lObject = prepareInteraction( uwqRWIR );

        boolean dispatched = false;
        try
        {

            UWQWorkItem lWorkItem = lObject.getWorkItem();

            // Providers are tried in list order, and only the first one supporting the media type
            // receives the request.
            for(int i=0;i<m_CMediaProviderAgentList.size();i++)
            {
                MediaProviderAgent lMediaProvider = (MediaProviderAgent )
                                                    m_CMediaProviderAgentList.elementAt( i );

                if(lMediaProvider.isRequestSupported( lWorkItem.m_mediaTypeAndDirection ) )
                {

                    if (trace.doTrace(Trace.LEVEL_TRACE))
                    {
                        trace.write( Trace.LEVEL_TRACE, lszMethodName
                                     + "Found MediaProvider to process the request" );
                    }
                    dispatched = true;
                    lMediaProvider.requestMultipleMediaItems( uwqRWIR, lObject );
                    break;
                }
            }
            if (dispatched==false)
            {
                if (trace.doTrace(Trace.LEVEL_ERROR))
                {
                    trace.write( Trace.LEVEL_ERROR, lszMethodName
                                 + "Invalid request found no providers to process it" );
                }
                // With no matching provider, a UWQException with event code 15 is thrown;
                // handleExceptions below removes the interaction and rethrows it unchanged.
                UWQEvent lEvent = new UWQEvent( 15 );
                throw new UWQException( lEvent );
            }
        }
        catch( Throwable e )
        {
            // handleExceptions always throws, so the logging and return below run only when
            // dispatch succeeded.
            handleExceptions( e , "requestMultipleWorkItems", lObject );
        }
        if (trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write( Trace.LEVEL_TRACE, lszMethodName + "Leaving" );
        }
        String lszErrorMsg = null;
        if(m_logger != null)
            m_logger.logWorkItemRequest( (short) 4,
                                         lObject,
                                         "IEU_UWQ_AGENT_LOG_MSG",
                                         "IEU_AGENT_WORK_REQ_MSG",
                                         m_szAgentID , lszErrorMsg );

        return lObject.getID();
    }



    /**
     *	Method that is to be invoked when perform a request for work item on a
     *    blended agent.
     *
     *    @return		returns ID of work item to be delivered.
     *    @exception IOException thrown if something unexpected happened
     *    @see UWQWorkItemRequest
     */
    public String requestBlendedWorkItem() throws IOException
    {
        // The public entry allows simple blending and starts with no interaction. The simple path
        // calls the private overload again with false, so it cannot loop back into simple mode.
        return requestBlendedWorkItem(true, null);
    }


    /**
     *	Method that is to be invoked when perform a request for work item on a
     *    blended agent.
     *
     *    @return		returns ID of work item to be delivered.
     *    @exception IOException thrown if something unexpected happened
     *    @see UWQWorkItemRequest
     */
    private String requestBlendedWorkItem(boolean allowSimple, UWQInteractionObject lObject)
    throws IOException
    {

        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.requestBlendedWorkItem() ["+
                               m_szAgentID+"] ";

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "Entering" );
        }

        // Logon is checked here as well, because requestWorkItem and requestMultipleWorkItems
        // branch to this method before running their own checks.
        checkLogonStatus();
        checkAgentStatusForRequest();

        UWQWorkItem lItem = null;


        // When allowed, simple mode takes priority over interaction blending, and its result is
        // returned directly without passing through delegateWorkItem at this level.
        if(allowSimple && m_isSimpleBlended)
        {
            return requestSimpleBlendedWorkItem();
        }

        else if (UWQServerConfig.USE_INTERACTION_BLENDING)
        {
            // The transaction is started before the recommendation is requested; getWorkItem stops
            // retrying once handleWBRemoteExceptions has left it finished.
            UWQTransactionObject lTransaction = new UWQTransactionObject();
            lTransaction.start();

            lItem = getWorkItem(lTransaction);
            // When called from the simple path, the existing interaction is reused, so its ID,
            // already registered and about to be returned to the caller, stays the same while its
            // work item is replaced by the recommended one.
            if(lObject==null)
                lObject = new UWQInteractionObject();
            lObject.setRequestedFlag(true);
            lObject.setWorkItem(lItem);
            lObject.setBlended(true);
            lObject.setTransaction(lTransaction);
            // For a reused interaction this put replaces the entry with the same object; a new
            // interaction is registered here for the first time.
            m_CInteractionTable.put( lObject.m_szWorkItemID , lObject );
        }
        else
        {
            if (trace.doTrace(Trace.LEVEL_INFO))
            {
                trace.write( Trace.LEVEL_ERROR, lszMethodName +
                             " WB not configured" );
            }
            // Without interaction blending, the blending connection is reset and a nested event
            // built from codes 35 and 31 is thrown.
            m_serviceManager.resetBlendingConnection();
            UWQEvent lError = m_serviceManager.createNestedEvent(
                                  35,
                                  31);
            throw new UWQException(lError);
        }

        // delegateWorkItem chooses the provider by the media type the blending service returned in
        // the recommended work item.
        return delegateWorkItem(lObject);
    }



    /**
     * implements the simple blending logic
     * @return the UWQID representing the work request
     * @see UWQInteractionObject
     */
    protected String requestSimpleBlendedWorkItem() throws UWQException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName =
            "UWQAgentImpl.requestSimpleBlendedWorkItem() ["+m_szAgentID+"] ";

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "Entering" );
        }
        // The transaction status is set to 2 before any provider is contacted, and the work item
        // starts empty; its media type is overwritten for each type tried below.
        UWQTransactionObject lTransaction = new UWQTransactionObject();
        lTransaction.start();
        lTransaction.setStatus((byte) 2);
        UWQInteractionObject lObject = new UWQInteractionObject();
        lObject.setRequestedFlag(true);
        lObject.setTransaction(lTransaction);
        UWQWorkItem lItem = new UWQWorkItem();
        lObject.setWorkItem(lItem);
        // The interaction is registered before the fan-out, so it is already in the table while
        // providers work on it.
        m_CInteractionTable.put( lObject.m_szWorkItemID , lObject);

        // lfForwarded means a provider delivered, lFoundProvider means some provider supports a
        // listed type, lError keeps the latest failure, and lPassive collects types whose provider
        // blends passively, to be tried only after every active type.
        boolean lfForwarded = false;
        boolean lFoundProvider = false;
        Exception lError = null;
        Vector lPassive = new Vector(); //hold passive modes till last
        try
        {

            // break scan_blend_list jumps past the passive handling as soon as one timed request
            // reports delivery, so the rest of the order list is never tried.
            scan_blend_list :
            {
                if(m_blendingOrderList!=null)
                {
                    for(int i=0;i<m_blendingOrderList.size();i++)//for all the media items we're looking for
                    {
                        UUID lType = (UUID)
                                     m_blendingOrderList.elementAt( i );
                        // The shared work item's media type is switched to the candidate being
                        // tried, so the timed request and any later dispatch see the current type.
                        lItem.m_mediaTypeAndDirection = lType;
                        if(trace.doTrace(Trace.LEVEL_TRACE))
                            trace.write( Trace.LEVEL_TRACE, lszMethodName +
                                         "Checking media type :"+MediaTypeUUID.uuidToString(lType) );

                        for(int j=0;j<m_CMediaProviderAgentList.size();j++)//for all providers
                        {
                            MediaProviderAgent lMediaProvider=(
                                                                  MediaProviderAgent )
                                                              m_CMediaProviderAgentList.elementAt( j );
                            if( lMediaProvider.isRequestSupported(
                                        lType ) )
                            {
                                lFoundProvider = true;
                                if (trace.doTrace(Trace.LEVEL_TRACE))
                                {
                                    trace.write( Trace.LEVEL_TRACE, lszMethodName +
                                                 "Found MediaProvider to process "+
                                                 MediaTypeUUID.uuidToString(lType) );
                                }

                                try{
                                    // A passive provider is not asked now; its type is queued for
                                    // the blending-service fallback. An active provider gets a
                                    // timed request that waits for delivery.
                                    if( lMediaProvider.isPassiveModeBlended(
                                                lType ))//create vector of passive modes
                                        lPassive.addElement(lType);
                                    else
                                    {
                                        // doTimedRequest returns true only when a delivery event
                                        // arrived in time. On a timeout the pending request is
                                        // abandoned or cancelled, and the next supporting provider
                                        // for the same type is tried.
                                        lfForwarded = doTimedRequest(
                                                          lType,lObject,lMediaProvider);

                                        if(lfForwarded) break scan_blend_list;
                                        else continue;//goto next provider
                                    }
                                }catch(Exception err)
                                {
                                    // An exception skips the remaining providers for this type and
                                    // moves on to the next media type; it is thrown later only if
                                    // nothing was forwarded.
                                    lError = err;
                                    break;//goto next media type
                                }

                            }//end if provider for type found


                        } // end for all media providers

                    }//end for mediatypes

                }if(!lfForwarded && !lPassive.isEmpty()) // end if blending list exists
                //handle passives here
                {
                    // Passive types fall back to requestBlendedWorkItem with simple mode off and
                    // the same interaction, so the blending service picks the item; earlier errors
                    // are cleared first. For an order A, B where A's active provider times out and
                    // B's provider is passive, A yields false, B is queued, and this call asks the
                    // blending service.
                    try{
                        lError = null;
                        lfForwarded = true;
                        requestBlendedWorkItem(false,lObject);
                    }catch(Exception ue)
                    {
                        if (trace.doTrace(Trace.LEVEL_INFO))
                        {
                            trace.write( Trace.LEVEL_INFO, lszMethodName +
                                         "blending threw an exception" );
                        }
                        lfForwarded = false;
                        lError = ue;
                    }
                }
            }//end labeled block

            // Outcomes are checked in this order: a stored error is thrown first, then event code
            // 15 when no provider supports any listed type, then code 76 when providers existed
            // but none delivered. An absent or empty order list ends with code 15.
            if(!lfForwarded && lError!=null)
                throw lError;

            if (lFoundProvider==false)
            {
                UWQEvent lEvent = new UWQEvent( 15 );
                throw new UWQException( lEvent );
            }
            if(!lfForwarded)//no forwarding to bound-by circumstances
            {
                UWQEvent lEvent = new UWQEvent( 76 );
                throw new UWQException( lEvent );
            }
        }
        catch( Exception e )
        {
            // handleExceptions removes the interaction and rethrows, so after a failed simple
            // request the exception reaches the caller and the return below is skipped.
            handleExceptions( e, "requestSimpleBlendedWorkItem", lObject );
        }

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "Leaving" );
        }
        // The returned ID was fixed when the interaction was created, before any provider was
        // contacted.
        return lObject.m_szWorkItemID;
    }




    /**
     * requests work from the first expected queue that has items
     * @return true if we send work item request to lMediaProvider
     */
    private boolean doRecommendedRequest(Vector lExpectedQueues,
                                         Integer[] lQCounts,
                                         UUID lType,
                                         UWQInteractionObject lObject,
                                         MediaProviderAgent lMediaProvider )
    throws UWQException
    {
        // Counts and queues are paired by index: with queues Q1, Q2 and counts 0, 3, the first
        // queue is skipped and a request naming Q2 alone is sent. At most one request is sent per
        // call.
        Trace lTrace=UWQServerLauncher.trace;
        String lMeth="UWQAgentImpl.doRecommendedRequest: ";
        boolean lSent=false;
        // A null or empty count array means nothing is sent and false is returned.
        if(lQCounts==null || lQCounts.length==0 )
        {
            if(lTrace.doTrace(Trace.LEVEL_WARN))
                lTrace.write(Trace.LEVEL_WARN , lMeth+
                             "No Counts returned ignoring media type "+lType);
            return lSent;
        }
        // A length mismatch is only traced; the loop still walks the counts array.
        if(lExpectedQueues.size()!= lQCounts.length)
            if(lTrace.doTrace(Trace.LEVEL_WARN))
                lTrace.write(Trace.LEVEL_WARN,lMeth+
                             "Counts don't match queues" );
        for(int j=0;j<lQCounts.length;j++)
        {
            //can we use this queue? ie does it have items
            if(lQCounts[ j ].intValue()<=0)
                continue;
            String lExpQ=(String)lExpectedQueues.elementAt(j);

            if(lTrace.doTrace(Trace.LEVEL_TRACE))
                lTrace.write(Trace.LEVEL_TRACE,lMeth+
                             "Making work request for Queue: "+lExpQ);
            lObject.getWorkItem();
            // The request carries a one-element queue array and the media type being blended.
            UWQWorkItemRequest lRWIR = new UWQWorkItemRequest();
            String[] lszQList=new String[1];
            lszQList[0]=lExpQ;
            lRWIR.setData(lszQList);
            // The delivery check runs right before sending; when it reports delivery, true is
            // returned without sending, so the caller ends its fan-out as if this request had
            // succeeded.
            lRWIR.setMediaItemType(lType);
            //do lastditch abort before connecting up
            if(doLastDitchAbort(lObject))
                return true;
            //bang the request on through
            lMediaProvider.requestMultipleMediaItems(lRWIR , lObject );
            lSent=true;

            break;
        }
        if(!lSent)
            if(lTrace.doTrace(Trace.LEVEL_WARN))
                lTrace.write(Trace.LEVEL_WARN,
                             lMeth+"Couldn't find any available queues for "+lType);

        return lSent;
    }

    //assess whether interaction has already been delivered to avoid race conditions
    private boolean doLastDitchAbort(UWQInteractionObject lObject)
    {
        // State 2 is the only state treated here as already delivered, and a null interaction
        // never causes an abort.
        Trace lTrace=UWQServerLauncher.trace;
        String lMeth="UWQAgentImpl.doLastDitchAbort: ";
        boolean lAbort=false;
        if(lObject!=null && lObject.getState()==2)
        {
            lAbort=true;
            if(lTrace.doTrace(Trace.LEVEL_INFO))
                lTrace.write(Trace.LEVEL_INFO,
                             lMeth+"Interaction has already been delivered! ");
        }

        return lAbort;
    }


    private boolean doTimedRequest(UUID lType,
                                   UWQInteractionObject lObject,
                                   MediaProviderAgent lMediaProvider) throws UWQException
    {
        // The send runs on a pool thread while this thread blocks in waitResult, so the caller's
        // wait is bounded by two waits of m_blendingTimeout each, 10000 ms apiece by default. A
        // failure stored by the requester is rethrown from waitResult.
        boolean lSent=false;
        Trace lTrace=UWQServerLauncher.trace;
        String lMeth="UWQAgentImpl.doTimedRequest: ";
        AsyncWorkRequester lRequester=new AsyncWorkRequester(lType,
                                      lObject,lMediaProvider);
        UWQServerImpl.getThreadPool().addRunnable( lRequester ,
                false);
        lSent=lRequester.waitResult();
        return lSent;
    }



    /**
     * retrieves a work from a media provider
     * @param lInteraction contains the transactional data
     * @return id representing the work item
     */
    protected String delegateWorkItem( UWQInteractionObject lInteraction )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.delegateWorkItem() ["+m_szAgentID+"] ";
        String lszErrorMsg = null;


        if (trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write( Trace.LEVEL_TRACE, lszMethodName +  "Entering ");
        }
        boolean lFound = false;

        // The ID is captured before dispatch and returned on success; on failure handleExceptions
        // throws instead.
        UWQWorkItem lWorkItem = lInteraction.getWorkItem();
        String lszsWorkItemID = lInteraction.m_szWorkItemID;
        try
        {
            // Only the first provider supporting the work item's media type is called; later
            // providers are not consulted, even when the first one fails.
            for ( int j = 0; j < m_CMediaProviderAgentList.size(); j++ )
            {
                MediaProviderAgent lMediaProvider = ( MediaProviderAgent) m_CMediaProviderAgentList.elementAt( j );
                if ( lMediaProvider.isRequestSupported( lWorkItem.m_mediaTypeAndDirection ) )
                {

                    if (trace.doTrace(Trace.LEVEL_TRACE))
                    {
                        trace.write( Trace.LEVEL_TRACE, lszMethodName + "Found MediaProvider to process the request" );
                    }
                    lFound = true;
                    //lets try to process the item
                    lMediaProvider.requestMediaItem( lInteraction );
                    if(m_logger != null)
                        m_logger.logWorkItemRequest( (short) 4,
                                                     lInteraction,
                                                     "IEU_UWQ_AGENT_LOG_MSG",
                                                     "IEU_AGENT_WORK_REQ_MSG",
                                                     m_szAgentID ,
                                                     lszErrorMsg );
                    break;
                }
            }
            if (lFound==false)
            {
                if (trace.doTrace(Trace.LEVEL_ERROR))
                {
                    trace.write( Trace.LEVEL_ERROR, lszMethodName + "Invalid request found no providers to process it" );
                }
                UWQEvent lEvent = new UWQEvent( 15 );
                throw new UWQException( lEvent );
            }

        }
        catch ( Exception e)
        {
            // A failure is logged with the error message keys and level value 2 before
            // handleExceptions removes the interaction and rethrows. This catch also receives the
            // code 15 exception thrown above when no provider matched.
            if(m_logger != null)
                m_logger.logWorkItemRequest( (short) 2,
                                             lInteraction,
                                             "IEU_UWQ_AGENT_ERROR_MSG",
                                             "IEU_AGENT_WORK_REQ_ER_MSG",
                                             m_szAgentID ,
                                             lszErrorMsg );
            handleExceptions( e , "delegateWorkItem" , lInteraction );
        }
        return lszsWorkItemID;

    }


    /**
     * create and holds the item to be processed
     * @return the working item
     */
    protected UWQWorkItem getWorkItem( UWQTransactionObject lTransaction)
    throws UWQException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.getWorkItem() ["+m_szAgentID+"] ";

        Exception lThrown=null;
        UWQWorkItem lItem=null;

        // Without interaction blending, no call is made and null is returned with no error.
        if (UWQServerConfig.USE_INTERACTION_BLENDING)
        {
            boolean lfRetry=true;
            // Each failure goes to handleWBRemoteExceptions, which decides whether to retry; a
            // retry is also refused once the transaction reports finished. The loop therefore ends
            // on the first success or on the first failure that is not retried.
            while( lfRetry )
            {
                try
                {
                    lItem = m_serviceManager.getBlendingInterface().
                            agentGetNextRecommendation( m_CAgentData );
                    if (trace.doTrace(Trace.LEVEL_INFO))
                    {
                        trace.write( Trace.LEVEL_INFO, lszMethodName +
                                     " WB returned Media Item :"+MediaTypeUUID.uuidToString(
                                         lItem.m_mediaTypeAndDirection) );
                    }

                    UUID lMediaType=null;
                    MediaNode lLastNode=null;
                    try
                    {
                        // The new node is built from the recommended media type and queue, and a
                        // failure leaves it null. The previous node's type is read in the same
                        // try, so when there is no previous node the exception is swallowed and
                        // lMediaType stays null.
                        lLastNode=new MediaNode(lItem.m_mediaTypeAndDirection, lItem.m_queueIdentifier);
                        lMediaType=m_lastRecommendedMediaNode.getMediaType();
                    }
                    catch (Exception e) {}

                    // if the recommended node changed, tell the provider of the
                    // previous node that it is no longer available (MediaNode has no
                    // equals of its own, so media type and classification are compared)
                    if(m_lastRecommendedMediaNode!=null && (lLastNode==null ||
                            !String.valueOf(m_lastRecommendedMediaNode.getMediaType()).equals(String.valueOf(lLastNode.getMediaType())) ||
                            !String.valueOf(m_lastRecommendedMediaNode.getClassification()).equals(String.valueOf(lLastNode.getClassification()))))
                    {
                        // Only the first provider supporting the previous node's media type is
                        // told, and it receives both the previous and the new node; its failures
                        // are traced and ignored. A recommendation with the same type and
                        // classification as the previous one skips this block.
                        for(int i=0;i<m_CMediaProviderAgentList.
                                size();i++)
                        {
                            MediaProviderAgent lAgent=(MediaProviderAgent)
                                                      m_CMediaProviderAgentList.elementAt( i );
                            if(lAgent.isRequestSupported( lMediaType ) )
                            {
                                if ( trace.doTrace( Trace.LEVEL_TRACE))
                                    trace.write(Trace.LEVEL_TRACE , lszMethodName+
                                                "Calling makeUnavaiable on MediaProvider: "+lAgent);
                                try
                                {
                                    lAgent.makeUnavailable(m_lastRecommendedMediaNode,lLastNode);
                                }catch(Exception e){
                                    if ( trace.doTrace( Trace.LEVEL_WARN))
                                        trace.write(Trace.LEVEL_WARN , lszMethodName+
                                                    "Ignoring exception thrown in makeUnavailable: "+
                                                    e);
                                }
                                break;
                            }
                        }
                    }
                    // The new node, or null when it could not be built, becomes the reference for
                    // the next recommendation's comparison.
                    m_lastRecommendedMediaNode=lLastNode;
                    lThrown=null;
                    lfRetry = false;
                }
                catch ( Exception ce)
                {
                    lThrown=ce;
                    lfRetry=m_serviceManager.handleWBRemoteExceptions(ce, lTransaction , "agentGetNextRecommendation" , this );
                    if( lfRetry)
                    {
                        if(lTransaction.isFinished()) //rebound attempt
                            lfRetry=false;
                    }
                }
            }// end while WB fails
        }// end if using WB
        // Only a failure on the last attempt remains, because success resets lThrown. It becomes a
        // nested event with code 35 and the code getNestedEventCode derives from the exception.
        if(lThrown!=null)
        {
            if (trace.doTrace(Trace.LEVEL_ERROR))
            {
                trace.write( Trace.LEVEL_ERROR, lszMethodName +
                             "WorkBlending.agentGetNextRecommendation() Exception " );
            }
            int liExceptionCode = m_serviceManager.getNestedEventCode( lThrown );
            UWQEvent lFail= m_serviceManager.createNestedEvent( 35,liExceptionCode);
            throw new UWQException(lFail);
        }
        return lItem;
    }



    /**
     * Validates the item that is to be processed
     * @param lInteraction contains the item to be processed
     * @return int indicating whether we fails or succeeded
     */
    protected int validateWorkItemID( UWQInteractionObject lInteraction,
                                      String lszsWorkItemID ) throws java.lang.Exception
    {
        // Returns 0 when both are present. It throws event code 10 when the ID is null, whatever
        // the interaction is, and returns -1 when the ID is given but no interaction was found for
        // it.
        if (( lszsWorkItemID != null ) && ( lInteraction != null ) )
            return 0;
        else if (lszsWorkItemID == null)
        {
            UWQEvent lEvent = new UWQEvent( 10 );
            throw new UWQException( lEvent );
        }
        else
            return -1;
    }

    /**
     * Cancels a request initiated by requestWorkItem()
     * @exception IOException thrown when there is a problem canceling the request
     * @return 1 if the request was pending or already finished, -1 if it was not found,
     * -2 if it was already delivered, otherwise null
     */
    public Integer cancelWorkItemRequest( String opsWorkItemID )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.cancelWorkItemRequest() ["+m_szAgentID+"] ";
        // This stays null unless the state branch below sets 1; a state outside 1 to 4 is still
        // cancelled at the provider but returns null.
        Integer lRetInt = null;

        checkLogonStatus();
        checkAgentStatusForRequest();
        String lszErrorMsg = null;

        try
        {
            // A null ID makes validateWorkItemID throw, and the catch below rethrows it through
            // handleExceptions without removing anything.
            UWQInteractionObject lInteraction = ( UWQInteractionObject) m_CInteractionTable.get(opsWorkItemID );
            if (validateWorkItemID(lInteraction,opsWorkItemID)==-1)
            {
                if (trace.doTrace(Trace.LEVEL_ERROR))
                {
                    trace.write( Trace.LEVEL_ERROR, lszMethodName + " Couldn't locate Interaction for requested ID: " + opsWorkItemID );
                }
                return new  Integer(-1);
            }

            if (trace.doTrace(Trace.LEVEL_INFO))
            {
                trace.write(  Trace.LEVEL_INFO,
                              lszMethodName + "Entering " + " Work Item ID = "
                              + opsWorkItemID );
            }
            // A transaction is started on the interaction before its state is examined, including
            // for states that return early.
            lInteraction.startTransaction();

            UWQWorkItem lWorkItem = lInteraction.getWorkItem();


            boolean lfProcess = true;
            // Only state 1 goes on to the provider. States 3 and 4 are removed locally without
            // contacting it, and state 2 returns at once, leaving the interaction in the table.
            if (lInteraction.getState() == 1)
            {
                lRetInt = new  Integer(1);
            }
            else if ( ( lInteraction.getState() == 4 ) ||
                      ( lInteraction.getState() == 3 ) )
            {
                lRetInt = new Integer(1);
                lfProcess=false; //don't try and cancel disposed items
                //remove this interaction
                removeInteraction(opsWorkItemID );
            }
            // still can receive delivery and
            // completeworkitemrequest updates rep as soon as we acknowledge delivery
            else if ( lInteraction.getState() == 2 )
            {
                if (trace.doTrace(Trace.LEVEL_ERROR))
                {
                    trace.write( Trace.LEVEL_ERROR, lszMethodName + " failed.. Interaction in invalid state" );
                }
                return new Integer(-2);
            }

            boolean lfDispatched = false;
            // lfProcess is false for states 3 and 4, so both the provider loop and the no-provider
            // check are skipped for them.
            for(int i=0;lfProcess && i<m_CMediaProviderAgentList.size();i++)
            {
                MediaProviderAgent lMediaProvider = (MediaProviderAgent )
                                                    m_CMediaProviderAgentList.elementAt( i );
                if( lMediaProvider.isRequestSupported( lWorkItem.m_mediaTypeAndDirection ) )
                {
                    if (trace.doTrace(Trace.LEVEL_TRACE))
                    {
                        trace.write( Trace.LEVEL_TRACE, lszMethodName + "Found MediaProvider to process the request" );
                    }
                    lfDispatched = true;
                    // The provider cancels first; the interaction is then removed and logged, and
                    // a blended interaction is also reported to the blending service as a cancel.
                    lMediaProvider.cancelMediaItemRequest( lInteraction );
                    //remove this interaction
                    removeInteraction(opsWorkItemID );
                    if(m_logger != null)
                        m_logger.logWorkItemRequest( (short) 4,
                                                     lInteraction,
                                                     "IEU_UWQ_AGENT_LOG_MSG",
                                                     "IEU_AGENT_WORK_CANCEL_MSG",
                                                     m_szAgentID , lszErrorMsg );
                    if(lInteraction.isBlended())
                        notifyWBCancel(lInteraction);
                    break;
                }
            }
            if (lfProcess && lfDispatched==false)
            {
                if (trace.doTrace(Trace.LEVEL_ERROR))
                {
                    trace.write( Trace.LEVEL_ERROR, lszMethodName + "Invalid command found no providers to process it" );
                }
                UWQEvent lEvent = new UWQEvent( 15 );
                throw new UWQException( lEvent );
            }
            if (trace.doTrace(Trace.LEVEL_INFO))
            {
                trace.write(  Trace.LEVEL_INFO,
                              lszMethodName + "Leaving [" + lRetInt + "]" );
            }
        }
        catch (Exception e)
        {
            // When anything fails, the provider cancel included, the interaction stays in the
            // table, because handleExceptions gets null and rethrows without removing it.
            if (trace.doTrace(Trace.LEVEL_INFO))
            {
                trace.write(  Trace.LEVEL_INFO, lszMethodName +
                              "!!!!!Cancel has thrown an exception!!!! interaction not removed" );
            }
            handleExceptions( e,"cancelWorkItemRequest" , null );
        }

        return lRetInt;

    }




    /**
     * Completes a work item request
     * @param opst holds information about the cooperative component of the work request
     */
    public void completeWorkItemRequest( UWQMediaEvent opst )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.completeWorkItemRequest() ["
                               +m_szAgentID+"] ";

        checkLogonStatus();
        checkAgentStatusForRequest();

        // A null event is rejected with code 10, after the logon checks have passed.
        if ( opst == null)
        {
            if (trace.doTrace(Trace.LEVEL_ERROR))
            {
                trace.write( Trace.LEVEL_ERROR, lszMethodName + "Null work Item returned" );
            }
            UWQEvent lEvent = new UWQEvent( 10 );
            throw new UWQException( lEvent );
        }
        String lszsWorkItemID = opst.getWorkItemID();

        UWQInteractionObject lInteraction = null;

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,
                          lszMethodName + "Entering " +
                          "Work Item ID: " + lszsWorkItemID );
        }

        try
        {
            lInteraction = ( UWQInteractionObject) m_CInteractionTable.get(
                               lszsWorkItemID );
            // An unknown ID returns silently. A null ID makes validateWorkItemID throw, and the
            // catch below also returns silently because no interaction was found.
            if (validateWorkItemID(lInteraction,lszsWorkItemID)==-1)
            {
                if (trace.doTrace(Trace.LEVEL_ERROR))
                {
                    trace.write( Trace.LEVEL_ERROR, lszMethodName + " Couldn't locate Interaction for requested ID: " + lszsWorkItemID );
                }
                return;
            }
        }
        catch (Exception e)
        {
            if (lInteraction==null) return;
        }

        lInteraction.getWorkItem();
        if (trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write( Trace.LEVEL_TRACE, lszMethodName + "Returned work Item" );
        }
        // end() runs before the completion is logged and startTransaction runs after it, so the
        // provider's returnMediaItem call happens inside a new transaction.
        lInteraction.end();

        String lszErrorMsg = null;
        if(m_logger != null)
            m_logger.logWorkItemRequest( (short) 4,
                                         lInteraction,
                                         "IEU_UWQ_AGENT_LOG_MSG",
                                         "IEU_AGENT_WORK_COMP_MSG",
                                         m_szAgentID , lszErrorMsg );
        lInteraction.startTransaction();

        try
        {
            //retrieve the cooperative node for the media provider
            UWQWorkItem lWIN = lInteraction.getWorkItem();

            boolean lfDispatched = false;
            // The media event is passed along with the interaction, so the first supporting
            // provider gets the client's completion data.
            for(int i=0;i<m_CMediaProviderAgentList.size();i++)
            {
                MediaProviderAgent lMediaProvider = (MediaProviderAgent )
                                                    m_CMediaProviderAgentList.elementAt( i );
                if( lMediaProvider.isRequestSupported( lWIN.m_mediaTypeAndDirection ) )
                {
                    if (trace.doTrace(Trace.LEVEL_TRACE))
                    {
                        trace.write( Trace.LEVEL_TRACE, lszMethodName + "Found MediaProvider to process the request" );
                    }
                    lfDispatched = true;
                    lMediaProvider.returnMediaItem( lInteraction , opst );
                    break;
                }
            }
            if (lfDispatched==false)
            {
                if (trace.doTrace(Trace.LEVEL_ERROR))
                {
                    trace.write( Trace.LEVEL_ERROR, lszMethodName + "Invalid request found no providers to process it" );
                }
                UWQEvent lEvent = new UWQEvent( 15 );
                throw new UWQException( lEvent );
            }
        }
        catch( Exception e )
        {
            // On failure, handleExceptions removes the interaction and rethrows, so the removal
            // and blending report below run only after a successful dispatch. notifyWBComplete
            // reports only interactions this agent requested, and passes on the event's continuous
            // mode flag.
            handleExceptions( e , "completeWorkItemRequest" , lInteraction );
        }
        //remove this interaction
        removeInteraction(lInteraction.m_szWorkItemID );
        //report to blending
        notifyWBComplete(lInteraction , opst.getContinuousMode() );

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName + "Leaving" );
        }
    }

    /**
     * sets the agent on break
     * @exception IOException thrown if problem setting on break
     */
    public void agentOnBreak( BreakState oBreakState )
    throws java.io.IOException
    {

        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.agentOnBreak() ["+m_szAgentID
                               +"] ";

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,
                          lszMethodName + "Entering" );
        }

        checkLogonStatus();

        // The break flag is set before providers and the blending service are told, so isOnbreak
        // reports true even if the blending call fails below.
        m_bIsOnbreak = true;
        Exception lError=null;
        // Every provider is told; a failing provider is skipped so that the rest still go on
        // break.
        for(int i=0;i<m_CMediaProviderAgentList.size();i++)
        {
            MediaProviderAgent lMediaProvider = (MediaProviderAgent )
                                                m_CMediaProviderAgentList.elementAt( i );
            try{
                lMediaProvider.onBreak( oBreakState );
            }catch(Exception e){}//keep on breaking
        }
        // The transaction object is handed to handleWBRemoteExceptions, and retrying stops once it
        // reports finished.
        UWQTransactionObject lTransObj=new UWQTransactionObject();
        if( UWQServerConfig.USE_INTERACTION_BLENDING )
        {
            boolean lfRetry=true;
            while( lfRetry )
            {
                try
                {
                    //retrieve blending interface from service manager
                    WBUWQInterface oBlendWrap=m_serviceManager.getBlendingInterface();
                    if (trace.doTrace(Trace.LEVEL_INFO))
                    {
                        trace.write( Trace.LEVEL_INFO,lszMethodName+
                                     "calling WB.agentOnBreak() ");
                    }

                    oBlendWrap.agentOnBreak(m_CAgentData);
                    //fall through if passes
                    lError=null;
                    lfRetry=false;
                }
                catch(Exception ce)
                {
                    lError=ce;
                    lfRetry=m_serviceManager.handleWBRemoteExceptions(ce,
                            lTransObj, "agentOnBreak", this);
                    if( lfRetry)
                    {
                        if(lTransObj.isFinished()) //rebound attempt
                            lfRetry=false;
                    }
                }
            }//end while WB retry attempts
        }//end if use i.b.
        // The last blending failure becomes a nested event with code 39 and the exception's
        // derived code; the local flag and the provider breaks stay as they are.
        if(lError!=null)
        {//cascade the error up the pipe
            if (trace.doTrace(Trace.LEVEL_ERROR))
            {
                trace.write( Trace.LEVEL_ERROR, lszMethodName+
                             "WB.agentOnBreak() failed "  );
            }
            int liExceptionCode = m_serviceManager.getNestedEventCode( lError );
            UWQEvent lFail= m_serviceManager.createNestedEvent( 39,liExceptionCode);
            throw new UWQException(lFail);
        }
    }



    /**
     * takes the agent off break
     * @exception IOException thrown if there is a problem setting the off break flag
     */
    public void agentOffBreak() throws java.io.IOException
    {

        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.agentOffBreak() ["+m_szAgentID
                               +"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,
                          lszMethodName + "Entering.." );
        }

        checkLogonStatus();

        // As in agentOnBreak, the flag is cleared first and providers are told before the blending
        // service, and the blending call uses the same retry loop.
        m_bIsOnbreak = false;
        Exception lError=null;
        for(int i=0;i<m_CMediaProviderAgentList.size();i++)
        {
            MediaProviderAgent lMediaProvider = (MediaProviderAgent )
                                                m_CMediaProviderAgentList.elementAt( i );
            try{
                lMediaProvider.offBreak();
            }catch(Exception e){}
        }
        UWQTransactionObject lTransObj=new UWQTransactionObject();
        if( UWQServerConfig.USE_INTERACTION_BLENDING )
        {
            boolean lfRetry=true;
            while( lfRetry )
            {
                try
                {
                    WBUWQInterface oBlendWrap=m_serviceManager.getBlendingInterface();
                    if (trace.doTrace(Trace.LEVEL_INFO))
                    {
                        trace.write( Trace.LEVEL_INFO,lszMethodName+
                                     "calling WB.agentOffBreak() ");
                    }

                    oBlendWrap.agentOffBreak(m_CAgentData);
                    //succeeded
                    lError=null;
                    lfRetry=false;
                }
                catch(Exception ce)
                {
                    lError=ce;
                    lfRetry=m_serviceManager.handleWBRemoteExceptions( ce, lTransObj, "agentOffBreak", this);
                    if( lfRetry)
                    {
                        if(lTransObj.isFinished()) //rebound attempt
                            lfRetry=false;
                    }
                }
            }//end while
        }
        // A failure is reported as nested code 40 after the local state has already been switched
        // off break.
        if(lError!=null)
        {
            if (trace.doTrace(Trace.LEVEL_ERROR))
            {
                trace.write( Trace.LEVEL_ERROR,lszMethodName+
                             "WB.agentOffBreak() failed" );
            }
            int liExceptionCode = m_serviceManager.getNestedEventCode(
                                      lError);
            UWQEvent lFail= m_serviceManager.createNestedEvent(
                                40,liExceptionCode);
            throw new UWQException(lFail);
        }
    }

    /***** End Exposed agent methods ******/

    /***** Start Exposed listener methods ****/
    /**
     * This method passes a UWQ command to an agent to process using a particular media controller
     * @param controlCommand provides the command to serve to the library the media controller which will be doing the processing
     * @exception IOException if an error occur when passing the command
     */
    public void controllerMethod( UWQMediaCommand controlCommand )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.controllerMethod() ["+m_szAgentID+"] ";

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write( Trace.LEVEL_INFO,
                         lszMethodName + "Entering ," + controlCommand.toString() );
        }
        checkLogonStatus();

        // Pre-processing goes to every provider, whether or not it supports the command's type,
        // and each provider's failure is only traced.
        try
        {
            //let all providers pre-process the command
            for(int k=0;k<m_CMediaProviderAgentList.size();k++)
            {
                MediaProviderAgent lMediaProvider = (MediaProviderAgent )
                                                    m_CMediaProviderAgentList.elementAt( k );
                try{
                    lMediaProvider.preprocessMediaCommand(
                        controlCommand);
                }catch(Exception e)
                {
                    if (trace.doTrace(Trace.LEVEL_INFO))
                        trace.write( Trace.LEVEL_INFO,
                                     lszMethodName+"Ignoring exception during media command pre-processing: "+
                                     e );
                }
            }

            // A null type is only traced; the dispatch loop still runs, and each provider's
            // isRequestSupported decides what happens with null.
            UUID lType = controlCommand.getCmd().getType();
            if (lType == null)
            {
                if (trace.doTrace(Trace.LEVEL_ERROR))
                {
                    trace.write( Trace.LEVEL_ERROR, lszMethodName
                                 + "NULL Media Type.. Request wont be supported" );
                }
            }


            //send the request for processing
            for(int j=0;j<m_CMediaProviderAgentList.size();j++)
            {
                MediaProviderAgent lMediaProvider = (MediaProviderAgent )
                                                    m_CMediaProviderAgentList.elementAt( j );
                if( lMediaProvider.isRequestSupported( lType ))
                {
                    if (trace.doTrace(Trace.LEVEL_TRACE))
                    {
                        trace.write( Trace.LEVEL_TRACE, lszMethodName
                                     + "Found MediaProvider to process the request" );
                    }
                    // Only the first supporting provider runs the command. When none supports the
                    // type, the method returns without error, unlike the work item methods that
                    // throw code 15.
                    lMediaProvider.controllerMethod( controlCommand );
                    break;
                }
            }
        }
        catch( Exception e )
        {
            handleExceptions( e , "controllerMethod" , null );
        }

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write( Trace.LEVEL_INFO,
                         lszMethodName + "Leaving .."  );
        }
        return;
    }


    /**
     * registers a listener for media provider events
     * @param motelserver provides the remote listener to be registered for media provider events
     * @exception IOException if there is a problem adding the listener
     */
    public void addMediaProviderEventListener( UWQServerEventListenerIF
            motelserver) throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.addMediaProviderEventListener() ["+m_szAgentID+"] ";

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,lszMethodName + "Entering..");
        }
        // Each listener kind has a single slot, so registering replaces any earlier listener of
        // that kind.
        m_CMediaProviderEventListener = motelserver;
    }

    /**
     * registers a listener for media events
     * @param motelserver   provides the remote listener to be registered for media events
     * @exception IOException if there is a problem adding the listener
     */
    public void addUWQMediaEventListener( UWQServerEventListenerIF
                                          motelserver ) throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.addUWQMediaEventListener() ["+m_szAgentID+"] ";

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,lszMethodName + "Entering..");
        }
        // This is the listener that dispose removes from the server, and the target that
        // mediaItemEvent and mediaItemError forward to.
        m_CMediaEventListener = motelserver;
    }

    /**
     * Deregisters media provider listener
     * @param uwqserl   listener instance to be removed
     * @exception IOException if there is a problem removing the listener
     */
    public void removeMediaProviderEventListener(
        UWQServerEventListenerIF uwqserl) throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.removeMediaProviderEventListener() ["+m_szAgentID+"] ";

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,lszMethodName + "Entering..");
        }
        // The argument is not compared; whichever listener is registered is cleared.
        m_CMediaProviderEventListener = null;
    }

    /**
     * removes media event listener
     * @param uwqserl listener to be removed
     * @exception IOException if there is a problem removing the media listener
     */
    public void removeUWQMediaEventListener(
        UWQServerEventListenerIF uwqserl) throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.removeUWQMediaEventListener() ["+m_szAgentID+"] ";

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,lszMethodName + "Entering..");
        }
        // The argument is not compared; the slot is cleared, so media events are then only traced
        // and used for provider clean-up and waiter release.
        m_CMediaEventListener = null;
    }

    /**
     * adds a listener for client requests
     * @param motelserver provides the remote listener to be registered to
     * clients request for work items
     * @exception IOException if there is a problem adding listener
     */
    public void addClientRqstWorkItemListener( UWQServerEventListenerIF
            motelserver)
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.addClientRqstWorkItemListener() ["+m_szAgentID+"] ";

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,lszMethodName + "Entering..");
        }
        // Single slot, replaced by each call.
        m_CClientRqstWorkItemListener = motelserver;
    }


    /**
     * Removes a client request listener
     * @param uwqserl uwqservereventlistener to be removed.
     * @exception IOException if there is an error removing the listener
     */
    public void removeClientRqstWorkItemListener(
        UWQServerEventListenerIF uwqserl) throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.removeClientRqstWorkItemListener() ["+m_szAgentID
                               +"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,lszMethodName + "Entering..");
        }
        // Clears the slot whatever argument is passed.
        m_CClientRqstWorkItemListener = null;
    }

    /**
     * Registers a listener for the UWQ server
     * @param motelserver UWQServerEventlistener to be registered
     * @exception IOException if there is a problem adding the listener
     */
    public void addUWQServerEventListener( UWQServerEventListenerIF
                                           motelserver )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName =
            "UWQAgentImpl.addUWQServerEventListener() ["+
            m_szAgentID+"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,lszMethodName + "Entering..");
        }
        // receiveServerEvent and receiveServerError forward to this listener, including the logout
        // event and the refresh event sent by AsynchRefresher.
        m_CUWQServerEventListener = motelserver;
    }

    /**
     * Deregisters the UWQ server event listener
     * @param uwqserl server listener to be removed
     * @exception IOException if there is a problem removing the listener
     */
    public void removeUWQServerEventListener(UWQServerEventListenerIF
            uwqserl) throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.removeUWQServerEventListener() ["
                               +m_szAgentID+"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,lszMethodName + "Entering..");
        }
        // Clears the slot whatever argument is passed; server events are then only traced, apart
        // from LoginEvent binding.
        m_CUWQServerEventListener = null;
    }

    /**
     * checks in a on a break state
     * @return true if agent is on a break
     */
    public boolean isOnbreak()
    {
        return m_bIsOnbreak;
    }

    /**
     * processes events from media providers
     * @param oevent provides the UWQ server event
     * @exception IOException throw if event fails
     */
    public void receiveProviderEvent( UWQEvent oevent )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.receiveProviderEvent() ["+m_szAgentID+"] ";

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "<========, Provider Event: " + oevent );
        }

        printEventTime( oevent );

        // Provider events and errors are forwarded unchanged to the media provider listener; with
        // no listener registered they are dropped after tracing.
        if(m_CMediaProviderEventListener!=null)
            m_CMediaProviderEventListener.receiveProviderEvent(
                oevent );
    }

    /**
     * processes ProviderErrors
     * @param oevent     provides the UWQ server event
     * @exception IOException
     */
    public void receiveProviderError( UWQEvent oevent )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.receiveProviderError() ["+
                               m_szAgentID+"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "<======= Provider Error : " + oevent );
        }
        printEventTime( oevent );

        if(m_CMediaProviderEventListener!=null)
            m_CMediaProviderEventListener.receiveProviderError(
                oevent );

    }

    /**
     * processes media events
     * @param oevent     provides the UWQ server event
     * @exception IOException
     */
    public void mediaItemEvent( UWQMediaEvent oevent )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.receiveMediaEvent() ["+m_szAgentID
                               +"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "<========, Media Event: " + oevent );
        }

        printEventTime( oevent );

        // The media event listener sees the event first, before the provider clean-up and waiter
        // release below.
        if(m_CMediaEventListener!=null)
        {
            m_CMediaEventListener.mediaItemEvent(oevent
                                                 );
        }
        //dispatch MEDIA_ITEM_RELEASED event to the providers for
        //clean up if we have any
        if(oevent.getEventCode() == 7 || oevent.getEventName().equals(
                                                 "IEU_UWQ_MEDIA_ITEM_RELEASED"))
        {
            // A release is recognised by code 7 or by its name. Unlike request dispatch, every
            // provider receives it, not just the first supporting one, and each provider's failure
            // is only traced.
            String lWiId=oevent.getWorkItemID();
            UUID lType=oevent.getMediaType();
            if(lType==null)
            {
                if(trace.doTrace(Trace.LEVEL_WARN))
                    trace.write(Trace.LEVEL_WARN , lszMethodName+
                                "NO media type found for Released event!"+
                                " Unable to dispatch this to the provider." );
            }
            else
            {
                for(int i=0;i<m_CMediaProviderAgentList.size();i++)
                {
                    MediaProviderAgent lProv=(MediaProviderAgent)
                                             m_CMediaProviderAgentList.elementAt( i );

                    try{
                        if (trace.doTrace(Trace.LEVEL_TRACE))
                            trace.write(Trace.LEVEL_TRACE, lszMethodName+
                                        "Dispatching Released event to MediaProvider");
                        lProv.mediaItemReleased(lType,lWiId);
                    }catch(Exception e){
                        if( trace.doTrace(Trace.LEVEL_ERROR))
                            trace.write(Trace.LEVEL_ERROR, lszMethodName+
                                        "Exception dispatching released event: "+e);
                    }
                }

            }
        }

        //if blending check for an outstanding request and release it
        if(m_requestWaiterTable!=null && (oevent.getEventCode() == 5 ||
                                          oevent.getEventName().equals("IEU_UWQ_MEDIA_ITEM_DELIVERY")))
        {
            // A delivery, recognised by code 5 or by name, wakes the AsyncWorkRequester blocked in
            // doTimedRequest. The table is keyed by the interaction ID that the requester
            // registered, and it exists only after the first timed request has run.
            String lID= oevent.getWorkItemID();
            if(m_requestWaiterTable.containsKey(lID))
            {
                UWQAgentImpl.AsyncWorkRequester lWaiter=(UWQAgentImpl.
                                                            AsyncWorkRequester)m_requestWaiterTable.get(lID);
                // notifyDelivery sets the delivery flag, wakes waitResult and removes the table
                // entry.
                lWaiter.notifyDelivery();
            }
        }
    }


    /**
     * passes media errors on to the media event listener
     * @param oevent    processess a UWQ event
     * @exception IOException
     */
    public void mediaItemError( UWQMediaEvent oevent )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.receiveMediaError() ["+m_szAgentID
                               +"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "<========, Media Error: " + oevent );
        }

        printEventTime( oevent );

        // Errors are forwarded unchanged; with no media event listener they are dropped after
        // tracing.
        if(m_CMediaEventListener!=null)
            m_CMediaEventListener.mediaItemError(
                oevent );
    }

    /**
     * binds the agent on login events and passes server events on to the listener
     * @param oevent             UWQEvent to be tested
     * @exception IOException
     */
    public void receiveServerEvent( UWQEvent oevent )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.receiveServerEvent() ["+m_szAgentID
                               +"] ";

        if (oevent != null && trace.doTrace(Trace.LEVEL_INFO) )
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "<========, Server Event: " + oevent.detail() );
        }

        printEventTime( oevent );

        // A LoginEvent binds this agent to the server it names, unless that server ID is -1. The
        // agent ID must be numeric because it is parsed as a long, and a null event is not an
        // instance, so it skips the binding.
        if(oevent instanceof LoginEvent)
        {
            long llAgentId= new Long(m_szAgentID).longValue();
            long llServerNumber=((LoginEvent)
                                 oevent).getConnectEvent().getServerID();
            if(llServerNumber!=-1)
                LoginManager.bindAgent(llAgentId, llServerNumber);
        }


        // Every event, LoginEvent included, is then forwarded to the server event listener when
        // one is registered.
        if(m_CUWQServerEventListener!=null)
            m_CUWQServerEventListener.receiveServerEvent(
                oevent );

    }

    /**
     * passes server errors on to the listener
     * @param oevent        UWQEvent to be tested
     * @exception IOException
     */
    public void receiveServerError( UWQEvent oevent )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.receiveServerError() ["+m_szAgentID
                               +"] ";
        if (oevent != null && trace.doTrace(Trace.LEVEL_INFO) )
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "<========, Server Error: " + oevent.detail() );
        }

        printEventTime( oevent );

        if(m_CUWQServerEventListener!=null)
            m_CUWQServerEventListener.receiveServerError(
                oevent );
    }

    /**
     * client work item requests are not handled by the agent
     * @param oItem             UWQWorkItem to be processed
     * @exception IOException
     */
    public void clientRqstWorkItem( UWQWorkItem oItem )
    throws java.io.IOException
    {
    }


    /**
     * refreshes all media providers and enumerates the agent queues
     * @exception IOException
     */
    public void refresh() throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.refresh() ["+m_szAgentID+"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "Entering for All media types" );
        }

        // Only a refresh already running is skipped. The flag is raised by the runnable when it
        // starts on the pool thread, so calls made before then are all submitted.
        if(m_refreshInProgress)
        {
            if (trace.doTrace( Trace.LEVEL_TRACE ) )
            {
                trace.write( Trace.LEVEL_TRACE, lszMethodName +
                             "refresh already in progress" );
            }
            return;
        }
        // REFRESH_MEDIA_ONLY | ENUMERATE is 1 | 7 = 7, so the runnable refreshes every provider,
        // runs the enumerate procedure, and also runs the refresh procedure, because 7 contains
        // the bits of REFRESH_NON_MEDIA (3).
        UWQServerImpl.getThreadPool().addRunnable( new AsynchRefresher( null ,
                REFRESH_MEDIA_ONLY | ENUMERATE ),false);

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "Leaving for All media types" );
        }
    }



    /**
     * refreshes items based on the specifed media type
     * @param omediaType to be refreshed
     * @exception IOException
     */
    public void refreshMediaType( UUID omediaType )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.refreshMediaType() ["+
                               m_szAgentID+"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "Entering for " + MediaTypeUUID.uuidToString( omediaType )  );
        }
        if(m_refreshInProgress)
        {
            if (trace.doTrace( Trace.LEVEL_TRACE))
            {
                trace.write( Trace.LEVEL_TRACE, lszMethodName +
                             "refresh already in progress" );
            }
            return;
        }
        // Flag 1 alone triggers only the provider branch, limited to the first provider supporting
        // this type, with no database call. An unsupported type is traced as an error inside the
        // runnable and not reported to the caller.
        UWQServerImpl.getThreadPool().addRunnable( new AsynchRefresher(
                    omediaType , REFRESH_MEDIA_ONLY),false);


        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          " Leaving for " + MediaTypeUUID.uuidToString( omediaType ) );
        }
    }

    /**
     * refreshes client data
     * @param oref refresh flags
     * @exception IOException
     */
    public void clientSideRefresh( Integer oref )
    throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.clientSideRefresh() ["+m_szAgentID
                               +"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "Entering.." );
        }
        // The caller's value is used directly as the flag bits for all media types: 1 refreshes
        // providers only, 3 adds the refresh procedure, 7 adds enumeration, and 2 or 4 trigger
        // nothing but the final refresh event.
        if(m_refreshInProgress)
        {
            if (trace.doTrace( Trace.LEVEL_TRACE))
            {
                trace.write( Trace.LEVEL_TRACE, lszMethodName +
                             "refresh already in progress" );
            }
            return;
        }
        else
            UWQServerImpl.getThreadPool().addRunnable( new AsynchRefresher( null , oref.intValue() ),false);


        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO, lszMethodName +
                          "Leaving" );
        }
    }


    /**
     * clears out existing items in any media provider queue
     * @exception IOException
     */
    public void resetInteractionState() throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.resetInteractionState() ["+m_szAgentID+"] ";
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,
                          lszMethodName + "Entering.." );
        }
        checkLogonStatus();

        // The table lock is held for the whole walk, so the per-interaction clean-up and removal
        // do not interleave with other synchronized users of the table.
        try
        {
            //Remove/delete all items from local interaction table
            synchronized( m_CInteractionTable )
            {
                for(Enumeration lListItems=m_CInteractionTable.elements();
                        lListItems!=null && lListItems.hasMoreElements();)
                {
                    UWQInteractionObject lTmpIO = (UWQInteractionObject)lListItems.nextElement();
                    // Only interactions this agent requested are reset; all others stay in the
                    // table.
                    if(lTmpIO != null && lTmpIO.isRequestedItem())
                    {
                        lTmpIO.startTransaction();
                        if (trace.doTrace(Trace.LEVEL_TRACE))
                        {
                            trace.write( Trace.LEVEL_TRACE, lszMethodName + ", doing forced removal of interaction: " + lTmpIO.m_szWorkItemID );
                        }
                        // Forced removal goes to the first supporting provider only; provider
                        // failures are ignored so the interaction is still reported and removed.
                        UWQWorkItem lWorkItem = lTmpIO.getWorkItem();
                        if(lWorkItem != null)
                        {//try and remove any dangling item in media servers
                            for(int i=0;i<m_CMediaProviderAgentList.size();i++)
                            {
                                try{
                                    MediaProviderAgent lMediaProvider=(MediaProviderAgent)
                                                                      m_CMediaProviderAgentList.elementAt( i );
                                    if(lMediaProvider.isRequestSupported( lWorkItem.
                                                                          m_mediaTypeAndDirection ) )
                                    {
                                        lMediaProvider.forcedRemovalMediaItemRequest(lTmpIO);
                                        break;
                                    }
                                }
                                catch(Exception ce) {//ignore provider exceptions
                                }
                            }
                        }
                        try
                        {
                            // Each interaction is reported as completed in non-continuous mode,
                            // then removed and ended. A failure in any of these three steps is
                            // swallowed, which can leave that entry in the table.
                            notifyWBComplete(lTmpIO,false);
                            m_CInteractionTable.remove(lTmpIO.m_szWorkItemID );
                            lTmpIO.end();
                        }catch(Exception e){}
                    }
                }//enumeratewaiters
            }//end synch block
            // After the table walk, every provider is reset, and each provider's failure is
            // ignored.
            for(int i=0;i<m_CMediaProviderAgentList.size();i++)//for all medprovs
            {
                try{
                    MediaProviderAgent lAgent=(MediaProviderAgent)
                                              m_CMediaProviderAgentList.elementAt( i );
                    lAgent.reset();
                }catch(Exception e){}
            }


        }
        catch (Exception e)
        {
            if (trace.doTrace(Trace.LEVEL_WARN))
            {
                trace.write(  Trace.LEVEL_WARN, lszMethodName + "Exception: "+ e );
            }
        }

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,
                          lszMethodName + "Leaving " );
        }
    }


    /**
     * deprecated, always returns null
     *
     * @exception IOException
     */
    public UWQDataNode[] getScreenPopData() throws java.io.IOException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.getScreenPopData() ["
                               +m_szAgentID+"] ";
        UWQDataNode[] oResultNodes=null;
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,
                          lszMethodName + "Deprecated ..." );
        }
        return oResultNodes;

    }


    /**
     * sets a node to unavailable in the provider supporting its media type
     * @param nodeRef       uwqtable node which has to be set to unavailable
     * @exception IOException
     */
    public void makeUnavailable( MediaNode nodeRef )
    throws java.io.IOException
    {
        // Logon is checked before anything else, and its UWQException is the only failure that
        // reaches the caller.
        checkLogonStatus();
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName =
            "UWQAgentImpl.makeUnavailable() ["+
            m_szAgentID+"] ";

        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write(  Trace.LEVEL_INFO,
                          lszMethodName + "Entering"  );
        }

        boolean lfDispatched = false;
        try
        {
            UUID lType = nodeRef.getMediaType();

            for(int i=0;i<m_CMediaProviderAgentList.size();i++)
            {
                MediaProviderAgent lMediaProvider = (MediaProviderAgent )
                                                    m_CMediaProviderAgentList.elementAt( i );

                if( lMediaProvider.isRequestSupported( lType ) )
                {

                    if (trace.doTrace(Trace.LEVEL_TRACE))
                    {
                        trace.write( Trace.LEVEL_TRACE, lszMethodName
                                     + "Found MediaProvider to process the request" );
                    }
                    lfDispatched = true;
                    // The second node argument is null here, whereas getWorkItem passes the newly
                    // recommended node.
                    lMediaProvider.makeUnavailable( nodeRef,null );
                    break;
                }
            }
            if (lfDispatched==false)
            {
                if (trace.doTrace(Trace.LEVEL_ERROR))
                {
                    trace.write( Trace.LEVEL_ERROR, lszMethodName
                                 + "Invalid request found no providers to process it" );
                }
                UWQEvent lEvent = new UWQEvent( 15 );
                throw new UWQException( lEvent );
            }
        }
        catch( Throwable e )
        {
            // Every failure, including the code 15 thrown when no provider matches, is swallowed
            // and only traced at TRACE level.
            if (trace.doTrace(Trace.LEVEL_TRACE))
            {
                trace.write( Trace.LEVEL_TRACE, lszMethodName + "ignoring exception " );
            }
        }

        if (trace.doTrace(Trace.LEVEL_TRACE))
        {
            trace.write( Trace.LEVEL_TRACE, lszMethodName + "Leaving" );
        }
    }

    /***** End of Exposed listener methods ***/


    /***** Utility and get/set methods ****/

    /**
     * sets the agentID
     * @param oID id to be set for agent
     */
    public void setAgentID( String oID )
    {
        m_szAgentID = oID;
    }
    /**
     * returns the current agent ID
     * @return id for agent
     */
    public String getAgentID()
    {
        return m_szAgentID;
    }

    /**
     * sets whether the agent is blended
     * @param lfFlag true if agent is blended
     */
    public void setBlendedFlag( boolean lfFlag)
    {
        m_isBlended = lfFlag;
    }
    /**
     * checks in agent instance is blended
     * @return true if agent is blended
     */
    public boolean isBlended()
    {
        return m_isBlended;
    }

    /**
     * Adds a media provider agent to this instance
     * @param ovProviderAgent provider to be added
     */
    public void addMediaProviderAgent( MediaProviderAgent ovProviderAgent )
    {
        Trace lTrace=UWQServerLauncher.trace;
        // Null and duplicate agents are ignored; duplicates are found with Vector.contains, which
        // uses equals. The order in which agents are added is the order in which every dispatch
        // loop tries them.
        if ( ( ovProviderAgent != null ) && (!
                m_CMediaProviderAgentList.contains( ovProviderAgent ) ) )
        {
            if (lTrace.doTrace(Trace.LEVEL_TRACE) )
                lTrace.write( Trace.LEVEL_TRACE , m_szAgentID+
                              " !!!!!!!!Adding MPA!!!!!!! orig size ["+
                              m_CMediaProviderAgentList.size()+"]");
            m_CMediaProviderAgentList.addElement( ovProviderAgent );
        }
    }

    /**
     * removes the provider agent from this agent
     * @param ovProviderAgent provider to be removed
     */
    public void removeMediaProviderAgent( MediaProviderAgent ovProviderAgent )
    {
        Trace lTrace=UWQServerLauncher.trace;
        if (lTrace.doTrace(Trace.LEVEL_TRACE) )
            lTrace.write( Trace.LEVEL_TRACE , m_szAgentID+
                          " !!!!!!!!Removing MPA!!!!!!!");
        // Vector.removeElement drops only the first equal entry; a null argument is ignored.
        if ( ovProviderAgent != null )
            m_CMediaProviderAgentList.removeElement( ovProviderAgent );
    }


    /**
     * returns the list of MPA
     * @return vector holding the list of mediaprovider agent
     */
    public Vector getMediaProviderAgentList()
    {
        // The live vector is returned, so callers share the same list that the dispatch loops
        // walk.
        return m_CMediaProviderAgentList;
    }

    /**
     * sets the agent status
     * @param ovStatus status value, one of LOGGED_ON, LOGGED_OFF, DISPOSED
     */
    public void setStatus( int ovStatus )
    {
        // Any int is stored without a check; checkLogonStatus accepts only LOGGED_ON.
        m_iStatus = ovStatus;
    }
    /**
     *
     * @return status flag, one of LOGGED_ON, LOGGED_OFF, DISPOSED
     */
    public int getStatus()
    {
        return m_iStatus;
    }

    /**
     * prepares the internal data structures for processing a work item request
     * @param opst      UWQWorkItemRequest that is to be processed
     * @return interaction object representing this work item request
     * @see UWQInteractionObject
     */
    private UWQInteractionObject prepareInteraction(
        UWQWorkItemRequest opst ) throws UWQException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.prepareInteraction() ["+m_szAgentID+"] ";

        // Code 10 for a null request and code 27 for a missing media type are both thrown before
        // any interaction exists, so there is nothing to remove.
        if ( opst == null)
        {
            if (trace.doTrace(Trace.LEVEL_ERROR))
            {
                trace.write( Trace.LEVEL_ERROR,
                             lszMethodName + ", Request denied, Error: null WorkItemRequest" );
            }
            UWQEvent lError = new UWQEvent( 10 );
            throw new UWQException( lError );
        }
        if (trace.doTrace(Trace.LEVEL_INFO))
        {
            trace.write( Trace.LEVEL_INFO,
                         "UWQAgentImpl.prepareInteraction: Received request item: " +
                         opst.toString()+" for Agent: "+m_szAgentID );
        }

        UWQWorkItem lWorkItem = new UWQWorkItem();

        //setmediaType
        lWorkItem.m_mediaTypeAndDirection = opst.getMediaItemType();
        if( lWorkItem.m_mediaTypeAndDirection == null)
        {
            if (trace.doTrace(Trace.LEVEL_ERROR))
            {
                trace.write( Trace.LEVEL_ERROR, lszMethodName + " Request denied, No MediaTypeAndDirection " );
            }
            UWQEvent lError = new UWQEvent( 27 );
            throw new UWQException( lError );
        }

        // get unique id for this work item
        UWQInteractionObject lInteraction = new UWQInteractionObject();
        // The work item is attached and a transaction started before the interaction is published
        // in the table under its own work item ID.
        lInteraction.setWorkItem(lWorkItem);
        lInteraction.startTransaction();
        lInteraction.setRequestedFlag(true);
        String lszID=lInteraction.m_szWorkItemID;
        m_CInteractionTable.put( lszID, lInteraction);

        return lInteraction;
    }

    /**
     * Ensures that an Agent is logged on to the server and fails otherwise
     * @exception UWQException thrown if agent is not logged on
     */
    protected void checkLogonStatus() throws UWQException
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.checkLogonStatus() ["+m_szAgentID+"] ";
        // Both LOGGED_OFF and DISPOSED fail with event code 26.
        if(m_iStatus != LOGGED_ON)
        {
            if (trace.doTrace(Trace.LEVEL_ERROR))
            {
                trace.write( Trace.LEVEL_ERROR, lszMethodName + "not logged on" );
            }
            UWQEvent lEvent = new UWQEvent( 26 );
            throw new UWQException(lEvent);
        }
    }

    /**
     * hook for checking the agent before a work request; currently performs no check
     * @exception UWQException if the agent may not make the request
     */
    protected void checkAgentStatusForRequest() throws UWQException
    {
        Trace trace = UWQServerLauncher.trace;
    }

    /**
     * checks whether the agent still has pending work requests
     * @exception UWQException thrown if agent has pending work items
     */
    protected void checkAgentStatusForOnBreak() throws UWQException
    {
        String lszMethodName = "UWQAgentImpl.checkAgentStatusForOnBreak() ["+m_szAgentID+"] ";

        Trace trace = UWQServerLauncher.trace;
        try
        {
            // The table is locked while its keys are walked, and the first interaction found in
            // state 1 or 2 raises code 49.
            synchronized( m_CInteractionTable )
            {
                for(Enumeration lKeys=m_CInteractionTable.keys(); lKeys.hasMoreElements(); )
                {
                    String lsKey = (String) lKeys.nextElement();
                    UWQInteractionObject lInteraction = ( UWQInteractionObject) m_CInteractionTable.get(lsKey );

                    if ( ( lInteraction.getState() == 1 ) ||
                            ( lInteraction.getState() == 2))
                    {
                        if (trace.doTrace(Trace.LEVEL_ERROR))
                        {
                            trace.write( Trace.LEVEL_ERROR, lszMethodName + "has requests pending" );
                        }
                        UWQEvent lEvent = new UWQEvent( 49 );
                        throw new UWQException(lEvent);
                    }
                }
            }
        }
        catch(UWQException lError)
        {
            // The UWQException is rethrown explicitly so the generic catch below, which only
            // traces, cannot swallow it; other failures, such as a null table entry, are traced
            // and the check passes.
            throw lError;
        }
        catch(Exception e)
        {
            if (trace.doTrace(Trace.LEVEL_ERROR))
            {
                trace.write( Trace.LEVEL_ERROR, lszMethodName + " exception " + e.toString() );
            }
        }

    }

    /**
     * inform WB that item has been completed
     * @param lInteraction interaction object representing the work item
     * @exception UWQException throw if new event fails to be created
     */
    public void notifyWBComplete(UWQInteractionObject lInteraction,boolean lfCMode ) throws UWQException
    {
        Trace trace=UWQServerLauncher.trace;
        String lszMethodName="UWQAgentImpl.notifyWBComplete() ["+
                             m_szAgentID+"] ";
        //don't report this unless we requested it
        if(!lInteraction.isRequestedItem())
            return;
        // Reporting needs interaction blending; without it the method returns doing nothing.
        if(UWQServerConfig.USE_INTERACTION_BLENDING )
        {

            UWQWorkItem lItem=lInteraction.getWorkItem();
            Exception lFail=null;
            try
            {
                //retrieve blending interface from service manager
                WBUWQInterface oBlendWrap=m_serviceManager.getBlendingInterface();
                if (trace.doTrace(Trace.LEVEL_INFO))
                {
                    trace.write( Trace.LEVEL_INFO,lszMethodName+
                                 " reporting interaction to WB cmode ["+lfCMode+"]");
                }

                // Continuous mode reports value 5 and other completions report 6; the interaction
                // time is narrowed to int and an empty argument array is passed.
                if(lfCMode)
                    oBlendWrap.reportInteraction(m_CAgentData,lItem
                                                 ,(int)lInteraction.getInteractionTime() ,
                                                 5 ,
                                                 new  Object[ 0] );
                else
                    oBlendWrap.reportInteraction(m_CAgentData,lItem
                                                 ,(int)lInteraction.getInteractionTime() ,
                                                 6 ,
                                                 new  Object[0] );

                //succeeded
                lFail=null;
            }
            catch(Exception ce)
            {
                lFail=ce;
                // handleWBRemoteExceptions runs once on the interaction's transaction; its retry
                // answer is not used, so there is a single attempt.
                m_serviceManager.handleWBRemoteExceptions(
                            ce, lInteraction.m_CTransaction, "reportInteraction", this);
            }
            if(lFail!=null)
            {
                if (trace.doTrace(Trace.LEVEL_ERROR))
                {
                    trace.write( Trace.LEVEL_ERROR,
                                 "WB.reportInteraction() failed"  );
                }
                int liExceptionCode = m_serviceManager.getNestedEventCode( lFail );
                // The nested event with code 42 is built and the method returns without throwing,
                // so callers such as completeWorkItemRequest and resetInteractionState continue
                // after a reporting failure.
                m_serviceManager.createNestedEvent( 42,liExceptionCode);
                return;
            }

        }//end if using i.b.
    }

    /**
     * Notify WB that item has been canceled
     * @param lInteraction interactionobject representing the work item
     * @exception UWQException if throw if new event fails to be created
     */
    public void notifyWBCancel(UWQInteractionObject lInteraction ) throws UWQException
    {
        Trace trace=UWQServerLauncher.trace;
        String lszMethodName="UWQAgentImpl.notifyWBCancel() ["+
                             m_szAgentID+"] ";
        // Unlike notifyWBComplete, this method does not check the requested flag;
        // cancelWorkItemRequest calls it only for blended interactions.
        if(UWQServerConfig.USE_INTERACTION_BLENDING )
        {
            UWQWorkItem lItem=lInteraction.getWorkItem();
            Exception lFail=null;
            try
            {

                WBUWQInterface oBlendWrap=m_serviceManager.getBlendingInterface();
                // The cancel is sent as a work result with response code 3 and failure reason 103,
                // through a fresh AgentData built from the ID rather than the one from login.
                UWQWorkResult lResult=new UWQWorkResult();
                lResult.m_iResponceCode=3;
                lResult.m_iFailureReason=103;
                if (trace.doTrace(Trace.LEVEL_INFO))
                {
                    trace.write( Trace.LEVEL_INFO,lszMethodName+
                                 " reporting cancel to WB");
                }

                oBlendWrap.agentRespondToRecommendation(new AgentData(m_szAgentID),lItem
                                                        ,lResult );

                //succeeded
                lFail=null;
            }
            catch(Exception ce)
            {
                lFail=ce;
                m_serviceManager.handleWBRemoteExceptions( ce, lInteraction.m_CTransaction, "agentRespondToRecommendation", this);
            }
            if(lFail!=null)
            {
                if (trace.doTrace(Trace.LEVEL_ERROR))
                {
                    trace.write( Trace.LEVEL_ERROR,
                                 "WB.agentRespondToRecommendation() failed"  );
                }
                int liExceptionCode = m_serviceManager.getNestedEventCode( lFail );
                // As in notifyWBComplete, the nested event with code 41 is built and the method
                // returns normally.
                m_serviceManager.createNestedEvent( 41,liExceptionCode);
                return;
            }

        }//end if using i.b.

    }

    /**
     * Get/Set Session ID methods
     */
    public void setSessionID( SessionId osession )
    {
        m_CSessionID = osession;
    }

    /**
     * gets currrent session id
     * @return sessionid
     */
    public SessionId getSessionID()
    {
        return m_CSessionID;
    }
    /**
     * returns interaction table
     * @return hashtable representing the interaction table
     */
    public Hashtable getInteractionTable() { return m_CInteractionTable; }

    /**
     * returns the media types associated with this agent
     * @return a vector of a media types
     */
    public Vector getMediaTypes() { return m_CMediaTypes; }



    /**
     * gets the locale for this agent
     * @return locale for the agent
     */
    public UWQLocale getLocale()
    {
        return m_locale;
    }

    /**
     * removes an interaction from the interaction table
     * @param lszID     unique id for the interaction
     */
    public void removeInteraction(String lszID)
    {
        Trace lTrace=UWQServerLauncher.trace;
        String lszMeth="UWQAgentImpl.removeInteraction() ["+
                       m_szAgentID+"] ";
        // A null ID is traced and then skipped, since Hashtable.remove throws on a null key.
        if(lTrace.doTrace(Trace.LEVEL_TRACE))
            lTrace.write(Trace.LEVEL_TRACE,lszMeth+"removing "+lszID+
                         " from Interaction table");
        //remove this interaction
        if ( lszID != null )
            m_CInteractionTable.remove( lszID );
    }

    /**
     * exception handler for UWQ server
     * @param e         exception handled either UWQException or any other exception
     * @param lszOrigin name of the method the exception came from
     * @param lInteraction interaction to be removed, may be null
     * @exception UWQException
     */
    protected void handleExceptions( Throwable e, String lszOrigin, UWQInteractionObject lInteraction) throws UWQException
    {
        Trace lTrace=UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.handleExceptions() ["+m_szAgentID
                               +"] ";
        // Rethrowing e inside a try lets the catch clauses sort it by type. Every path ends in a
        // throw, so this method never returns normally, and the caller's code after the call runs
        // only when no exception occurred.
        try
        {
            throw e;
        }
        catch (UWQException a1)
        {
            if (lTrace.doTrace(Trace.LEVEL_INFO))
            {
                lTrace.write( Trace.LEVEL_INFO,
                              lszMethodName + "UWQAgentImpl." + lszOrigin +
                              "() Caught UWQException " );
            }
            //throw back the original exception
            if ( lInteraction != null )
            {
                // The interaction is removed by getID before the rethrow; passing null keeps it in
                // the table, as cancelWorkItemRequest does.
                removeInteraction(lInteraction.getID());
            }
            throw a1;
        }
        catch (Throwable a)
        {
            if (lTrace.doTrace(Trace.LEVEL_WARN))
            {
                lTrace.write( Trace.LEVEL_INFO,
                              lszMethodName + "UWQAgentImpl." + lszOrigin +
                              "() Caught unexpected Exception " );
            }
            // Unexpected throwables, Errors included, are traced with their stack and replaced by
            // a UWQException with event code 1, so callers only ever receive UWQException.
            lTrace.printStackTrace(a);
            if ( lInteraction != null )
            {
                removeInteraction(lInteraction.getID());
            }
            // generate a new UWQException
            UWQEvent lEvent = new UWQEvent( 1 );
            throw new UWQException( lEvent );
        }

    }

    /**
     * finds the interaction object matching a media event
     * @param oevent    UWQEvent to be tested
     * @return UWQInteractionObject interaction object of the work item processed
     */
    UWQInteractionObject getInteractionObject( UWQMediaEvent oevent  )
    {
        // The scan follows Hashtable key order, which is unspecified.
        UWQInteractionObject lRetInteraction = null;
        Hashtable lInteractionTable = m_CInteractionTable;
        Enumeration lKeys = lInteractionTable.keys();
        String lszKey = null;
        String lszMediaItem = oevent.getMediaItemID();

        Trace lTrace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.getInteractionObject() ["
                               +m_szAgentID+"] ";

        while( lKeys.hasMoreElements() )
        {
            lszKey = ( String) lKeys.nextElement();
            UWQInteractionObject lInteraction = (
                                                    UWQInteractionObject) lInteractionTable.get( lszKey );
            if ( lInteraction == null)
                continue;

            // Without an exact match, the result is the last requested interaction in state 1 or 2
            // seen in the walk, so with several such interactions the table order decides which
            // one is returned.
            if(lInteraction.isRequestedItem() && (lInteraction.getState() == 1  || lInteraction.getState() == 2))
                 lRetInteraction = lInteraction;
            UWQWorkItem lWorkItem = lInteraction.getWorkItem();
            //get work item for this interaction
            if(lWorkItem != null &&
                    lszMediaItem != null &&
                    lszMediaItem.equals(lWorkItem.m_workItemID))
            {
                //Always pick item based on unique work item ID even if the state is not idle
                {
                    // A work item whose ID equals the event's media item ID wins at once and ends
                    // the scan, whatever its state or requested flag; a null media item ID in the
                    // event disables this match.
                    lRetInteraction = lInteraction;
                    break;
                }
            }
        }
        if(lRetInteraction!=null && lTrace.doTrace(Trace.LEVEL_TRACE))
            lTrace.write(Trace.LEVEL_TRACE,
                         lszMethodName+" FOUND INTERACTION OBJECT!!!! Work Item ID = "                         + lRetInteraction.getID());
        return lRetInteraction;
    }


    /**
     * hook for tracing event receipt times; currently does nothing
     * @param oBaseEvent UWQEvent to be checked
     */
    public void printEventTime( UWQEvent oBaseEvent )
    {
        Trace trace = UWQServerLauncher.trace;
        String lszMethodName = "UWQAgentImpl.printEventTime() ["+m_szAgentID
                               +"] ";
    }



    /**
     * returns the list of eligible media types expected to be blended by agent
     * @return a vector representing the list of media types
     */
    public Vector getEligibleMediaTypes()
    {
        // Both null and empty count as not loaded, and either way the login media types are
        // returned, which are null after logout.
        if(m_eligibleMediaTypes==null || m_eligibleMediaTypes.size() == 0)
            return m_CMediaTypes;
        else
            return m_eligibleMediaTypes;
    }

    /**
     * check if agent is in simple blending mode
     * @return true if agent is in simple blending mode
     */
    public boolean getSimpleBlendedMode()
    {
        return m_isSimpleBlended;
    }

    /***** Start class constants and members *****/

    /**
     *	stores the session id of the agent
     */
    SessionId m_CSessionID = null;

    /**
     *	This is the agent status flag: LOGGED_ON, LOGGED_OFF or DISPOSED.
     */
    int m_iStatus = UWQAgentImpl.LOGGED_OFF;

    /**
     *	Expected Media Types.
     */
    Vector m_CMediaTypes = null;

    /**
     *	Service manager path.
     */
    ServiceManager m_serviceManager = ServiceManager.
                                      getInstance();

    /**
     *	Flag to indicate that this agent is on break.
     */
    boolean m_bIsOnbreak = false;


    /**
     *	This is the agent's ID sent during login().
     */
    String m_szAgentID;

    /**
     *	Agent's login application ID.
     */
    long m_applicationID;

    /**
     *	Agent's login responsibility ID.
     */
    long m_respID;

    /**
     *	userID attached to agent
     */
    long m_userID;

    /**
     *	locale of agent
     */
    UWQLocale m_locale=null;
    /**
     *	Controls how an enumerate is generated
     */
    boolean m_useOldEnumStyle = false;

    /**
     *	Data sent to WB through the various interfaces
     */
    AgentData m_CAgentData = null;

    /**
     *	The server instance.
     */
    UWQServerImpl m_CServer = UWQServerImpl.
                              getServerInstance();

    /**
     *	This is the table keeping track of interaction objects.
     */
    Hashtable m_CInteractionTable = new Hashtable( 10 );

    /**
     *	this is true if blending is being used for the agent.
     */
    boolean m_isBlended = false;

    /**
     * determines whether the agent is using the simple blending mode or no
     **/

    boolean m_isSimpleBlended = false;

    /**
     *	Timeout value for blending requests
     **/
    long m_blendingTimeout = 10000L;

    /**
     *	Ordered list of media type string for simple blending
     **/
    Vector m_blendingOrderList = null;

    /**
     *	holds blending sub queue lists for blending order if supplied
     **/
    Hashtable m_blendingQueueMap = null;

    /**
     * table used to hold AsyncWorkRequester objects for async requests
     **/
    Hashtable m_requestWaiterTable = null;

    /**
     *	List of attached Media Provider Agents
     */
    Vector m_CMediaProviderAgentList = new Vector( 5 );

    /**
     *	Listener for agents
     */
    UWQServerEventListenerIF m_CMediaProviderEventListener;

    /**
     *	Listener for agent
     */
    UWQServerEventListenerIF m_CMediaEventListener;

    /**
     *	Listener for agent
     */
    UWQServerEventListenerIF m_CClientRqstWorkItemListener;

    /**
     *	Listener for agent
     */
    UWQServerEventListenerIF m_CUWQServerEventListener;

    /**
     * guards access to the logout flag
     **/
    private Object m_logoutSynch=new Object();

    /***** Private members used internally only *******/

    private boolean m_refreshInProgress = false;

    /**
     * Set once in the constructor; every audit log call checks it for null first.
     */
    private UWQLogger m_logger = null;
    private boolean m_gotSessionIDFromClient = true;

    /**
     * Kept across refreshes: dbRefresh hands the previous connection object back to
     * DBAccess.getDBConnection and releases the connection at the end of each run.
     */
    protected DBConnection m_dbConn = null;

    /***** Static members used internally only ******/

    /**
     *	Refresh types
     */
    private static final int REFRESH_MEDIA_ONLY = 1;
    /**
     * Refresh flags are tested as bit masks with (flag & mask) == mask. REFRESH_NON_MEDIA (3)
     * contains the bit of REFRESH_MEDIA_ONLY (1), so a flag of 3 also refreshes providers.
     */
    private static final int REFRESH_NON_MEDIA = 3;
    /**
     * ENUMERATE (7) contains the bits of both other flags, so an enumeration always includes the
     * provider refresh and the non-media refresh procedure.
     */
    private static final int ENUMERATE = 7;

    /**
     * Last node recommended by the blending service; getWorkItem compares each new recommendation
     * with it to decide whether the previous node's provider must be told.
     */
    private MediaNode m_lastRecommendedMediaNode=null;

    /**
     * Created with this agent during field initialization, before the constructor body runs; login
     * asks it for eligible media types only when interaction blending is on.
     */
    private EligibleMediaTypeLoader m_mediaTypeLoader=new
    EligibleMediaTypeLoader( this );

    private Vector m_eligibleMediaTypes=null;

    /**
     * JDBC escape-free call text for a PL/SQL block. dbRefresh binds the resource, user,
     * responsibility and application IDs, then the locale language, then null as the sixth
     * argument.
     */
    public static final String ENUMERATE_STRING = "BEGIN IEU_PVT.ENUMERATE_WORK_NODES_FOR_SVR( :1, :2, :3, :4, :5, :6 ); END;";
    /**
     * Used when the login data carried neither locale key; only the four IDs are bound.
     */
    public static final String OLD_ENUMERATE_STRING = "BEGIN IEU_PVT.ENUMERATE_WORK_NODES_FOR_SVR( :1, :2, :3, :4 ); END;";

    /**
     * Bound with the same four IDs, in the same order, as the enumerate call.
     */
    public static final String REFRESH_STRING = "BEGIN IEU_PVT.REFRESH_WORK_NODE_FOR_SVR( :1, :2, :3, :4 ); END;";

    /**
     *	Class used to consolidate the Enumeration and Refresh operations
     */
    class AsynchRefresher implements Runnable {

        /**
         * The constructor overwrites this default; the value is a bit mask of the refresh
         * constants.
         */
        int m_refreshFlag = REFRESH_MEDIA_ONLY;
        /**
         * Null means all providers and all login media types; otherwise only the first provider
         * supporting this type is refreshed.
         */
        UUID m_mediaType = null;

        AsynchRefresher( UUID omediatype, int oRef )
        {
            m_refreshFlag = oRef;
            m_mediaType = omediatype;
        }

        public void run()
        {
            Trace lTrace = UWQServerLauncher.trace;
            String lszMethodName = "AsynchRefresher.run() ["+
                                   m_szAgentID+"] ";
            // The outer flag is raised on the pool thread and cleared before the refresh event is
            // sent, so refresh calls made while this runs return early.
            m_refreshInProgress = true;

            // refresh the media providers
            if((m_refreshFlag & REFRESH_MEDIA_ONLY)==REFRESH_MEDIA_ONLY)
            {
                try
                {
                    boolean lfFoundItem = false;
                    for(int i=0;i<m_CMediaProviderAgentList.size();i++)
                    {
                        MediaProviderAgent lMediaProvider=(MediaProviderAgent)
                                                          m_CMediaProviderAgentList.elementAt( i );
                        // With a null type every provider is refreshed with null; with a type, the
                        // loop stops after the first provider that supports it.
                        if(m_mediaType==null || lMediaProvider.isRequestSupported( m_mediaType ) )
                        {
                            lMediaProvider.refresh(m_mediaType );
                            if(m_mediaType!=null)
                            {
                                lfFoundItem=true;
                                break;
                            }
                        }
                    }
                    // Having no provider for a specific type becomes code 15, but the catch below
                    // only traces it, so the database step and the refresh event still happen.
                    if(m_mediaType!=null && !lfFoundItem)
                    {
                        if (lTrace.doTrace(Trace.LEVEL_ERROR))
                        {
                            lTrace.write( Trace.LEVEL_ERROR, lszMethodName + "Invalid command found no providers to process it" );
                        }
                        UWQEvent lEvent = new UWQEvent( 15 );
                        throw new UWQException( lEvent );
                    }
                }
                catch(Exception e)
                {
                    if (lTrace.doTrace(Trace.LEVEL_ERROR))
                    {
                        lTrace.write( Trace.LEVEL_ERROR, lszMethodName + " failed to refresh " + MediaTypeUUID.uuidToString(m_mediaType) );
                        lTrace.printStackTrace(e);
                    }
                }
            }// end if media only
            // enumerate and/or refresh the non-media queues in the database
            if(((m_refreshFlag & ENUMERATE)==ENUMERATE) || ((m_refreshFlag & REFRESH_NON_MEDIA)==REFRESH_NON_MEDIA))
                dbRefresh();

            // The flag is cleared before the event is sent, so a listener reacting to the refresh
            // event can start another refresh.
            m_refreshInProgress = false;
            // The event goes out even when the provider or database steps failed, and a listener
            // failure is ignored.
            try
            { receiveServerEvent(  getRefreshEvent());  }
            catch( Exception e )
            { }
        }//end run

        private void dbRefresh()
        {
            Trace lTrace=UWQServerLauncher.trace;
            String lMeth="AsynchRefresher.dbRefresh() ["+m_szAgentID+"] ";
            // The agent ID must be numeric because it is parsed as a long and bound as the
            // resource ID.
            DBAccess lAccess=UWQServerImpl.getDBAccess();
            m_dbConn=lAccess.getDBConnection(10,m_dbConn);
            Connection lConnection=null;
            long llID=new Long(m_szAgentID).longValue();

            if(lTrace.doTrace(Trace.LEVEL_TRACE))
                lTrace.write(Trace.LEVEL_TRACE , lMeth+"\n" +
                             " Resource ID ["+llID+"]\n\t"+
                             " User ID ["+ m_userID+"]\n\t"+
                             " Responsibility ID ["+ m_respID+"]\n\t"+
                             " Application ID ["+m_applicationID+"]");
            CallableStatement lCall=null;
            if((m_refreshFlag&ENUMERATE)==ENUMERATE)
            {
                if(lTrace.doTrace(Trace.LEVEL_TRACE))
                    lTrace.write(Trace.LEVEL_TRACE , lMeth+"Enumerating Agent Queues ");
                try
                {
                    lConnection=m_dbConn.getConnection();
                    // The call text depends on m_useOldEnumStyle. Only the six-parameter form
                    // binds the locale's language, or null when there is no locale, plus a null
                    // sixth argument.
                    lCall=lConnection.prepareCall(getEnumerateString());
                    lCall.setLong(1,llID);
                    lCall.setLong(2,m_userID);
                    lCall.setLong(3,m_respID);
                    lCall.setLong(4,m_applicationID);
                    //check to see if we can use the new flavour
                    if(!m_useOldEnumStyle)
                    {
                        lCall.setString(5,(m_locale!=null?m_locale.getLanguage():null));
                        lCall.setString(6,(null));
                    }
                    lCall.executeUpdate();
                }
                catch(Exception e)
                {
                    if(lTrace.doTrace(Trace.LEVEL_ERROR))
                    {
                        lTrace.write(Trace.LEVEL_ERROR,lMeth+" Error Enumerating Agent Queues ");
                        lTrace.printStackTrace(e);
                    }
                }
                finally{
                    // lCall is still null when the connection or prepare step failed; the
                    // resulting exception from close is swallowed.
                    try{lCall.close();}catch(Exception ce){}
                }
            }//end if enumerate
            if((m_refreshFlag&REFRESH_NON_MEDIA)==REFRESH_NON_MEDIA)
            {
                if(lTrace.doTrace(Trace.LEVEL_TRACE))
                   lTrace.write(Trace.LEVEL_TRACE, lMeth+":Refreshing Agent Queues");
                try
                {
                    // refresh-only requests have not opened the connection yet
                    if(lConnection==null)
                        lConnection=m_dbConn.getConnection();
                    // With flag 7 both procedures run on the same connection, enumeration first,
                    // each with its own statement.
                    lCall=lConnection.prepareCall(REFRESH_STRING);
                    lCall.setLong(1,llID);
                    lCall.setLong(2,m_userID);
                    lCall.setLong(3,m_respID);
                    lCall.setLong(4,m_applicationID);
                    lCall.executeUpdate();
                    // close is attempted again in finally; errors from that second attempt are
                    // swallowed.
                    lCall.close();
                }
                catch(Exception e)
                {
                    if(lTrace.doTrace(Trace.LEVEL_ERROR))
                    {
                        lTrace.write(Trace.LEVEL_ERROR,lMeth+"Error Refreshing Agent Queues ");
                        lTrace.printStackTrace(e);
                    }
                }
                finally{
                    try{lCall.close();}catch(Exception ce){}
                }
            }//end if refresh
            // The connection is released once per run, whether or not either call succeeded.
            if(m_dbConn!=null)
                m_dbConn.releaseConnection();
            if(lTrace.doTrace(Trace.LEVEL_TRACE))
               lTrace.write(Trace.LEVEL_TRACE, lMeth+": Done Refreshing Agent Queues ");

        }//end enumerate data type for agent

        private String getEnumerateString()
        {
            // The four-parameter form is chosen when the agent logged in without any locale data.
            if(!m_useOldEnumStyle)
                return ENUMERATE_STRING;
            else
                return OLD_ENUMERATE_STRING;
        }

        public UWQEvent getRefreshEvent()
        {
            // Event code 59 carries one data node keyed IEU_UWQ_MEDIATYPES: the agent's login
            // media types for a full refresh, or a one-element vector holding the refreshed type.
            UWQEvent lDatRef=new UWQEvent( 59 );
            UWQDataNode  lDat=null;
            Vector lTypeList=null;
            // After logout m_CMediaTypes is null, so a full refresh then sends a node holding
            // null.
            if(m_mediaType==null)
                lTypeList=m_CMediaTypes;
            else
            {
                lTypeList=new Vector(1);
                lTypeList.addElement(m_mediaType);
            }

            lDat=new UWQDataNode("IEU_UWQ_MEDIATYPES", lTypeList);
            Vector lEventData=new Vector(1);
            lEventData.addElement(lDat);
            lDatRef.setEventData(lEventData);
            return lDatRef;
        }//end getRefreshEvent

    }//end asynchrefresher class

    /**
     * class used to asynchronously handle multiple request for the case
     * where we use timing out as the trigger point for initiating the
     * next part of the fan out
     **/
    class AsyncWorkRequester implements Runnable {
        UWQInteractionObject m_interaction = null;
        MediaProviderAgent m_mpAgent = null;
        UUID m_mediaType = null;
        /**
         * Set by run once the send attempt has finished, whether it succeeded or not; waitResult's
         * first wait ends on this.
         */
        boolean m_requestSent = false;
        /**
         * Set by notifyDelivery when mediaItemEvent sees a delivery for this interaction's ID.
         */
        boolean m_deliveryReceived = false;
        /**
         * Set by waitResult when the send did not finish in time; run then either skips sending or
         * cancels what it sent.
         */
        boolean m_abortRequest = false;
        /**
         * Guards all the flags above; wait and notify on it connect the pool thread in run with
         * the caller blocked in waitResult.
         */
        Object m_lockGuard = new Object();
        /**
         * A failure from the send, rethrown to the caller by waitResult.
         */
        UWQException m_exception = null;

        AsyncWorkRequester( UUID omediatype,
                            UWQInteractionObject oInteraction,
                            MediaProviderAgent oMpAgent )
        {
            m_mediaType = omediatype;
            m_interaction = oInteraction;
            m_mpAgent = oMpAgent;
        }

        boolean waitResult() throws UWQException
        {
            Trace lTrace=UWQServerLauncher.trace;
            String lszMethodName="AsyncWorkRequestor.waitResult ["+
                                 m_szAgentID+"] ";
            // Timeline with the 10000 ms default: the send finishes after 200 ms and wakes the
            // first wait, then delivery arrives 3 s later and wakes the second, so true is
            // returned. Without delivery, the second wait times out, the request is cancelled and
            // false is returned.
            boolean success=true;
            synchronized(m_lockGuard )
            {
                // if request has failed thrown error
                if( m_exception != null) throw m_exception;
                // These early returns cover results that arrived before the caller took the lock.
                if( m_deliveryReceived) return success;
                else if(!m_requestSent)
                {
                    try { //deliberate pause
                        if(lTrace.doTrace(Trace.LEVEL_TRACE))
                           lTrace.write(Trace.LEVEL_TRACE,
                                        lszMethodName+"Waiting for ["+
                                        m_mediaType+"] request to be sent");
                        // wait releases m_lockGuard, which lets run enter its synchronized block
                        // to mark the request sent and notify. An interrupt or spurious wakeup
                        // just ends the wait early.
                        m_lockGuard.wait(m_blendingTimeout);
                    }catch(Exception se) { }
                }
                if(!m_requestSent)
                {
                    if(lTrace.doTrace(Trace.LEVEL_INFO))
                        lTrace.write(Trace.LEVEL_INFO,
                                     lszMethodName+
                                     "Request for [" +m_mediaType +"] timed out before being sent");
                    // The abort flag tells run, still queued or still sending, to skip or cancel
                    // its request; returning false lets the caller try the next provider.
                    m_abortRequest=true;
                    return false;
                }
                else if(!m_deliveryReceived && m_exception==null)
                {
                    try { //deliberate pause
                        if(lTrace.doTrace(Trace.LEVEL_TRACE))
                           lTrace.write(Trace.LEVEL_TRACE,
                                        lszMethodName+
                                        "Waiting "+m_blendingTimeout+" ms for ["+
                                        m_mediaType +"] delivery");
                        // This second wait is for the delivery event, and notifyDelivery wakes it.
                        // A stored send failure skips this wait.
                        m_lockGuard.wait(m_blendingTimeout);
                    }catch(Exception se) { }
                }
                // A stored send failure is rethrown; otherwise the undelivered request is
                // cancelled at the provider and false is returned.
                if(!m_deliveryReceived)
                {
                    if(lTrace.doTrace(Trace.LEVEL_TRACE))
                        lTrace.write(Trace.LEVEL_TRACE,
                                     lszMethodName+"Request for ["+
                                     m_mediaType +
                                     "] has timed-out!");
                    success=false;
                    if( m_exception != null)
                        throw m_exception;
                    else
                        doCancel();
                }

            }//end synchronized block
            return success;
        }//end waitResult

        //cancels the pending media request at the media provider agent
        boolean doCancel()
        {
            Trace lTrace=UWQServerLauncher.trace;
            String lszMethodName="AsyncWorkRequestor.doCancel ["+
                                 m_szAgentID+"] ";
            // A cancel failure is traced and reported only as false, and both callers ignore the
            // result.
            boolean success=true;
            try {
                m_mpAgent.cancelMediaItemRequest(m_interaction);
            } catch (Exception e) {
                success=false;
                if(lTrace.doTrace(Trace.LEVEL_WARN))
                    lTrace.write(Trace.LEVEL_WARN,
                                 lszMethodName+
                                 "Error cancelling Simple Blended Request for "+
                                 m_mediaType+
                                 "error "+ e );
            }
            return success;
        }//end doCancel

        void notifyDelivery()
        {
            Trace lTrace=UWQServerLauncher.trace;
            String lszMethodName="AsyncWorkRequestor.notifyDeliver ["+
                                 m_szAgentID+"] ";
            // Runs on the event thread from mediaItemEvent; notify wakes the single waiter in
            // waitResult, and removing the table entry makes later delivery events for this ID
            // find nothing.
            synchronized(m_lockGuard )
            {
                if(lTrace.doTrace(Trace.LEVEL_TRACE))
                    lTrace.write(Trace.LEVEL_TRACE,
                                 lszMethodName+
                                 "mediaType ["+m_mediaType+"] received!");
                m_deliveryReceived =true;
                m_lockGuard.notify();
                m_requestWaiterTable.remove(m_interaction.getID());
            }
        }//end notifyDelivery

        public void run(){
            Trace lTrace=UWQServerLauncher.trace;
            String lszMethodName="AsyncWorkRequestor.run() ["+m_szAgentID+"] ";
            try
            {
                // The waiter table is created lazily by the first requester and then kept for this
                // agent.
                if(m_requestWaiterTable==null)
                    m_requestWaiterTable=new Hashtable();
                // if we aborted while waiting to init then bail
                if(m_abortRequest)
                {
                    if(lTrace.doTrace(Trace.LEVEL_WARN))
                        lTrace.write(Trace.LEVEL_WARN,
                                     lszMethodName+
                                     "Simple Blended Request Timed Out before checking "+
                                     m_mediaType);
                    return;
                }
                else
                {
                    // The waiter is registered before sending, so a delivery event that arrives
                    // while requestMultipleMediaItems is still running can already find and wake
                    // it. The provider gets an empty request together with the interaction, whose
                    // work item already holds the media type.
                    m_requestWaiterTable.put(m_interaction.getID(),this);
                    m_mpAgent.requestMultipleMediaItems( new UWQWorkItemRequest(),m_interaction );
                }
            }
            catch(UWQException oe)
            {
                // A failure unregisters the waiter; a non-UWQ exception is wrapped with event code
                // 47 so that waitResult can rethrow it.
                m_requestWaiterTable.remove(m_interaction.getID());
                m_exception=oe;
            }catch (Exception e)
            {
                m_requestWaiterTable.remove(m_interaction.getID());
                m_exception=new UWQException(new UWQEvent(47),e);
            }
            //release waiting object
            synchronized( m_lockGuard )
            {
                //cancel the request if the waiter has already given up
                if(m_abortRequest && m_exception==null)
                    doCancel();
                // The send attempt is marked finished and the waiter is woken in every case that
                // reaches this point, failures included; an abort before sending returns above
                // without this step.
                m_requestSent=true;
                m_lockGuard.notify();
            }
            if(lTrace.doTrace(Trace.LEVEL_TRACE))
                lTrace.write(Trace.LEVEL_TRACE,
                             lszMethodName+"Leaving");
        }//end run
    }//end AsyncWorkRequester class

    /***** End class constants and members ******/

}
