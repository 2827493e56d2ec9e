/*
 * Classifies failed remote calls made by the MCM media provider agent and turns them into events.
 * handleMCMRemoteExceptions decides whether a call may be retried, and pauses the transaction when
 * it may. getNestedEvent maps the same kinds of failure to an event code. For failures that leave
 * the connection flagged valid, it also invalidates the connector, logs the loss and can
 * re-initialise the connection. getNestedEventCode maps failure names to codes, while
 * getMainErrorEvent and publishMediaRequestErrorEvent wrap a code or reason event with media type
 * and item identifiers; the latter hands it to the agent.
 */
package oracle.apps.ieu.server.mediaExtensions.mcm;

import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.rmi.ServerError;
import java.rmi.ServerException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.util.Vector;

import oracle.apps.cct.network.common.InvalidAgentException;
import oracle.apps.cct.network.common.ServiceUnavailableException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentImpl;
import oracle.apps.ieu.agent.UWQInteractionObject;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.common.UWQLogger;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQTransactionObject;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderAgent;
import oracle.apps.ieu.server.mediaExtensionLayer.RemoteServerConnector;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;

class MCMErrorHandler
{
    public static final String RCS_ID = 
             "$Header: MCMErrorHandler.java 120.0 2005/06/02 15:56:35 appldev noship $";
  /**
   * Registers RCS_ID through VersionInfo when the class is initialised; the flag keeps the call's
   * result.
   */
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensions.mcm" );

/**
 *  Decides whether a failed remote call may be retried; pauses the
 *  transaction object when a retry is allowed.
 */
  static boolean handleMCMRemoteExceptions(Throwable ex, 
                                           UWQTransactionObject transObj, 
                                           String methodName)
  {       
    Trace trace = UWQServerLauncher.trace;
    // Retry is the default; only the failure types caught below clear it, so any other
    // RemoteException or unchecked error leaves it set.
    boolean fRetryCall = true;

    try {

    try
    {
      // Rethrowing lets the catch order do the classification; a null ex makes this throw a
      // NullPointerException, so null input is never retried.
      throw ex;
    }
    catch(ServerException re)
    {
      fRetryCall = false;
    }
    catch(ServerError se)
    {
      fRetryCall = false;
    }
    catch(UnexpectedException re)
    {
      fRetryCall = false;
    }
    catch(UnmarshalException ure)
    {
      fRetryCall = false;
    }
    catch(MarshalException me)
    {
      fRetryCall = false;
    }
    catch(InvalidAgentException re)
    {
      fRetryCall = false;
    }
    catch(ServiceUnavailableException re)
    {
      fRetryCall = false;
    }
    catch(NullPointerException re)
    {
      fRetryCall = false;
    }
    catch(IllegalArgumentException iae)
    {
      fRetryCall = false;
    }
    catch(IllegalStateException ise)
    {
      fRetryCall = false;
    }
    catch(Throwable t)
    {
      // any other failure keeps the retry flag
    }
    // Tracing sits inside the outer try so a failure while building the message cannot escape; the
    // flag computed above is kept either way.
    if (trace.doTrace(35))
    {
      trace.write(35,"MCMMediaProviderAgent." + methodName + "() failed " + ex + "Retry Call flag = "+fRetryCall); 
    }

    } catch  (Throwable  t2) 
    {
    }
    
    // A retry needs a transaction to pause, so with a null transObj the result is false even for a
    // retryable failure; a true result always means the transaction was paused.
    if (fRetryCall && transObj != null )
    {
      transObj.pause();
    }
    else 
    {
      fRetryCall = false;
    }
    
    return fRetryCall;
  } //handleMCMRemoteExceptions

