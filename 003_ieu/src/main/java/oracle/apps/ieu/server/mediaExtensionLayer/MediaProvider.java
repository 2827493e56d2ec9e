package oracle.apps.ieu.server.mediaExtensionLayer;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;

/**
 * MediProvider Abstract class which providers
 * should extend
 */

public abstract class MediaProvider
{

  public static final String RCS_ID =
    "$Header: MediaProvider.java 120.0 2005/06/02 15:52:31 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.ieu.server.mediaExtensionLayer");


  //Holds a link to the plugin
  MediaProviderPluginInfo m_pluginInfo = null;
  //Holds the supported media types
  Vector m_mediaTypeVector = null;
  //Holds the list of media provider agents under this plugin
  Vector m_mediaProviderAgentList = new Vector();
  //holds the list of required login parameters
  Vector m_requiredLoginParams = new Vector();

  //*******************************************************************************
  //                            Abstract Methods
  //********************************************************************************

  public abstract MediaProviderAgent createMediaProviderAgent(Hashtable loginParams);


  public abstract void login(Hashtable loginParams, MediaProviderAgent mpAgent) throws
      UWQException;


  //*******************************************************************************
  //                            Public Methods
  //*******************************************************************************

  /**
   *  Method for validating login params
   * .
   *
   *  @param loginParams   a Hashtable containing key-value
   *                       pairs where both keys and values are of type
   *                       String. This Hashtable is prepared by
   *                       the server and contains any login information
   *                       associated with this agent plus security information
   */
  public boolean validateLogin(Hashtable loginParams, Vector errorList)
  {
    Trace trace = UWQServerLauncher.trace;

    // Set default to true
    boolean bValid = true;

    // errorList is required; a null list throws IllegalArgumentException.
    if (errorList == null)
    {
      throw new IllegalArgumentException("MediaProvider.validateLogin() Null Parameter");
    }

    Vector missingLoginParams = null;
    boolean allSupported = true;

    // setSupportedMediaTypes must have run first. With more than one media type, only a trace
    // warning is given, and the same required keys are checked for each type.
    int len=m_mediaTypeVector.size();
    if (len > 1)
    {
      if (trace.doTrace(Trace.LEVEL_WARN))
      {
        trace.write(Trace.LEVEL_WARN, "Multiple media types supported!!!override validateLogin()");
      }
    }

    // For each media type with a required key missing from loginParams, one missing-parameter
    // event is added to errorList. With no media types the result is true.
    for (int i = 0; i < len; i++)
    {


      // check if there are any required params
      // if set and parameter is not present in
      // the hashtable report error
      boolean success = true;

      if (m_requiredLoginParams != null)
      {
        UWQMediaType mType = (UWQMediaType)m_mediaTypeVector.elementAt(i);
        for (int j = 0; j < m_requiredLoginParams.size(); j++)
        {
          // get the next parameter key
          String paramKey = (String)m_requiredLoginParams.elementAt(j);

          // get its value from login params hashtable
          if (loginParams.get(paramKey) == null)
          {
            if (missingLoginParams == null)
            {
              missingLoginParams = new Vector(5);
            }
            missingLoginParams.addElement(paramKey);
            bValid = false;
            success = false;
          }
        }
        if (success == false)
        {
          errorList.addElement(
            MediaProviderUtil.getMissingParamEvent(mType, missingLoginParams));
        }
      }
    }
    return bValid;
  }

  public void openCommunication(MediaProviderPluginInfo pInfo)
  {

  }

  public void closeCommunication()
  {
    // Each agent is logged out and then disposed while the list lock is held. A UWQException from
    // logout skips that agent's dispose but not the others. The list is emptied at the end.
    synchronized (m_mediaProviderAgentList)
    {
      MediaProviderAgent[] mediaProviderAgentList = new MediaProviderAgent[m_mediaProviderAgentList.size()];
      m_mediaProviderAgentList.copyInto(mediaProviderAgentList);

      for (int i = 0; i < mediaProviderAgentList.length; i++)
      {
        try
        {
          MediaProviderAgent mediaProviderAgent = mediaProviderAgentList[i];
          mediaProviderAgent.logout();
          mediaProviderAgent.dispose();
        }
        catch (UWQException e)
        {
          // exceptions during logout for an unbound agent
          //  can be ignored
        }
      }
      m_mediaProviderAgentList.removeAllElements();
    }
  }

  public boolean isMediaTypeSupported(UUID mediaType)
  {
    boolean isSupported = false;

    if (getMediaType(mediaType) != null)
    {
      isSupported = true;
    }

    return isSupported;
  }

  public UWQMediaType getMediaType(UUID mediaTypeID)
  {

    int idx = -1;
    UWQMediaType mType = null;

    try
    {
      // The probe carries only the UUID, so a match depends on UWQMediaType.equals. With no match,
      // indexOf gives -1, elementAt throws and null is returned. An unset type list also gives
      // null.
      UWQMediaType cmpMediaType = new UWQMediaType(mediaTypeID, 0, 0);
      idx = m_mediaTypeVector.indexOf(cmpMediaType);
      mType = (UWQMediaType)m_mediaTypeVector.elementAt(idx);

    }
    catch (Exception e)
    {
      //No need to log
    }
    return mType;
  }

  public Vector areMediaTypesSupported(Vector mediaTypes)
  {

    Vector supportedMediaTypes = null;
    // Returns null, not an empty Vector, when nothing matches or either list is null. Matches keep
    // the caller's UUID objects in the caller's order.
    if (mediaTypes != null && m_mediaTypeVector != null)
    {
      for (int i = 0; i < mediaTypes.size(); i++)
      {
        UUID mediaTypeUUID = (UUID)mediaTypes.elementAt(i);
        UWQMediaType mediaType = new UWQMediaType(mediaTypeUUID, 0, 0);
        if(m_mediaTypeVector.contains(mediaType))
        {
          if (supportedMediaTypes == null)
            supportedMediaTypes = new Vector();

          supportedMediaTypes.addElement(mediaTypeUUID);
        }
      }

    }
    return supportedMediaTypes;
  }


  /**
   * get the names of the media provider's screenpop call fields
   * field such as caller_id or DNIS's used by the the media
   * provider
   */
  public String[] getScreenPopFields()
  {
    return null;
  }

  public final String[] getRequiredLoginParams()
  {

    // Returns a copy, so callers cannot change the stored list through it.
    String[] reqParams = new String[m_requiredLoginParams.size()];
    m_requiredLoginParams.copyInto(reqParams);
    return reqParams;
  }

  public final void setRequiredLoginParams(Vector requiredLoginParams)
  {
    // A null argument keeps the current list. Otherwise the Vector is kept by reference, not
    // copied.
    if (requiredLoginParams != null)
    {
      this.m_requiredLoginParams = requiredLoginParams;
    }
  }

  public MediaProviderPluginInfo getMediaProviderPluginInfo()
  {
    return m_pluginInfo;
  }

  public final void setMediaProviderPluginInfo(MediaProviderPluginInfo mppInfo)
  {
    // mppInfo must be non-null. Its name is set to the name of the concrete subclass.
    m_pluginInfo = mppInfo;
    m_pluginInfo.setName(this.getClass().getName());
  }


  public UWQMediaType[] getSupportedMediaTypes()
  {
    UWQMediaType[] mediaTypes = new UWQMediaType[m_mediaTypeVector.size()];
    m_mediaTypeVector.copyInto(mediaTypes);
    return mediaTypes;
  }

