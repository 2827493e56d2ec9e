/*
 * Decides how the Work Blending connector reacts to failed remote calls. handleExceptions rethrows
 * the failure to sort it by type and may log the agent out and back in through the parent's WB
 * reference. It returns whether the caller should retry, and it pauses the transaction object
 * before a retry. getNestedEventCode maps a failure to an event code; for the kinds it leaves
 * unclassified, it clears the parent's cached WB reference and logs a connection failure.
 * createNestedEvent wraps that code and a reason code into one event.
 */
package oracle.apps.ieu.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieb.workBlending.common.exception.WBAgentNotFoundException;
import oracle.apps.ieb.workBlending.common.exception.WBException;
import oracle.apps.ieb.workBlending.common.exception.WBInvalidRequestException;
import oracle.apps.ieb.workBlending.common.exception.WBInvalidWorkException;
import oracle.apps.ieu.agent.UWQAgentImpl;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQLogger;
import oracle.apps.ieu.common.UWQTransactionObject;
import oracle.apps.ieu.common.wbuwqInterface.AgentData;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;

public class WBErrorHandler
{
  WBErrorHandler( WorkBlendingConnector parent ) 
  { 
    init();
    m_parent = parent;
  } 

  private void init() { }

  /**
   * Rethrowing te lets catch order pick the branch. WBInvalidWorkException with an empty
   * interaction table: logout, then login, retry true, pause, return true. With interactions open
   * it returns false. WBAgentNotFoundException: login only, return true. An exception not matched
   * by any named catch falls into catch(Throwable) and still returns true, provided tao is
   * non-null.
   */
  public boolean handleExceptions(Throwable te, UWQTransactionObject tao, String text, UWQAgentImpl agent)
  {
    Trace trace = UWQServerLauncher.trace;
    String agentId = null;

    if( agent != null )
      agentId = agent.getAgentID();

    String prefix = "handleWBRemoteExceptions() [" + agentId + "]";
    
    if( trace.doTrace( Trace.LEVEL_INFO ) )
      trace.write( Trace.LEVEL_INFO, prefix + "Entering.." );

    boolean doRetry = true;    
    AgentData agentData = null;
    try
    {
    try
    {
      throw te;
    }

    catch( java.rmi.ServerException se )
    { 
      doRetry = false;
    } 

    catch( java.rmi.UnmarshalException ue )
    { 
      doRetry = false;
    } 

    catch( java.rmi.MarshalException ue )
    { 
      doRetry = false;
     } 

    catch( WBException se )
    { 
      UUID[] mediaTypes;

      // agent is dereferenced here without the null check used for agentId; any exception raised
      // inside this branch reaches the outer catch, which leaves doRetry as it was.
      Vector vecTypes = agent.getMediaTypes();
      agentData = new AgentData( agent.getAgentID() );
      mediaTypes = new UUID[vecTypes.size() ];
      vecTypes.copyInto( mediaTypes );

      boolean loggedOut = false;
      if( se instanceof WBInvalidRequestException ||
          se instanceof WBInvalidWorkException ) 
      {
        if( trace.doTrace( Trace.LEVEL_WARN ) )
          trace.write( Trace.LEVEL_WARN, prefix + " logging out of WB" );

        // log the agent out only when he has no interactions in progress
        if( (agent.getInteractionTable()).size() == 0 )
        {
          loggedOut = true ;
          m_parent.getWBReference().agentLogout( agentData );
        }
      }

      if( ( se instanceof WBAgentNotFoundException ) || 
          ( se instanceof WBInvalidRequestException) ||
          ( se  instanceof WBInvalidWorkException) )
      {

        if( trace.doTrace( Trace.LEVEL_WARN ) )
          trace.write( Trace.LEVEL_WARN, prefix + " logging into WB" );

        // A login follows only an agent-not-found error or a logout just made, so an agent with
        // live interactions is not logged in again.
        if( ( ( se instanceof WBAgentNotFoundException ) ||
            ( loggedOut == true ) ) )
        {
          m_parent.getWBReference().agentLogin( agentData, mediaTypes, true );
        }
        else
          doRetry = false;
      }

      else
        doRetry = false;
    }

    catch( java.lang.NullPointerException ne )
    { 
      doRetry = false;
    } 

    catch( Throwable t )
    { 

    } 

    if( trace.doTrace( Trace.LEVEL_WARN ) )
      trace.write( Trace.LEVEL_WARN, "WBUWQInterface." + 
        text + "() failed " + te );
    }
    catch( Throwable handlerError )
    {

    }

    if( trace.doTrace( Trace.LEVEL_WARN ) )
      trace.write( Trace.LEVEL_WARN, "WBUWQInterface." + 
        text + "() failed .. continue Flag " + doRetry );

    // Without a transaction object nothing can be paused, so no retry is offered whatever the
    // failure was.
    if( tao == null )
    { 
      doRetry = false;
    } 
    else if( tao != null && doRetry )
    { 
       if( trace.doTrace( Trace.LEVEL_WARN ) )
         trace.write( Trace.LEVEL_WARN, "WBUWQInterface." + 
           text + "() failed. retrying to establish connection" );

      tao.pause();
    } 

    return doRetry;
  }

