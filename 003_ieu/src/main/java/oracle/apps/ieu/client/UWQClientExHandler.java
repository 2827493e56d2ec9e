/*
 * Turns failures from a UWQClient owner's server and network calls into ClientException objects
 * that carry a UWQEvent and flags telling the caller whether to rebind, recover, reset state or
 * reinitialize. Connection failures get an event built from the owner's provider connection info:
 * server name and port when available. The ClientException and UWQException paths, and
 * handleDALException for nested I/O or illegal-state causes, also publish the event through the
 * owner's publishServerError. The owner must already supply its client event listener when the
 * handler is built.
 */
package oracle.apps.ieu.client;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.network.AmlException;
import oracle.apps.ieu.network.AmlStubException;
import oracle.apps.ieu.network.CallTimeoutException;
import oracle.apps.ieu.network.ConnectionInfo;
import oracle.apps.ieu.network.InvalidCallException;
import oracle.apps.ieu.network.InvalidRefException;
import oracle.apps.ieu.network.InvalidResponseException;
import oracle.apps.ieu.network.ProtocolException;
import oracle.apps.ieu.network.RemoteObjectException;
import oracle.apps.ieu.network.ServerApplicationException;
import oracle.apps.ieu.network.SessionTimeoutException;
import oracle.apps.ieu.network.SessionUnavailableException;
import oracle.apps.ieu.servlet.dbAccess.DALException;
import oracle.apps.ieu.ui.controller.UWQClientController;