  /**
   * Builds the event describing a failed remote call. While the connection
   * is still flagged valid, the connector is marked invalid and the
   * connection loss is logged.
   */
  static UWQEvent getNestedEvent( MediaProviderAgent pThis,
                                          Throwable ex, 
                                          boolean ValidFailed)
  {
    Trace trace = UWQServerLauncher.trace;
    String methodName = "MCMErrorHandler.getNestedEvent() ";
    UWQEvent e = null;
    // Catches below clear this for failures treated as a lost server, while UWQException,
    // MarshalException and other RemoteExceptions leave it set and lead into the invalidation
    // branch further down.
    boolean bConnectionValid = true;
    int eventCode = 45;
    try {

    // With a null ex the rethrow below throws a NullPointerException, which clears the flag and
    // leaves code 45.
    if ((ex == null)  && (trace.doTrace(35)))
    {
      trace.write(35, methodName + "EXCEPTION NULL!!");
    }
    if (trace.doTrace(33))
    {
      trace.write(33,
        methodName + "MCM Remote Call Failure :" + ex);
    }

    trace.printStackTrace(ex);


    try {

    // Example: an InvalidAgentException sets code 29 and clears the flag, so a new UWQEvent(29) is
    // returned and the connector is left untouched.
    throw ex;
  }
  catch(UWQException ure)
  {
    // The exception's own event is taken, but when a connector exists the branch below replaces it
    // with a clone of the connect event.
    e = ure.getEvent();
  }
  catch(ServerException re)
  {
    bConnectionValid = false;
  }
  catch(ServerError se)
  {
    bConnectionValid = false;
  }
  catch(UnexpectedException re)
  {
    eventCode = 45;
    bConnectionValid = false;
  }
  catch(UnmarshalException ure)
  {
    bConnectionValid = false;
  }
  catch(MarshalException me)
  {
    // connection stays flagged valid
  }
  catch(InvalidAgentException re)
  {
    eventCode = 29;
    bConnectionValid = false;
  }
  catch(ServiceUnavailableException re)
  {
    eventCode = 56;
    bConnectionValid = false;
  }
  catch (RemoteException re)
  {
    // connection stays flagged valid
  }
  catch(NullPointerException re)
  {
    bConnectionValid = false;
  }
  catch(Throwable t)
  {
    eventCode = 45;
    bConnectionValid = false;
  }

    } catch (Throwable t) {
    }

  if (trace.doTrace(33))
  {
    trace.write(33,
      methodName + " MCM Connection valid flag = " + bConnectionValid);
  }

  // Reached for every failure other than UWQException, and also when getEvent returned null.
  if (e == null)
  {
    e = new UWQEvent(eventCode);
  }

  if (bConnectionValid)
  {
    RemoteServerConnector remoteServerConnectorRef = pThis.getRemoteServerConnector();

    if (remoteServerConnectorRef == null)
    {
      // Code 15 marks a missing connector; the logger below is still called, with a null
      // connector.
      e.setEventCode(15);
    }

    if (remoteServerConnectorRef != null)
    {
      remoteServerConnectorRef.setValid(false);
      RemoteServerConnectEvent rsce =
           remoteServerConnectorRef.getConnectEvent();
      // The result becomes a clone of the connector's connect event, so any code chosen above is
      // dropped; a MarshalException with a connector present returns this clone rather than code
      // 45.
      e = (UWQEvent)rsce.clone();

      if ((e != null) && (trace.doTrace(33)))
      {
        trace.write(33,
          methodName + " MCM Server Host:" + rsce.getHost() +
         " MCM Server Port:" + rsce.getPort());
      }
    }

    UWQLogger uWQLogger = UWQLogger.getInstance();

    if (uWQLogger != null)
    {
      uWQLogger.logServerConnectionStatus((short) 4,
        false, "IEU_UWQ_AGENT_LOG_MSG", "IEU_AGENT_MP_CONN_DOWN_MSG",
        MediaProviderUUID.MCM, remoteServerConnectorRef, pThis.getAgentID());
    }

    // pThis must be an MCMMediaProviderAgent whenever ValidFailed is true, because it is cast here
    // to re-initialise the connection.
    if (ValidFailed)
      ((MCMMediaProviderAgent)pThis).initializeMediaProviderConnection(false);
  }

    return e;
  }
  
  /**
   * Maps a failure name to an event code; null or any unrecognised name gives 0, meaning no
   * mapping.
   */
  static int getNestedEventCode (String sCct_exName)
  {
      int eventCode = 0;
      
      if (sCct_exName == null)
          return eventCode;
      else if (sCct_exName.equals("CCT_OTS_LOGGEDIN_FAILED"))
          eventCode = 71;
      else if (sCct_exName.equals("CCT_OTS_INVALID_AGENT"))
          eventCode = 69;
      else if (sCct_exName.equals("CCT_OTS_TELESET_ALREADY_IN_USE"))
          eventCode = 70;
      else if (sCct_exName.equals("CCT_OTS_NO_TELE_MW_CONFIGURED"))
          eventCode = 72;

      return eventCode;
  }
  
  
    static UWQEvent getMainErrorEvent (int eventCode, 
                                       UUID mediaType, 
                                       String mediaItemID, 
                                       UWQEvent ue)
    {
        // Nodes are added in the fixed order media type, item ID, reason, and null arguments are
        // skipped, so the list holds zero to three entries.
        Vector udc = new Vector(3);
        UWQEvent e = new UWQEvent();
        if (mediaType != null)
        {
            udc.addElement(
                 new UWQDataNode("IEU_UWQ_MEDIA_TYPE_CODE", mediaType));   
        }
        if (mediaItemID != null)
        {
            udc.addElement(
                 new UWQDataNode("IEU_UWQ_MEDIA_ITEM_ID", mediaItemID));   
        }                        
        if (ue != null)
        {
            udc.addElement(
                 new UWQDataNode("IEU_UWQ_REASONID", ue));   
        }                                                
        e.setEventData(udc);
        e.setEventCode(eventCode);
        
        return e;
    }  

  /***********************************************************************
  * Publish a media item error event through the agent.
  ************************************************************************/

  static void publishMediaRequestErrorEvent( 
        UWQAgentImpl agentImplRef, UWQInteractionObject ixnObj, UWQEvent ue)
  {

    // Without an interaction or its work item there is nothing to describe, so nothing is
    // published.
    if (( ixnObj == null ) || ( ixnObj.getWorkItem() == null )) return ;

    // Any Exception while building or publishing, including one from a null agentImplRef, is
    // swallowed.
    try  {
      UWQMediaEvent e = new UWQMediaEvent();

      Vector udc = new Vector(3);
      UWQWorkItem wi = ixnObj.getWorkItem();

      if (wi.m_mediaTypeAndDirection != null) {
        udc.addElement(new UWQDataNode("IEU_UWQ_MEDIA_TYPE_CODE", wi.m_mediaTypeAndDirection));   
      }

      // The interaction ID serves both as the media item ID node and as the event's work item ID.
      String sMediaItemId =  ixnObj.getID();
      if (sMediaItemId != null) {
        udc.addElement(new UWQDataNode("IEU_UWQ_MEDIA_ITEM_ID", sMediaItemId));   
      }

      if (ue != null) {
        udc.addElement(new UWQDataNode("IEU_UWQ_REASONID", ue));   
      }

      e.setEventData(udc);  
      e.setWorkItemID(sMediaItemId);  
      // Code 47 is fixed for every media request error; the cause travels in the reason node built
      // from ue.
      e.setEventCode(47);  
      agentImplRef.mediaItemError(e);

    } catch (Exception ex){
    }
  }

}