/**
 * Sets the supported media types
 * @param mediaTypes Vector
 */
  protected void setSupportedMediaTypes(Vector mediaTypes)
  {
    m_mediaTypeVector = mediaTypes;
  }

  public final void addMediaProviderAgent(MediaProviderAgent mpAgent)
  {
    if (mpAgent != null)
    {
      // The agent is pointed at this provider even when it is already in the list. Duplicates are
      // judged by equals.
      mpAgent.setMediaProvider(this);
      if (!m_mediaProviderAgentList.contains(mpAgent))
      {
        Trace trace = UWQServerLauncher.trace;
        if (trace.doTrace(Trace.LEVEL_TRACE))
        {
          trace.write(Trace.LEVEL_TRACE, "Adding [" + mpAgent.getAgentID()+"] to MP !!!!!! current num ["
                      + m_mediaProviderAgentList.size() + "]");
        }

        m_mediaProviderAgentList.addElement(mpAgent);
      }
    }
    else
    {
      throw new IllegalArgumentException("MediaProvider.addMediaProviderAgent() agent cannot be null");
    }
  }

/**
 * Enable MPLayer to remove the agent from the MP
 * @param mpAgent MediaProviderAgent
 */
  public final void removeMediaProviderAgent(MediaProviderAgent mpAgent)
  {
    if (mpAgent != null)
    {
      Trace trace = UWQServerLauncher.trace;
      if (trace.doTrace(Trace.LEVEL_TRACE))
      {
        trace.write(Trace.LEVEL_TRACE, "Removing MPAgent ["+mpAgent.getAgentID()+"] from MP !!!!!!");
      }

      // Removes the first element equal to mpAgent; an agent not in the list changes nothing.
      this.m_mediaProviderAgentList.removeElement(mpAgent);
    }
    
  }

