package oracle.apps.ieu.client;

import java.applet.AppletContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.ieu.client.state.LogoutEvent;
import oracle.apps.ieu.client.state.MediaFlowState;
import oracle.apps.ieu.client.state.MediaStateEvent;
import oracle.apps.ieu.common.ServerEventListenerIF;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQMediaEvent;

/**
******************************************************************************
** 
** File Name UserAreaSenderWrapper.java
** FileGroup Client 
**
** Wraps a UserAreaSender used to pass event data to Forms clients
**
******************************************************************************
*/
public class UserAreaSenderWrapper implements ServerEventListenerIF
{
  static public final String RCS_ID =
  "$Header: UserAreaSenderWrapper.java 120.0 2005/06/02 16:02:40 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

  /** UserArea Sender object for passing data to forms */
  private UserAreaSender m_sender = null;

  /**
   * Collects name:value text only for the debug log line. It is replaced after each send and used
   * only while holding the m_sender lock.
   */
  private StringBuffer m_buff = new StringBuffer(512); 

  // set while a logout is in progress; events are then not passed on
  private boolean m_loggingOut = false;

  /**
  * C'tor
  * @param sender UserAreaSender methods for Forms to process
  */
  UserAreaSenderWrapper(UserAreaSender sender)
  {
    m_sender = sender;
  }

  /**
  * Get the Applet Context of the senders document.
  * @return AppletContext
  *         null if no sender is set
  */
  AppletContext getAppletContext()
  {
    // Null before a sender is given and after dispose().
    if (m_sender != null)
      return m_sender.getAppletContext();
    else
      return null;
  }

  /**
  * Get the wrapped UserAreaSender
  * @return UserAreaSender object
  */
  UserAreaSender getFormsSender()
  {
    return m_sender;
  }

  /**
  * Transform UWQEvent data into user area parameters
  * and sends notification to calling oracle.forms client.
  * @param event UWQEvent An IEU event
  * @param eventName Name of event
  * @param flatten boolean whether event should flatten prior
  *   to building string buffer
  */
  void sendDataToForm(UWQEvent event,
                      String eventName,
                      boolean flatten)
  {
    String logTag = "UserAreaSenderWrapper.sendDataToForm() ";

    //do not pass events to forms if Sender is gone
    if (m_sender == null ||
        m_loggingOut)
    {
      Logger.writeInfo(logTag  + ":", "ignoring event");
      return;
    }

    // Reached only when a sender exists and no logout is in progress; m_loggingOut is set from
    // LogoutEvent in receiveServerEvent.
    Logger.writeLog(logTag  , "entering "
      +"flatten = [" + flatten +"]");

    try
    {
      boolean ignoreEvent = false;

      // The ": " prefix makes the dropped state name read after the event name in the log line.
      StringBuffer ignoredEventBuffer = new StringBuffer(": ");
      
      //ignore/filter some events
      if (event instanceof MediaStateEvent)
      {
        MediaFlowState state = ((MediaStateEvent)event).getMediaState();
        if (state != null)
        {
          // States 1, 2, 3, 4 and 8 are dropped. Any other state, or a null state, goes on to
          // Forms.
          switch(state.getState())
          {
            case 1 :
              ignoreEvent = true;
              ignoredEventBuffer.append("IEU_MEDIA_INACTIVE");
              break;
            case 2 :
              ignoreEvent = true;
              ignoredEventBuffer.append("IEU_MEDIA_WAIT");
              break;
            case 3 :
              ignoreEvent = true;
              ignoredEventBuffer.append("IEU_MEDIA_ACTIVE");
              break;
            case 8 :
              ignoreEvent = true;
              ignoredEventBuffer.append("IEU_MEDIA_BLOCKED");
              break;
            case 4 :
              ignoreEvent = true;
              ignoredEventBuffer.append("IEU_MEDIA_END");
              break;
          }
        }
      }
      else if ("IEU_UWQ_SET_WORK_BLOCKMODE".equals(eventName))
      {
        // Dropped by name, but only when the event is not a MediaStateEvent.
        ignoreEvent = true;
      }
      else if ("IEU_UWQ_MEDIA_ITEM_COMPLETE".equals(eventName))
      {
        ignoreEvent = true;
      }

      if(ignoreEvent)
      {
        Logger.writeInfo(logTag,"Filtered "
          +"event WONT get sent: "+eventName+ignoredEventBuffer.toString());
        
        return;
      }
      
      UWQDataNode[] tmpItems= null;
      if (flatten)
      {
        //flattened nodes
        tmpItems = event.getFlatDataFormat();
      }
      else
      {
        //top level events
        tmpItems = event.getEventData();
      }

      // Null sends nothing. An empty array still sends the event, carrying only workItemID when
      // one is set.
      if (tmpItems == null)
      {
        Logger.writeInfo(logTag, "nothing to send to form");
        return;
      }

      // Locks the sender so the add calls and the send for one event stay together when events
      // come from several threads.
      synchronized(m_sender)
      {

        //For media events, send the WorkItemId.
        if (event instanceof UWQMediaEvent)
        {
          String workItemID = ((UWQMediaEvent)event).getWorkItemID();
          if (workItemID != null)
          {
            m_buff.append("[workItemID:" + workItemID + "]");
            // Parameters go as triples of name, value and type, always in that order; the type
            // here is always "String".
            m_sender.add("workItemID");
            m_sender.add(workItemID);
            m_sender.add("String");
          }
        }

        int length = tmpItems.length;
        String name = null;
        String value = null;
        String type = null;
  
        //iterate through array of UWQDataNode building a string
        //buffer and adding them to the wrapped UA_Sender
        for (int i = 0; i < length; i++)
        {
          try
          {
            name = tmpItems[i].m_szName;
            // A node whose m_CValue is null throws here and is skipped by the catch below, as are
            // nodes with a null name.
            value  = tmpItems[i].m_CValue.toString();
            type = "String";
  
            //make sure name/value are not null
            if (name != null && value != null)
            {
              //append to the string buffer for debugging
              m_buff.append("[" + name + ":" + value + "]");
              m_sender.add(name);
              m_sender.add(value);
              m_sender.add(type);
            }
          }
          catch(Exception e)
          {
            // skip nodes that cannot be added
          }
        } //end for

        Logger.writeLog (logTag, ":" + eventName + m_buff.toString());

        //clear out the string buffer after use
        m_buff = new StringBuffer(512);

        // Sends every triple added above under this event name.
        m_sender.send(eventName);
        Logger.writeLog(logTag, "Event sent:\n"+event.detail());
      }
    }
    catch(Exception e)
    {
      Logger.writeError(logTag,"Exception sending Event to form");
      Logger.printStackTrace(e);
    }
  }