public class UWQClientExHandler
{
  public  final static String RCS_ID=
      "$Header: UWQClientExHandler.java 120.0 2005/06/02 15:44:16 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");
 UWQClient m_owner;
 UWQTransportImpl m_clientEventListener = null;
 /**
  * Created once under the lock on this and then reused; each data-access failure overwrites its
  * event data.
  */
 UWQEvent m_dalEvent = null;

 public UWQClientExHandler( UWQClient owner)
 {
   m_owner = owner;
   // The owner is dereferenced here, so a null owner fails at construction.
   m_clientEventListener = m_owner.getClientEventListener();
 }

 /**
  * Maps any throwable to a ClientException with the matching event and
  * rebind/recover flags.
  */
 public ClientException genericCatchBlock(Throwable ex)
 {
   String mthsig = "UWQClienExHandler.genericCatchBlock() ";
   Logger.writeLog(mthsig, "entering");

   ClientException clientEx = null;
   UWQEvent tmpEvent = null;
   if (ex == null) 
   {
     // A null throwable gets the same code getConnectionLostEvent uses when no connection info
     // exists, with rebind required.
     tmpEvent = new UWQEvent(60);
     clientEx = new ClientException(tmpEvent, ex);
     clientEx.setRebindRequired(true);
     clientEx.setRecoverable(false);
   } 
   else 
   {
     Logger.writeError(mthsig, "Exception: " + ex);
     try 
     {
       // Rethrow so the catch blocks below can dispatch on the type.
       throw ex;
     } 
     catch (ClientException e) 
     {
       // already handled
       clientEx = e;
       // The exception is returned unchanged with its flags, but its event is still published to
       // the owner.
       tmpEvent = clientEx.getEvent();
       m_owner.publishServerError(tmpEvent);
     } 
     catch (UWQException e) 
     {
       tmpEvent = e.getEvent();
       m_owner.publishServerError(tmpEvent);
       // All three flags are false: the error is published and reported, but no rebind or reset is
       // asked of the caller.
       clientEx = new ClientException(e.getEvent(), e);
       clientEx.setRecoverable(false);
       clientEx.setResetStateRequired(false);
       clientEx.setRebindRequired(false);
     } 
     catch (SessionUnavailableException e) 
     {
       // This and the next five clauses share one outcome: a connection-lost event, rebind
       // required, not recoverable.
       tmpEvent = getConnectionLostEvent();
       clientEx = new ClientException(tmpEvent, e);
       clientEx.setRebindRequired(true);
       clientEx.setRecoverable(false);
     } 
     catch (ProtocolException e) 
     {
       tmpEvent = getConnectionLostEvent();
       clientEx = new ClientException(tmpEvent, e);
       clientEx.setRebindRequired(true);
       clientEx.setRecoverable(false);
     } 
     catch (AmlStubException e) 
     {
       tmpEvent = getConnectionLostEvent();
       clientEx = new ClientException(tmpEvent, e);
       clientEx.setRebindRequired(true);
       clientEx.setRecoverable(false);
     } 
     catch (InvalidRefException e) 
     {
       tmpEvent = getConnectionLostEvent();
       clientEx = new ClientException(tmpEvent, e);
       clientEx.setRebindRequired(true);
       clientEx.setRecoverable(false);
     } 
     catch (SessionTimeoutException e) 
     {
       tmpEvent = getConnectionLostEvent();
       clientEx = new ClientException(tmpEvent, e);
       clientEx.setRebindRequired(true);
       clientEx.setRecoverable(false);
     } 
     catch (InvalidCallException e) 
     {
       tmpEvent = getConnectionLostEvent();
       clientEx = new ClientException(tmpEvent, e);
       clientEx.setRebindRequired(true);
       clientEx.setRecoverable(false);
     } 
     catch (InvalidResponseException e) 
     {
       tmpEvent = getConnectionLostEvent();
       clientEx = new ClientException(tmpEvent, e);
       clientEx.setRebindRequired(false);
       // Unlike the connection group above, a bad response is marked recoverable and needs no
       // rebind.
       clientEx.setRecoverable(true);
     } 
     catch (CallTimeoutException e) 
     {
       tmpEvent = new UWQEvent(62);
       // Timeouts get their own event code with neither rebind nor recovery flagged.
       clientEx = new ClientException(tmpEvent, e);
       clientEx.setRebindRequired(false);
       clientEx.setRecoverable(false);
     } 
    catch (RemoteObjectException e) 
    {
      tmpEvent = new UWQEvent(1);
      clientEx = new ClientException(tmpEvent, e);
      clientEx.setRebindRequired(false);
      clientEx.setRecoverable(false);
    } 
   catch (ServerApplicationException e)
   {
     tmpEvent = new UWQEvent(1);
     clientEx = new ClientException(tmpEvent, e);
     clientEx.setRebindRequired(false);
     clientEx.setRecoverable(false);
   } 
    catch ( AmlException e) 
    {
      tmpEvent = getConnectionLostEvent();
      clientEx = new ClientException(tmpEvent, e);
      clientEx.setRebindRequired(true);
      // Other network failures set both flags: rebind required and recoverable.
      clientEx.setRecoverable(true);
    } 
    catch (Throwable e) 
    {
      Logger.printStackTrace(e);
      tmpEvent = new UWQEvent(63);
       clientEx = new ClientException(tmpEvent, e);
       clientEx.setRebindRequired(false);
       clientEx.setRecoverable(false);
    }
   }
   // Only the ClientException and UWQException branches publish to the owner; all other branches
   // just return the exception.
   return clientEx;

 }

  public void handleDALException(DALException be)
  {
    Logger.printStackTrace(be);
    synchronized(this)
    {
     if(m_dalEvent == null)
       m_dalEvent=new UWQEvent("IEU_UWQ_SVR_ERROR_MSG");
    }
    UWQEvent reasonEvent=null;
    // With no nested cause nothing is published, since reasonEvent stays null.
    Throwable be1 = be.getNextedException();
    if(be1 != null)
    {
    //Check if the BaseException has an IOException or IllegalStateException
     if(be1 instanceof IOException || be1 instanceof IllegalStateException)
     {
       // An I/O or illegal-state cause becomes a network-error reason carrying the icw.base.url
       // property; any failure while reading it is swallowed, leaving the reason without data.
       UWQClientController cntrlr = m_owner.getControllerInstance();
       reasonEvent = new UWQEvent("IEU_JSP_NETWORK_ERROR"); 
       try
       {
       String baseUrl = (String)cntrlr.getProperties().get("icw.base.url");
       UWQDataNode node = new UWQDataNode("IEU_BASE_URL", baseUrl);
       Vector node1 = new Vector(1);
       node1.addElement(node);
       reasonEvent.setEventData(node1);
       }catch(Exception ex){}
     }
     //SQL errors are not reported
     else if(be1 instanceof SQLException)
     {
       // SQL causes return here, so they are neither attached nor published.
       return;
     }
     // Other cause types reach this with reasonEvent null, so the data is overwritten but nothing
     // is published below. A nested IOException instead yields IEU_UWQ_SVR_ERROR_MSG holding
     // IEU_UWQ_REASONID, which holds IEU_JSP_NETWORK_ERROR with IEU_BASE_URL.
     UWQDataNode node =  new UWQDataNode("IEU_UWQ_REASONID" , reasonEvent);
     Vector node1 = new Vector(1);
     node1.addElement(node);
     m_dalEvent.setEventData(node1);
    }
    if(m_dalEvent != null && reasonEvent != null)
      m_owner.publishServerError(m_dalEvent);
  }

  /**
   * build an IllegalArgumentException and return it wrapped in a ClientException
   */
  protected ClientException buildInvalArgException(String emesg)
  {
    UWQEvent tmpEvent =new UWQEvent(65);
    IllegalArgumentException iae = null;

    // A null or empty message falls back to the default text; no recovery flags are set.
    if ((emesg != null) && (!emesg.equals("")))
    {
      iae = new IllegalArgumentException(emesg);
    }
    else
    {
      iae = new IllegalArgumentException("Missing/Invalid Parameter for Request");
    }
    return new ClientException(tmpEvent, iae);
  }

  /**
   * build an IllegalStateException and return it wrapped in a ClientException
   */
  protected ClientException buildNotInitializedException(String emesg)
  {
    UWQEvent tmpEvent =new UWQEvent( 65 ); 
    IllegalStateException ise = null;

    if ((emesg != null) && (!emesg.equals(""))) 
    {
      ise = new IllegalStateException(emesg);
    }
    else
    {
      ise = new IllegalStateException("Client not initialized!");
    }

    ClientException clientEx = new ClientException(tmpEvent, ise);
    // Unlike buildInvalArgException, which uses the same event code, this marks the client for
    // reinitialization.
    clientEx.setReinitClientRequired(true);
    return clientEx;
  }

  protected ClientException buildConnectionLostException(Throwable cause)
  {
    // Only rebind is set; the recoverable flag keeps its default.
    UWQEvent lostEvent = getConnectionLostEvent();
    ClientException clientEx = new ClientException(lostEvent, cause);
    clientEx.setRebindRequired(true);
    return clientEx;
  }

  private UWQEvent getConnectionLostEvent()
  {
    UWQEvent tmpEvent=null;
    ConnectionInfo cInfo = null;
    // Any exception here, including from a null provider wrapper, leaves cInfo null and yields the
    // unbound event.
    try
    {
      cInfo = m_owner.getProviderWrapper()
                                  .getConnectionInfo();
    } 
    catch (Exception e) 
    {
      // cInfo stays null - handled below
    }
    // Without connection info the event is "not bound" (60); otherwise
    // "lost" (61) with the server name and port attached.
    if (cInfo == null)
    {    
      tmpEvent =new UWQEvent(60);
    }
    else
    {
      tmpEvent =new UWQEvent(61);
      UWQDataNode server =new UWQDataNode("IEU_UWQ_DNS_NAME", 
                                           cInfo.getServerName());
      // The port goes in as text, e.g. port 9001 becomes "9001"; the name node is added first, the
      // port second.
      UWQDataNode port =new UWQDataNode( "IEU_UWQ_SERVER_PORT",
                                         Integer.toString(cInfo.getServerPort()));
      Vector dataNodes = new Vector(2);
      dataNodes.addElement(server);
      dataNodes.addElement(port);
      tmpEvent.setEventData(dataNodes);
    }
    return tmpEvent;
  }    

  /**
   * Does nothing; the handler holds no resources of its own to release.
   */
  public void dispose()
  {

  }
}