/**
 * Returns whether an agent with the given ID is registered
 */

  public final boolean containsAgent(String agentID)
  {
    boolean isPresent = false;
    if (getMediaProviderAgent(agentID) != null)
    {
      isPresent = true;
    }
    return isPresent;

  }

/**
 * Retrieve the MediaProvider Agent
 */
  public final MediaProviderAgent getMediaProviderAgent(String agentID)
  {
    MediaProviderAgent agent = null;
    synchronized (m_mediaProviderAgentList)
    {
      for (int i = 0; i < m_mediaProviderAgentList.size(); i++)
      {
        MediaProviderAgent tempAgent = (MediaProviderAgent)m_mediaProviderAgentList.elementAt(i);
        // agentID must be non-null. The first agent whose ID equals it is returned, or null if
        // none does.
        if (agentID.equals(tempAgent.getAgentID()))
        {
          agent = tempAgent;
          break;
        }
      }
    }
    return agent;

  }




  public MediaProviderAgent[] getMediaProviderAgentList()
  {
    MediaProviderAgent[] retVal = null;
    synchronized (m_mediaProviderAgentList)
    {
      // Copied under the list lock, so later adds and removals do not show in the returned array.
      retVal = new MediaProviderAgent[m_mediaProviderAgentList.size()];
      m_mediaProviderAgentList.copyInto(retVal);
    }
    return retVal;
  }


  //*******************************************************************************
  //                              Optional Methods
  //*******************************************************************************

  /**
   * This method returns a HashTable of events that we want
   * the agent to trace.
   * Type is (Integer, Vector)
   */
  public Hashtable getTraceMessages()
  {
    return null;
  }

  /**
   * Sends an entity update back to the UI by a means other
   * than the media provider itself.
   */

  public void sendWBEntityUpdate()
  {
  }

  /**
   * Returns the resource tag used to report an error nested in an
   * exception thrown by a remote server.
   */

  public String getNestedErrorName(Throwable t)
  {
    return "IEU_UWQ_PROVIDER_ERROR";
  }

  /**
   * Some Provider exception(with nested exception) indicate that remote
   * provider got restarted, when this method is called to indicate if
   * provider can retry the operation(such as login/get agent info).
   */
  public boolean retryRemoteCall(Throwable t)
  {
    // By default no call is retried; subclasses override this to recognise a restarted provider.
    return false;
  }

  /**
   * Some Provider exception with nested exceptions indicate that server
   * is down and can't be contacted. This method is called with the exception
   * to check if it indicates that server is down.
   */
  public boolean isRemoteProviderUp(Throwable t)
  {
    // By default every error is treated as coming from a running provider.
    return true;
  }

}
