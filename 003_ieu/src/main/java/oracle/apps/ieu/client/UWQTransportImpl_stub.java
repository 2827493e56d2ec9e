/*
 * Stands in on the client for a UWQServerEventListenerIF: every method builds a CallbackMethod
 * holding the interface name in _if, the name of the method being called and its arguments, then
 * passes it to the inherited sendCall instead of handling the event locally. The eight methods
 * differ only in the name string and in what goes into the parameter array: one event, one work
 * item, or nothing. No state is kept between calls; each call gets its own CallbackMethod.
 */
package oracle.apps.ieu.client;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;
import oracle.apps.ieu.network.CallbackMethod;
import oracle.apps.ieu.network.RemoteCallbackStub;

/**
******************************************************************************
** 
** File Name UWQTransportImpl_stub.java
** FileGroup client 
**
******************************************************************************
*/
public class UWQTransportImpl_stub extends RemoteCallbackStub
  implements UWQServerEventListenerIF
{
  //-------------------------- Data Members ----------------------------------
  static public final String RCS_ID = "$Header: UWQTransportImpl_stub.java 120.0 2005/06/02 15:58:02 appldev noship $";
  /**
   * Evaluated once when the class initialises, so loading the stub records its RCS_ID header under
   * the client package.
   */
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

/**
 * Interface name put in m_className of every CallbackMethod built here; all eight methods share
 * it.
 */
static public final String _if = "oracle.apps.ieu.client.UWQServerEventListenerIF";

//------------------------------------------------------------------------
//-------------------------- UWQServerEventListenerIF methods --------------
//------------------------------------------------------------------------

  public void mediaItemEvent(UWQMediaEvent event)
    throws IOException
  {
    // A fresh CallbackMethod per call, so concurrent calls never share one. The method name goes
    // across as a string; renaming this method without changing the string would not change what
    // the receiving side is told to invoke.
    CallbackMethod cm = new CallbackMethod();

    cm.m_className = _if;
    cm.m_name = "mediaItemEvent";
    Object[] pObj = new Object[1];
    pObj[0] = event;
    cm.m_params = pObj;
    super.sendCall(cm);
  }

  public void mediaItemError(UWQMediaEvent event)
    throws IOException
  {
    CallbackMethod cm = new CallbackMethod();

    cm.m_className = _if;
    cm.m_name = "mediaItemError";
    Object[] pObj = new Object[1];
    pObj[0] = event;
    cm.m_params = pObj;
    super.sendCall(cm);
  }

  public void receiveServerEvent(UWQEvent event)
    throws IOException
  {
    CallbackMethod cm = new CallbackMethod();

    cm.m_className = _if;
    cm.m_name = "receiveServerEvent";
    Object[] pObj = new Object[1];
    pObj[0] = event;
    cm.m_params = pObj;
    super.sendCall(cm);
  }

  public void receiveProviderEvent(UWQEvent event)
    throws IOException
  {
    CallbackMethod cm = new CallbackMethod();

    cm.m_className = _if;
    cm.m_name = "receiveProviderEvent";
    Object[] pObj = new Object[1];
    pObj[0] = event;
    cm.m_params = pObj;
    super.sendCall(cm);
  }

  public void receiveProviderError(UWQEvent event)
    throws IOException
  {
    CallbackMethod cm = new CallbackMethod();

    cm.m_className = _if;
    cm.m_name = "receiveProviderError";
    Object[] pObj = new Object[1];
    pObj[0] = event;
    cm.m_params = pObj;
    super.sendCall(cm);
  }

  public void receiveServerError(UWQEvent event)
    throws IOException
  {
    CallbackMethod cm = new CallbackMethod();

    cm.m_className = _if;
    cm.m_name = "receiveServerError";
    Object[] pObj = new Object[1];
    pObj[0] = event;
    cm.m_params = pObj;
    super.sendCall(cm);
  }

  /**
   * Same packing as the event methods, but the single parameter is the requested UWQWorkItem.
   */
  public void clientRqstWorkItem(UWQWorkItem workItem)
    throws IOException
  {
    CallbackMethod cm = new CallbackMethod();

    cm.m_className = _if;
    cm.m_name = "clientRqstWorkItem";
    Object[] pObj = new Object[1];
    pObj[0] = workItem;
    cm.m_params = pObj;
    super.sendCall(cm);
  }

  public void notifyComplete()
    throws IOException
  {
    CallbackMethod cm = new CallbackMethod();

    cm.m_className = _if;
    cm.m_name = "notifyComplete";
    // Takes no arguments, yet sends an empty array rather than null, so m_params is set on every
    // call.
    Object[] pObj = new Object[0];
    cm.m_params = pObj;
    super.sendCall(cm);
  }
}
