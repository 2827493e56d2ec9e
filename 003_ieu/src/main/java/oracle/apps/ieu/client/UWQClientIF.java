package oracle.apps.ieu.client;

import java.applet.AppletContext;
import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.MediaProviderEventListenerIF;
import oracle.apps.ieu.common.ServerEventListenerIF;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQMediaCommand;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQMediaEventListenerIF;

/**
******************************************************************************
** 
** File Name UWQClientIF.java
** FileGroup Client 
**
******************************************************************************
*/
public interface UWQClientIF
{
    /**
     * Header string identifying this file's revision; the field below hands it to the version
     * registry.
     */
    static public final String RCS_ID =
    "$Header: UWQClientIF.java 120.0 2005/06/02 15:46:42 appldev noship $";
    /**
     * This is not a compile-time constant, so the call runs when the interface is initialized.
     * That records RCS_ID under the given package name. The boolean result is not read anywhere
     * here.
     */
    static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

    /**
    * add provider listener
    * @param listener provider listener
    */
    public void addMediaProviderListener(MediaProviderEventListenerIF listener)
        throws IOException;

    /**
    * remove provider listener
    * @param listener provider listener
    */
    public void removeMediaProviderListener(MediaProviderEventListenerIF
        listener) throws IOException;

    /**
    * add work block listener
    * @param listener work block listener
    */
    public void addWorkBlockListener(UWQBlockListenerIF listener)
        throws IOException;

    /**
    * remove work block listener
    * @param listener work block listener
    */
    public void removeWorkBlockListener(UWQBlockListenerIF listener)
        throws IOException;

    /**
    * add media event listener
    * @param listener media event listener
    */
    public void addUWQMediaListener(UWQMediaEventListenerIF listener)
        throws IOException;

    /**
    * remove media event listener
    * @param listener media event listener
    */
    public void removeUWQMediaListener(UWQMediaEventListenerIF listener)
        throws IOException;

    /**
    * add server event listener
    * @param listener server event listener
    */
    public void addUWQServerListener(ServerEventListenerIF listener)
        throws IOException;

    /**
    * remove server event listener
    * @param listener server event listener
    */
    public void removeUWQServerListener(ServerEventListenerIF listener)
        throws IOException;

    /**
    * client media item event handler
    * @param workItem Guid of workItem
    * @param event event received from remote client
    */
    public void clientMediaItemEvent(String workItem, UWQMediaEvent event)
        throws IOException;

    /**
    * media control method invoked by remote client
    * @param com server control functions that a client might send
    */
    public void mediaControlMethod(UWQMediaCommand com)
        throws IOException;

    /**
    * remote media control method invoked by client
    * @param workItem GUID of workItem
    * @param providerID provider GUID
    * @param commandID Constant defining command function
    */
    public boolean clientControlMethod(String workItem, String providerID,
        UWQMediaCommand commandID) throws IOException;

  /**
  * Get userInfo map value
  * @param key Name of key for data
  * @return String Value of in the map
  */
  public String getUserInfo(String key) throws IOException;

  /**
  * Get a login parameter
  * @param paramName name of the parameter
  */
  public String getLoginParam(String paramName) throws IOException;

  /**
   * Unlike the listener and control methods above, this declares no checked exception, so an
   * implementation cannot report an IOException from it. It is the same call UserAreaSenderWrapper
   * answers with null when it has no sender.
   */
  public AppletContext getAppletContext();

  /**
  * call method on oracle Forms
  * @param objName
  * @param funcName
  * @param params
  *
  */
  public boolean callGenericFunction(String objName, String funcName,
      String params);

  /*
  * receive a generic event
  * @param  event UWQEvent
  * @return boolean whether or not the event was processed
  */
  public boolean receiveGenericEvent(UWQEvent event);

  /**
  * Method for getting the instance of UWQClientExHandler
  * @return UWQClientExHandler
  */
  public UWQClientExHandler getErrorHandler();

  /**
  * Is the process being disposed
  * @return boolean true if dispose in progress
  */
  public boolean disposeInProgress();

  /*
  * dispatch a generic event
  * @param className java class of UWQGenericEvent to dispatch
  * @param dataSet data to pass to disptach method as simple Name/Value Pair
  */
  public void dispatchGenericEventToForms(String className, String[] dataSet);
}