  /**
   * Returns 31 unless a branch below changes it. Codes: ServerException or an unlisted Throwable
   * gives 34, WBInvalidRequestException gives 37, WBAgentNotFoundException gives 36. Marshal,
   * unmarshal, other RemoteException and NullPointerException keep 31 with the flag still true.
   */
  public int getNestedEventCode( Throwable t )
  { 
    boolean flag = true;
    int code = 31;
    Trace trace = UWQServerLauncher.trace;
    String prefix = "WBErrorHandler.getNestedEventCode() ";

    try
    {
      if( trace.doTrace( Trace.LEVEL_ERROR ) )
      { 
        trace.write( Trace.LEVEL_ERROR, prefix + 
            "WB Exception" + t );
        trace.printStackTrace(t);
      } 

    // An exception thrown while tracing skips this block and keeps code 31 with the flag true.
    try
    { 
      throw t;   
    } 
    
    catch( java.rmi.ServerException se )
    { 
      code = 34;
      flag = false; 
    } 

    catch( java.rmi.UnmarshalException ue )
    { 
    } 

    catch( java.rmi.MarshalException ue )
    { 
    }     

    catch( WBInvalidRequestException ie )
    { 
      code = 37;
      flag = false;
    } 

    catch( WBAgentNotFoundException ae )
    { 
      code = 36;
      flag = false;
    } 

    catch( java.rmi.RemoteException re )
    { 

    } 
    catch( java.lang.NullPointerException ne )
    { 
    } 

    catch( Throwable tr )
    { 
      code = 34;
      flag = false;
    } 
    }
    catch( Throwable ex )
    {

    }

    if( trace.doTrace( Trace.LEVEL_ERROR ) )
      trace.write( Trace.LEVEL_ERROR, prefix + 
            " WB State Flag " + flag );
    // Reset the WB reference

    if( flag == true )
    { 
      m_parent.resetBlendingConnection();
      UWQLogger logger = UWQLogger.getInstance();
      if(logger != null)  
      { 
        logger.logServerConnectionStatus((short) 3, 
            false, 
            "IEU_UWQ_SVR_LOG_MSG", "IEU_UWQ_IB_CONN_FAILURE_MSG" ,
            MediaProviderUUID.WB, 
            m_parent.getWBConnector(), null);
      } 
    } 

    return code;
  } 

  /**
   * The result carries one data node, keyed "IEU_UWQ_REASONID", whose value is a child event
   * holding reasonCode; the same shape is used by WorkBlendingConnector.getLoginFailureEvent(int).
   */
  public UWQEvent createNestedEvent( int nestedEventCode, int reasonCode )
  { 
    UWQEvent ev =  new UWQEvent( nestedEventCode );
    UWQEvent childEvent = new UWQEvent( reasonCode ); 
    UWQDataNode node = new UWQDataNode( "IEU_UWQ_REASONID", 
        childEvent );
    Vector vec = new Vector(1);
    vec.addElement( node );
    ev.setEventData( vec );
    return ev;
  } 

  WorkBlendingConnector m_parent = null;
  public static final String RCS_ID = 
    "$Header: WBErrorHandler.java 120.0 2005/06/02 15:42:05 builder noship $";

  /**
   * Evaluated during class initialization, registering RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.ieu.server"); 

}