  /**
   * Locks the wrapper, not m_sender. After this call, sendDataToForm, addToSender and send all
   * return without passing anything on.
   */
  synchronized void dispose()
  {
    m_sender = null;
  }

  /**
  * Add name value pair to sender object
  * @param name Object name
  * @param value Object value
  * @param type Object type
  */
  void addToSender(Object name, Object value, Object type)
  {
    String logTag = "UserAreaSenderWrapper.addToSender() ";

    //ignore if sender was not assigned
    if (m_sender == null)
    {
      return;
    }

    try
    {
      String sName = null;
      String sVal = null;
      // The type defaults to "String" when none is given.
      String sType = "String";

      if (name != null)
        sName = name.toString();

      if (value != null)
        sVal = value.toString();

      if (type != null)
        sType = type.toString();

      // Add the parameters
      // (do not add name and value if null or empty)
      if ((sName != null && !sName.equals("")) &&
          (sVal != null && !sVal.equals("")))
      {
        // Nothing is sent here; the caller must follow with send(eventName) to deliver the added
        // triples.
        m_sender.add(sName);      // the object name
        m_sender.add(sVal);       // the value
        m_sender.add(sType);
      }
    }
    catch(Exception e)
    {
      Logger.writeError(logTag, "Exception occurred");
      Logger.printStackTrace(e);
    }
  }

  /**
  * Send sender data to the Form client.
  * @param eventName Name of the event that will be passed
  */
  void send(String eventName)
  {
    //do not pass events to forms if Sender is gone
    if (m_sender == null ||
        m_loggingOut)
    {
      Logger.writeInfo("UserAreaSenderWrapper.send() :", "ignoring event");
      return;
    }

    Logger.writeInfo("UserAreaSenderWrapper.send() :", eventName);
    
    m_sender.send(eventName);
  }

  public void receiveServerEvent(UWQEvent event) 
  {
      // Only a LogoutEvent changes the flag, and it clears the flag again when isLoggingOut() is
      // false.
      if(event instanceof LogoutEvent)
        m_loggingOut = ((LogoutEvent)event).isLoggingOut();    
  }

  /**
   * Server errors do not change the wrapper's state.
   */
  public void receiveServerError(UWQEvent event) 
  { }

}
